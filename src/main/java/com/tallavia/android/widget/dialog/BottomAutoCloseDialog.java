/*
 * Adds an idle auto-close to the bottom dialog. showDialog starts a one-second ticker that
 * dismisses the dialog after five ticks. A touch down or move cancels the ticker, and lifting or
 * cancelling the touch starts it again from zero. dismiss stops the current ticker before closing.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BottomAutoCloseDialog extends FormBotomDialogBuilder {

    /**
     * Seconds without touch before the dialog closes itself.
     */
    private final int countTimeSecond = 5;
    private Subscription subscribeCountTime;

    public BottomAutoCloseDialog(Context context) {
        super(context);
    }

    /**
     * Use this instead of show() to get the auto-close. Plain show() starts no timer until the
     * first touch is released.
     */
    public void showDialog() {
        show();
        startCloseDialogTimer();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //用户点击和移动停止计时器
                stopCloseDialogTimer();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //用户离开重新计时
                startCloseDialogTimer();
                break;
        }

        // The timer only watches the events; touch handling itself continues normally.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * interval(0, 1 s) emits 0 at once, then 1, 2 and so on. The value reaches 5 about five
     * seconds after the start, which closes the dialog. Each call stores its new subscription in
     * subscribeCountTime.
     */
    private void startCloseDialogTimer() {
        //rxjava 实现 Timer 每秒发出数字
        subscribeCountTime = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long number) {
                        //number == 0, 秒数是从 0 开始
                        if (number >= countTimeSecond) {
                            stopCloseDialogTimer();
                            dismiss();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Does nothing when no timer was started or when it has already been cancelled.
     */
    private void stopCloseDialogTimer() {
        if (subscribeCountTime != null && !subscribeCountTime.isUnsubscribed()) {
            subscribeCountTime.unsubscribe();
        }
    }

    @Override
    public void dismiss() {
        stopCloseDialogTimer();
        super.dismiss();
    }
}
