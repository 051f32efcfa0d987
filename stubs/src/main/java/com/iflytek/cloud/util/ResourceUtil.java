// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.util): paths of the offline engines'
// resource files, used only when the code picks a local engine.
package com.iflytek.cloud.util;

import android.content.Context;

public class ResourceUtil {
    public static final String TTS_RES_PATH = "tts_res_path";
    public static final String ASR_RES_PATH = "asr_res_path";

    public enum RESOURCE_TYPE {assets, res, path}

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        return type + ":" + path;
    }
}
