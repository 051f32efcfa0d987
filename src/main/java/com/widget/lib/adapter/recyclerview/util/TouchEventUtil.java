/*
 * Turns a MotionEvent action code into a readable name, for logging touch handling; codes it
 * doesn't list come back as "Unknow:id=" followed by the number.
 */
package com.widget.lib.adapter.recyclerview.util;

import android.view.MotionEvent;

public class TouchEventUtil {

    public static String getTouchAction(int action) {
        // Pre-filled default for codes no case matches. For example, ACTION_POINTER_DOWN (5), or a
        // getAction() value that still carries pointer-index bits, returns "Unknow:id=5" or the
        // combined number.
        String ret = "Unknow:id=" + action;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                ret = "ACTION_DOWN";
                break;

            case MotionEvent.ACTION_CANCEL:
                ret = "ACTION_CANCEL";
                break;

            case MotionEvent.ACTION_OUTSIDE:
                ret = "ACTION_OUTSIDE";
                break;

            case MotionEvent.ACTION_MOVE:
                ret = "ACTION_MOVE";
                break;

            case MotionEvent.ACTION_UP:
                ret = "ACTION_UP";
                break;
        }
        return ret;
    }
}
