/*
 * Builds the rows of a topic list, where topics with no link URL and with an option list in JSON
 * get a vote row, and every other topic gets a plain row with text, time and image. For a vote
 * row, getView parses the option JSON twice: once to pick a layout with 2, 3 or 4 option views,
 * and again to fill them. Each option view gets the topic id as its view id and its option number
 * as its tag, and the adapter itself is the click listener for all of them. onClick turns a click
 * into optVote, which sends the user to login when no user is stored, and otherwise posts the vote
 * and shows a toast.
 */
package com.bralazo.vote.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.zalvania.live.config.ImageLoadCfg;
import com.zalvania.utils.StringUtil;
import com.zalvania.utils.ToastUtil;
import com.bralazo.vote.LoginActivity;
import com.bralazo.vote.R;
import com.bralazo.vote.entity.vote.TopicItem;
import com.bralazo.vote.entity.vote.VotesTopic;

import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * A single listener serves every option view, so the click handler learns the topic and the option
 * only from the clicked view's id and tag.
 */
public class Tab1Adapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Assigned by reference and never copied; a null list makes getCount return 0.
	 */
	List<VotesTopic> list;
	LayoutInflater inflater;
	/**
	 * An Activity rather than a plain Context, since optVote starts the login screen and passes it
	 * to the HTTP task and toasts.
	 */
	Activity context;

	public Tab1Adapter(Activity context, List<VotesTopic> list) {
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

	/**
	 * setBackground(null) below needs API 16, and this annotation silences the lint check for it.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		VotesTopic topic = list.get(position);
		// The holder is built fresh on every call and never stored on the view, and the passed-in
		// view is always replaced by a newly inflated row.
		ViewHolder holder = new ViewHolder();

		// A topic with a non-empty link URL takes the plain row even when it has options.
		if (StringUtil.isEmpty(topic.getLinkUrl()) && topic.getTopicItems() != null) {
			String resu = topic.getTopicItems();
			// wrap a bare JSON array so it can be parsed as a map
			if (resu != null && resu.length() > 0 && resu.charAt(0) == '[') {
				// For example, [{...},{...}] becomes {'data':[{...},{...}]}, so getList("data")
				// below finds the array.
				resu = "{'data':" + resu + "}";
			}
			NutMap result = Lang.map(resu);
			// Each element of the array is converted into a TopicItem, and the list size picks the
			// layout below.
			List<TopicItem> items = result.getList("data", TopicItem.class);
			int size = items.size();
			switch (size) {
			// Any other count takes the two-option row, with its options left blank.
			default:
			case 2:
				view = inflater.inflate(R.layout.list_item_vote_2, null);
				holder.opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
				holder.opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
				// bindView has to run here because isVote and title1 are used below.
				bindView(view, holder);
				break;
			case 3:
				view = inflater.inflate(R.layout.list_item_vote_3, null);
				holder.opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
				holder.opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
				holder.opt3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_03);
				bindView(view, holder);
				break;
			case 4:
				view = inflater.inflate(R.layout.list_item_vote_4, null);
				holder.opt1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_01);
				holder.opt2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_02);
				holder.opt3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_03);
				holder.opt4 = (TextView) view.findViewById(R.id.item_vote_topic_tv_opt_04);
				bindView(view, holder);
				break;
			}
			// These lookups run after whichever vote layout was inflated; time was already found
			// in bindView under the same id.
			holder.title = (TextView) view.findViewById(R.id.item_vote_topic_tv_title);
			holder.img = (ImageView) view.findViewById(R.id.item_vote_topic_iv_img);
			holder.time = (TextView) view.findViewById(R.id.item_vote_topic_tv_time);
			// optItem is the option shown as chosen: 1 uses supply_2, 2 uses supply_1, 3 uses
			// supply_4 and 4 uses supply_3, and null or any other value clears the marker.
			if (topic.getOptItem() != null) {
				switch (topic.getOptItem()) {
				case 1:
					holder.isVote.setBackgroundResource(R.drawable.supply_2);
					break;
				case 2:
					holder.isVote.setBackgroundResource(R.drawable.supply_1);
					break;
				case 3:
					holder.isVote.setBackgroundResource(R.drawable.supply_4);
					break;
				case 4:
					holder.isVote.setBackgroundResource(R.drawable.supply_3);
					break;
				default:
					holder.isVote.setBackground(null);
				}
			} else {
				holder.isVote.setBackground(null);
			}

			holder.title.setText(topic.getTopicContent());
			// title1 is hidden when the topic title is empty and shown with the title otherwise.
			if (StringUtil.isEmpty(topic.getTopicTitle())) {
				holder.title1.setVisibility(View.GONE);
			} else {
				holder.title1.setVisibility(View.VISIBLE);
				holder.title1.setText(topic.getTopicTitle());
			}

			holder.time.setText(topic.getPubTimeStr());
			// count2 is never set here, so it keeps whatever text the layout gives it.
			holder.count1.setText("收藏" + topic.getCommentNum());
			holder.count3.setText("观察" + topic.getVoteNum());
			holder.count4.setText("评论" + topic.getCommentNum());
			// Only the first image is loaded; with no images the ImageView is hidden.
			if (topic.getImages() != null && topic.getImages().size() > 0) {
				ImageLoadCfg.getInstance().display(context, holder.img, topic.getImages().get(0).getImgUrl());
			} else {
				holder.img.setVisibility(View.GONE);
			}

			// The same string is parsed again, so size1 equals size and the case taken matches the
			// layout inflated above; for any other count no option is bound, tagged or made
			// clickable.
			if (topic.getTopicItems() != null) {
				String resu1 = topic.getTopicItems();
				if (resu1 != null && resu1.length() > 0 && resu1.charAt(0) == '[') {
					resu1 = "{'data':" + resu1 + "}";
				}
				NutMap result1 = Lang.map(resu1);
				List<TopicItem> items1 = result1.getList("data", TopicItem.class);
				int size1 = items1.size();
				// each option view carries the topic id as its id and the option number as its tag
				switch (size1) {
				// Example: in topic 57 with two options, tapping the second view calls optVote(57,
				// 2).
				case 2:
					holder.opt1.setText(items1.get(0).getItemText());
					holder.opt2.setText(items1.get(1).getItemText());

					holder.opt1.setTag(1);
					holder.opt2.setTag(2);
					// Replacing the view id is safe only because every lookup by the layout ids
					// has already run.
					holder.opt1.setId(topic.getTopicId());
					holder.opt2.setId(topic.getTopicId());

					holder.opt1.setOnClickListener(this);
					holder.opt2.setOnClickListener(this);

					break;
				case 3:
					holder.opt1.setText(items1.get(0).getItemText());
					holder.opt2.setText(items1.get(1).getItemText());
					holder.opt3.setText(items1.get(2).getItemText());

					holder.opt1.setTag(1);
					holder.opt2.setTag(2);
					holder.opt3.setTag(3);
					holder.opt1.setId(topic.getTopicId());
					holder.opt2.setId(topic.getTopicId());
					holder.opt3.setId(topic.getTopicId());

					holder.opt1.setOnClickListener(this);
					holder.opt2.setOnClickListener(this);
					holder.opt3.setOnClickListener(this);
					break;
				case 4:
					holder.opt1.setText(items1.get(0).getItemText());
					holder.opt2.setText(items1.get(1).getItemText());
					holder.opt3.setText(items1.get(2).getItemText());
					holder.opt4.setText(items1.get(3).getItemText());

					holder.opt1.setId(topic.getTopicId());
					holder.opt2.setId(topic.getTopicId());
					holder.opt3.setId(topic.getTopicId());
					holder.opt4.setId(topic.getTopicId());

					holder.opt1.setTag(1);
					holder.opt2.setTag(2);
					holder.opt3.setTag(3);
					holder.opt4.setTag(4);

					holder.opt1.setOnClickListener(this);
					holder.opt2.setOnClickListener(this);
					holder.opt3.setOnClickListener(this);
					holder.opt4.setOnClickListener(this);
					break;
				}
			}
		} else {
			// The plain row shows the publish time in the msg view; this branch matches
			// Tab3Adapter's rows.
			view = inflater.inflate(R.layout.list_item_vote_tab3, null);
			holder.title = (TextView) view.findViewById(R.id.item_vote_topic_tv_title);
			holder.time = (TextView) view.findViewById(R.id.item_vote_topic_tv_msg);
			holder.img = (ImageView) view.findViewById(R.id.item_vote_topic_iv_img);
			holder.title.setText(topic.getTopicContent());
			holder.time.setText(topic.getPubTimeStr());
			if (topic.getImages() != null && topic.getImages().size() > 0) {
				ImageLoadCfg.getInstance().display(context, holder.img, topic.getImages().get(0).getImgUrl());
			} else {
				holder.img.setVisibility(View.GONE);
			}
		}

		return view;
	}

	/**
	 * Finds the views shared by all three vote layouts; it must run before getView touches isVote,
	 * title1 or the counts, or those fields stay null.
	 */
	private void bindView(View view, ViewHolder holder) {
		holder.time = (TextView) view.findViewById(R.id.item_vote_topic_tv_time);
		holder.count1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_fun_01);
		holder.count2 = (TextView) view.findViewById(R.id.item_vote_topic_tv_fun_02);
		holder.count3 = (TextView) view.findViewById(R.id.item_vote_topic_tv_fun_03);
		holder.count4 = (TextView) view.findViewById(R.id.item_vote_topic_tv_fun_04);
		holder.isVote = (ImageView) view.findViewById(R.id.item_vote_topic_tv_isvote);
		holder.title1 = (TextView) view.findViewById(R.id.item_vote_topic_tv_title1);
	}

	/**
	 * Holds the views of one row; fields for views the chosen layout lacks, such as opt3 in a
	 * two-option row, stay null.
	 */
	static class ViewHolder {

		TextView title;
		TextView time;
		ImageView img;
		TextView count1;
		TextView count2;
		TextView count3;
		TextView count4;
		TextView opt1;
		TextView opt2;
		TextView opt3;
		TextView opt4;
		TextView title1;
		ImageView isVote;
	}

	/**
	 * With no stored user this only opens LoginActivity with LOGIN set to true and sends no vote.
	 */
	private void optVote(int tid, int optItem) {
		if (AppConfig.getUser(context) == null) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("LOGIN", true);
			context.startActivity(intent);
		} else {
			// The request carries the user id, the topic id taken from the view id, and the option
			// number from 1 to 4 taken from the tag.
			NutMap params = new NutMap();
			params.put("userId", AppConfig.getUser(context).getUserId());
			params.put("topicId", tid);
			params.put("optItem", optItem);
			new HttpAsyncTask(context, "vote/optVote.do", params, new HttpAsyncTask.HttpCallBack() {
				@Override
				public void onSuccess(NutMap result) {
					// Success only shows a toast; neither the topic's optItem nor the list is
					// changed here.
					ToastUtil.show(context, "投票成功");
				}

				@Override
				public void onError(int code, String error) {
					ToastUtil.show(context, error);
				}
			}).execute();
		}
	}

	@Override
	public void onClick(View v) {
		// Only bound option views have a tag, so clicks on untagged views are ignored; the Integer
		// tags 1 to 4 become "1" to "4" before parseInt reads them back.
		if (v.getTag() != null) {
			optVote(v.getId(), Integer.parseInt(v.getTag().toString()));
		}
	}
}
