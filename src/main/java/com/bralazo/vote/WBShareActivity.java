/*
 * Empty subclass of the sharing library's Weibo share callback activity, declared in the app
 * package.
 */
package com.bralazo.vote;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
