// Stand-in for the Umeng share SDK's result callback (com.umeng.socialize.UMShareListener).
// Sharing can't reach any platform here, so the only result is cancelled.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onCancel(SHARE_MEDIA platform);
}
