/*
 * Shows the cached splash advert and then moves on to the home screen. initWidget sizes the
 * content frame, picks the advert with location 9 from the cache and loads its picture with Glide.
 * No advert or a failed load goes straight home; a successful load starts the countdown, which
 * updates the skip label each second and goes home when it ends. Tapping skip goes home early, and
 * tapping the image opens the advert's url. goHome sets isGo and cancels the timer, and destroy
 * cancels it too.
 */
package com.tallavia.android.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tallavia.android.R;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Res;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AdvertPageDelegate extends ViewDelegate {
    @Bind(R.id.img_advert)
    ImageView mImgAdvert;
    @Bind(R.id.tv_go)
    TextView mTvGo;
    @Bind(R.id.fl_content)
    FrameLayout mFlContent;
    private AdvertInfo mAdvertInfo;
    /**
     * Countdown subscription. It stays null until an image has loaded with a nonzero seconds
     * value, and it is cancelled in goHome and destroy.
     */
    private Subscription timeSucribe;
    private int countTime;

    /**
     * Set once goHome runs, so any later taps on the page are ignored.
     */
    private boolean isGo;

    @Override
    public void initWidget() {
        super.initWidget();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFlContent.getLayoutParams();
        // Height is 1.4787 times the width from Res.getScreenX; for example, width 1080 gives
        // (int) 1596.99 = 1596. The cast above requires the frame's parent to supply LinearLayout
        // params.
        layoutParams.height = (int) (Res.getScreenX() * 1.4787);
        mFlContent.setLayoutParams(layoutParams);
        mAdvertInfo = getAdvert();
        if (mAdvertInfo != null) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.color.color_f5f5f5);
            Glide.with(getActivity()).load(new OssGlideUrl(mAdvertInfo.getPicture())).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false in both callbacks lets Glide still deliver the outcome to
                    // the ImageView as usual.
                    goHome();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    countTime();
                    return false;
                }
            }).apply(options).into(mImgAdvert);
        } else {
            goHome();
        }
    }

    /**
     * Returns the first cached advert whose location is 9. It returns null when the cached list is
     * empty or when no entry matches.
     */
    private AdvertInfo getAdvert() {
        List<AdvertInfo> mAdvertInfos = CacheManager.getInstance().getAdvertContent();
        if (NullUtils.isEmpty(mAdvertInfos))
            return null;
        else {
            for (AdvertInfo advertInfo : mAdvertInfos) {
                if (advertInfo.getLocation() == 9)
                    return advertInfo;
            }
            return null;
        }
    }

    /**
     * With seconds = 3, interval emits 0,1,2,3, map turns these into 3,2,1,0 and take(4) stops
     * after 0, so onCompleted goes home. With seconds = 0 only the skip label appears and no timer
     * starts, so the page waits for a tap.
     */
    private void countTime() {
        countTime = mAdvertInfo.getSeconds();
        mTvGo.setVisibility(View.VISIBLE);
        if (countTime == 0) {
            mTvGo.setText("跳过");
            return;
        }
        timeSucribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        // Counts down from the total taken at subscribe time, since countTime is
                        // not changed afterwards.
                        return countTime - aLong.intValue();
                    }
                })
                .take(countTime + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        goHome();
                    }

                    @Override
                    public void onError(Throwable e) {
                        goHome();
                    }

                    @Override
                    public void onNext(Integer aLong) {
                        mTvGo.setText("跳过 " + aLong + "s");
                    }
                });
    }

    /**
     * Unsubscribing stops the interval from driving another goHome once this page is finishing.
     */
    private void goHome() {
        isGo = true;
        Intent intent = new Intent(getActivity(), NewHostMainAty.class);
        getActivity().startActivity(intent);
        if (timeSucribe != null && !timeSucribe.isUnsubscribed())
            timeSucribe.unsubscribe();
        getActivity().finish();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (timeSucribe != null && !timeSucribe.isUnsubscribed())
            timeSucribe.unsubscribe();
    }

    @OnClick({R.id.tv_go, R.id.img_advert})
    public void onClick(View view) {
        // Drops rapid repeat taps and any tap after navigation has begun.
        if (Utils.isFastDoubleClick() || isGo)
            return;
        switch (view.getId()) {
            case R.id.tv_go:
                goHome();
                break;
            case R.id.img_advert:
                // Without a url the tap does nothing, and the countdown keeps running.
                if (mAdvertInfo != null && NullUtils.isNotEmpty(mAdvertInfo.getUrl()))
                    OpenUtils.openWebPageActivity(getActivity(), mAdvertInfo.getUrl());
                break;
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_advert_page;
    }
}
