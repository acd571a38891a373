/*
 * Stand-in for the share and sign-in SDK (com.umeng.socialize), which is not rebuilt here: the
 * screen that WeChat returns to closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
