/*
 * Feeds a ListView one row per VotesComment, showing the commenter's nickname and the comment text
 * in the item_msg_tab_comment layout.
 */
package com.bralazo.vote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralazo.vote.R;
import com.bralazo.vote.entity.vote.VotesComment;

import java.util.List;

/**
 * Rows of the user's own comments.
 */
public class MsgTab2Adapter extends BaseAdapter {
	List<VotesComment> list;
	LayoutInflater inflater;

	public MsgTab2Adapter(Context context, List<VotesComment> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VotesComment comment = list.get(position);
		// A fresh row is inflated on every call and the passed-in view is not reused, so each
		// row's two text views are always set from its own comment.
		view = inflater.inflate(R.layout.item_msg_tab_comment, null);
		((TextView) view.findViewById(R.id.item_vote_detail_tv_name)).setText(comment.getNickName());
		((TextView) view.findViewById(R.id.item_vote_detail_tv_msg)).setText(comment.getCommentText());
		return view;
	}
}
