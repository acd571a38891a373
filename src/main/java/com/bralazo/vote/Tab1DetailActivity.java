/*
 * Shows the detail screen for one vote topic. It reads the topic from the intent and fills the
 * header from it. getDetail then loads the full topic, and bindUI builds its pictures, option
 * buttons and first comments. The pull view loads more comments through listVotesComment, with
 * index as the shared page counter. Posting goes through VoteCommentActivity: the topic panel or a
 * comment row opens it, onActivityResult puts the returned text in tvComment, and the submit
 * button sends a topic comment or a reply depending on isTopic and replyComment. Collect, vote,
 * table and comment actions open LoginActivity with the LOGIN extra when AppConfig has no user.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zalvania.thread.HttpAsyncTask;
import com.android.zalvania.thread.HttpAsyncTask.HttpCallBack;
import com.zalvania.live.config.AppConfig;
import com.zalvania.live.config.ImageLoadCfg;
import com.zalvania.utils.ScreenUtils;
import com.zalvania.utils.StringUtil;
import com.zalvania.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralazo.vote.entity.vote.TopicItem;
import com.bralazo.vote.entity.vote.VotesComment;
import com.bralazo.vote.entity.vote.VotesImages;
import com.bralazo.vote.entity.vote.VotesTopic;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * The activity is itself an OnClickListener so that the vote option views built in bindUI share
 * one handler, onClick below, which reads the option number from each view's tag.
 */
public class Tab1DetailActivity extends Activity implements OnClickListener {

	/**
	 * Taken once in initView and reused by bindUI and listVotesComment to inflate rows; it is null
	 * until initView runs, so neither of those may run earlier.
	 */
	private LayoutInflater inflater;
	/**
	 * Set to Mode.BOTH in initView; each refresh must end in onRefreshComplete, which
	 * listVotesComment calls on both success and error.
	 */
	private PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Receives one ImageView per topic picture in bindUI.
	 */
	private LinearLayout mLayoutImgs;
	/**
	 * Holds the top-level comment rows; it is cleared before every page-1 reload so rows are not
	 * duplicated.
	 */
	private LinearLayout mLayoutComment;
	/**
	 * Receives the inflated option layout when the topic has two, three or four options.
	 */
	private LinearLayout mLayoutVote;

	/**
	 * Starts as the copy passed in the intent under VotesTopic and is replaced by the server copy
	 * in getDetail; its collect flag is flipped locally after a collect call succeeds.
	 */
	private VotesTopic topic;

	/**
	 * Header views filled in initView from the intent copy, before the server detail arrives.
	 */
	private TextView tvTitle, time, count1, count2, count3, count4;

	/**
	 * Image button whose icon shows the collect state: navigation_btn_4 when collected,
	 * navigation_btn_5 when not.
	 */
	private ImageView ivCollect;

	/**
	 * One-based page number sent by listVotesComment; pull down and a successful post reset it to
	 * 1, pull up adds one.
	 */
	private int index = 1;// 评论起始页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VoteApplication.getInstance().putActivity(this);
		setContentView(R.layout.activity_detail_vote);

		// initView must run before getDetail, because it reads topic from the intent and finds the
		// views, and getDetail sends topic's id.
		initView();

