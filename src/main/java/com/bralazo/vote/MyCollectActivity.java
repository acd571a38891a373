/*
 * Lists the topics the logged-in user has collected, ten per page, with pull-down to reload from
 * page 1 and pull-up to fetch the next page. onCreate builds the views and adapter and loads page
 * 1. That first load and both pull listeners all call getList, whose success callback passes the
 * rows to bindAdapter. The page counter index is shared: pull gestures set it before the request,
 * a failed request steps it back, and bindAdapter uses it to choose between replacing and
 * appending. Tapping a row opens a detail screen chosen by whether the topic has a link URL.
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

public class MyCollectActivity extends Activity{

	private ListView mListView;

	PullToRefreshListView pullToRefreshListView;
	Tab1Adapter adapter;
	List<VotesTopic> topicAll;
	
	/**
	 * 1-based page number of the latest request.
	 */
	int index = 1;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		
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
			// Page 1 clears the list, so reloading replaces rows rather than appending duplicates.
			if (index == 1) {
				topicAll.clear();
			}
			topicAll.addAll(topics);
			adapter.notifyDataSetChanged();
			// Fewer than the 10 requested rows marks the last page and switches pull-up off, e.g.
			// 7 rows on page 2. A full page keeps both directions open.
			if (topics.size() < 10) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
		
		// The click listener is set again on each non-null response and replaces the previous one;
		// it reads topicAll at click time, so it always sees the current rows.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
            	// Positions are shifted down by one so that list position 1 maps to topicAll index
            	// 0; the code treats position 0 as a row that is not a topic.
            	VotesTopic t = topicAll.get(position - 1);
                Intent intent = null;
                // Topics without a link URL open Tab1DetailActivity and all others open
                // Tab3DetailActivity. Either screen receives the whole topic under the
                // "VotesTopic" extra.
                if (StringUtil.isEmpty(t.getLinkUrl())) {
                	intent = new Intent(MyCollectActivity.this, Tab1DetailActivity.class);
                } else {
                	intent = new Intent(MyCollectActivity.this, Tab3DetailActivity.class);
                }
                intent.putExtra("VotesTopic", t);
            	startActivity(intent);
            }});
		
	}
	
	private void getList() {

    	NutMap params = new NutMap();
        // AppConfig.getUser must return a user here, because its userId is read without a null
        // check.
        params.put("userId", AppConfig.getUser(this).getUserId());
        params.put("page", index);
        params.put("pagesize", 10);
        
        HttpAsyncTask asyncTask = new HttpAsyncTask(this, "user/myCollect.do", params,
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
				// The page is advanced before the request; a failed request moves it back.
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
