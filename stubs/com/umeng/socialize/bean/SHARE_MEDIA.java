/*
 * Stand-in for the share and sign-in SDK (com.umeng.socialize), which is not rebuilt here.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