		getDetail();

	}

	private void initView() {

		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.tab1_listview);

		// BOTH enables pull down to reload and pull up to load the next page.
		pullToRefreshScrollView.setMode(Mode.BOTH);
		pullToRefreshScrollView
				.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {

						// Pull down starts over with page 1 and an empty list, so the reloaded
						// rows replace the old ones.
						index = 1;
						mLayoutComment.removeAllViews();
						listVotesComment();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {

						// Pull up advances the page and appends. If a page comes back empty,
						// nothing is added but index stays raised, so after an empty page 3 the
						// next pull asks for page 4.
						index++;
						listVotesComment();

					}
				});

		// The caller must put a VotesTopic under this key; the header lines below read from it
		// straight away.
		topic = (VotesTopic) getIntent().getSerializableExtra("VotesTopic");

		inflater = getLayoutInflater();

		tvComment = (TextView) findViewById(R.id.vote_tv_comment);
		mLayoutImgs = (LinearLayout) findViewById(R.id.detail_layout_imgs);
		mLayoutComment = (LinearLayout) findViewById(R.id.detail_layout_comments);
		mLayoutVote = (LinearLayout) findViewById(R.id.vote_detail_vote);
		ivCollect = (ImageView) findViewById(R.id.titlebar_tv_right);

		tvTitle = (TextView) findViewById(R.id.item_vote_topic_tv_title);
		time = (TextView) findViewById(R.id.item_vote_topic_tv_time);
		count1 = (TextView) findViewById(R.id.item_vote_topic_tv_fun_01);
		count2 = (TextView) findViewById(R.id.item_vote_topic_tv_fun_02);
		count3 = (TextView) findViewById(R.id.item_vote_topic_tv_fun_03);
		count4 = (TextView) findViewById(R.id.item_vote_topic_tv_fun_04);
		// These header labels come only from the intent copy; bindUI does not rewrite them after
		// the server detail loads.
		tvTitle.setText(topic.getTopicContent());
		time.setText(topic.getPubTimeStr());
		count1.setText("收藏" + topic.getCommentNum());
		count3.setText("观察" + topic.getVoteNum());
		count4.setText("评论" + topic.getCommentNum());

		// Without a user this opens login. Otherwise it sends the removal or the add request
		// according to the current flag, and their success callbacks flip the flag so the next tap
		// does the opposite.
		ivCollect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppConfig.getUser(Tab1DetailActivity.this) == null) {
					Intent intent = new Intent(Tab1DetailActivity.this,
							LoginActivity.class);
					intent.putExtra("LOGIN", true);
					Tab1DetailActivity.this.startActivity(intent);
				} else {
					if (topic != null) {
						if (topic.getIsCollect()) {
							deleteUserCollect();
						} else {
							addCollect();
						}
					}

				}

			}
		});

		// Opens TableActivity with the current topic for a logged-in user. bindUI hides this view
		// when the topic has option data but not exactly 2, 3 or 4 options.
		findViewById(R.id.item_vote_topic_tv_data).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (AppConfig.getUser(Tab1DetailActivity.this) == null) {
							Intent intent = new Intent(
									Tab1DetailActivity.this,
									LoginActivity.class);
							intent.putExtra("LOGIN", true);
							Tab1DetailActivity.this.startActivity(intent);
						} else {
							if (topic != null) {
								Intent intent = new Intent(
										Tab1DetailActivity.this,
										TableActivity.class);
								intent.putExtra("VotesTopic", topic);
								startActivity(intent);
							}
						}

					}
				});

		findViewById(R.id.titlebar_tv_left).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		// Sharing runs only once topic is non-null, because share() hands topic to
		// PopFunctionWindow.
		findViewById(R.id.titlebar_tv_right2).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (topic != null) {
							share();
						}
					}
				});

		// 主题评论
		findViewById(R.id.vote_detail_comment_layout).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (topic != null) {
							Intent intent = new Intent(Tab1DetailActivity.this,
									VoteCommentActivity.class);
							intent.putExtra("VotesTopic", topic);
							// Records that the next submitted text answers the topic itself. The
							// comment rows built in listVotesComment set this to false and record
							// the target comment in replyComment instead.
							isTopic = true;
							// Request code 1234 marks the topic-comment screen; onActivityResult
							// copies its returned text into tvComment.
							startActivityForResult(intent, 1234);
						}
					}
				});

		// Submit sends whatever is in tvComment. When the text still equals the fixed prompt
		// string, a toast asks for comment content and nothing is sent.
		findViewById(R.id.vote_tv_comment_submit).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {

						if ("输入想说的".equals(tvComment.getText().toString()))
							ToastUtil.show(Tab1DetailActivity.this, "请输入评论内容");
						else {
							// isTopic and replyComment were set by whichever row or panel last opened
							// VoteCommentActivity. They decide whether the text goes to the topic
							// or becomes a reply to that comment.
							if (isTopic) {
								addVotesComment(tvComment.getText().toString());
							} else {
								addSecondComment(tvComment.getText()
										.toString());
							}
						}
					}
				});

	}

	/**
	 * Shows the share popup. It is given topic, a newly inflated copy of this screen's layout
	 * rather than the live view tree, this activity, and umShareListener for the share outcome.
	 */
	private void share() {

		new PopFunctionWindow().showPopupWindow(topic, getLayoutInflater()
				.inflate(R.layout.activity_detail_vote, null), this,
				umShareListener);

	}

	/**
	 * False until the topic comment panel is tapped; tapping a comment row sets it back to false.
	 */
	private boolean isTopic;
	private VotesComment replyComment;// 评论回复评论类

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share SDK's result handling is forwarded first, for every request code, before this
		// screen's own codes are checked.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// Both codes copy the returned data extra into tvComment and skip empty text. Whether
			// submit sends a topic comment or a reply is decided by isTopic, not by the request
			// code.
			if (requestCode == 1234) {
				String msg = data.getStringExtra("data");
				if (!StringUtil.isEmpty(msg)) {
					tvComment.setText(msg);
				}
			} else if (requestCode == 4321) {
				String msg = data.getStringExtra("data");
				if (!StringUtil.isEmpty(msg)) {
					tvComment.setText(msg);
				}
			}
		}

	}

	/**
	 * Holds the pending comment text, set from the comment screen's result and read by the submit
	 * button.
	 */
	private TextView tvComment;

	/**
	 * Fills the page from a fully loaded topic: the collect icon, one 300dp-high image per
	 * picture, the voting row, and the first comments with their nested replies; a tapped comment
	 * opens the reply screen. Every view is
	 * appended, so calling this more than once duplicates content.
	 */
	private void bindUI(VotesTopic topic) {

		// The icon follows the server's collect flag, using the same two drawables that addCollect
		// and deleteUserCollect set.
		if (topic.getIsCollect()) {
			ivCollect.setImageResource(R.drawable.navigation_btn_4);
		} else {
			ivCollect.setImageResource(R.drawable.navigation_btn_5);
		}

		List<VotesImages> images = topic.getImages();
		// Each picture gets a full-width view 300dp tall, converted to pixels by dip2px, and
		// center-cropped.
		if (images != null && images.size() > 0) {
			for (int i = 0; i < images.size(); i++) {
				ImageView view = new ImageView(this);
				ImageLoadCfg.getInstance().display(this, view,
						images.get(i).getImgUrl());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						ScreenUtils.dip2px(this, 300));
				view.setScaleType(ScaleType.CENTER_CROP);
				mLayoutImgs.addView(view, params);
			}
		}

		if (topic.getTopicItems() != null) {
			String resu = topic.getTopicItems();
			// The item list can arrive as a bare JSON array, so it is wrapped to parse as a map
			// with the list under data. For example, [{...},{...}] becomes {'data':[{...},{...}]}.
			if (resu != null && resu.length() > 0 && resu.charAt(0) == '[') {
				resu = "{'data':" + resu + "}";
			}
			NutMap result = Lang.map(resu);
			List<TopicItem> items = result.getList("data", TopicItem.class);
			TextView opt1, opt2, opt3, opt4;
			int size = items.size();
			View view = null;
			// Only 2, 3 or 4 options have a layout. Each option view is tagged with its one-based
			// position, which onClick passes to optVote, so a tap on the third option sends
			// optItem 3.
			switch (size) {
			case 2:
				view = inflater.inflate(R.layout.vote_style_item2, null);
				opt1 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_01);
				opt2 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_02);
				opt1.setText(items.get(0).getItemText());
				opt2.setText(items.get(1).getItemText());
				opt1.setTag(1);
				opt2.setTag(2);
				opt1.setOnClickListener(this);
				opt2.setOnClickListener(this);
				break;
			case 3:
				view = inflater.inflate(R.layout.vote_style_item3, null);
				opt1 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_01);
				opt2 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_02);
				opt3 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_03);
				opt1.setText(items.get(0).getItemText());
				opt2.setText(items.get(1).getItemText());
				opt3.setText(items.get(2).getItemText());
				opt1.setTag(1);
				opt2.setTag(2);
				opt3.setTag(3);
				opt1.setOnClickListener(this);
				opt2.setOnClickListener(this);
				opt3.setOnClickListener(this);
				break;
			case 4:
				view = inflater.inflate(R.layout.vote_style_item4, null);
				opt1 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_01);
				opt2 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_02);
				opt3 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_03);
				opt4 = (TextView) view
						.findViewById(R.id.item_vote_topic_tv_opt_04);
				opt1.setText(items.get(0).getItemText());
				opt2.setText(items.get(1).getItemText());
				opt3.setText(items.get(2).getItemText());
				opt4.setText(items.get(3).getItemText());
				opt1.setTag(1);
				opt2.setTag(2);
				opt3.setTag(3);
				opt4.setTag(4);
				opt1.setOnClickListener(this);
				opt2.setOnClickListener(this);
				opt3.setOnClickListener(this);
				opt4.setOnClickListener(this);
				break;

			}
			// For any other option count, view stays null and the data button is hidden instead.
			if (view != null) {
				mLayoutVote.addView(view);
			} else {
				findViewById(R.id.item_vote_topic_tv_data).setVisibility(
						View.GONE);
			}

		}

		List<VotesComment> comments = topic.getComments();
		// Each top-level comment row opens the reply screen through replyTo, and its like icon
		// calls addCommentPraise with that comment's id.
		if (comments != null && comments.size() > 0) {
			for (int i = 0; i < comments.size(); i++) {
				final VotesComment comment = comments.get(i);
				View viewParent = inflater.inflate(
						R.layout.item_vote_detail_comment, null);

				LinearLayout parent = (LinearLayout) viewParent
						.findViewById(R.id.item_comment_sencond_layout);

				ImageView imageView = (ImageView) viewParent
						.findViewById(R.id.item_vote_detail_iv_avatar);
				viewParent.setOnClickListener(replyTo(comment));
				final ImageView ivPraise = (ImageView) viewParent
						.findViewById(R.id.item_vote_detail_iv_zan);
				ivPraise.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						addCommentPraise(ivPraise, comment.getCommentId()
								.intValue());
					}
				});
				TextView name = (TextView) viewParent
						.findViewById(R.id.item_vote_detail_tv_name);
				TextView msg = (TextView) viewParent
						.findViewById(R.id.item_vote_detail_tv_msg);
				TextView count = (TextView) viewParent
						.findViewById(R.id.item_vote_detail_tv_zan_count);

				ImageLoadCfg.getInstance().display(this, imageView,
						comment.getUserAvatar());
				name.setText(comment.getNickName());
				msg.setText(comment.getCommentText());
				count.setText(comment.getPraiseNum() + "");

				// Replies use the same row layout and are nested in the parent's second-level
				// layout. They get a like handler but no reply handler of their own.
				List<VotesComment> secondComments = comment.getSecondComments();
				if (secondComments != null && secondComments.size() > 0) {
					for (int j = 0; j < secondComments.size(); j++) {

						final VotesComment secondComment = secondComments.get(j);

						View view = inflater.inflate(
								R.layout.item_vote_detail_comment, null);

						ImageView imageView1 = (ImageView) view
								.findViewById(R.id.item_vote_detail_iv_avatar);
						final ImageView secondIvPraise = (ImageView) view
								.findViewById(R.id.item_vote_detail_iv_zan);
						secondIvPraise.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								addCommentPraise(secondIvPraise,
										secondComment.getCommentId().intValue());
							}
						});

						TextView name1 = (TextView) view
								.findViewById(R.id.item_vote_detail_tv_name);
						TextView msg1 = (TextView) view
								.findViewById(R.id.item_vote_detail_tv_msg);
						TextView count1 = (TextView) view
								.findViewById(R.id.item_vote_detail_tv_zan_count);

						ImageLoadCfg.getInstance().display(this, imageView1,
								secondComment.getUserAvatar());
						name1.setText(secondComment.getNickName());
						msg1.setText(secondComment.getCommentText());
						count1.setText(secondComment.getPraiseNum() + "");
						parent.addView(view);
					}
				}

				// The parent row is added only after its replies have been put inside it.
				mLayoutComment.addView(viewParent);

			}
		}
	}

	/**
	 * Loads the full topic. topic is replaced by the server's version before bindUI runs, so the
	 * collect state and counts come from the server, not from the intent. A failure shows the
	 * server's reason.
	 */
	private void getDetail() {
		NutMap params = new NutMap();
		// userId is sent only when someone is logged in; topicId comes from the intent copy.
		if (AppConfig.getUser(this) != null)
			params.put("userId", AppConfig.getUser(this).getUserId());
		params.put("topicId", topic.getTopicId());
		new HttpAsyncTask(this, "vote/detailTopic.do", params,
				new HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						// The response map is turned into a VotesTopic that replaces the field, so
						// later collect, vote and comment calls use the server copy.
						topic = Lang.map2Object(result, VotesTopic.class);
						bindUI(topic);
					}

					@Override
					public void onError(int code, String error) {
						ToastUtil.show(Tab1DetailActivity.this, error);
					}
				}).execute();
	}

	/**
	 * Sends the chosen option, one-based as set in bindUI, for the logged-in user. Success only
	 * shows a toast and leaves the option views and counts unchanged.
	 */
	private void optVote(int optItem) {
		if (AppConfig.getUser(this) == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("LOGIN", true);
			startActivity(intent);
		} else {

			NutMap params = new NutMap();
			params.put("userId", AppConfig.getUser(this).getUserId());
			params.put("topicId", topic.getTopicId());
			params.put("optItem", optItem);
			new HttpAsyncTask(this, "vote/optVote.do", params,

			new HttpCallBack() {

				@Override
				public void onSuccess(NutMap result) {
					ToastUtil.show(Tab1DetailActivity.this, "投票成功");
				}

				@Override
				public void onError(int code, String error) {
					ToastUtil.show(Tab1DetailActivity.this, error);
				}
			}).execute();
		}
	}

	/**
	 * Marks the topic as collected on the server.
	 */
	protected void addCollect() {

		if (AppConfig.getUser(this) == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("LOGIN", true);
			startActivity(intent);
		} else {

			NutMap params = new NutMap();
			params.put("userId", AppConfig.getUser(this).getUserId());
			params.put("topicId", topic.getTopicId());
			new HttpAsyncTask(this, "user/addCollect.do", params,
					new HttpCallBack() {

						@Override
						public void onSuccess(NutMap result) {
							// topic's flag and the icon change only after success, so a failed
							// call leaves both as they were.
							topic.setIsCollect(true);
							ToastUtil.show(Tab1DetailActivity.this, "收藏成功");
							ivCollect
									.setImageResource(R.drawable.navigation_btn_4);

						}

						@Override
						public void onError(int code, String error) {
							ToastUtil.show(Tab1DetailActivity.this, error);
						}
					}).execute();
		}
	}

	/**
	 * Removes the collect mark on the server. As in addCollect, the flag and the icon change only
	 * in the success callback.
	 */
	protected void deleteUserCollect() {
		if (AppConfig.getUser(this) == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("LOGIN", true);
			startActivity(intent);
		} else {
			NutMap params = new NutMap();
			params.put("userId", AppConfig.getUser(this).getUserId());
			params.put("topicId", topic.getTopicId());
			new HttpAsyncTask(this, "user/deleteUserCollect.do", params,
					new HttpCallBack() {

						@Override
						public void onSuccess(NutMap result) {
							ToastUtil.show(Tab1DetailActivity.this, "取消收藏成功");
							topic.setIsCollect(false);
							ivCollect
									.setImageResource(R.drawable.navigation_btn_5);

						}

						@Override
						public void onError(int code, String error) {
							ToastUtil.show(Tab1DetailActivity.this, error);
						}
					}).execute();
		}
	}

	/**
	 * Likes one comment. userId is added only when someone is logged in, and success shows a toast
	 * without changing the row's count. Callers pass getCommentId().intValue(), which is widened
	 * back to long here.
	 */
	protected void addCommentPraise(final ImageView view, long commentId) {
		NutMap params = new NutMap();
		if (AppConfig.getUser(this) != null)
			params.put("userId", AppConfig.getUser(this).getUserId());
		params.put("commentId", commentId);
		new HttpAsyncTask(this, "vote/addCommentPraise.do", params,
				new HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						ToastUtil.show(Tab1DetailActivity.this, "赞成功");

					}

					@Override
					public void onError(int code, String error) {
						ToastUtil.show(Tab1DetailActivity.this, error);
					}
				}).execute();

	}

	/**
	 * Tapping a comment row, shown on opening or loaded by a pull, opens the reply screen. It
	 * remembers the comment in replyComment and switches submit to reply mode.
	 */
	private OnClickListener replyTo(final VotesComment comment) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Tab1DetailActivity.this,
						VoteCommentActivity.class);
				intent.putExtra("VotesComment", comment);
				replyComment = comment;
				isTopic = false;
				startActivityForResult(intent, 4321);
			}
		};
	}

	/**
	 * Fetches one page of up to ten comments for topic at page index. Each comment is appended as
	 * a row built the same way as in bindUI, replies included.
	 */
	protected void listVotesComment() {
		NutMap params = new NutMap();
		if (AppConfig.getUser(this) != null)
			params.put("userId", AppConfig.getUser(this).getUserId());
		params.put("topicId", topic.getTopicId());
		params.put("page", index);
		params.put("pagesize", 10);
		HttpAsyncTask asyncTask = new HttpAsyncTask(this,
				"vote/listVotesComment.do", params, new HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						// The pull indicator is ended first, here and in onError, so the view can
						// be pulled again.
						pullToRefreshScrollView.onRefreshComplete();
						List<VotesComment> comments = result.getList("data",
								VotesComment.class);
						// A missing or empty page adds nothing.
						if (comments != null && comments.size() > 0) {
							for (int i = 0; i < comments.size(); i++) {
								final VotesComment comment = comments.get(i);
								View viewParent = inflater
										.inflate(
												R.layout.item_vote_detail_comment,
												null);

								LinearLayout parent = (LinearLayout) viewParent
										.findViewById(R.id.item_comment_sencond_layout);

								ImageView imageView = (ImageView) viewParent
										.findViewById(R.id.item_vote_detail_iv_avatar);

								final ImageView ivPraise = (ImageView) viewParent
										.findViewById(R.id.item_vote_detail_iv_zan);
								ivPraise.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										addCommentPraise(ivPraise,
												comment.getCommentId()
														.intValue());
									}
								});

								viewParent.setOnClickListener(replyTo(comment));

								TextView name = (TextView) viewParent
										.findViewById(R.id.item_vote_detail_tv_name);
								TextView msg = (TextView) viewParent
										.findViewById(R.id.item_vote_detail_tv_msg);
								TextView count = (TextView) viewParent
										.findViewById(R.id.item_vote_detail_tv_zan_count);

								ImageLoadCfg.getInstance().display(
										Tab1DetailActivity.this, imageView,
										comment.getUserAvatar());
								name.setText(comment.getNickName());
								msg.setText(comment.getCommentText());
								count.setText(comment.getPraiseNum() + "");

								List<VotesComment> secondComments = comment
										.getSecondComments();
								if (secondComments != null && secondComments.size() > 0) {
									for (int j = 0; j < secondComments.size(); j++) {

										final VotesComment secondComment = secondComments
												.get(j);

										View view = inflater
												.inflate(
														R.layout.item_vote_detail_comment,
														null);

										ImageView imageView1 = (ImageView) view
												.findViewById(R.id.item_vote_detail_iv_avatar);

										final ImageView secondIvPraise = (ImageView) view
												.findViewById(R.id.item_vote_detail_iv_zan);
										secondIvPraise.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												addCommentPraise(secondIvPraise,
														secondComment.getCommentId()
																.intValue());
											}
										});

										TextView name1 = (TextView) view
												.findViewById(R.id.item_vote_detail_tv_name);
										TextView msg1 = (TextView) view
												.findViewById(R.id.item_vote_detail_tv_msg);
										TextView count1 = (TextView) view
												.findViewById(R.id.item_vote_detail_tv_zan_count);

										ImageLoadCfg.getInstance().display(
												Tab1DetailActivity.this,
												imageView1,
												secondComment.getUserAvatar());
										name1.setText(secondComment.getNickName());
										msg1.setText(secondComment.getCommentText());
										count1.setText(secondComment
												.getPraiseNum() + "");

										parent.addView(view);

									}
								}

								mLayoutComment.addView(viewParent);

							}
						}
					}

					@Override
					public void onError(int code, String error) {
						pullToRefreshScrollView.onRefreshComplete();
						ToastUtil.show(Tab1DetailActivity.this, error);
					}
				});
		// setToast(false) is applied before execute; errors here are shown by onError's own toast.
		asyncTask.setToast(false);
		asyncTask.execute();
	}

	/**
	 * Reports each share outcome as a short toast naming the platform; it is passed to
	 * PopFunctionWindow by share() and to ShareAction below.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(Tab1DetailActivity.this,
					platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(Tab1DetailActivity.this,
					platform + " 分享失败啦", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(Tab1DetailActivity.this,
					platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * When a board entry is tapped, shares a fixed text to the chosen platform with
	 * umShareListener as callback.
	 */
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			new ShareAction(Tab1DetailActivity.this)
					.setPlatform(share_media) // 传入平台
					.setCallback(umShareListener).withText("多平台分享")// 分享内容
					.share();
		}
	};

	/**
	 * Handles the vote option views from bindUI. Without a user it opens login. Otherwise a
	 * non-null tag becomes the option number: tag 2 gives "2" and then optVote(2).
	 */
	@Override
	public void onClick(View v) {
		if (AppConfig.getUser(this) == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("LOGIN", true);
			startActivity(intent);
		} else {
			if (v.getTag() != null)
				optVote(Integer.parseInt(v.getTag().toString()));
		}
	}

	/**
	 * Posts the text as a top-level comment on topic; submit calls this when isTopic is true.
	 */
	private void addVotesComment(String commentText) {
		if (AppConfig.getUser(this) == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("LOGIN", true);
			startActivity(intent);
		} else {
			NutMap params = new NutMap();
			params.put("userId", AppConfig.getUser(this).getUserId());
			params.put("topicId", topic.getTopicId());
			params.put("commentText", commentText);
			new HttpAsyncTask(this, "vote/addVotesComment.do", params,
					new HttpCallBack() {

						@Override
						public void onSuccess(NutMap result) {
							ToastUtil.show(Tab1DetailActivity.this, "评论成功");
							// The list goes back to page 1 so the new comment can appear, in
							// place of the rows shown.
							index = 1;
							mLayoutComment.removeAllViews();
							listVotesComment();
						}

						@Override
						public void onError(int code, String error) {
							ToastUtil.show(Tab1DetailActivity.this, error);
						}
					}).execute();
		}
	}

	/**
	 * Posts the text as a reply to replyComment, the row last tapped; submit calls this when
	 * isTopic is false.
	 */
	private void addSecondComment(String commentText) {
		if (AppConfig.getUser(this) == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("LOGIN", true);
			startActivity(intent);
		} else {
			NutMap params = new NutMap();

			params.put("userId", AppConfig.getUser(this).getUserId());
			// replyComment must already have been set by tapping a comment row. Otherwise this
			// dereferences null.
			params.put("commentId", replyComment.getCommentId());
			params.put("commentText", commentText);

			new HttpAsyncTask(this, "vote/addSecondComment.do", params,
					new HttpCallBack() {

						@Override
						public void onSuccess(NutMap result) {
							ToastUtil.show(Tab1DetailActivity.this, "评论成功");
							// The list reloads page 1 after a reply, in place of the rows shown.
							index = 1;
							mLayoutComment.removeAllViews();
							listVotesComment();
						}

						@Override
						public void onError(int code, String error) {
							ToastUtil.show(Tab1DetailActivity.this, error);
						}
					}).execute();
		}
	}

}
