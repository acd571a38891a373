/*
 * Exercises the main LeftOverlayActivity: its three ViewPager tabs of pull-to-refresh topic lists,
 * the sliding drawer with the user's counts and links, voting from a card, and opening a card's
 * detail. Helpers reach the current tab's list, count its data rows apart from header and footer
 * views, fire the library's refresh listener by reflection, and click rows as the framework would.
 * Row counts such as 10, 13, 4 and 3 are what the test server returns for each tab and page.
 */
package com.bralazo.vote;

import static com.bralazo.vote.VoteTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralazo.vote.adapter.Tab1Adapter;
import com.bralazo.vote.adapter.Tab2Adapter;
import com.bralazo.vote.entity.user.User;
import com.bralazo.vote.entity.vote.VotesTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        VoteTestSupport.setUp();
    }

    /** The pull-to-refresh view of the main screen's tab, swiped to at once. */
    static PullToRefreshBase<ListView> tab(LeftOverlayActivity main, int page) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.id_page_vp);
        // false switches pages without animation, so the page is selected at once rather than
        // after a scroll.
        pager.setCurrentItem(page, false);
        // The fragment's view exists only once the pager has created it, so the helper polls
        // before looking up the list.
        waitFor(() -> ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView() != null);
        // Every tab's list is looked up by the same id, tab1_listview.
        return (PullToRefreshBase<ListView>) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page)
                .getView().findViewById(R.id.tab1_listview);
    }

    static int items(PullToRefreshBase<ListView> list) {
        ListView view = list.getRefreshableView();
        // The adapter's count includes the refresh library's header and footer views, so they are
        // subtracted to get the data rows; 12 rows with one header and one footer give 10.
        return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    /** What the library does when a pull is let go. */
    static void pull(PullToRefreshBase<?> list, boolean up) throws Exception {
        // The listener is read from the library's private field, since the test cannot perform a
        // real drag.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) field.get(list);
        if (up) {
            listener.onPullUpToRefresh(list);
        } else {
            listener.onPullDownToRefresh(list);
        }
    }

    static View card(PullToRefreshBase<ListView> list, int index) {
        ListView view = list.getRefreshableView();
        // The index is shifted past the header views; the adapter builds a new row view here,
        // which is not the one on screen.
        return view.getAdapter().getView(index + view.getHeaderViewsCount(), null, view);
    }

    /** The row that the list shows for the card, once laid out. */
    static View shownCard(PullToRefreshBase<ListView> list, int index) {
        ListView view = (ListView) shown(list.getRefreshableView());
        // Turns the card's adapter position into a child index by subtracting the first visible
        // position, since a ListView holds children only for its visible rows.
        return shown(view.getChildAt(index + view.getHeaderViewsCount() - view.getFirstVisiblePosition()));
    }

    /** Taps the card's row, as a person would. */
    static void clickCard(PullToRefreshBase<ListView> list, int index) {
        ListView view = list.getRefreshableView();
        int position = index + view.getHeaderViewsCount();
        // performItemClick returns true only when an item click listener handled the tap.
        assertTrue(view.performItemClick(shownCard(list, index), position, view.getItemIdAtPosition(position)));
    }

    @Test
    public void showsThreeTabsOfTopicsPageByPage() throws Exception {
        LeftOverlayActivity main = Robolectric.setupActivity(LeftOverlayActivity.class);
        PullToRefreshBase<ListView> first = tab(main, 0);
        waitFor(() -> items(first) == 10);
        // BOTH allows pulling up for the next page as well as pulling down to reload.
        assertEquals(PullToRefreshBase.Mode.BOTH, first.getMode());
        assertEquals("一周点几次外卖？", ((TextView) card(first, 0).findViewById(R.id.item_vote_topic_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, card(first, 2).findViewById(R.id.item_vote_topic_iv_img).getVisibility());

        pull(first, true);
        // Pulling up appends a second page of 3 topics, after which the mode drops to
        // PULL_FROM_START.
        waitFor(() -> items(first) == 13);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, first.getMode());
        pull(first, false);
        // Pulling down reloads only the first page, so the count goes back to 10.
        waitFor(() -> items(first) == 10);

        click(main, R.id.id_tab_friend_ll);
        PullToRefreshBase<ListView> second = tab(main, 1);
        waitFor(() -> items(second) == 4);
        // Tapping the friend tab both moves the pager and colours that tab's label red_title.
        assertEquals(main.getResources().getColor(R.color.red_title), ((TextView) main.findViewById(R.id.id_friend_tv)).getCurrentTextColor());
        PullToRefreshBase<ListView> last = tab(main, 2);
        waitFor(() -> items(last) == 3);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.id_page_vp)).getCurrentItem());
    }

    @Test
    public void cardsOfOtherOptionCountsShowWithoutOptions() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Both tab adapters must build a card for a topic with five options and still show its
        // title.
        List<VotesTopic> topics = List.of(Lang.map2Object(new NutMap("topicId", 30).setv("topicContent", "五选一")
                .setv("topicItems", "[{itemText:'一'},{itemText:'二'},{itemText:'三'},{itemText:'四'},{itemText:'五'}]"), VotesTopic.class));
        for (BaseAdapter adapter : new BaseAdapter[]{new Tab1Adapter(activity, topics), new Tab2Adapter(activity, topics)}) {
            View card = adapter.getView(0, null, new ListView(activity));
            assertEquals("五选一", ((TextView) card.findViewById(R.id.item_vote_topic_tv_title)).getText().toString());
        }
    }

    @Test
    public void drawerShowsTheUserAndOpensTheirScreens() throws Exception {
        User user = logIn();
        // One vote is made directly on the server before the screen opens, so the drawer's vote
        // count should read 1 and its collect count 0.
        call("vote/optVote.do", "userId", user.getUserId(), "topicId", 3, "optItem", 2);
        LeftOverlayActivity main = Robolectric.setupActivity(LeftOverlayActivity.class);
        View menu = main.getWindow().getDecorView();
        waitFor(() -> "1".equals(((TextView) menu.findViewById(R.id.sliding_tv_vote_count)).getText().toString()));
        assertEquals("0", ((TextView) menu.findViewById(R.id.sliding_tv_collect_count)).getText().toString());

        click(main, R.id.titlebar_tv_left);
        // mDrawer is static, so the test can reach the drawer of the activity it just created.
        waitFor(LeftOverlayActivity.mDrawer::isMenuVisible);
        int[] rows = {R.id.sliding_layout_order, R.id.sliding_layout_save, R.id.sliding_layout_notice, R.id.sliding_layout_set};
        Class<?>[] screens = {MyVoteActivity.class, MyCollectActivity.class, MyMsgActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(menu.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The first back press only warns; the second finishes the activity.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerAsksForLoginWithoutUser() throws Exception {
        LeftOverlayActivity main = Robolectric.setupActivity(LeftOverlayActivity.class);
        // Here a back press is what opens the drawer.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(LeftOverlayActivity.mDrawer::isMenuVisible);
        click(main.getWindow().getDecorView().findViewById(R.id.sliding_layout_save));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A screen that needs a user sends the user to LoginActivity with the LOGIN extra set to
        // true.
        assertTrue(next.getBooleanExtra("LOGIN", false));
    }

    @Test
    public void votesFromACardOnceAUser() throws Exception {
        LeftOverlayActivity anonymous = Robolectric.setupActivity(LeftOverlayActivity.class);
        PullToRefreshBase<ListView> list = tab(anonymous, 0);
        waitFor(() -> items(list) == 10);
        // Option buttons are found by their tag, the option number; without a user the tap leads
        // to login instead of a vote.
        click(shownCard(list, 0).findViewWithTag(1));
        assertTrue(shadowOf(anonymous).getNextStartedActivity().getBooleanExtra("LOGIN", false));

        logIn();
        LeftOverlayActivity main = Robolectric.setupActivity(LeftOverlayActivity.class);
        PullToRefreshBase<ListView> first = tab(main, 0);
        waitFor(() -> items(first) == 10);
        click(shownCard(first, 0).findViewWithTag(1));
        waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        click(shownCard(first, 0).findViewWithTag(2));
        // A second option on the same topic is refused once a vote is recorded.
        waitFor(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()));

        pull(first, false);
        // After a reload the card marks the vote with the supply_2 background; the poll waits
        // until the reload has bound a background.
        waitFor(() -> card(first, 0).findViewById(R.id.item_vote_topic_tv_isvote).getBackground() != null);
        assertEquals(R.drawable.supply_2,
                shadowOf(card(first, 0).findViewById(R.id.item_vote_topic_tv_isvote).getBackground()).getCreatedFromResId());
    }

    @Test
    public void opensTheDetailOfATappedCard() throws Exception {
        LeftOverlayActivity main = Robolectric.setupActivity(LeftOverlayActivity.class);
        PullToRefreshBase<ListView> first = tab(main, 0);
        waitFor(() -> items(first) == 10);
        clickCard(first, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Tab1DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the whole topic as a Serializable extra; the first card of tab 0
        // is topic 13.
        assertEquals(13, (int) ((VotesTopic) detail.getSerializableExtra("VotesTopic")).getTopicId());

        PullToRefreshBase<ListView> last = tab(main, 2);
        waitFor(() -> items(last) == 3);
        clickCard(last, 0);
        // Cards of the third tab open Tab3DetailActivity instead.
        assertEquals(Tab3DetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
