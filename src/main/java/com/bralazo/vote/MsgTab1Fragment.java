/*
 * A fragment that lists the user's notices in a pull-to-refresh list, loading them from the server
 * 10 per page. The page number index is shared: a pull down resets it to 1, a pull up increases
 * it, getList sends it, bindAdapter reads it to decide whether to replace or append, and onError
 * steps it back. After each page, bindAdapter turns pull-up off when fewer than 10 notices came
 * back.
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
import com.bralazo.vote.adapter.MsgTab1Adapter;
import com.bralazo.vote.entity.user.Notice;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.util.NutMap;

public class MsgTab1Fragment extends Fragment {
    public static final String ARG_TEXT = "com.selvivel.daolan.FirstFragment.text";
    PullToRefreshListView pullToRefreshListView;

    private ListView mListView;
    MsgTab1Adapter adapter;
    List<Notice> noticeAll;
    /**
     * One-based page number of the most recently requested page.
     */
    int index = 1;

    /**
     * Builds the fragment with the given text stored in its arguments under ARG_TEXT.
     */
    public static MsgTab1Fragment newInstance(String text) {
        MsgTab1Fragment f = new MsgTab1Fragment();
        Bundle b = new Bundle();
        b.putString(ARG_TEXT, text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_msg_tab1, container, false);
        initView(convertView);
        noticeAll = new ArrayList<>();
        adapter = new MsgTab1Adapter(getActivity(), noticeAll);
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
        // Both directions start enabled; bindAdapter narrows this once a short page arrives.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down always restarts from page 1, and bindAdapter then clears the old
                // items.
                index = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page; bindAdapter appends it to the items already shown.
                index++;
                getList();
            }
        });
    }

    private void bindAdapter(List<Notice> notices) {
        // A null list changes neither the items nor the pull mode.
        if (notices != null) {
            // Page 1 replaces the list; any later page is added after the items already shown.
            if (index == 1) {
                noticeAll.clear();
            }
            noticeAll.addAll(notices);
            adapter.notifyDataSetChanged();
            // A page shorter than the page size of 10 is taken as the last one. Example: page 3
            // returns 4 notices, so pull-up is turned off and only pull-down stays; a full page of
            // 10 keeps both.
            if (notices.size() < 10) {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /**
     * 网络下发消息列表
     */
    private void getList() {
        NutMap params = new NutMap();
        // The stored user is read without a check, so this must only run while a user is logged
        // in.
        params.put("userId", AppConfig.getUser(getActivity()).getUserId());
        params.put("page", index);
        params.put("pagesize", 10);
        HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "user/myNotice.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The refresh indicator is ended first, on success and on error alike, before the
                // list is updated.
                pullToRefreshListView.onRefreshComplete();
                // The notices are read from the "data" entry of the reply.
                List<Notice> notices = result.getList("data", Notice.class);
                bindAdapter(notices);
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
        // Errors are not shown; the toast is off, and onError resets the refresh state and the page.
        asyncTask.setToast(false);
        asyncTask.execute();
    }

}
