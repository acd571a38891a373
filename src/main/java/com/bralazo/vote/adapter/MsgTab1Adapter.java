/*
 * Feeds a ListView one row per Notice, showing the notice's text and its publication time as a
 * ready-made string.
 */
package com.bralazo.vote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralazo.vote.R;
import com.bralazo.vote.entity.user.Notice;

import java.util.List;

/**
 * Rows of the user's notices: what each says and when.
 */
public class MsgTab1Adapter extends BaseAdapter {
	List<Notice> list;
	LayoutInflater inflater;

	public MsgTab1Adapter(Context context, List<Notice> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows; getItem and getView still index
		// the list directly and rely on it being non-null.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Notice notice = list.get(position);
		// A fresh row is inflated on every call and the passed-in view is not reused, so nothing
		// from an earlier row's views carries over.
		view = inflater.inflate(R.layout.item_msg_tab_notice, null);
		((TextView) view.findViewById(R.id.item_vote_topic_tv_msg)).setText(notice.getNoticeText());
		((TextView) view.findViewById(R.id.item_vote_topic_tv_time)).setText(notice.getPubTimeStr());
		return view;
	}
}
