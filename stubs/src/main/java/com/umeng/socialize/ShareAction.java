// Stand-in for the Umeng share SDK's share request (com.umeng.socialize.ShareAction). The real one
// hands the content to the platform's app (WeChat, QQ, Weibo); none is installed here, so share()
// reports cancelled, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            UMShareListener listener = callback;
            SHARE_MEDIA target = platform;
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(target));
        }
    }
}
