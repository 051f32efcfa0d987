/*
 * Shows a home status card built from a circular loading view, a time view, a data text and an
 * action text, filled from a HomeDetailEntity.Item for parking, charging or reserved parking.
 * setData picks a branch from the type and from which of the parking and charging orders are
 * present. A parking order in a stage not listed in setParkData starts an animated waiting label,
 * driven by an Rx interval, and asks APIManager for the cost, then writes the amount into the
 * action text. The interval subscription is kept in timeSucribe so that a new request, the cost
 * result or onDestory can stop it.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.HomeDetailEntity;
import com.tallavia.android.entity.HomeOrderItem;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.timeview.HomeTimeView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 圆圈等待
 */

public class HomeLoadingView extends LinearLayout {
    /**
     * Holds the bound child views; created once in the constructor.
     */
    private ViewHolder mViewHolder;
    /**
     * Drives the dotted waiting label; it is null or unsubscribed when no cost request is
     * animating.
     */
    private Subscription timeSucribe;

    public HomeLoadingView(Context context) {
        this(context, null);
    }

    public HomeLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the layout's children are added to this LinearLayout and inflate
        // returns this view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.view_home_loading, this, true);
        mViewHolder = new ViewHolder(v);
        init();
    }

    private void init() {

    }

    private void setTime(long time) {
        mViewHolder.mTimeView.setTime(time);
    }

    /**
     * Switches the card to charging: hides the time view, shows the degree from Utils.getElecDegr
     * with its unit suffix, and sets the charging payment label.
     */
    private void setPower(double degree) {
        mViewHolder.mTimeView.setVisibility(GONE);
        mViewHolder.mTvData.setVisibility(VISIBLE);
        mViewHolder.mTvData.setText(Utils.getElecDegr(degree) + "度");
        mViewHolder.mTvOk.setText("充电缴费");
    }

    /**
     * 设置状态
     */
    private void setType(int type) {
        // Called by setData before its null check, so the circle's type changes even for a null
        // item.
        mViewHolder.mCircleLoadingView.setType(type);
    }

    public void start() {
        mViewHolder.mCircleLoadingView.start();
    }

    /**
     * Stops the circle and any pending label animation; a repeated call skips the unsubscribe
     * because of the null and isUnsubscribed checks.
     */
    public void onDestory() {
        if (mViewHolder.mCircleLoadingView != null)
            mViewHolder.mCircleLoadingView.end();
        if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
            timeSucribe.unsubscribe();
            timeSucribe = null;
        }
    }

    /**
     * type: 0为停车 1为充电 2为预约停车
     */
    public void setData(HomeDetailEntity.Item item, int type) {
        setType(type);
        if (item == null) {
            return;
        }
        // Type 2 ignores which orders are present and always shows reserved-parking time.
        if (type == 2) {
            mViewHolder.mTimeView.setVisibility(VISIBLE);
            setTime(item.getHowLong());
            mViewHolder.mTvData.setVisibility(GONE);
            mViewHolder.mTvOk.setText("预约停车服务");
            return;
        }
        // Parking only goes to setParkData, charging only goes to setPower, and both depend on
        // type; with neither order, nothing changes beyond setType. For example, type 1 with both
        // orders shows charging.
        if (NullUtils.isNotNull(item.getOrderNo()) && NullUtils.isNull(item.getElecOrder())) {//停车
            setParkData(item);
        } else if (NullUtils.isNull(item.getOrderNo()) && NullUtils.isNotNull(item.getElecOrder())) {//充电
            setPower(item.getElecDegr());
        } else if (NullUtils.isNotNull(item.getOrderNo()) && NullUtils.isNotNull(item.getElecOrder())) {//同时

            /**
             * type为0时只处理停车订单
             */
            if (type == 0) {
                setParkData(item);
            } else {
                setPower(item.getElecDegr());
            }

        }
    }

    /**
     * 设置停车信息
     */
    private void setParkData(HomeDetailEntity.Item item) {
        mViewHolder.mTimeView.setVisibility(VISIBLE);
        mViewHolder.mTvData.setVisibility(GONE);
        // parkingType 2, 3 and 4 are checked before parkingStage, so type 4 with stage "113" still
        // shows the long-rent label.
        if (2 == item.getParkingType()) {
            setTime(item.getHowLong());
            mViewHolder.mTvOk.setText("预约停车服务");
        } else if (3 == item.getParkingType()) {//白名单
            mViewHolder.mTvOk.setText("白名单车辆");
            setTime(item.getHowLong());
        } else if (4 == item.getParkingType()) {
            mViewHolder.mTvOk.setText("长租有效期剩余");
            // endTime is compared with System.currentTimeMillis. For example, an endTime 10000 ms
            // ahead passes 10000 to the time view.
            setTime(item.getEndTime() - System.currentTimeMillis());
        } else if ("221".equals(item.getParkingStage())) {//停车阶段
            mViewHolder.mTvOk.setText("未产生停车费");
            setTime(item.getHowLong());

        } else if ("101".equals(item.getParkingStage()) || "103".equals(item.getParkingStage())) {
            mViewHolder.mTvOk.setText("预缴费");
            setTime(item.getHowLong());
        } else if ("113".equals(item.getParkingStage())) {
            mViewHolder.mTvOk.setText("预缴费剩余时长");
            setTime(item.getEndTime() - System.currentTimeMillis());
        } else {
            // Disabled so the action cannot be tapped until the cost request succeeds or fails.
            mViewHolder.mTvOk.setEnabled(false);
            //需要额外查询费用
            if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
                timeSucribe.unsubscribe();
            }
            // interval emits 0, 1, 2, … every 500 ms; modulo 4 cycles through zero to three dots.
            // For example, tick 5 gives 5 % 4 = 1, which shows one dot.
            timeSucribe = rx.Observable
                    .interval(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            switch (aLong.intValue() % 4) {
                                case 0:
                                    mViewHolder.mTvOk.setText("正在获取停车信息");
                                    break;
                                case 1:
                                    mViewHolder.mTvOk.setText("正在获取停车信息.");
                                    break;
                                case 2:
                                    mViewHolder.mTvOk.setText("正在获取停车信息..");
                                    break;
                                case 3:
                                    mViewHolder.mTvOk.setText("正在获取停车信息...");
                                    break;
                            }
                        }
                    });
            // Success and failure both stop the animation and re-enable the button; on failure the
            // label keeps its last animated text. On success, an empty list shows the plain pay
            // label; otherwise the first item's total from Utils.getMoney is shown after ¥.
            APIManager.get().getVechicleCost(item.getOrderNo(), new OnLoadDataListener<List<HomeOrderItem>>() {
                @Override
                public void onSuccess(List<HomeOrderItem> datas) {
                    if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
                        timeSucribe.unsubscribe();
                        timeSucribe = null;
                    }
                    mViewHolder.mTvOk.setEnabled(true);
                    if (NullUtils.isEmpty(datas)) {
                        mViewHolder.mTvOk.setText("去缴费");
                    } else {
                        mViewHolder.mTvOk.setText("¥" + Utils.getMoney(datas.get(0).getTotalMoney()) + "   去缴费");
                    }
                }

                @Override
                public void onFailureWithCode(int code, String message) {
                    super.onFailureWithCode(code, message);
                    mViewHolder.mTvOk.setEnabled(true);
                    if (timeSucribe != null && !timeSucribe.isUnsubscribed()) {
                        timeSucribe.unsubscribe();
                        timeSucribe = null;
                    }
                }
            });
            // The time is set at once, without waiting for the cost result.
            setTime(item.getHowLong());
        }
    }

    /**
     * Gives callers the action view so they can attach click handling.
     */
    public AlphaTextView getOkBtn() {
        return mViewHolder.mTvOk;
    }

    /**
     * Fields are package-private so the ViewBinder in this package can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.CircleLoadingView)
        CircleLoadingView mCircleLoadingView;
        @Bind(R.id.time_view)
        HomeTimeView mTimeView;
        @Bind(R.id.tv_ok)
        AlphaTextView mTvOk;
        @Bind(R.id.tv_data)
        TextView mTvData;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
