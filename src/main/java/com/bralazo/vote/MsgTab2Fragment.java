/*
 * Shows the current user's comments as a paged list that grows by pull-up and restarts by
 * pull-down. The first load and both gestures go through getList, which sends the shared page
 * number and a page size of 10 to the comment endpoint. Its success callback hands the rows to
 * bindAdapter. index is the state all three share: the pull listeners set it before the request,
 * onError steps it back, and bindAdapter reads it to decide between replacing and appending.
 */
package com.bralazo.vote;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralazo.vote.adapter.MsgTab2Adapter;
import com.bralazo.vote.entity.vote.VotesComment;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MsgTab2Fragment extends Fragment {

	public static final String ARG_TEXT = "com.selvivel.daolan.FirstFragment.text";
	
	private ListView mListView;
	/**
	 * Pull-to-refresh wrapper around mListView; bindAdapter switches its mode between both
	 * directions and top-only.
	 */
	PullToRefreshListView pullToRefreshListView;
	MsgTab2Adapter adapter;
	List<VotesComment> commentAll;
	
	/**
	 * 1-based page of the latest request; pull-down resets it to 1 and pull-up raises it by one
	 * before each request.
	 */
	int index = 1;
	
	/** 创建新的Fragment，传入参数 **/
    public static MsgTab2Fragment newInstance(String text) {  
        MsgTab2Fragment f = new MsgTab2Fragment();  
        Bundle args = new Bundle();  
        args.putString(ARG_TEXT, text);  
        f.setArguments(args);  
        return f;  
    } 
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_msg_tab2, container, false);
        
        initView(convertView);
        
        commentAll = new ArrayList<>();
        adapter = new MsgTab2Adapter(getActivity(), commentAll);
        mListView.setAdapter(adapter);
        // setRefreshing only shows the refreshing header; the refresh listener runs on a pull, so
        // page 1 is loaded here. The list and adapter must exist before this.
        pullToRefreshListView.setRefreshing(true);
        getList();
         
		return convertView;
	}
	
	private void initView(View convertView) {
		pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
		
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
				index ++;
		    	getList();
			}

		});
	}
	
	private void bindAdapter(List<VotesComment> comments) {

		// A null list from the response leaves the shown rows, the pull mode and index as they
		// were.
		if (comments != null) {
			// Page 1 replaces everything shown, so a pull-down reload drops the old rows instead
			// of duplicating them.
			if (index == 1) {
				commentAll.clear();
			}
			commentAll.addAll(comments);
			adapter.notifyDataSetChanged();
			// A page shorter than the requested 10 rows is taken as the last one and pull-up is
			// turned off; e.g. 4 rows on page 3 leave only pull-down. A full page keeps both
			// directions, so a later pull-up that returns 0 rows turns it off then.
			if (comments.size() < 10) {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
		
	}
	
	private void getList() {

    	NutMap params = new NutMap();
    	// userId is sent only when a user is stored; otherwise the request carries just page and
    	// pagesize.
    	if (AppConfig.getUser(getActivity()) != null) {
        	params.put("userId", AppConfig.getUser(getActivity()).getUserId());

    	}
        params.put("page", index);
        params.put("pagesize", 10);
        
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "user/myComment.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// The refreshing header is closed first, whatever data came back.
						pullToRefreshListView.onRefreshComplete();
						List<VotesComment> comments = result.getList("data", VotesComment.class);
						bindAdapter(comments);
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
