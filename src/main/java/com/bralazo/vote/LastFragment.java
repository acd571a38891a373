/*
 * Shows a paged, pull-to-refresh list of vote topics of type 3 from vote/topicList.do, ten per
 * page, and opens Tab3DetailActivity for a tapped topic. onCreateView creates topicAll and the
 * adapter, then loads page 1. A pull down resets index to 1 and a pull up advances it before
 * calling getList. On success the returned data list goes to bindAdapter, which replaces or
 * appends rows. The refresh listener, the request and both callbacks all read and change index, so
 * its value decides which page is fetched and whether rows are cleared.
 */
package com.bralazo.vote;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralazo.vote.adapter.Tab3Adapter;
import com.bralazo.vote.entity.vote.VotesTopic;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class LastFragment extends Fragment {

	public static final String ARG_TEXT = "com.selvivel.daolan.LastFragment.text";
	Tab3Adapter adapter;
	private ListView mListView;
	PullToRefreshListView pullToRefreshListView;
	List<VotesTopic> topicAll;
	/**
	 * The 1-based page number sent with each request. A value of 1 makes bindAdapter clear
	 * existing rows before adding the new ones.
	 */
	int index = 1;

	public static LastFragment newInstance(String text) {
		LastFragment f = new LastFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TEXT, text);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_tab3, container,
				false);
		initView(convertView);
		topicAll = new ArrayList<>();
		adapter = new Tab3Adapter(getActivity(), topicAll);
		mListView.setAdapter(adapter);
		// setRefreshing only shows the refreshing header; the refresh listener runs on a pull, so
		// page 1 is loaded here. The list and adapter must exist before this.
		pullToRefreshListView.setRefreshing(true);
		getList();
		return convertView;
	}

	private void initView(View convertView) {
		pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
		// 设置刷新模式
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		/*
		 * 设置刷新时监听器
		 */
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase refreshView) {
						index = 1;
						getList();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase refreshView) {
						// The page number moves forward before the request; an error rolls it
						// back.
						index += 1;
						getList();
					}

				});
		// 得到ListView
		mListView = pullToRefreshListView.getRefreshableView();
	}

	/**
	 * Page 1 clears topicAll so a refresh replaces the list, and higher pages append to it. Fewer
	 * than 10 topics marks the last page and turns pull up off: page 2 returning 7 topics leaves
	 * only PULL_FROM_START, while 10 keeps BOTH. A null list changes nothing here, not even the
	 * click listener.
	 */
	private void bindAdapter(List<VotesTopic> topics) {
		if (topics != null) {
			if (index == 1) {
				topicAll.clear();
			}
			topicAll.addAll(topics);
			adapter.notifyDataSetChanged();
			if (topics.size() < 10) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
										long id) {
					Intent intent=new Intent(getActivity(),Tab3DetailActivity.class);
					// One is subtracted from position because the list's first row is taken to be
					// the pull-to-refresh header, so row 1 reads topicAll index 0.
					intent.putExtra("VotesTopic",topicAll.get(position-1));
					startActivity(intent);
				}
			});
		}
	}

	private void getList() {
		NutMap params = new NutMap();
		// userId is added only when AppConfig returns a stored user; topicType 3 selects this
		// tab's topics.
		if (AppConfig.getUser(getActivity())!=null) {
		params.put("userId", AppConfig.getUser(getActivity()).getUserId());
		}
		params.put("topicType", 3);
		params.put("page", index);
		params.put("pagesize", 10);
		HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "vote/topicList.do",
				params, new HttpAsyncTask.HttpCallBack() {
			@Override
			public void onSuccess(NutMap result) {
				pullToRefreshListView.onRefreshComplete();
				final  List<VotesTopic>  topics = result.getList("data",VotesTopic.class);
				bindAdapter(topics);
			}

			@Override
			public void onError(int code, String error) {
				pullToRefreshListView.onRefreshComplete();
				// A failed page is asked for again by the next pull up.
				if (index > 1) {
					index--;
				}
			}
		});
		asyncTask.setToast(false);
		asyncTask.execute();
	}
}
