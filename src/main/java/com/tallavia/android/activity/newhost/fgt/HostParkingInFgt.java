/*
 * Shows the card for one parked car on the home map, built from a HomeIndicator passed in through
 * the fragment arguments. onCreate reads that object, and onFirstShow fills plate, park name and
 * the locate button through setDataView. It then chooses the label, icon, time row, pay button and
 * click actions, first by parkingTypeSecond and otherwise by the parkingStage code. Some stages
 * run a one-second countdown that posts a HomeRefreshEvent when it reaches zero, and card clicks
 * in several stages re-query the order and post that event when the stage has changed. onDestroy
 * stops the countdown and releases the static instance reference.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;

import com.tallavia.android.R;
import com.tallavia.android.activity.lock.CarportLockActivity;
import com.tallavia.android.activity.pay.PostageDetailActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.event.HomeRefreshEvent;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HostParkingInFgt extends BaseMapFgt {

    /**
     * Holds the most recently created fragment; getInstance replaces it on every call, so it is
     * not a single shared card.
     */
    private static volatile HostParkingInFgt sInstance;

    /**
     * Each call builds a new fragment and stores the indicator under the "data" key, which
     * onCreate reads back, so HomeIndicator must be Serializable.
     */
    public static HostParkingInFgt getInstance(HomeIndicator data) {
        sInstance = new HostParkingInFgt();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        sInstance.setArguments(bundle);
        return sInstance;
    }

    @Bind(R.id.view_item) ConstraintLayout viewLayout;

    @Bind(R.id.tv_fragment_locate_car) TextView viewLocateCar;           //寻车

    @Bind(R.id.tv_fragment_plateNo) CSSTextView tvPlateNo;                  //车牌号

    @Bind(R.id.tv_fragment_type) TextView tvTypeName;                    //车辆类型

    @Bind(R.id.tv_fragment_name) CSSTextView tvParkName;                    //停车场名称

    @Bind(R.id.ll_time_view) LinearLayout mLlTimeView;                  //显示停车时间或剩余时间

    @Bind(R.id.tv_fragment_time_name) TextView mtvTime;                       //时间名称

    @Bind(R.id.but_fragment_pay) AlphaTextView mTvPay;                       //缴费

    @Bind(R.id.btn_price) TextView mPriceTextView;                       //显示待缴金额

    @Bind(R.id.layout_price) LinearLayout mPriceLayout;                      //显示缴费金额

    @Bind(R.id.img_car_bg) AlphaImageView bgCarImg;                     //车辆背景图

    @Bind(R.id.icon_fragment_indicator) AlphaImageView iconImage;      //显示图像

    /**
     * These values are filled by the generated ViewBinder's bind step and stay set after unbind.
     */
    @BindColor(R.color.color_ff8421) int color_ff8421;
    @BindColor(R.color.color_919397) int color_919397;
    @BindColor(R.color.color_3676FF) int color_3676FF;
    @BindDrawable(R.mipmap.icon_home_indicator_timing) Drawable iconTiming;
    @BindDrawable(R.mipmap.icon_home_indicator_departure_time) Drawable indicatorTime;
    @BindDrawable(R.mipmap.icon_home_indicator_car) Drawable indicatorCar;
    @BindDrawable(R.drawable.shape_1aff8421_r2) Drawable shape_1aff8421R2;
    @BindDrawable(R.drawable.shape_1a3676ff_r2) Drawable shape_1a3676ffR2;
    /**
     * Null until onCreate runs; every display and click path below reads it.
     */
    HomeIndicator data;
    /**
     * Holds the countdown timer subscription from the 114/124 and 224 branches; unsubscribe()
     * clears it.
     */
    private Subscription subscribe;
    /**
     * Set once the countdown has posted its refresh event, so the event goes out at most once per
     * fragment; it is never reset.
     */
    private boolean isUpdate;//是否刷新
    private ValueAnimator mAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the fragment having been created through getInstance; without arguments
        // getArguments() returns null here.
        data = (HomeIndicator) getArguments().getSerializable("data");
    }


    @Override
    public void onFirstShow() {
        // With no indicator the card keeps its layout defaults and no click handlers are attached.
        if (NullUtils.isNull(data)) return;
        setDataView();

        // The parkingTypeSecond values 2 and 1 are checked before any stage code, so for them
        // parkingStage is ignored and no click handler is attached.
        if (data.getParkingTypeSecond() == 2) {
            tvTypeName.setVisibility(View.VISIBLE);
            tvTypeName.setText("白名单");
            tvTypeName.setBackground(shape_1aff8421R2);
            tvTypeName.setTextColor(color_ff8421);

            // show=true makes the icon visible and hides the pay button in the same call.
            setIconImage("停车时长", indicatorCar, true);
            // The formatter returns a list of strings that setTime spreads across the children of
            // the time row.
            setTime(Utils.calTime_ddhhmm(data.getHowLong()));
        } else if (data.getParkingTypeSecond() == 1) {
            tvTypeName.setVisibility(View.VISIBLE);
            tvTypeName.setText("长租车");
            tvTypeName.setBackground(shape_1a3676ffR2);
            tvTypeName.setTextColor(color_3676FF);

            // Same layout as the branch above, but the time shown comes from the remaining
            // long-term rental period instead of the elapsed parking time.
            setIconImage("长租有效期剩余", indicatorCar, true);
            setTime(Utils.calTime_ddhhmm(data.getLastLongParkingTime()));
        } else {
            // Stage codes are compared with the constant first, so a null stage falls through to
            // the final else instead of throwing.
            if ("101".equals(data.getParkingStage()) || "103".equals(data.getParkingStage())) {
                // Device type "15" hides the pay button here; in the final else branch the same
                // type shows a button that opens the lock screen instead.
                if ("15".equals(data.getParkItemDeviceType())) {
                    mTvPay.setVisibility(View.GONE);
                } else {
                    mTvPay.setText("缴费");
                    mTvPay.setVisibility(View.VISIBLE);
                    // throttleFirst passes only the first click within each THROTTLE_TIME
                    // milliseconds, on the main thread.
                    RxView.clicks(mTvPay)
                            .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(aVoid -> {
                                // All three listener callbacks are empty, so this fragment takes
                                // no follow-up action on the query's outcome.
                                Utils.queryOrderStatus(getActivity(), data.getOrderNo(), "", new OnOrderStatusListener() {
                                    @Override
                                    public void onSuccess(Object result) {

                                    }

                                    @Override
                                    public void codeEqual(OrderStatus status) {

                                    }

                                    @Override
                                    public void onFailure(String msg) {

                                    }
                                });
                            });
                    // In these two stages the card click is bound only when the pay button is
                    // shown, that is, when the device type is not "15".
                    setDataClick();
                }
                // The label is set directly rather than through setIconImage, so the icon and pay
                // button keep the visibility chosen above.
                mtvTime.setText("停车时长");
                setTime(Utils.calTime_ddhhmm(data.getHowLong()));
            } else if ("113".equals(data.getParkingStage())) {
                setIconImage("剩余停车时长", iconTiming, true);
                // The remaining time is computed once at first show and does not tick. For
                // example, an end time 90 minutes ahead passes 5,400,000 ms, and an end time in
                // the past passes a negative value.
                setTime(Utils.calTime_ddhhmm(data.getEndTime() - System.currentTimeMillis()));
                iconImage.setBackground(indicatorCar);
                bgCarImg.setVisibility(View.GONE);
                setDataClick();
            } else if ("124".equals(data.getParkingStage()) || "114".equals(data.getParkingStage())) {

                bgCarImg.setVisibility(View.GONE);
                setIconImage("离场倒计时", indicatorTime, true);
                // interval(0, 1, SECONDS) emits 0 right away, then 1, 2, ... once per second, and
                // each tick is handled on the main thread.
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
                            public void onNext(Long second) {
                                // Seconds left are offTime minus ticks elapsed; with offTime 3 the
                                // ticks 0 to 3 show 3, 2, 1 and 0. A value at or below zero on the
                                // first tick triggers the refresh immediately.
                                int delaySecond = data.getOffTime() - second.intValue();
                                // The second count is multiplied by 1000 because the formatter is
                                // given milliseconds.
                                setTime(Utils.calTime_ddmmss(delaySecond * 1000));

                                if (delaySecond <= 0 && !isUpdate) {
                                    // The flag is set before posting, so even a tick that is still
                                    // queued cannot post a second refresh, and unsubscribe() then
                                    // stops the timer.
                                    isUpdate = true;
                                    EventBus.getDefault().post(new HomeRefreshEvent());
                                    unsubscribe();
                                }
                            }
                        });

                setDataClick();
            } else if ("223".equals(data.getParkingStage())) {
                // Shown once and not updated, since this stage starts no timer.
                setIconImage("剩余停车时长", iconTiming, true);
                setTime(Utils.calTime_ddhhmm(data.getHowLong()));
            } else if ("221".equals(data.getParkingStage())) {
                setIconImage("停车时长", indicatorCar, true);
                setTime(Utils.calTime_ddhhmm(data.getHowLong()));
            } else if ("224".equals(data.getParkingStage())) {

                setIconImage("离场倒计时", indicatorTime, true);
                // This value shows only until the first timer tick, which replaces it with the
                // countdown.
                setTime(Utils.calTime_ddhhmm(data.getHowLong()));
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
                            public void onNext(Long second) {
                                int delaySecond = data.getOffTime() - second.intValue();
                                setTime(Utils.calTime_ddmmss(delaySecond * 1000));

                                if (delaySecond <= 0 && !isUpdate) {
                                    isUpdate = true;
                                    EventBus.getDefault().post(new HomeRefreshEvent());
                                    unsubscribe();
                                }
                            }
                        });
                setDataClick();
            } else {
                // Default stage: the time row shows elapsed parking time, and what the pay button
                // does depends on the amount owed.
                mtvTime.setText("停车时长");
                setTime(Utils.calTime_ddhhmm(data.getHowLong()));

                int totalMoney = data.getTotalMoney();
                // This visibility is provisional; the branches below set the pay button again for
                // both outcomes.
                mTvPay.setVisibility(totalMoney > 0 ? View.VISIBLE : View.GONE);
                // The icon is hidden directly here, without setIconImage, so the pay button is not
                // forced hidden.
                iconImage.setVisibility(View.GONE);

                // When nothing is owed, only device type "15" gets a visible button, labelled
                // "降锁离场"; the click binding below is made in both cases but can only fire while
                // the button is visible.
                if (totalMoney <= 0) {
                    if ("15".equals(data.getParkItemDeviceType())) {
                        mTvPay.setVisibility(View.VISIBLE);
                        mTvPay.setText("降锁离场");
                    } else {
                        // TODO: 无缴费是否需要全部隐藏
                        mTvPay.setVisibility(View.GONE);
                    }
                    RxView.clicks(mTvPay)
                            .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(aVoid -> {
                                // Leads to the lock screen through the order-summary query below.
                                queryOrderStatus();
                            });
                } else {
                    mPriceTextView.setVisibility(View.VISIBLE);
                    // %1s only sets a minimum width of one, so the formatted money text appears
                    // after the ¥ sign unchanged.
                    mPriceTextView.setText(String.format("¥%1s", Utils.getMoney(totalMoney)));
                    mTvPay.setText("缴费离场");
                    RxView.clicks(mTvPay)
                            .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(aVoid -> {
                                Utils.queryOrderStatus(getActivity(), data.getOrderNo(), "", new OnOrderStatusListener() {
                                    @Override
                                    public void onSuccess(Object result) {

                                    }

                                    @Override
                                    public void codeEqual(OrderStatus status) {

                                    }

                                    @Override
                                    public void onFailure(String msg) {

                                    }
                                });
                            });
                }

                // In the default stage the card opens the fee detail screen instead of using
                // setDataClick, passing the device type, the order number and a money value of 0.
                RxView.clicks(viewLayout)
                        .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(aVoid -> {
                            Intent intent = new Intent(getActivity(), PostageDetailActivity.class);
                            intent.putExtra("isLock", data.getParkItemDeviceType());
                            intent.putExtra("orderNo", data.getOrderNo());
                            intent.putExtra("money", 0);
                            getActivity().startActivity(intent);
                        });
            }
        }
    }

    /**
     * Shows a waiting dialog, fetches the order summary and, on success, opens CarportLockActivity
     * with the returned status; the dialog is cancelled on both success and failure.
     */
    private void queryOrderStatus() {
        showDialog("请稍后");
        APIManager.get().parkOrderSummary(data.getOrderNo(), new OnLoadDataListener<OrderStatus>() {
            @Override
            public void onSuccess(OrderStatus status) {
                cancelDialog();
                // The answer may arrive after the fragment has detached, when getActivity() is
                // null, so it stops here instead of starting an activity.
                if (getActivity() == null) return;
                Intent intent = new Intent(getActivity(), CarportLockActivity.class);
                // Uses the order number from the server's reply, not the one in data.
                intent.putExtra("orderNo", status.getOrderNo());
                intent.putExtra("status", status);
                getActivity().startActivity(intent);
            }

            @Override
            public void onFailureWithCode(int errorCode, String msg) {
                cancelDialog();
            }
        });
    }

    /**
     * 点击时查询订单状态，停车阶段有变化则刷新首页
     */
    private void setDataClick() {
        // This subscription is not stored, so it is not cancelled by unsubscribe() or onDestroy.
        RxView.clicks(viewLayout)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    Utils.queryOrderStatus(getActivity(), data.getOrderNo(), "", new OnOrderStatusListener() {
                        @Override
                        public void onSuccess(Object result) {
                            // Results of any other type are ignored and the home screen is not
                            // refreshed.
                            if (result instanceof OrderStatus) {
                                // Compares against the stage captured when the card was built;
                                // data is never updated, so every click after a stage change posts
                                // another refresh.
                                if (!((OrderStatus) result).getParkingStage().equals(data.getParkingStage())) {
                                    EventBus.getDefault().post(new HomeRefreshEvent());
                                }

                            }
                        }

                        @Override
                        public void codeEqual(OrderStatus status) {

                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
                });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    /**
     * Stops the countdown, then clears the static reference only if it still points to this
     * fragment, so a newer instance created by getInstance is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
        if (sInstance == this) {
            sInstance = null;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }


    /**
     * Safe to call more than once, and it is also called from inside the countdown's own onNext;
     * the field is nulled only after an active subscription has been cancelled.
     */
    private void unsubscribe() {
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_indicator;
    }

    @Override
    public int getHeight() {
        // The card's height is fixed at 132 dp, converted to pixels for the current screen
        // density.
        return Res.dp2px(132);
    }

    /**
     * Writes the i-th string into the i-th child of the time row, so the layout must hold at least
     * as many TextView children as the list has entries. Even positions get 12sp orange and odd
     * ones 10sp grey; for a list of four, children 0 and 2 are orange and 1 and 3 are grey. A null
     * or empty list leaves the row unchanged, and children beyond the list keep their earlier
     * text.
     */
    public void setTime(List<String> chars) {
        if (NullUtils.isNotEmpty(chars)) {
            for (int i = 0; i < chars.size(); i++) {
                TextView view = (TextView) mLlTimeView.getChildAt(i);
                view.setText(chars.get(i));
                if (i % 2 == 0) {
                    view.setTextSize(12f);
                    view.setTextColor(color_ff8421);
                } else {
                    view.setTextSize(10f);
                    view.setTextColor(color_919397);
                }
            }
        }
    }

    /**
     * show=true displays the icon with the given drawable and hides the pay button, while false
     * does the reverse and keeps the icon's old background. An empty name keeps the current label,
     * and the null checks skip the toggle when the views are not bound.
     */
    private void setIconImage(String name, Drawable resId, boolean show) {
        if (mtvTime != null && NullUtils.isNotEmpty(name)) mtvTime.setText(name);
        if (iconImage != null && mTvPay != null) {
            iconImage.setVisibility(show ? View.VISIBLE : View.GONE);
            mTvPay.setVisibility(!show ? View.VISIBLE : View.GONE);
            if (show) {
                iconImage.setBackground(resId);
            }
        }
    }

    /**
     * Fills the plate, park name and locate button; the plate number must be non-null. An empty
     * plate, or one equal to "无牌车" ignoring case, is shown as that text. A plate longer than three
     * characters gets a space after its first two, so "AB1234" becomes "AB 1234", and plates of
     * one to three characters are shown as they are.
     */
    private void setDataView() {
        //车牌号
        String plateNo = data.getPlateNo();
        if (plateNo.length() == 0 || "无牌车".equalsIgnoreCase(plateNo)) {
            plateNo = "无牌车";
        } else if (plateNo.length() > 3) {
            plateNo = plateNo.substring(0, 2) + " " + plateNo.substring(2);
        }
        if (tvPlateNo != null) tvPlateNo.setText(plateNo);
        //名字
        String parkName = data.getParkName();
        if (tvParkName != null) tvParkName.setText(parkName);
        //寻车
        boolean parkingSearchCar  = data.getNavigateType() == 2;
        // The locate button is visible only for navigateType 2, but it gets a click action only
        // when all the values checked below are non-empty.
        viewLocateCar.setVisibility(parkingSearchCar?View.VISIBLE:View.GONE);
        if (parkingSearchCar){
            String orderNo = data.getOrderNo();
            String carPlateNo = data.getPlateNo();
            String parkItemName1 = data.getParkItemName();
            String parkCode = data.getNavMapCode();
            // String.valueOf of an int is never empty, so this value never fails the check below;
            // the other four values decide it.
            String navigateType = String.valueOf(data.getNavigateType());
            if(NullUtils.isNotEmpty(orderNo) && NullUtils.isNotEmpty(carPlateNo) && NullUtils.isNotEmpty(parkItemName1) && NullUtils.isNotEmpty(parkCode) && NullUtils.isNotEmpty(navigateType)) {
                RxView.clicks(viewLocateCar).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(aVoid -> {
                            OpenUtils.openNavigationActivityIn(mActivity, orderNo, carPlateNo, parkItemName1, parkCode, navigateType,false);
                        });
            }
        }
    }

}
