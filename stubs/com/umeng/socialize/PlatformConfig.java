/*
 * Stand-in for the share and sign-in SDK (com.umeng.socialize), which is not rebuilt here: the
 * platform keys are taken and not used.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
