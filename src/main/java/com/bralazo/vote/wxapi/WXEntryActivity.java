package com.bralazo.vote.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享返回界面
 */
public class WXEntryActivity extends WXCallbackActivity {
}
