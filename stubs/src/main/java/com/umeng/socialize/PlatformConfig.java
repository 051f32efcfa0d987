// Stand-in for the Umeng share SDK's platform keys (com.umeng.socialize.PlatformConfig). Keeps the
// WeChat app id for the WeChat callback activity; the other platforms can't be reached here.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    /** The WeChat app id set by setWeixin, or null. */
    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
