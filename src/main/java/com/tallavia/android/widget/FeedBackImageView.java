/*
 * Image view that draws a small red dot near its drawable's top-right corner while a flag is set.
 * Each instance registers with the default EventBus during construction and unregisters when it is
 * detached from the window. Every FeedBackEvent, delivered on the main thread, reads two per-phone
 * preference ints and shows the dot when either one equals 1. showRead sets the flag directly and
 * requests a redraw.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.tallavia.android.event.FeedBackEvent;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.widget.AlphaImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackImageView extends AlphaImageView {

    private Paint paint = new Paint();
    /**
     * Starts false, so no dot appears until an event arrives or showRead(true) is called.
     */
    private boolean isRead = false;
    private float radius = Res.dp2px(3);
    private int margin = Res.dp2px(5);

    public FeedBackImageView(Context context) {
        super(context);
        init();
    }

    public FeedBackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void showRead(boolean isRead) {
        this.isRead = isRead;
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isRead) {
            // x is the drawable's right edge when it is centered: with a width of 100 and a
            // drawable of 60, (100-60)/2+60 = 80. y is the drawable's top plus margin. The
            // drawable must be set whenever isRead is true.
            canvas.drawCircle((getWidth() - getDrawable().getIntrinsicWidth()) / 2 + getDrawable().getIntrinsicWidth(),
                    (getHeight() - getDrawable().getIntrinsicHeight()) / 2 + margin,
                    radius, paint);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedBackEvent feedBackEvent) {
        // Both keys are prefixed with the current phone, so each account keeps its own flags. A
        // missing value reads as 0, which means no dot.
        int preference1 = SpUtils.getInt("feedback_config", CacheManager.getInstance().getPhone() + "feedback_reply_key", 0);
        int preference2 = SpUtils.getInt("qianfei", CacheManager.getInstance().getPhone() + "qianfei_key", 0);
        if (preference1 == 1 || preference2 == 1) {
            showRead(true);
        } else {
            showRead(false);
        }
    }

    private void init() {
        EventBus.getDefault().register(this);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);//抗锯齿
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
