/*
 * Shows a full-screen share panel for one topic and hands the chosen target to the social share
 * library. showPopupWindow inflates the panel and wires a tap on the background to close it. Each
 * of the five share buttons sends the same text, title and topic link, differing only in the
 * SHARE_MEDIA target, and results go to the caller's listener. The popupWindow field is created
 * after the listeners are built; they only read it once the panel is shown, by which time it is
 * set. Each call builds a new window and replaces the field.
 */
package com.bralazo.vote;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bralazo.vote.entity.vote.VotesTopic;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PopFunctionWindow {

    /**
     * Holds the window from the latest showPopupWindow call; the click handlers dismiss whatever
     * it holds when they run.
     */
    PopupWindow popupWindow;

    /**
     * view serves only as the anchor for placing the panel. mContext must be an Activity because
     * each ShareAction is built from it.
     */
    public void showPopupWindow(final VotesTopic topic, View view,
    		final Activity mContext, final UMShareListener umShareListener) {
    	View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_function,
                null);
        
        // The root layout fills the window, so a tap anywhere not taken by a share button closes
        // the panel.
        contentView.findViewById(R.id.pop_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0)
            {
            	popupWindow.dismiss();
            }});
        ImageView button = (ImageView) contentView.findViewById(R.id.share_iv_wx_cyc);
        button.setOnClickListener(new View.OnClickListener() {
        	
			
			@Override
			public void onClick(View arg0) {
				// The text is the topic's content and the link carries its topic id. The panel
				// closes right after share is called, without waiting for the result, which goes
				// to umShareListener.
				new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(umShareListener)//回调监听器
				.withText(topic.getTopicContent())
				.withTitle("抬投看")
				.withTargetUrl("http://203.0.113.10/share.html?topicId=" + topic.getTopicId() + "&type=topic&device=android") //分享页面的网址
				.share();

            	popupWindow.dismiss();
			}
		});
        
        contentView.findViewById(R.id.share_iv_sina).setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				new ShareAction(mContext).setPlatform(SHARE_MEDIA.SINA)
				.setCallback(umShareListener)//回调监听器
				.withText(topic.getTopicContent())
				.withTitle("抬投看")
				.withTargetUrl("http://203.0.113.10/share.html?topicId=" + topic.getTopicId() + "&type=topic&device=android") //分享页面的网址
				.share();
              
            	popupWindow.dismiss();
			}
		});
        
        contentView.findViewById(R.id.share_iv_qq_qzone).setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				new ShareAction(mContext).setPlatform(SHARE_MEDIA.QZONE)
				.setCallback(umShareListener)//回调监听器
				.withText(topic.getTopicContent())
				.withTitle("抬投看")
				.withTargetUrl("http://203.0.113.10/share.html?topicId=" + topic.getTopicId() + "&type=topic&device=android") //分享页面的网址
				.share();
            	popupWindow.dismiss();
			}
		});
        
        contentView.findViewById(R.id.share_iv_wx).setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				new ShareAction(mContext).setPlatform(SHARE_MEDIA.WEIXIN)
				.setCallback(umShareListener)//回调监听器
				.withText(topic.getTopicContent())
				.withTitle("抬投看")
				.withTargetUrl("http://203.0.113.10/share.html?topicId=" + topic.getTopicId() + "&type=topic&device=android") //分享页面的网址
				.share();
            	popupWindow.dismiss();
			}
		});
        
        contentView.findViewById(R.id.share_iv_qq).setOnClickListener(new View.OnClickListener() {
        	
			@Override
			public void onClick(View v) {
				new ShareAction(mContext).setPlatform(SHARE_MEDIA.QQ)
				.setCallback(umShareListener)//回调监听器
				.withText(topic.getTopicContent())
				.withTitle("抬投看")
				.withTargetUrl("http://203.0.113.10/share.html?topicId=" + topic.getTopicId() + "&type=topic&device=android") //分享页面的网址
				.share();
            	popupWindow.dismiss();
			}
		});

        // Match-parent in both directions covers the screen. The last argument makes the window
        // focusable, so it receives key events such as back.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });

        // An empty background is set; on older platform versions a PopupWindow handles outside
        // touches and the back key only when a background is present.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Centered in the anchor's window with no offset.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

}
