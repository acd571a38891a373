/*
 * Shows a paged, pull-to-refresh list of vote topics with topicType 2, fetched ten at a time from
 * vote/topicList.do. The field index is the page number shared by both pulls and by the reply
 * handler: a pull down sets it to 1, a pull up adds one, and getList sends it. bindAdapter
 * replaces the list on page 1 and appends otherwise, and turns off pulling up once a page comes
 * back with fewer than ten topics. Tapping a row opens Tab1DetailActivity with that topic.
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
import com.bralazo.vote.adapter.Tab1Adapter;
import com.bralazo.vote.entity.vote.VotesTopic;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class SecondFragment  extends Fragment {
    //设置text值
    public static final String ARG_TEXT = "com.selvivel.daolan.SensondFragment.text";
    private ListView mListView;

    Tab1Adapter adapter;
    PullToRefreshListView pullToRefreshListView;
    List<VotesTopic> topicAll;
    /**
     * Page number of the latest request, starting at 1; bindAdapter reads it when the reply
     * arrives to decide whether to clear the list.
     */
    int index = 1;
    /**
     * Stores text under ARG_TEXT in the fragment's arguments, which are kept when the system
     * recreates the fragment.
     */
    public static SecondFragment newInstance(String text) {
        SecondFragment f = new SecondFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_tab2, container, false);
        initView(convertView);

        topicAll = new ArrayList<>();

        adapter = new Tab1Adapter(getActivity(),topicAll);
        mListView.setAdapter(adapter);
        // setRefreshing only shows the refreshing header; the refresh listener runs on a pull, so
        // page 1 is loaded here. The list and adapter must exist before this.
        pullToRefreshListView.setRefreshing(true);
        getList();
        return convertView;
    }

    private void initView(View convertView){
        pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.tab1_listview);
        // BOTH allows a pull down and a pull up; bindAdapter narrows this to PULL_FROM_START after
        // a short page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                getList();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // With page 2 loaded, a pull up asks for page 3, whose topics are appended.
                index = index + 1;
                getList();

            }
        });
        mListView = pullToRefreshListView.getRefreshableView();
    }

    private void bindAdapter(List<VotesTopic> topics){

        if (topics != null) {
            // Only a page-1 reply clears the list, so a pull down replaces it and a pull up adds
            // to it; a null list changes nothing but the click listener.
            if (index == 1) {
                topicAll.clear();
            }
            topicAll.addAll(topics);
            adapter.notifyDataSetChanged();
            // Fewer than ten means the last page: after 4 topics on page 3, pulling up is turned
            // off until a pull down brings back a full page.
            if (topics.size()<10) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
        // The listener is set again on each reply, replacing the last one; it reads topicAll at
        // the moment of the tap.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),Tab1DetailActivity.class);
                // The pull-to-refresh header row takes position 0, so the first topic is at
                // position 1 and topicAll index 0.
                intent.putExtra("VotesTopic",topicAll.get(position-1));
                startActivity(intent);
            }
        });
    }

    private void getList() {
        NutMap params = new NutMap();
        // userId is sent only when a user is stored, so the list also loads when nobody is logged
        // in.
        if(AppConfig.getUser(getActivity())!= null)
            params.put("userId", AppConfig.getUser(getActivity()).getUserId());
        params.put("topicType", 2);
        params.put("page", index);
        params.put("pagesize", 10);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "vote/topicList.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The refresh indicator is closed before binding, on success and on error alike.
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
}
