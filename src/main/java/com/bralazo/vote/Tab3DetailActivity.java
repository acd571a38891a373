/*
 * Shows a vote topic, passed in the starting Intent under "VotesTopic", as a web page, with
 * title-bar buttons to collect or uncollect it and to share it. onCreate runs initView, which
 * reads the topic and wires the handlers, then bindUI, which sets the collect icon from
 * topic.getIsCollect() and loads the topic's link. Each server action first checks for a stored
 * user and opens LoginActivity with LOGIN true when there is none. Otherwise it sends userId plus
 * a topic or comment id through HttpAsyncTask and shows the server's error as a toast. Share
 * results come back through onActivityResult to UMShareAPI and are reported by umShareListener.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.zalvania.thread.HttpAsyncTask;
import com.zalvania.live.config.AppConfig;
import com.zalvania.utils.ToastUtil;
import com.bralazo.vote.entity.vote.VotesTopic;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class Tab3DetailActivity extends Activity implements
		View.OnClickListener {

	private LayoutInflater inflater;

	private ImageView ivCollect;

	private VotesTopic topic;

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VoteApplication.getInstance().putActivity(this);
		setContentView(R.layout.activity_detail_tab3_vote);
		initView();
		// bindUI reads topic without a null check, so the starting Intent has to carry a
		// VotesTopic.
		bindUI(topic);
	}

	private void initView() {
		// topic is read here, inside initView, so it is set before onCreate passes it to bindUI.
		topic = (VotesTopic) getIntent().getSerializableExtra(
				"VotesTopic");
		inflater = getLayoutInflater();
		ivCollect = (ImageView) findViewById(R.id.titlebar_tv_right);
		mWebView = (WebView) findViewById(R.id.tab3_detail_webview);
		// The linked page runs with JavaScript enabled.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			// 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		ivCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current flag chooses the request, and the success callbacks flip it. The
				// next tap therefore sends the opposite request.
				if (topic != null) {
					if (topic.getIsCollect()) {
						deleteUserCollect();
					} else {
						addCollect();
					}
				}
			}
		});
		findViewById(R.id.titlebar_tv_left).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		findViewById(R.id.titlebar_tv_right2).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (topic != null) {
							share();
						}
					}
				});
	}

	/**
	 * 分享
	 */
	private void share() {
		// umShareListener is handed to the popup so that share outcomes started from it are
		// toasted by this activity.
		new PopFunctionWindow().showPopupWindow(topic, getLayoutInflater()
				.inflate(R.layout.activity_detail_vote, null), this,
				umShareListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share screens started by the UMeng SDK return here, so their results are forwarded to
		// UMShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private void bindUI(VotesTopic topic) {
		// navigation_btn_4 marks a collected topic and navigation_btn_5 an uncollected one.
		// addCollect and deleteUserCollect use the same pairing.
		if (topic.getIsCollect()) {
			ivCollect.setImageResource(R.drawable.navigation_btn_4);
		} else {
			ivCollect.setImageResource(R.drawable.navigation_btn_5);
		}
		mWebView.loadUrl(topic.getLinkUrl());
	}

	/**
	 * 获取详情，并绑定UI
	 */
	@SuppressWarnings("unused")
	private void getDetail() {
		NutMap params = new NutMap();
		// Reads the stored user without a null check, so a user has to be logged in before this is
		// called.
		params.put("userId", AppConfig.getUser(this).getUserId());
		params.put("topicId", topic.getTopicId());
		new HttpAsyncTask(this, "vote/detailTopic.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// Lang.map2Object maps the reply's keys onto a new VotesTopic, which
						// replaces the whole topic before bindUI reloads the icon and page.
						topic = Lang.map2Object(result, VotesTopic.class);
						bindUI(topic);
					}

					// Errors are dropped without a toast, leaving the current topic and page as
					// they are.
					@Override
					public void onError(int code, String error) {
					}

				}).execute();
	}

	/**
	 * 投票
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
			// optItem is the number parsed from the clicked view's tag in onClick.
			params.put("optItem", optItem);
			new HttpAsyncTask(this, "vote/optVote.do", params,
					new HttpAsyncTask.HttpCallBack() {
						@Override
						public void onSuccess(NutMap result) {
							ToastUtil.show(Tab3DetailActivity.this, "投票成功");
						}

						@Override
						public void onError(int code, String error) {
							ToastUtil.show(Tab3DetailActivity.this, error);
						}

					}).execute();
		}
	}

	/**
	 * 收藏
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
					new HttpAsyncTask.HttpCallBack() {
						@Override
						public void onSuccess(NutMap result) {
							// The flag and icon change only after the server confirms, so a failed
							// request leaves both as they were.
							topic.setIsCollect(true);
							ToastUtil.show(Tab3DetailActivity.this, "收藏成功");
							ivCollect
									.setImageResource(R.drawable.navigation_btn_4);
						}

						@Override
						public void onError(int code, String error) {
							ToastUtil.show(Tab3DetailActivity.this, error);
						}

					}).execute();
		}
	}

	/**
	 * 取消收藏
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
					new HttpAsyncTask.HttpCallBack() {
						@Override
						public void onSuccess(NutMap result) {
							ToastUtil.show(Tab3DetailActivity.this, "取消收藏成功");
							// Clearing the flag here makes the next tap on the icon call
							// addCollect.
							topic.setIsCollect(false);
							ivCollect
									.setImageResource(R.drawable.navigation_btn_5);
						}

						@Override
						public void onError(int code, String error) {
							ToastUtil.show(Tab3DetailActivity.this, error);
						}

					}).execute();
		}
	}

	/**
	 * 评论点赞
	 */
	protected void addCommentPraise(final ImageView iv, long commentId) {
		if (AppConfig.getUser(this) == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("LOGIN", true);
			startActivity(intent);
		} else {
			NutMap params = new NutMap();
			params.put("userId", AppConfig.getUser(this).getUserId());
			// Sends commentId instead of topicId. The success toast is the only reaction; the
			// passed ImageView is not changed in this method.
			params.put("commentId", commentId);
			new HttpAsyncTask(this, "vote/addCommentPraise.do", params,
					new HttpAsyncTask.HttpCallBack() {
						@Override
						public void onSuccess(NutMap result) {
							ToastUtil.show(Tab3DetailActivity.this, "赞成功");
						}

						@Override
						public void onError(int code, String error) {
							ToastUtil.show(Tab3DetailActivity.this, error);
						}

					}).execute();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			// Only views with a tag count. The tag must be a decimal integer such as "2", which
			// becomes optItem 2; a non-numeric tag throws NumberFormatException.
			optVote(Integer.parseInt(v.getTag().toString()));
		}
	}

	/**
	 * Each toast puts the SHARE_MEDIA value's text in front of the message.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(Tab3DetailActivity.this, platform + " 分享成功啦",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(Tab3DetailActivity.this, platform + " 分享失败啦",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(Tab3DetailActivity.this, platform + " 分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	};

	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			// Shares the fixed text "多平台分享" to the platform picked on the board, with
			// umShareListener reporting the outcome.
			new ShareAction(Tab3DetailActivity.this).setPlatform(share_media)
					.setCallback(umShareListener).withText("多平台分享")
					.share();
		}
	};

}
