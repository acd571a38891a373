/*
 * Shows each topic as a plain row with its content, publish time and first image, in the same
 * layout Tab1Adapter uses for link topics. No option data is read or shown here.
 */
package com.bralazo.vote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvania.live.config.ImageLoadCfg;
import com.bralazo.vote.R;
import com.bralazo.vote.entity.vote.VotesTopic;

import java.util.List;

public class Tab3Adapter extends BaseAdapter {
	/**
	 * Held by reference; a null list makes getCount return 0.
	 */
	List<VotesTopic> list;
	LayoutInflater inflater;
	Context context;

	public Tab3Adapter(Context context, List<VotesTopic> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, not the topic id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VotesTopic topic = list.get(position);
		ViewHolder holder = new ViewHolder();

		// A new row is inflated on every call, and the passed-in view is not reused.
		view = inflater.inflate(R.layout.list_item_vote_tab3, null);
		holder.title = (TextView) view.findViewById(R.id.item_vote_topic_tv_title);
		// The publish time goes into the msg view of this layout.
		holder.time = (TextView) view.findViewById(R.id.item_vote_topic_tv_msg);
		holder.img = (ImageView) view.findViewById(R.id.item_vote_topic_iv_img);
		holder.title.setText(topic.getTopicContent());
		holder.time.setText(topic.getPubTimeStr());
		// Only the first image is loaded; with no images the ImageView is hidden.
		if (topic.getImages() != null && topic.getImages().size() > 0) {
			ImageLoadCfg.getInstance().display(context, holder.img, topic.getImages().get(0).getImgUrl());
		} else {
			holder.img.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Only title, time and img are ever assigned; the opt fields stay null.
	 */
	static class ViewHolder {

		TextView title;
		TextView time;
		ImageView img;
		TextView opt1;
		TextView opt2;
		TextView opt3;
		TextView opt4;
	}
}
