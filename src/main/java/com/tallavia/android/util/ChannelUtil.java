/*
 * Looks up one key in the application's manifest meta-data and returns the value's string form.
 */
package com.tallavia.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取清单中 application 的 meta-data(渠道号等)
 */
public class ChannelUtil {

    /**
     * 数字或文字的值都以文字返回；没有该项时返回 ""
     */
    public static String getIntAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A key present with a null value counts as absent. A number comes back as its text,
            // so an integer 5 gives "5".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only printed, and the method falls through to the empty
            // result.
            e.printStackTrace();
        }
        return "";
    }
}
