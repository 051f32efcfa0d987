/*
 * Produces a typewriter effect on a TextView through one shared singleton instance. setParameter
 * stores the target view, the text, the tick interval in milliseconds and an optional callback,
 * resets the counter, and starts an RxJava interval. The interval ticks on the io scheduler and is
 * observed on the main thread. Each tick reveals one more character. The tick after the full text
 * has been shown cancels the subscription and calls Success.
 */
package com.tallavia.android.util;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TextViewDisplay {
    private static String TAG = "TextViewDisplay";
    private String text, displayedText;
    private TextView tv;
    private int length, charCount = 0;
    private long time;
    private SyntInterface anInterface;
    private Subscription mDisposable;
    private static TextViewDisplay textViewDisplay;

    public static TextViewDisplay getInstance() {
        if (textViewDisplay == null) {
            synchronized (TextViewDisplay.class) {
                if (textViewDisplay == null) {
                    textViewDisplay = new TextViewDisplay();
                }
            }
        }
        return textViewDisplay;
    }

    public void setParameter(TextView tv, String text, long time, SyntInterface anInterface) {
        this.tv = tv;
        this.text = text;
        this.time = time;
        // The two extra ticks leave room for the finishing tick. For "abc", length is 5: ticks 1
        // to 3 show "a", "ab" and "abc", and tick 4 cancels and calls Success, so tick 5 never
        // arrives. Empty text finishes on the first tick.
        length = text.length() + 2;
        this.anInterface = anInterface;
        charCount = 0;
        startTv();
    }

    /*
     * 显示轮循器
     */
    private void startTv() {
        // The first tick fires immediately (0L delay), so the first character appears at once.
        mDisposable = Observable.interval(0L, time, TimeUnit.MILLISECONDS).take(length)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the subscription is cancelled and Success is not called.
                        unsubscribes();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        charCount++;
                        if (charCount <= length - 2) {
                            displayedText = text.substring(0, charCount);
                            tv.setText(displayedText);
                        } else {
                            // Cancelling before the callback ensures no further ticks touch the
                            // view or call Success again.
                            unsubscribes();
                            if (anInterface != null) {
                                anInterface.Success();
                            }
                        }
                    }
                });

    }

    /**
     * 取消轮循器
     */
    public void unsubscribes() {
        if (mDisposable != null)
            if (!mDisposable.isUnsubscribed()) {
                mDisposable.unsubscribe();
                // Clearing the reference makes repeated calls harmless no-ops.
                mDisposable=null;
            }
    }

    public interface SyntInterface {
        void Success();
    }


}
