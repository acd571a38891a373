/*
 * Shows the topics the logged-in user has voted on as a pull-to-refresh list fetched ten at a
 * time. The first page is requested from onCreate and later ones from the pull listeners. Every
 * request goes through getList, and a successful reply reaches bindAdapter, which fills the shared
 * topicAll list behind the adapter. The index field ties these together: it is moved before a
 * request, moved back after a failure, and tells bindAdapter whether to replace or append. A row
 * tap opens one of two detail screens depending on the topic's link URL.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.zalvania.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralazo.vote.adapter.Tab1Adapter;
import com.bralazo.vote.entity.vote.VotesTopic;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MyVoteActivity extends Activity{

	private ListView mListView;

	PullToRefreshListView pullToRefreshListView;
	Tab1Adapter adapter;
	List<VotesTopic> topicAll;
	
	/**
	 * Page number sent with each request, starting at 1.
	 */
	int index = 1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote);
		
		initView();
		
		topicAll = new ArrayList<>();
        adapter = new Tab1Adapter(this, topicAll);
        mListView.setAdapter(adapter);
        // setRefreshing only shows the refreshing header; the refresh listener runs on a pull, so
        // page 1 is loaded here. The list and adapter must exist before this.
        pullToRefreshListView.setRefreshing(true);
        getList();
	}
	

	private void bindAdapter(List<VotesTopic> topics) {

		if (topics != null) {
			// A first-page reply replaces the whole list; later pages are appended after the rows
			// already shown.
			if (index == 1) {
				topicAll.clear();
			}
			topicAll.addAll(topics);
			adapter.notifyDataSetChanged();
			// Less than a full page of 10 is treated as the end and limits pulling to the top, for
			// instance 3 rows on page 4. Any full page turns pull-up back on, including after a
			// pull-down reload.
			if (topics.size() < 10) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
		
		// The listener is set after every non-null reply and reads topicAll when a row is tapped,
		// not when it is set.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
            	// The tapped position minus one indexes topicAll, so position 1 is the first
            	// topic.
            	VotesTopic t = topicAll.get(position - 1);
                Intent intent = null;
                if (StringUtil.isEmpty(t.getLinkUrl())) {
                	intent = new Intent(MyVoteActivity.this, Tab1DetailActivity.class);
                } else {
                	intent = new Intent(MyVoteActivity.this, Tab3DetailActivity.class);
                }
                intent.putExtra("VotesTopic", t);
            	startActivity(intent);
            }});
		
	}
	
	private void getList() {

    	NutMap params = new NutMap();
        // A stored user is required, since getUserId is called directly on the result of getUser.
        params.put("userId", AppConfig.getUser(this).getUserId());
        params.put("page", index);
        params.put("pagesize", 10);
        
        HttpAsyncTask asyncTask = new HttpAsyncTask(this, "user/myVote.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						pullToRefreshListView.onRefreshComplete();
						List<VotesTopic> topics = result.getList("data", VotesTopic.class);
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
	
	@SuppressWarnings("unchecked")
	private void initView() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.tab1_listview);
		
		mListView = pullToRefreshListView.getRefreshableView();
		
		
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				
				index = 1;
				getList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The page is raised before getList so that the request asks for the next page;
				// onError lowers it again.
				index ++;
		    	getList();
			}

		});
		
		findViewById(R.id.titlebar_tv_left).setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View arg0)
	            {
	            	finish();
	            }});
	}
}
