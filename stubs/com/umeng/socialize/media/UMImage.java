/*
 * Stand-in for the share and sign-in SDK (com.umeng.socialize), which is not rebuilt here.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public void setTargetUrl(String targetUrl) {
    }
}
