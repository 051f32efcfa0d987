/*
 * Drives the prepaid parking countdown page. initWidget reads the order number, order status and
 * code passed to the activity and fills in the plate, the parking lot and any coupon savings. It
 * then either hands free users off to the VIP page or starts a one-second timer. Each tick redraws
 * the progress and remaining time, and forward queries the order status on the first tick, every
 * 30 ticks, and on every tick once the end time has passed. The isLoading flag keeps those queries
 * from overlapping, and destroy stops the timer.
 */
package com.tallavia.android.activity.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.lock.CarportLockActivity;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 停车支付页面 倒计时
 */
public class TimePrepaymentViewDelegate extends ViewDelegate {

    @Bind(R.id.iv_close)
    AlphaImageView mIvClose;

    @Bind(R.id.plate_view)
    TextView mPlateView;
    @Bind(R.id.parking_view)
    TextView mParkingView;

    @Bind(R.id.time_loading)
    TimeLoadingView mTimeLoading;
    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;

    /**
     * Order snapshot from the launching activity; its start and end dates drive the countdown, and
     * it must be non-null because initWidget dereferences it straight away.
     */
    private OrderStatus mOrderStatus;

    @Bind(R.id.tv_detail)
    MediumTextView mTvDetail;
    @Bind(R.id.tv_save)
    MediumTextView mTvSave;
    @Bind(R.id.ll_save)
    LinearLayout mLlSave;
    /**
     * Handle to the one-second timer, kept so destroy can stop it.
     */
    private Subscription subscribe;
    /**
     * Set while a query from forward is pending; each of the three callbacks clears it so later
     * ticks can query again.
     */
    private boolean isLoading;
    private String orderNo;
    @Bind(R.id.btn_down_lock_leave)
    AlphaTextView mDownLockView;

    @Bind(R.id.tv_phone)
    AlphaTextView mTvPhone;
    private String code;

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.i("---->initWidget =  ");
        orderNo = getActivity().getParam("orderNo");
        mOrderStatus = getActivity().getParam("data");
        // Road-side lock orders show an extra button. Its clicks are throttled to one per
        // Constants.THROTTLE_TIME ms and open CarportLockActivity with request code 9527, which
        // the hosting activity watches in order to close this page.
        if (mOrderStatus.isRoadSideLock()) {
            mDownLockView.setVisibility(View.VISIBLE);
            RxView.clicks(mDownLockView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aVoid -> {
                        Intent intent = new Intent(getActivity(), CarportLockActivity.class);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("status", mOrderStatus);
                        getActivity().startActivityForResult(intent, 9527);

                    });

        }


        code = getActivity().getParam("code");
        // Children of the time row align along the bottom edge despite the different text sizes
        // setTime gives them.
        mLlTimeView.setGravity(Gravity.BOTTOM);
        if (!TextUtils.isEmpty(mOrderStatus.getParkItemName())) {
            mParkingView.setText(mOrderStatus.getParkItemName());
        }
        mPlateView.setText(mOrderStatus.getPlateNo());

        // The savings row shows only for a positive coupon amount; INVISIBLE rather than GONE
        // keeps its space in the layout.
        if (mOrderStatus.getCouponPay() > 0) {
            mLlSave.setVisibility(View.VISIBLE);
            mTvSave.setText(Utils.getMoney(mOrderStatus.getCouponPay()) + "元");
        } else {
            mLlSave.setVisibility(View.INVISIBLE);
        }
        // loadData may finish the activity for free users; the timer below is then not
        // subscribed.
        loadData();
        if (getActivity().isFinishing()) {
            return;
        }

        // Emits 0, 1, 2 and so on, starting immediately, so the first tick draws the time and,
        // because 0 % 30 == 0, also queries the order status.
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (mOrderStatus != null) {
                            // Fraction of the paid period still left: with start 0, end 600000 ms
                            // and now 150000, (600000 - 150000) / 600000 = 0.75; after the end
                            // date the value goes negative.
                            double progress = (mOrderStatus.getEndDate() - System.currentTimeMillis()) / (double) (mOrderStatus.getEndDate() - mOrderStatus.getStartDate());
                            mTimeLoading.setProgress(progress);
                            setTime(Utils.calTime_ddmmss(mOrderStatus.getEndDate() - System.currentTimeMillis()));
                        }

