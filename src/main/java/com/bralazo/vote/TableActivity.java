/*
 * Hosts three analysis tabs for one topic in a ViewPager, with three text tabs above it and an
 * underline image marking the current one. onCreate takes the topic from the intent and hands the
 * same topic to each of the three fragments. The underline's width and offset both derive from
 * screenWidth, which a pre-draw listener sets from the measured tab strip, so select relies on
 * that measurement having happened. Tab taps only change the pager page; the colouring and the
 * underline move happen in the page-change listener.
 */
package com.bralazo.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.live.config.AppConfig;
import com.bralazo.vote.adapter.FragmentAdapter;
import com.bralazo.vote.entity.vote.VotesTopic;

import java.util.ArrayList;
import java.util.List;

public class TableActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager mPageVp;
    private ImageView mTabLineIv;
    private TextView mTabChatTv;
    private TextView mTabFriendTv;
    private TextView mTabContactsTv;
    private FragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Measured width of the tab strip, not of the screen; zero until the first pre-draw pass.
     */
    private int screenWidth;
    private int currentIndex;
    private VotesTopic topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so VoteApplication.exit can finish this screen along with the others.
        VoteApplication.getInstance().putActivity(this);
        setContentView(R.layout.activity_detail_vote_table);
        // Must be read before initView, as initFragmentTab passes it to every fragment.
        topic = (VotesTopic) getIntent().getSerializableExtra("VotesTopic");
        initView();
    }

    private void initView() {
        mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        mTabChatTv = (TextView) findViewById(R.id.id_chat_tv);
        mTabFriendTv = (TextView) findViewById(R.id.id_friend_tv);
        mTabContactsTv = (TextView) findViewById(R.id.id_contacts_tv);
        mTabChatTv.setText("总数据");
        mTabFriendTv.setText("男男女女");
        mTabContactsTv.setText("有大有小");

        findViewById(R.id.id_tab_chat_ll).setOnClickListener(this);
        findViewById(R.id.id_tab_friend_ll).setOnClickListener(this);
        findViewById(R.id.id_tab_contacts_ll).setOnClickListener(this);

        findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initFragmentTab();
        initTabLineWidth();
        initWidth();
    }

    /**
     * Inflates a table row only to watch its parent layout, and on each pre-draw stores that
     * layout's measured width through AppConfig.
     */
    private void initWidth() {
        View view = getLayoutInflater().inflate(R.layout.item_table_3, null);

        final LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.item_table_3_parent);

        ViewTreeObserver vto = layout1
                .getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                int sc = layout1.getMeasuredWidth();
                System.out.println(">>>>>>>>>>>>>sc:" + sc);
                AppConfig.setWidth(TableActivity.this, sc);
                // Returning true lets the pending draw go ahead.
                return true;
            }
        });
    }

    private void initFragmentTab() {

        Table1Fragment firstFragment = new Table1Fragment(topic);

        mFragmentList.add(firstFragment);

        Table2Fragment secondFragment = new Table2Fragment(topic);
        mFragmentList.add(secondFragment);

        Table3Fragment lastFragment = new Table3Fragment(topic);
        mFragmentList.add(lastFragment);
        // Pages appear in list order, so page indexes 0, 1 and 2 line up with the three tabs.
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        // Set before the listener is attached, so this first selection does not pass through
        // onPageSelected.
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // Clears every tab to black first, so exactly one is red after the switch below.
                resetTextView();
                select(index);
                switch (index) {
                    case 0:
                        mTabChatTv.setTextColor(getResources().getColor(R.color.red_title));
                        break;

                    case 1:
                        mTabFriendTv.setTextColor(getResources().getColor(R.color.red_title));
                        break;
                    case 2:
                        mTabContactsTv.setTextColor(getResources().getColor(R.color.red_title));
                        break;
                }
                currentIndex = index;
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Moves the underline under tab index. Example: a 1000-pixel strip gives 1000 / 3 = 333 with
     * integer division, so tab 2 sits at 666.
     */
    private void select(int index) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        lp.leftMargin = screenWidth / 3 * index;
        mTabLineIv.setLayoutParams(lp);
    }

    private void initTabLineWidth() {
        final LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);

        ViewTreeObserver vto = linear.getViewTreeObserver();
        // The listener stays registered, so the width is recomputed before every draw and follows
        // any change in the strip's size.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                screenWidth = linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv
                        .getLayoutParams();
                // Makes the underline one tab wide.
                lp.width = screenWidth / 3;
                mTabLineIv.setLayoutParams(lp);
                return true;
            }
        });
    }

    private void resetTextView() {
        mTabChatTv.setTextColor(Color.BLACK);
        mTabFriendTv.setTextColor(Color.BLACK);
        mTabContactsTv.setTextColor(Color.BLACK);
    }

    /**
     * Each tab maps to a page index; the page-change listener then updates the colours and the
     * underline when the page actually changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_chat_ll:
                mPageVp.setCurrentItem(0);
                break;
            case R.id.id_tab_friend_ll:
                mPageVp.setCurrentItem(1);
                break;
            case R.id.id_tab_contacts_ll:
                mPageVp.setCurrentItem(2);
                break;
        }
    }
}
