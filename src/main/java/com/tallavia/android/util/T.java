package com.tallavia.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class T {

    /**
     * 弹出提示Toast信息
     *
     * @param context 上下文
     * @param content 提示文字
     */
    public static void s(Context context, String content) {
        // Each call shows a new short toast. Earlier toasts are not cancelled.
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
