/*
 * An EditText that keeps the cursor pinned to the end of its text. It also swallows any touch-down
 * that arrives within 500 ms of the previous one, so fast repeated taps never reach the base
 * class's touch handling.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerifyEditText extends AppCompatEditText {
    public VerifyEditText(Context context) {
        super(context);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Time of the last ACTION_DOWN in milliseconds. Starting at 0 lets the first tap through.
     */
    private long lastTime = 0;

    // 设置光标一直移动到文字的最后面
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long cuTime = System.currentTimeMillis();
            // Taps at 1000 ms and 1300 ms: the second is consumed. Because lastTime is still
            // updated, taps kept 400 ms apart are all consumed after the first.
            if ((cuTime - lastTime) < 500) {
                lastTime = cuTime;
                return true;
            }
            lastTime = cuTime;
        }
        return super.onTouchEvent(event);
    }
}
