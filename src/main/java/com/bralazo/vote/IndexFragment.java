/*
 * Hosts a three-page ViewPager of FirstFragment, SecondFragment and LastFragment under a row of
 * three tab labels with a sliding indicator line. Tapping a tab sets the pager's page, and the
 * page-change listener then recolors the labels and moves the line through select, so both paths
 * end in one place. The line's width and the step used for its offset both come from screenWidth,
 * which the pre-draw listener fills from the tab row's measured width. The title bar's left view
 * shows the stored user's avatar and opens the drawer held in LeftOverlayActivity.mDrawer.
 */
package com.bralazo.vote;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.live.config.AppConfig;
import com.zalvania.live.config.ImageLoadCfg;
import com.bralazo.vote.adapter.FragmentAdapter;
import com.bralazo.vote.entity.user.User;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends Fragment implements
		View.OnClickListener {

	public static final String ARG_TEXT = "com.selvivel.daolan.IndexFragment.text";

	/**
	 * 与滑动切换的滑动页相关
	 */
	private ViewPager mPageVp;// 页卡内容
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private FragmentAdapter mFragmentAdapter;

	/**
	 * 顶部切换文字
	 */
	private TextView mTabChatTv, mTabContactsTv, mTabFriendTv;
	private ImageView avatar;
	/**
	 * 切换标签的指示线
	 */
	private ImageView mTabLineIv;

	private int currentIndex;
	/**
	 * This holds the measured width of the tab row, not of the screen. It stays 0 until the first
	 * pre-draw pass, so a select call before then puts the line at margin 0.
	 */
	private int screenWidth;

	public static IndexFragment newInstance(String text) {
		IndexFragment f = new IndexFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TEXT, text);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.viewpager_fragments,
				container, false);
		mPageVp = (ViewPager) convertView.findViewById(R.id.id_page_vp);
		mTabLineIv = (ImageView) convertView.findViewById(R.id.id_tab_line_iv);
		mTabContactsTv = (TextView) convertView
				.findViewById(R.id.id_contacts_tv);
		mTabChatTv = (TextView) convertView.findViewById(R.id.id_chat_tv);
		mTabFriendTv = (TextView) convertView.findViewById(R.id.id_friend_tv);
		avatar= (ImageView) convertView.findViewById(R.id.titlebar_tv_left);
		User u = AppConfig.getUser(getActivity());
		if (u != null) {
			String filePath = u.getUserAvatar();
			if (!TextUtils.isEmpty(filePath)) {
				if (filePath.startsWith("http://")) {
					ImageLoadCfg.getInstance().displayAll(getActivity(), avatar, filePath);
				} else {
					ImageLoadCfg.getInstance().display(getActivity(), avatar, filePath);
				}
			}
		}
		convertView.findViewById(R.id.id_tab_chat_ll).setOnClickListener(this);
		convertView.findViewById(R.id.id_tab_friend_ll).setOnClickListener(
				this);
		convertView.findViewById(R.id.id_tab_contacts_ll).setOnClickListener(this);
		convertView.findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mDrawer is a static field of LeftOverlayActivity, so this click depends on that
				// activity having set it.
				LeftOverlayActivity.mDrawer.openMenu();
			}
		});

		initFragmentTab();
		initTabLineWidth(convertView);
		return convertView;
	}

	/**
	 * 初始化显示的Fragment tab
	 */
	private void initFragmentTab() {
		FirstFragment firstFragment = new FirstFragment();
		mFragmentList.add(firstFragment);

		SecondFragment secondFragment = new SecondFragment();
		mFragmentList.add(secondFragment);

		LastFragment lastFragment = new LastFragment();
		mFragmentList.add(lastFragment);

		mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		// setCurrentItem(0) runs before the listener is attached, so the first tab's initial color
		// and line position come from the layout, not from onPageSelected.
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
				// All labels are reset to black, then the label for the new page is set to
				// red_title. Page 0 maps to the chat label, 1 to friend and 2 to contacts,
				// matching the order the fragments were added.
				resetTextView();
				select(position);
				switch (position) {
				case 0:
					mTabChatTv.setTextColor(getResources().getColor(
							R.color.red_title));
					break;
				case 1:
					mTabFriendTv.setTextColor(getResources().getColor(
							R.color.red_title));
					break;
				case 2:
					mTabContactsTv.setTextColor(getResources().getColor(
							R.color.red_title));
					break;
				}
				currentIndex = position;
			}

		});
	}

	private void select(int index) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();

		// 按选中页的序号计算指示线的左边距
		lp.leftMargin = (screenWidth / 3) * index;
		
		mTabLineIv.setLayoutParams(lp);
    }
	/**
	 * 初始化指示线的宽度
	 */
	private void initTabLineWidth(View view) {

		final LinearLayout linear = (LinearLayout) view
				.findViewById(R.id.id_switch_tab_ll);

        ViewTreeObserver vto = linear.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
            	// The listener is never removed, so the width is re-read and the line resized
            	// before every draw. Returning true lets each draw go ahead.
            	screenWidth = linear.getMeasuredWidth();
    			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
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

	@Override
	public void onClick(View v) {
		// Each tab only changes the pager's page; recoloring and moving the line are left to
		// onPageSelected.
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
		default:
			break;
		}
	}
}