                        // Past the end date this calls forward on every tick, and the isLoading
                        // guard skips ticks while a query is still pending.
                        if (mOrderStatus.getEndDate() - System.currentTimeMillis() <= 0) { //倒计时到时间判断支付是否完成
                            forward();
                        } else {
                            // Before the end, ticks 0, 30, 60 and so on poll the status, once
                            // every 30 seconds.
                            if (aLong % 30 == 0) //30s轮询
                                forward();
                        }
                    }
                });
    }

    /**
     * Queries the order status through Utils.queryOrderStatus, and returns at once if an earlier
     * query has not answered yet.
     */
    private void forward() {
        if (isLoading)
            return;
        isLoading = true;
        Utils.queryOrderStatus(getActivity(), orderNo, code, new OnOrderStatusListener() {
            @Override
            public void onSuccess(Object data) {
                // On success the countdown page closes first, then Utils.finishPay runs with this
                // activity.
                getActivity().finish();
                Utils.finishPay(getActivity());
                isLoading = false;
            }

            @Override
            public void onFailure(String message) {
                // A failed query also closes the page, but without calling finishPay.
                getActivity().finish();
                isLoading = false;
            }

            @Override
            public void codeEqual(OrderStatus orderStatus) {
                // codeEqual keeps the page open and only clears the flag, so the next poll or
                // expired tick queries again.
                isLoading = false;
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        Logger.i("---->destroy =  ");
        // Without this the interval keeps emitting on the main thread after the page is gone.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_time_prepayment;
    }


    private void loadData() {
        // Free-user values "1" and "2" open the VIP page, passing that value along, and finish
        // this activity; any other value, null included, stays on the countdown.
        if ("1".equals(mOrderStatus.getFreeUser())
                || "2".equals(mOrderStatus.getFreeUser())) { //跳转免单页面
            OpenUtils.openVipActivity(getActivity(), mOrderStatus, orderNo, mOrderStatus.getFreeUser());
            getActivity().finish();
        }
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        // finishPay runs before finish, the same order used after a successful query.
        Utils.finishPay(getActivity());
        getActivity().finish();
    }

    @OnClick(R.id.tv_phone)
    public void onClickCallPhone() {
        // Utils.isFastDoubleClick drops a quick repeat tap on top of the binder's debouncing.
        if (Utils.isFastDoubleClick())
            return;
        OpenUtils.callPhone(getActivity());
    }

    @OnClick(R.id.tv_detail)
    public void onDetailClick() {
        if (Utils.isFastDoubleClick())
            return;
        Intent intent = new Intent(getActivity(), PostageDetailActivity.class);
        // The lock flag is sent as a String and the amount as int 0, so the receiver must read
        // those extras with those types.
        intent.putExtra("isLock", String.valueOf(mOrderStatus.getIsRoadSideLock()));
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("money", 0);
        getActivity().startActivity(intent);
    }

    /**
     * Writes each string into the child of mLlTimeView at the same index, so the row needs at
     * least list.size() TextView children, and every even-index child must be a MediumTextView for
     * the cast.
     */
    public void setTime(List<String> list) {
        if (NullUtils.isEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            TextView childAt = (TextView) mLlTimeView.getChildAt(i);
            childAt.setText(list.get(i));
            // Even positions get large accent-coloured text with a wide style, and odd positions
            // get small grey text.
            if (i % 2 == 0) {
                childAt.setTextColor(Res.getColor(R.color.app_new_color));
                childAt.setTextSize(24f);
                ((MediumTextView) childAt).setWideStyle(4f);
            } else {
                childAt.setTextColor(Res.getColor(R.color.color_919397));
                childAt.setTextSize(12f);
            }
        }
    }


}
