// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): the SDK's start with the app's
// parameters ("appid=..."). The cloud it would log in to can't be had here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
