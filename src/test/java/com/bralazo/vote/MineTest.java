/*
 * Drives the "mine" screens (my votes, my collects, the message centre, settings and password
 * change) against the server that both VoteTestSupport's call() and the app reach. Each test adds
 * its data with direct calls, opens a screen, then checks what the screen lists, which screen a
 * click starts, and what the server holds afterwards. Lists are found by one shared view id and
 * counted with MainScreenTest's helpers, which also do the pulls and card clicks. Loads are
 * asynchronous, so every check that depends on one waits on a waitFor condition first.
 */
package com.bralazo.vote;

import static com.bralazo.vote.VoteTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralazo.vote.entity.user.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selvivel.daolan.view.UIPopNickNameAlertDialog;
import com.zalvania.live.config.AppConfig;
import com.zalvania.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nutz.lang.util.NutMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Runs before every test; the same VoteTestSupport.setUp also prepares TopicTest.
     */
    @Before
    public void setUp() {
        VoteTestSupport.setUp();
    }

    /**
     * Every list screen here, each message-centre page included, uses the id tab1_listview, so one
     * lookup serves all of them. The generic type argument is not checked by the cast.
     */
    static PullToRefreshBase<ListView> list(View root) {
        return (PullToRefreshBase<ListView>) root.findViewById(R.id.tab1_listview);
    }

    static int items(View root) {
        return MainScreenTest.items(list(root));
    }

    @Test
    public void myVotesPageByPageAndOpenTheirTopics() throws Exception {
        User user = logIn();
        // Eleven votes are one more than the ten rows of a first page, so exactly one pull-up is
        // needed to load the rest.
        for (int topicId = 1; topicId <= 11; topicId++) {
            call("vote/optVote.do", "userId", user.getUserId(), "topicId", topicId, "optItem", 1);
        }
        MyVoteActivity mine = Robolectric.setupActivity(MyVoteActivity.class);
        View root = mine.getWindow().getDecorView();
        waitFor(() -> items(root) == 10);
        // pull(list, true) is the pull from the end that asks for the next page: 10 shown plus 1
        // more gives 11.
        MainScreenTest.pull(list(root), true);
        waitFor(() -> items(root) == 11);
        // After the last, shorter page, the list only allows the refresh pull from the start.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list(root).getMode());
        MainScreenTest.clickCard(list(root), 0);
        // getNextStartedActivity removes and returns the intent that the click started.
        assertEquals(Tab1DetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCollectsFollowCollectAndUncollect() throws Exception {
        User user = logIn();
        // Topics 2 and 20 open different detail screens, so the screen a card starts tells which
        // topic it is.
        call("user/addCollect.do", "userId", user.getUserId(), "topicId", 2);
        call("user/addCollect.do", "userId", user.getUserId(), "topicId", 20);
        MyCollectActivity mine = Robolectric.setupActivity(MyCollectActivity.class);
        View root = mine.getWindow().getDecorView();
        waitFor(() -> items(root) == 2);
        MainScreenTest.clickCard(list(root), 0);
        // The first card opens Tab3DetailActivity here, while topic 2 alone opens
        // Tab1DetailActivity further down, so topic 20 is listed first.
        assertEquals(Tab3DetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // The collect is removed behind the screen's back, so the list only changes after the
        // refresh pull that follows.
        call("user/deleteUserCollect.do", "userId", user.getUserId(), "topicId", 20);
        // pull(list, false) pulls from the start and fetches page 1 again in place of the rows
        // shown: 2 rows become 1.
        MainScreenTest.pull(list(root), false);
        waitFor(() -> items(root) == 1);
        MainScreenTest.clickCard(list(root), 0);
        assertEquals(Tab1DetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageCentreShowsNoticesOnceAndMyComments() throws Exception {
        User user = logIn();
        call("vote/addVotesComment.do", "userId", user.getUserId(), "topicId", 3, "commentText", "我的评论");
        // Takes the first entry of topic 3's comment list as the comment just written.
        long commentId = call("vote/listVotesComment.do", "topicId", 3).getList("data", NutMap.class).get(0).getLong("commentId");
        int other = register("pw").getInt("userId");
        call("vote/addSecondComment.do", "userId", other, "commentId", commentId, "commentText", "回复");
        // One reply from a second user to this user's comment counts as one new message before the
        // screen opens.
        assertEquals(1, call("user/queryUserProfile.do", "userId", user.getUserId()).getAs("data", NutMap.class).getInt("newMsgCount"));

        MyMsgActivity msg = Robolectric.setupActivity(MyMsgActivity.class);
        assertEquals("通知", ((TextView) msg.findViewById(R.id.id_chat_tv)).getText().toString());
        assertEquals(View.GONE, msg.findViewById(R.id.id_tab_contacts_ll).getVisibility());
        ViewPager pager = (ViewPager) msg.findViewById(R.id.id_page_vp);
        // Both pages must exist before either is read; the total of 2 is one notice plus one of
        // the user's own comments.
        waitFor(() -> pager.getChildCount() == 2 && items(pager.getChildAt(0)) + items(pager.getChildAt(1)) == 2);
        View notices = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View comments = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        assertTrue(((TextView) MainScreenTest.card(list(notices), 0).findViewById(R.id.item_vote_topic_tv_msg)).getText().toString().endsWith("回复"));
        assertEquals("我的评论", ((TextView) MainScreenTest.card(list(comments), 0).findViewById(R.id.item_vote_detail_tv_msg)).getText().toString());
        // Showing the notices brings the server's count from 1 down to 0.
        assertEquals(0, call("user/queryUserProfile.do", "userId", user.getUserId()).getAs("data", NutMap.class).getInt("newMsgCount"));
        // Tapping the second tab moves the pager to page 1.
        click(msg, R.id.id_tab_friend_ll);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void settingsChangeAvatarAndNicknameAndLogOut() throws Exception {
        SetActivity set = Robolectric.setupActivity(SetActivity.class);
        click(set, R.id.edit_profile_layout_nickname);
        // With no user stored, the nickname row starts a screen with LOGIN set to true instead of
        // editing.
        assertTrue(shadowOf(set).getNextStartedActivity().getBooleanExtra("LOGIN", false));
        // logged in from that prompt, then back on this screen
        User user = logIn();
        // Judge these rows by the assertions, not by their ids: this one clears the cache, and the
        // next one opens AboutActivity.
        click(set, R.id.edit_profile_layout_sex);
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        click(set, R.id.edit_profile_layout_city);
        assertEquals(AboutActivity.class.getName(), nextStarted(set));
        // Removes one more intent from the queue of started activities before the avatar steps.
        shadowOf(set).getNextStartedActivity();

        // camera, then its crop, both writing headPictureFile
        AccountTest.choose(set, R.id.set_layout_avatar, "拍照");
        // The camera is started for a result, but no camera runs here, so the test writes the
        // picture itself.
        Intent camera = shadowOf(set).getNextStartedActivityForResult().intent;
        try (OutputStream out = new FileOutputStream(new File(StorageUtils.getExternalFileDir(set), "headPicture.jpg"))) {
            // A 300 x 200 bitmap is saved as a JPEG at quality 90 under the name the result
            // handler reads.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, because the picture is read from its file.
        shadowOf(set).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(set).getNextStartedActivityForResult().intent;
        // A successful camera result leads to a crop request, which is also started for a result.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, null);
        // The avatar is saved asynchronously, and the stored user has an avatar only once that
        // finishes.
        waitFor(() -> AppConfig.getUser(set).getUserAvatar() != null);

        click(set, R.id.edit_profile_layout_nickname);
        // The dialog is taken from ShadowDialog's latest dialog, and its input and OK button are
        // used directly.
        UIPopNickNameAlertDialog dialog = (UIPopNickNameAlertDialog) ShadowDialog.getLatestDialog();
        dialog.etInput.setText("新名字");
        click(dialog.tvOk);
        waitFor(() -> "新名字".equals(AppConfig.getUser(set).getNickName()));
        // Called with only the userId, to read back the record the server keeps; it must match the
        // nickname and the avatar the app saved.
        NutMap saved = call("user/updateUserInfo.do", "userId", user.getUserId()).getAs("data", NutMap.class);
        assertEquals("新名字", saved.getString("nickName"));
        assertEquals(AppConfig.getUser(set).getUserAvatar(), saved.getString("userAvatar"));

        // Logging out clears the stored user, starts LoginActivity and finishes this screen.
        click(set, R.id.edit_profile_layout_exit);
        assertNull(AppConfig.getUser(set));
        assertEquals(LoginActivity.class.getName(), nextStarted(set));
        assertTrue(set.isFinishing());
        shadowOf(set).getNextStartedActivity();
        // With the user gone, the intro row asks for a login as well.
        click(set, R.id.edit_profile_layout_intro);
        assertTrue(shadowOf(set).getNextStartedActivity().getBooleanExtra("LOGIN", false));
    }

    @Test
    public void aFailedPullUpIsAskedForAgainByTheNext() throws Exception {
        User user = logIn();
        int other = register("pw").getInt("userId");
        // Eleven collects, eleven own comments and, further down, one reply to each, so all three
        // lists have ten rows on page 1 and one on page 2.
        for (int topicId = 1; topicId <= 11; topicId++) {
            call("user/addCollect.do", "userId", user.getUserId(), "topicId", topicId);
            call("vote/addVotesComment.do", "userId", user.getUserId(), "topicId", topicId, "commentText", "评论" + topicId);
        }
        // A pagesize of 20 fetches all eleven comments in one call.
        for (NutMap comment : call("user/myComment.do", "userId", user.getUserId(), "pagesize", 20).getList("data", NutMap.class)) {
            call("vote/addSecondComment.do", "userId", other, "commentId", comment.getLong("commentId"), "commentText", "回复");
        }
        View collects = Robolectric.setupActivity(MyCollectActivity.class).getWindow().getDecorView();
        // The message centre's two pages, notices and the user's comments, are the other two
        // lists.
        ViewPager pager = (ViewPager) Robolectric.setupActivity(MyMsgActivity.class).findViewById(R.id.id_page_vp);
        waitFor(() -> pager.getChildCount() == 2);
        List<PullToRefreshBase<ListView>> lists = new ArrayList<>();
        lists.add(list(collects));
        for (int page = 0; page < 2; page++) {
            lists.add(list(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()));
        }
        waitFor(() -> lists.stream().allMatch(list -> MainScreenTest.items(list) == 10));

        // While down is set, the app's requests fail, so each pull-up below fails to get page 2.
        server().down = true;
        for (PullToRefreshBase<ListView> list : lists) {
            MainScreenTest.pull(list, true);
        }
        // the app's requests run one after another: this one runs once those three have failed
        AtomicBoolean failed = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> failed.set(true));
        waitFor(failed::get);
        // Runs the failure callbacks posted to the main thread, so every list has handled its
        // failure before the server comes back.
        ShadowLooper.idleMainLooper();
        server().down = false;
        for (PullToRefreshBase<ListView> list : lists) {
            // Each list must ask for page 2 again: 10 + 1 = 11. Had the failed attempt moved the
            // page on, the request would be for page 3, which holds nothing, and the count would
            // stay at 10.
            MainScreenTest.pull(list, true);
        }
        waitFor(() -> lists.stream().allMatch(list -> MainScreenTest.items(list) == 11));
    }

    @Test
    public void changesPasswordWhenTheOldOneIsRight() throws Exception {
        User user = logIn();
        UpdatePwdActivity update = Robolectric.setupActivity(UpdatePwdActivity.class);
        click(update, R.id.login_btn_register);
        // An empty form is turned away before any request is sent.
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        click(update, R.id.login_et_code_get);
        waitFor(() -> "验证码已经发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code request reaches the server, which keeps a code under the user's account.
        assertNotNull(server().codes.get(user.getUserAccount()));

        type(update, R.id.login_et_pwd, "wrong");
        type(update, R.id.login_et_pwd_now, "fresh");
        click(update, R.id.login_btn_register);
        // The screen has submitted the wrong old password; the test's own call shows the server's
        // answer to that same input.
        assertEquals("原密码错误", call("user/updateUserInfo.do", "userId", user.getUserId(), "oldUserPassword", "wrong",
                "userPassword", "fresh").getString("desc"));
        // "secret" is the right old password, as the two logins at the end confirm.
        type(update, R.id.login_et_pwd, "secret");
        click(update, R.id.login_btn_register);
        waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the new password logs in after the change, and the old one is refused.
        assertEquals(0, call("user/login.do", "userAccount", user.getUserAccount(), "userPassword", "fresh").getInt("code"));
        assertEquals("账号或密码错误", call("user/login.do", "userAccount", user.getUserAccount(), "userPassword", "secret").getString("desc"));
    }
}
