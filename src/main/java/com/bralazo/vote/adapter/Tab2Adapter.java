/*
 * Shows each topic as a vote row with its title, first image and option texts, but with no time,
 * counts or click handling. getView picks a 2, 3 or 4 option layout from the option JSON, then
 * parses the same JSON again to fill the option texts. A topic with no options still gets the
 * two-option layout.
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
import com.bralazo.vote.entity.vote.TopicItem;
import com.bralazo.vote.entity.vote.VotesTopic;

import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * Read-only: option views get text but no tags, ids or listeners.
 */
public class Tab2Adapter extends BaseAdapter {
	List<VotesTopic> list;
	LayoutInflater inflater;
	/**
	 * Used only for inflating rows and loading images.
	 */
	Context context;

	public Tab2Adapter(Context context, List<VotesTopic> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VotesTopic topic = list.get(position);
		// A new holder and a newly inflated row are made on every call, and the passed-in view is
		// not reused.
		ViewHolder holder = new ViewHolder();

		if (topic.getTopicItems() != null) {
			String resu = topic.getTopicItems();
			// wrap a bare JSON array so it can be parsed as a map
			if (resu != null && resu.length() > 0 && resu.charAt(0) == '[') {
				// For example, [{...},{...},{...}] becomes {'data':[...]}, and its three items
				// choose the three-option layout.
				resu = "{'data':" + resu + "}";
			}
			NutMap result = Lang.map(resu);
			List<TopicItem> items = result.getList("data", TopicItem.class);
			int size = items.size();
			// Counts of 2, 3 and 4 choose a layout and bind option views; any other count takes
			// the two-option layout, with its option texts left unset.
			switch (size) {
			default:
			case 2:
				view = inflater.inflate(R.layout.list_item_vote_2, null);
				holder.opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
				holder.opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
				break;
			case 3:
				view = inflater.inflate(R.layout.list_item_vote_3, null);
				holder.opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
				holder.opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
				holder.opt3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_03);
				break;
			case 4:
				view = inflater.inflate(R.layout.list_item_vote_4, null);
				holder.opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
				holder.opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
				holder.opt3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_03);
				holder.opt4 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_04);
				break;
			}
		} else {
			// With no option JSON, the two-option layout is used and its option views keep the
			// layout's own text.
			view = inflater.inflate(R.layout.list_item_vote_2, null);
		}

		// Title and image are found after the layout is chosen, so this code runs for every layout
		// the method inflates.
		holder.title = (TextView) view.findViewById(R.id.item_vote_topic_tv_title);
		holder.img = (ImageView) view.findViewById(R.id.item_vote_topic_iv_img);
		holder.title.setText(topic.getTopicContent());
		// Only the first image is shown; with no images the ImageView is hidden.
		if (topic.getImages() != null && topic.getImages().size() > 0) {
			ImageLoadCfg.getInstance().display(context, holder.img, topic.getImages().get(0).getImgUrl());
		} else {
			holder.img.setVisibility(View.GONE);
		}

		// This second parse gives the same count as the first, so only the option fields already
		// found are written; other counts leave the options unset.
		if (topic.getTopicItems() != null) {
			String resu = topic.getTopicItems();
			if (resu != null && resu.length() > 0 && resu.charAt(0) == '[') {
				resu = "{'data':" + resu + "}";
			}
			NutMap result = Lang.map(resu);
			List<TopicItem> items = result.getList("data", TopicItem.class);
			int size = items.size();
			switch (size) {
			case 2:
				holder.opt1.setText(items.get(0).getItemText());
				holder.opt2.setText(items.get(1).getItemText());
				break;
			case 3:
				holder.opt1.setText(items.get(0).getItemText());
				holder.opt2.setText(items.get(1).getItemText());
				holder.opt3.setText(items.get(2).getItemText());
				break;
			case 4:
				holder.opt1.setText(items.get(0).getItemText());
				holder.opt2.setText(items.get(1).getItemText());
				holder.opt3.setText(items.get(2).getItemText());
				holder.opt4.setText(items.get(3).getItemText());
				break;
			}
		}

		return view;
	}

	/**
	 * Fields for options the chosen layout lacks stay null.
	 */
	static class ViewHolder {
		TextView title;
		ImageView img;
		TextView opt1;
		TextView opt2;
		TextView opt3;
		TextView opt4;
	}
}
