/*
 * Plays a sequence of drawable resources in an ImageView as a frame animation, driven by an RxJava
 * interval timer that ticks every mDuration milliseconds and is observed on the Android main
 * thread. Each tick hands the previous frame's bitmap to imageCache.mReusableBitmaps, loads the
 * next resource through BitmapLoadUtils at the size of the view's initial bitmap, and advances
 * index. At the last frame it either wraps to the first frame or stops, notifying the optional
 * AnimationListener. start, stop and release share the isStop flag and the single timer
 * subscription: stop only pauses ticks, while release also ends the subscription.
 */
package com.tallavia.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FrameAnimation {

    private   int[]      mFrameRess;

    /**
     * Index of the frame shown on the next tick.
     */
    private int          index        = 0;

    /**
     * Checked on every tick; while it is set, ticks do nothing but the timer keeps running.
     */
    private boolean      isStop       = false;

    private int          mDuration;
    private int          mLastFrame;
    private boolean      mIsRepeat;

    private ImageView    mImageView;

    private Context context;

    private AnimationListener mAnimationListener;

    private Subscription timeSucribe;

    private ImageCache imageCache;

    private int width;
    private int height;
    private volatile BitmapDrawable bitmapDrawable;
    public int[] getFrameRess() {
        return mFrameRess;
    }

    /**
     * Restarts at index 0 so the next tick shows the new set's first frame.
     */
    public void setFrameRess(int[] frameRess) {
        this.mFrameRess = frameRess;
        index = 0;
        mLastFrame = frameRess.length - 1;
    }

    /**
     * 播放完后是否循坏至第一张图片继续播放
     *
     * @param isRepeat
     */
    public void setRepeat(boolean isRepeat) {
        this.mIsRepeat = isRepeat;
    }

    /**
     * @param imageView
     * @param mFrameRess
     * @param mDuration 时长
     */
    public FrameAnimation(Context context,ImageView imageView, int[] mFrameRess, int mDuration,boolean isRepeat) {
        this.context=context;
        this.mImageView = imageView;
        this.mFrameRess = mFrameRess;
        this.mDuration = mDuration;
        this.mLastFrame = mFrameRess.length - 1;
        this.mIsRepeat=isRepeat;
        imageCache=new ImageCache();
        index = 0;
        // The view must already hold a BitmapDrawable; its bitmap's width and height become the
        // target size for every frame loaded afterwards.
        Bitmap bitmap=((BitmapDrawable)mImageView.getDrawable()).getBitmap();
        width=bitmap.getWidth();
        height=bitmap.getHeight();
        this.mImageView.setAdjustViewBounds(true);
        // Frame 0 is shown immediately, and the first tick loads frame 0 again because index is
        // still 0.
        bitmapDrawable= BitmapLoadUtils.decodeSampledBitmapFromRes(this.context.getResources(),this.mFrameRess[0], width, height, imageCache, true);

        this.mImageView.setImageDrawable(bitmapDrawable);
    }

    private void initTimeber(){
        if(timeSucribe==null){
            // Created only once; later start calls reuse it until release clears it.
            timeSucribe=Observable.interval(mDuration, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            if (mImageView != null&&!isStop) {
                                // Ticks while the view is GONE leave index unchanged, so playback
                                // resumes where it paused.
                                if(mImageView.getVisibility() == View.GONE){
                                    return;
                                }
                                if (index == 0 && mAnimationListener != null) {
                                    mAnimationListener.onAnimationStart();
                                }
                                if(bitmapDrawable!=null) {
                                    // The outgoing bitmap is added to the cache's reuse list as a
                                    // soft reference before the next frame is loaded.
                                    imageCache.mReusableBitmaps.add(new SoftReference<Bitmap>(bitmapDrawable.getBitmap()));
                                }
                                bitmapDrawable= BitmapLoadUtils.decodeSampledBitmapFromRes(context.getResources(), mFrameRess[index], width, height, imageCache, true);
                                mImageView.setImageDrawable(bitmapDrawable);

                                if (index == mLastFrame) {// 最后一张
                                    if (mIsRepeat) {
                                        if (mAnimationListener != null) {
                                            mAnimationListener.onAnimationRepeat();
                                        }
                                        index = 0;
                                    } else {
                                        stop();
                                        // index is reset after stopping, so a later start replays
                                        // from frame 0 and fires onAnimationStart again.
                                        index = 0;

                                        if (mAnimationListener != null) {
                                            mAnimationListener.onAnimationEnd();
                                        }
                                    }
                                } else {
                                    index++;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 开始播放
     */
    public void start() {
        isStop=false;
        // Clearing the flag resumes the existing timer or creates one after release.
        initTimeber();
    }

    public boolean isStop(){
        return isStop;
    }

    public void stop() {
        isStop=true;
    }

    public void setAnimationListener(AnimationListener mAnimationListener) {
        this.mAnimationListener = mAnimationListener;
    }

    /**
     * 释放资源并停止计时
     */
    public void release(){
        bitmapDrawable=null;
        isStop=true;
        index = 0;
        // Unsubscribing and nulling the field lets a later start build a fresh timer.
        if(timeSucribe!=null&&!timeSucribe.isUnsubscribed()){
            timeSucribe.unsubscribe();
            timeSucribe=null;
        }
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }

}
