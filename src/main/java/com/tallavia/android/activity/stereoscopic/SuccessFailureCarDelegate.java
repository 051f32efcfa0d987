/*
 * Shows the result of a save or fetch request that arrives as a CheckSaveCar. A failed request
 * goes straight to the result page. A successful one first shows a spinning icon and a 30-second
 * countdown, and from 24 seconds left it polls the server every 4 seconds until a business code
 * marks the car as done or failed. setTvContent is the single way onto the result page: it stops
 * the countdown and animation through destroyView and closes the save and fetch screens. If the
 * countdown runs out with no final code, the failure text is shown.
 */
package com.tallavia.android.activity.stereoscopic;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CheckSaveCar;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SuccessFailureCarDelegate extends ViewDelegate {

    @Bind(R.id.img_closed)
    ImageView imgClosed;
    @Bind(R.id.img_success)
    ImageView idIvSuccess;
    @Bind(R.id.img_animation)
    ImageView idIvAnimation;
    @Bind(R.id.tv_success_failure)
    TextView tvSuccessFailure;
    @Bind(R.id.tv_success_content)
    CSSTextView tvSuccessContent;
    @Bind(R.id.tv_countdown)
    CSSTextView tvCountdown;
    @Bind(R.id.view_countdown_success)
    ViewFlipper viewFlipper;
    @Bind(R.id.tvCountdown_content)
    CSSTextView tvCountdownContent;

    @BindColor(R.color.color_ff3300)
    int colorFF3300;
    @BindColor(R.color.color_ff8421)
    int colorFF8421;
    @BindColor(R.color.color_4C86FF)
    int color4C86FF;
    @BindString(R.string.appoint_countdown_take_text)
    String countdownTakeText;
    @BindString(R.string.appoint_countdown_save_text)
    String countdownSaveText;

    /**
     * Built in initAnimator, started by setCountdown and cancelled in destroyView.
     */
    private ObjectAnimator mAnimator;
    /**
     * Length of the countdown in seconds, which is also the number of ticks the timer emits.
     */
    private int countTime = 30;
    // 是否是取车
    private boolean isFetchCar;
    /**
     * The record from the launching screen; its park number, order number and version drive each
     * poll, and its fetch flag is copied onto each response.
     */
    private CheckSaveCar checkSaveCar;
    /**
     * Subscription of the running countdown; destroyView ends it.
     */
    private Subscription timeSucribe;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_access_prompt;
    }

    @Override
    public void initWidget() {
        // Expects a CheckSaveCar under the "data" key; with none, setData does nothing and only
        // the close button works.
        setData((CheckSaveCar) getActivity().getParam("data"));
        RxView.clicks(imgClosed)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    getActivity().finish();
                    // 同时关闭存车和取车页面
                    AppContext.getApplication().killActivity(AccessCarActivity.class);
                    AppContext.getApplication().killActivity(FetchCarActivity.class);
                });
    }

    private void setData(CheckSaveCar data) {
        if (NullUtils.isNotNull(data)) {
            checkSaveCar = data;
            isFetchCar = checkSaveCar.getFetchCar();
            // Child 0 holds the countdown views and child 1 holds the result views.
            viewFlipper.setDisplayedChild(0);
            if (checkSaveCar.isSuccess()) {
                // 计时器
                initAnimator();
            } else {
                setTvContent(false, checkSaveCar);
            }
        }
    }

    /**
     * 设置提示内容
     *
     * @param isSuccess
     * @param data
     */
    private void setTvContent(boolean isSuccess, CheckSaveCar data) {
        // The timer is stopped first, so no further ticks or polls happen once a result is shown.
        destroyView();
        viewFlipper.setDisplayedChild(1);
        idIvSuccess.setImageResource(
                isSuccess ? R.mipmap.icon_access_success : R.mipmap.icon_access_failure);
        // The title joins the record's fetch-type text with the success or failure wording.
        tvSuccessFailure.setText(String.format("%1s车%2s",
                data.getStFetchCarType(), isSuccess ? "成功" : "失败"));
        if (tvSuccessContent != null) {
            String tvContent;
            if (isSuccess) {
                if (data.getFetchCar()) {
                    // On a successful fetch the remark is shown as the place to collect the car
                    // and is then styled with colorFF8421 below.
                    tvContent = String.format("请到 %1s 取车", data.getRemark());
                } else {
                    tvContent = String.format("车辆已存放");
                }
            } else {
                tvContent = String.format("请联系现场管理员进行处理");
            }
            tvSuccessContent.setText(tvContent);
            if (isSuccess) {
                if (data.getFetchCar()) {
                    tvSuccessContent.setTextArrColorStyle(data.getRemark(),
                            colorFF8421, 1);
                }
            } else {
                // On failure the whole message is styled with colorFF3300.
                tvSuccessContent.setTextArrColorStyle(tvContent,
                        colorFF3300, 1);
            }
            // 关闭存车和取车页面
            AppContext.getApplication().killActivity(AccessCarActivity.class);
            AppContext.getApplication().killActivity(FetchCarActivity.class);
        }
    }

    /**
     * 初始化动画 和 倒计时
     */
    private void initAnimator() {
        idIvAnimation.setImageResource(isFetchCar ? R.mipmap.icon_access_take_countdown
                : R.mipmap.icon_access_save_countdown);
        // 设置提示内容文字以及颜色
        setTvCountdownContent(isFetchCar ? countdownTakeText : countdownSaveText,
                isFetchCar ? color4C86FF : colorFF8421);
        // Turns from 360 to 0 degrees once per second at constant speed and repeats without end,
        // so the icon spins until it is cancelled.
        mAnimator = ObjectAnimator.ofFloat(idIvAnimation, "rotation",
                new float[]{360, 0});
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        setCountdown();
    }

    /**
     * 设置倒计时
     */
    private void setTvCountdown(Long time) {
        if (tvCountdown != null) {
            tvCountdown.setVisibility(View.VISIBLE);
            // A value of 7 is shown as "7s".
            tvCountdown.setText(String.format("%1ss", time));
        }
    }

    /**
     * 设置倒计时提示文字
     *
     * @param s
     * @param textColor
     */
    private void setTvCountdownContent(String s, @ColorInt int textColor) {
        if (tvCountdownContent != null) {
            tvCountdownContent.setText(s);
            tvCountdownContent.setTextColor(textColor);
        }
    }

    // **********  倒计时相关代码  *************

    /**
     * 设置倒计时
     */
    private void setCountdown() {
        mAnimator.start();
        // interval emits 0, 1, 2 and so on each second, starting at once; take(30) keeps 30 ticks
        // and the map turns them into 30, 29 down to 1, so the label never shows 0 and onCompleted
        // fires right after the tick that shows 1.
        timeSucribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTime).map(count -> countTime - count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // 已超过设定时间
                        Logger.i("完成倒计时");
                        // Reached when no final code arrived in time, so the failure page is built
                        // from the original record.
                        setTvContent(false, checkSaveCar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        queryCarStatus(aLong);
                    }
                });
    }

    /**
     * 查询 取车/存车 进度
     *
     * @param aLong
     */
    private void queryCarStatus(Long aLong) {
        // Each tick updates the label; with 30 to 1 seconds remaining, the condition below polls
        // at 24, 20, 16, 12, 8 and 4 seconds left, which is six requests in all.
        setTvCountdown(aLong);
        // 剩余时间小于25秒后每4秒请求一次服务器
        if (aLong < 25 && aLong % 4 == 0) {
            // 直接调用查询车位状态接口
            UserImpl.get().queryCarStatus(checkSaveCar.getParkNo(),
                    checkSaveCar.getOrderNo(),
                    checkSaveCar.getVersion(), new OnLoadDataListener<CheckSaveCar>() {
                        @Override
                        public void onSuccess(CheckSaveCar checkSaveCar) {
                            // The parameter is the server response and hides the field of the same
                            // name, which still holds the original record.
                            queryCarStatusView(checkSaveCar);
                        }
                    });
        }
    }

    private void queryCarStatusView(CheckSaveCar data) {
        // Copies the fetch flag from the original record so setTvContent picks fetch or save
        // wording for the response.
        data.setIsFetchCar(checkSaveCar.getIsFetchCar());
        switch (data.getBizCode()) {
            case "2007":
            case "4003":
                // Codes 2007 and 4003 count as success and 2002 and 4004 as failure; any other
                // code leaves the countdown running for the next poll.
                setTvContent(true, data);
                break;
            case "2002":
            case "4004":
                setTvContent(false, data);
                break;
            default:
                break;
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        // Stops the timer and the animator so neither keeps running after the screen is gone.
        destroyView();
    }

    /**
     * 释放相关资源
     */
    private void destroyView() {
        // Unsubscribing ends the timer without calling onCompleted, so this stop draws no failure
        // text.
        if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
            timeSucribe.unsubscribe();
            timeSucribe = null;
        }
        if (mAnimator != null) {
            if (mAnimator.isRunning()) {
                mAnimator.cancel();
                mAnimator = null;
            }
        }
    }
}
