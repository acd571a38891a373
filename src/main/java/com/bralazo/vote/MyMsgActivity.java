/*
 * Hosts a two-page message center: a ViewPager holds two fragments, with a row of tab headers and
 * an underline image that follows the selected page. Tapping a header only moves the pager. The
 * pager's page-selected callback then recolors the headers and moves the underline, so taps and
 * swipes take the same path. The underline's width and offset come from the measured width of the
 * header row. That width is only known once layout runs, so it is read in a pre-draw listener and
 * kept in screenWidth.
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

import com.bralazo.vote.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 *
 */
public class MyMsgActivity extends FragmentActivity implements View.OnClickListener{

	private ViewPager mPageVp;					//页卡内容
	private ImageView mTabLineIv;				//页卡线
	/**
	 * Only the first two headers are looked up; the third header's container is hidden in
	 * initView.
	 */
	private TextView mTabChatTv,mTabFriendTv,mTabContactsTv;	//页卡头标

	private FragmentAdapter mFragmentAdapter;
	private List<Fragment> mFragmentList = new ArrayList<>();

	private int currentIndex;
	/**
	 * Measured width of the tab header row, not of the screen; it stays 0 until the first
	 * pre-draw.
	 */
	private int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		
		initView();

	}
	
	private void initView() {
		mPageVp = (ViewPager) findViewById(R.id.id_page_vp);
		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);

		mTabChatTv = (TextView) findViewById(R.id.id_chat_tv);
		mTabFriendTv = (TextView) findViewById(R.id.id_friend_tv);
		
		// The labels for the two visible tabs are set in code.
		mTabChatTv.setText("通知");
		mTabFriendTv.setText("评论");

		findViewById(R.id.id_tab_chat_ll).setOnClickListener(this);
		findViewById(R.id.id_tab_friend_ll).setOnClickListener(this);
		// Hiding the third tab leaves two, which the half-width arithmetic in select and
		// initTabLineWidth depends on.
		findViewById(R.id.id_tab_contacts_ll).setVisibility(View.GONE);

		findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
            	finish();
            }});
		
		initFragmentTab();
		
		initTabLineWidth();
	}

	private void initFragmentTab() {

        MsgTab1Fragment firstFragment = new MsgTab1Fragment();
        mFragmentList.add(firstFragment);

        MsgTab2Fragment secondFragment = new MsgTab2Fragment();
        mFragmentList.add(secondFragment);

        // List order fixes page order: index 0 is MsgTab1Fragment and index 1 is the comment list.
        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        // The page listener is attached after this call, so the initial page does not run
        // onPageSelected. The starting colors and underline position are left as the layout sets
        // them.
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both headers are reset to black first, so only the newly selected one ends up
                // red.
                resetTextView();
                select(position);
                switch (position) {
                    case 0:
                        mTabChatTv.setTextColor(getResources().getColor(R.color.red_title));
                        break;
                    case 1:
                        mTabFriendTv.setTextColor(getResources().getColor(R.color.red_title));
                        break;

                    default:
                        break;
                }
                currentIndex = position;
            }
        });
    }

    private void select(int index) {//移动背景线到选中的页卡
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        // Each tab is half the row wide, so the margin is half the width times the page index. For
        // a 1080 px row the line sits at 0 for page 0 and at 540 for page 1.
        lp.leftMargin = screenWidth / 2 * index;
        mTabLineIv.setLayoutParams(lp);
    }

    private void initTabLineWidth() {//设置背景线宽度
        LinearLayout linear = (LinearLayout) findViewById(R.id.id_switch_tab_ll);
        ViewTreeObserver vto = linear.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is never removed and returns true. The width is re-read and the
                // line resized before every draw, and drawing always proceeds.
                screenWidth = linear.getMeasuredWidth();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                lp.width = screenWidth / 2;
                mTabLineIv.setLayoutParams(lp);
                return true;
            }
        });

    }

    private void resetTextView() {
        mTabChatTv.setTextColor(Color.BLACK);
        mTabFriendTv.setTextColor(Color.BLACK);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_tab_chat_ll:
			// Only the page changes here; the highlight and the underline follow from
			// onPageSelected.
			mPageVp.setCurrentItem(0);
			break;
		case R.id.id_tab_friend_ll:
			mPageVp.setCurrentItem(1);
			break;

		default:
			break;
		}
	}
}
