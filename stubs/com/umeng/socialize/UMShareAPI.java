/*
 * Stand-in for the share and sign-in SDK (com.umeng.socialize), which is not rebuilt here: sign-in
 * answers with the account registered on the stand-in for that platform (uid, and nickname or
 * for SINA screen_name), or with an error where none is registered.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final Map<SHARE_MEDIA, Map<String, String>> ACCOUNTS = new HashMap<SHARE_MEDIA, Map<String, String>>();
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Registers the account that signing in through the platform gives; null removes it. */
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> account) {
        ACCOUNTS.put(platform, account);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account = ACCOUNTS.get(platform);
        if (account == null) {
            listener.onError(platform, 0, new IllegalStateException("no account for " + platform));
        } else {
            listener.onComplete(platform, 0, new HashMap<String, String>(account));
        }
    }

    /**
     * Does nothing here; the SDK hands the platform app's result to the waiting callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
