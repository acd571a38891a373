/*
 * Exercises the topic detail screens and the screens they open: voting, paged comments and praise,
 * writing comments and replies, collecting, sharing, link topics and the vote analysis table.
 * topic() fetches a topic from the server, and open() hands it to a screen as its "VotesTopic"
 * extra. Results are checked both on screen and by calling the server directly. Drafts written on
 * VoteCommentActivity come back as an activity result that the test forwards by hand, because a
 * started activity is only recorded, not run.
 */
package com.bralazo.vote;

import static com.bralazo.vote.VoteTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralazo.vote.entity.user.User;
import com.bralazo.vote.entity.vote.VotesTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selvivel.daolan.view.PieChart;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void setUp() {
        VoteTestSupport.setUp();
    }

    static VotesTopic topic(int topicId) {
        // Maps the "data" object of the server's detail reply onto VotesTopic, the type the detail
        // screens take as an extra.
        return Lang.map2Object(call("vote/detailTopic.do", "topicId", topicId).getAs("data", NutMap.class), VotesTopic.class);
    }

    static <T extends Activity> T open(Class<T> type, String key, java.io.Serializable extra) {
        // Builds the activity with a single extra and takes it through create, start and resume.
        return Robolectric.buildActivity(type, new Intent().putExtra(key, extra)).setup().get();
    }

    static ViewGroup group(Activity activity, int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    @Test
    public void detailShowsTheTopicAndVotes() throws Exception {
        User user = logIn();
        Tab1DetailActivity detail = open(Tab1DetailActivity.class, "VotesTopic", topic(1));
        // The vote area gets its one child only once the topic's options have loaded.
        waitFor(() -> group(detail, R.id.vote_detail_vote).getChildCount() == 1);
        assertEquals(1, group(detail, R.id.detail_layout_imgs).getChildCount());
        assertEquals("每天早上最常吃的是什么？", ((TextView) detail.findViewById(R.id.item_vote_topic_tv_title)).getText().toString());
        assertNotNull(withText(detail.findViewById(R.id.vote_detail_vote), "面包"));
        click(withText(detail.findViewById(R.id.vote_detail_vote), "面包"));
        waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now records option 2 for this user, so the option tapped is item 2.
        assertEquals(2, call("vote/detailTopic.do", "userId", user.getUserId(), "topicId", 1).getAs("data", NutMap.class).getInt("optItem"));
    }

    @Test
    public void commentsPageAndTakePraise() throws Exception {
        User writer = logIn();
        // Eleven comments on topic 4, so page 1 shows ten.
        for (int i = 1; i <= 11; i++) {
            call("vote/addVotesComment.do", "userId", writer.getUserId(), "topicId", 4, "commentText", "评论" + i);
        }
        Tab1DetailActivity detail = open(Tab1DetailActivity.class, "VotesTopic", topic(4));
        ViewGroup comments = group(detail, R.id.detail_layout_comments);
        waitFor(() -> comments.getChildCount() == 10);
        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) detail.findViewById(R.id.tab1_listview);
        MainScreenTest.pull(scroll, true);
        waitFor(() -> comments.getChildCount() == 11);
        // The eleventh row, at index 10, is the first comment written, so comments are listed
        // newest first.
        assertNotNull(withText(comments.getChildAt(10), "评论1"));
        // The pull from the start fetches page 1 again in place of the rows: 11 rows go back to
        // 10, with the newest on top.
        MainScreenTest.pull(scroll, false);
        waitFor(() -> comments.getChildCount() == 10);
        assertNotNull(withText(comments.getChildAt(0), "评论11"));

        click(comments.getChildAt(0).findViewById(R.id.item_vote_detail_iv_zan));
        waitFor(() -> "赞成功".equals(ShadowToast.getTextOfLatestToast()));
        click(comments.getChildAt(0).findViewById(R.id.item_vote_detail_iv_zan));
        // A second praise on the same comment is refused, and the server's praiseNum stays at 1.
        waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        NutMap first = call("vote/listVotesComment.do", "topicId", 4, "page", 1, "pagesize", 10).getList("data", NutMap.class).get(0);
        assertEquals(1, first.getInt("praiseNum"));
    }

    @Test
    public void commentsAndRepliesFromTheCommentScreen() throws Exception {
        User writer = logIn();
        VoteCommentActivity write = open(VoteCommentActivity.class, "VotesTopic", topic(5));
        click(write, R.id.vote_comment_btn_ok);
        // Empty text is turned away before any request is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(write, R.id.vote_comment_txt, "直接发表");
        click(write, R.id.vote_comment_btn_ok);
        // After posting, the comment screen finishes itself.
        waitFor(write::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        Tab1DetailActivity detail = open(Tab1DetailActivity.class, "VotesTopic", topic(5));
        waitFor(() -> group(detail, R.id.detail_layout_comments).getChildCount() == 1);
        // The detail screen's own submit checks its empty box as well.
        click(detail, R.id.vote_tv_comment_submit);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // the comment screen's back button hands the draft to the detail screen's submit
        click(detail, R.id.vote_detail_comment_layout);
        // The click starts VoteCommentActivity for a result, and the test builds that screen from
        // the same intent.
        Intent toComment = shadowOf(detail).getNextStartedActivityForResult().intent;
        VoteCommentActivity draft = Robolectric.buildActivity(VoteCommentActivity.class, toComment).setup().get();
        type(draft, R.id.vote_comment_txt, "草稿");
        click(draft, R.id.titlebar_tv_left);
        // Hands the draft screen's result to the detail screen, as a return from that screen
        // would.
        shadowOf(detail).receiveResult(toComment, Activity.RESULT_OK, shadowOf(draft).getResultIntent());
        click(detail, R.id.vote_tv_comment_submit);
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // page 1 is fetched again in place of the rows shown: each comment once, the newest first
        waitFor(() -> group(detail, R.id.detail_layout_comments).getChildCount() == 2
                && withText(group(detail, R.id.detail_layout_comments).getChildAt(0), "草稿") != null);

        // a reply goes to the comment row tapped as the screen opens, and its writer gets a notice
        User replier = Lang.map2Object(register("pw"), User.class);
        // Deleting every stored user and then storing the replier makes the app act as the
        // replier.
        new com.zalvania.live.config.DBUtils(detail).getDbUtils().deleteAll(User.class);
        new com.zalvania.live.config.DBUtils(detail).getDbUtils().replace(replier);
        Tab1DetailActivity reply = open(Tab1DetailActivity.class, "VotesTopic", topic(5));
        ViewGroup comments = group(reply, R.id.detail_layout_comments);
        waitFor(() -> comments.getChildCount() == 2);
        // Row 1 is the older of the two comments, the one posted directly, because rows are newest
        // first.
        click(comments.getChildAt(1));
        Intent toReply = shadowOf(reply).getNextStartedActivityForResult().intent;
        assertEquals(VoteCommentActivity.class.getName(), toReply.getComponent().getClassName());
        // The tapped comment travels as the VotesComment extra, and the later submit becomes a
        // reply to it.
        assertEquals("直接发表", ((com.bralazo.vote.entity.vote.VotesComment) toReply.getSerializableExtra("VotesComment")).getCommentText());
        VoteCommentActivity replyScreen = Robolectric.buildActivity(VoteCommentActivity.class, toReply).setup().get();
        type(replyScreen, R.id.vote_comment_txt, "回复你");
        click(replyScreen, R.id.titlebar_tv_left);
        shadowOf(reply).receiveResult(toReply, Activity.RESULT_OK, shadowOf(replyScreen).getResultIntent());
        // The success toast from the earlier comment is still the latest, and it would satisfy the
        // next wait at once.
        ShadowToast.reset();
        click(reply, R.id.vote_tv_comment_submit);
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The reply appears under row 1 while the count stays at 2, so replies are nested, not new
        // rows.
        waitFor(() -> comments.getChildCount() == 2 && withText(comments.getChildAt(1), "回复你") != null);
        NutMap replied = call("vote/listVotesComment.do", "topicId", 5).getList("data", NutMap.class).get(1);
        // On the server, the reply sits in the second comment's secondComments, and its writer
        // gains one new message.
        assertEquals("回复你", replied.getList("secondComments", NutMap.class).get(0).getString("commentText"));
        assertEquals(1, call("user/queryUserProfile.do", "userId", writer.getUserId()).getAs("data", NutMap.class).getInt("newMsgCount"));
    }

    @Test
    public void collectsAndUncollectsOnBothDetailScreens() throws Exception {
        Tab1DetailActivity anonymous = open(Tab1DetailActivity.class, "VotesTopic", topic(6));
        click(anonymous, R.id.titlebar_tv_right);
        // With no user logged in, the collect button asks for a login instead.
        assertTrue(shadowOf(anonymous).getNextStartedActivity().getBooleanExtra("LOGIN", false));

        User user = logIn();
        // Both detail types use the same title bar ids, so one loop checks both.
        Activity[] screens = {open(Tab1DetailActivity.class, "VotesTopic", topic(6)), open(Tab3DetailActivity.class, "VotesTopic", topic(18))};
        for (Activity screen : screens) {
            // Waits for the icon so that the click acts on a loaded screen.
            waitFor(() -> ((ImageView) screen.findViewById(R.id.titlebar_tv_right)).getDrawable() != null);
            click(screen, R.id.titlebar_tv_right);
            waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            // navigation_btn_4 marks a collected topic and navigation_btn_5 an uncollected one.
            assertEquals(R.drawable.navigation_btn_4, shadowOf(((ImageView) screen.findViewById(R.id.titlebar_tv_right)).getDrawable()).getCreatedFromResId());
            assertEquals(1, call("user/myCollect.do", "userId", user.getUserId()).getList("data", NutMap.class).size());
            click(screen, R.id.titlebar_tv_right);
            waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(R.drawable.navigation_btn_5, shadowOf(((ImageView) screen.findViewById(R.id.titlebar_tv_right)).getDrawable()).getCreatedFromResId());
            // The count is back to 0 after each screen, so the next screen again expects exactly
            // 1.
            assertEquals(0, call("user/myCollect.do", "userId", user.getUserId()).getList("data", NutMap.class).size());
        }
        // Removing a collect that does not exist returns an error desc.
        assertEquals("没有收藏这个话题", call("user/deleteUserCollect.do", "userId", user.getUserId(), "topicId", 6).getString("desc"));
    }

    @Test
    public void sharesThroughThePopup() throws Exception {
        Tab1DetailActivity detail = open(Tab1DetailActivity.class, "VotesTopic", topic(2));
        // The second right title button opens the share popup.
        click(detail, R.id.titlebar_tv_right2);
        PopupWindow popup = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.share_iv_qq));
        assertFalse(popup.isShowing());
        // Reads the last recorded share action.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(SHARE_MEDIA.QQ, shared.platform);
        // The shared text is the topic's title.
        assertEquals("你每天怎么上班？", shared.text);
        assertTrue(shared.targetUrl.contains("topicId=2"));
        assertEquals("QQ 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkTopicShowsItsPage() throws Exception {
        VotesTopic link = topic(19);
        Tab3DetailActivity detail = open(Tab3DetailActivity.class, "VotesTopic", link);
        // Topic 19 is a link topic, and its page is loaded in the WebView.
        String url = shadowOf((WebView) detail.findViewById(R.id.tab3_detail_webview)).getLastLoadedUrl();
        assertEquals(link.getLinkUrl(), url);
        // Checks that the URL is reachable over HTTP with status 200.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void analysisShowsAllVotesBySexAndByAge() throws Exception {
        // Three voters: a man born in the 80s chooses option 1, and two women, one from the 80s
        // and one from the 90s, choose option 2.
        String[][] voters = {{"男", "80后", "1"}, {"女", "80后", "2"}, {"女", "90后", "2"}};
        for (String[] v : voters) {
            int id = register("pw").getInt("userId");
            // Sex and age are set before voting, so each vote is counted in those groups.
            call("user/updateUserInfo.do", "userId", id, "sex", v[0], "age", v[1]);
            call("vote/optVote.do", "userId", id, "topicId", 16, "optItem", v[2]);
        }
        logIn();
        Tab1DetailActivity detail = open(Tab1DetailActivity.class, "VotesTopic", topic(16));
        waitFor(() -> group(detail, R.id.vote_detail_vote).getChildCount() == 1);
        click(detail, R.id.item_vote_topic_tv_data);
        Intent toTable = shadowOf(detail).getNextStartedActivity();
        ActivityController<TableActivity> controller = Robolectric.buildActivity(TableActivity.class, toTable).setup();
        TableActivity table = controller.get();
        waitFor(() -> table.findViewById(R.id.item_table_3_02_desc) != null);
        // Two of three voters chose option 2: 2/3 is shown as 66.66%.
        assertEquals("66.66%", ((TextView) table.findViewById(R.id.item_table_3_02_desc)).getText().toString());
        assertEquals(View.VISIBLE, table.findViewById(R.id.item_table_3_01).getVisibility());

        ViewPager pager = (ViewPager) table.findViewById(R.id.id_page_vp);
        click(table, R.id.id_tab_friend_ll);
        // Both women chose option 2: 2/2 gives 100.0%.
        waitFor(() -> pager.getCurrentItem() == 1 && table.findViewById(R.id.item_table_3_02_desc_girl) != null
                && "100.0%".equals(((TextView) table.findViewById(R.id.item_table_3_02_desc_girl)).getText().toString()));
        View boys = ((ViewGroup) pager.getChildAt(1)).findViewById(R.id.item_table_3_01_desc);
        // The only man chose option 1: 1/1 gives 100.0%.
        assertEquals("100.0%", ((TextView) boys).getText().toString());
        assertNotNull(table.findViewById(R.id.piechart2));

        // rebuilt by the system from its saved state, with all three pages made: each has its topic
        Bundle state = new Bundle();
        // saveInstanceState fills the bundle, then the old instance is taken all the way down.
        controller.saveInstanceState(state).pause().stop().destroy();
        // setup(state) passes the bundle to onCreate, so the pager's fragments are restored rather
        // than made fresh.
        TableActivity again = Robolectric.buildActivity(TableActivity.class, toTable).setup(state).get();
        waitFor(() -> again.findViewById(R.id.item_table_3_02_desc_girl) != null
                && "100.0%".equals(((TextView) again.findViewById(R.id.item_table_3_02_desc_girl)).getText().toString()));
        ((ViewPager) again.findViewById(R.id.id_page_vp)).setCurrentItem(2);
        // The age page has four rows once loaded.
        waitFor(() -> again.findViewById(R.id.tab3_layout_table) != null && group(again, R.id.tab3_layout_table).getChildCount() == 4);
        View eighties = group(again, R.id.tab3_layout_table).getChildAt(1);
        assertEquals("80后", ((TextView) eighties.findViewById(R.id.item_table_3_tv_title)).getText().toString());
        // Of the two 80s voters, one chose option 1: 1/2 gives 50.0%.
        assertEquals("50.0%", ((TextView) eighties.findViewById(R.id.item_table_3_01_top)).getText().toString());
        assertEquals(View.GONE, group(again, R.id.tab3_layout_table).getChildAt(0).findViewById(R.id.item_table_3_01).getVisibility());
    }
}
