/*
 * Shows one parking order as a map indicator card and picks its look and click behavior from the
 * order's parking stage. getInstance stores the order item in the arguments, onCreate reads it
 * back into data, and onFirstShow, after the layout is bound, fills the plate and park name and
 * then takes one of four stage branches. The branches share the time row filled by setTime, the
 * title and icon switch in setIconImage, and the order-status click in setDataClick. A detected
 * stage change is reported by posting HomeRefreshEvent, and onDestroy releases the countdown
 * subscription and the static sInstance.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.HomeDetailEntity;
import com.tallavia.android.entity.HomeOrderItem;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.event.HomeRefreshEvent;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.activity.BaseActivity;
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

@SuppressLint("StaticFieldLeak")
public class HostParkingOutFgt extends BaseMapFgt {

    /**
     * Holds the most recently created fragment; onDestroy clears it only if it still points at the
     * dying instance, so an older fragment cannot wipe a newer one.
     */
    private static volatile HostParkingOutFgt sInstance;

    /**
     * Builds a new fragment on every call rather than reusing sInstance; the item travels as a
     * Serializable under the key "data", which onCreate reads back.
     */
    public static HostParkingOutFgt getInstance(HomeDetailEntity.Item data) {
        sInstance = new HostParkingOutFgt();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        sInstance.setArguments(args);
        return sInstance;
    }

    @Bind(R.id.view_item)
    ConstraintLayout viewLayout;
    @Bind(R.id.tv_fragment_locate_car)
    TextView viewLocateCar;
    @Bind(R.id.tv_fragment_plateNo)
    CSSTextView tvPlateNo;
    @Bind(R.id.tv_fragment_name)
    CSSTextView tvParkName;
    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;
    @Bind(R.id.tv_fragment_time_name)
    TextView mtvTime;
    @Bind(R.id.but_fragment_pay)
    AlphaTextView mTvPay;
    @Bind(R.id.icon_fragment_indicator)
    AlphaImageView iconImage;

    @BindColor(R.color.color_ff8421)
    int color_ff8421;
    @BindColor(R.color.color_919397)
    int color_919397;
    @BindDrawable(R.mipmap.icon_home_indicator_timing)
    Drawable iconTiming;
    @BindDrawable(R.mipmap.icon_home_indicator_departure_time)
    Drawable indicatorTime;
    @BindDrawable(R.mipmap.icon_home_indicator_car)
    Drawable indicatorCar;

    /**
     * Order item read from the arguments in onCreate; onFirstShow returns early when it is null.
     */
    HomeDetailEntity.Item data;
    /**
     * Countdown subscription, assigned only in the 124/114 branch and cancelled through
     * unsubscribe.
     */
    private Subscription subscribe;
    /**
     * Ensures the countdown posts HomeRefreshEvent at most once for this fragment.
     */
    private boolean isUpdate;
    private ValueAnimator mAnimator;
    /**
     * Set to false once the vehicle cost request returns, whether it succeeds or fails.
     */
    boolean isLoading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (HomeDetailEntity.Item) getArguments().getSerializable("data");
    }

    @Override
    public int getHeight() {
        // Card height in pixels, converted from 132 dp for the screen density.
        return Res.dp2px(132);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_indicator;
    }

    @Override
    public void onFirstShow() {
        if (NullUtils.isNull(data)) return;
        //信息
        setDataView();
        //计时样式
        if ("101".equals(data.getParkingStage()) || "103".equals(data.getParkingStage())) {
            // Stages 101 and 103 show elapsed time from getHowLong; with device type 15 the pay
            // button is hidden and setDataClick is skipped, so the card gets no click handler.
            if ("15".equals(data.getParkItemDeviceType())) {//不显示缴费按钮且不可点击
                mTvPay.setVisibility(View.GONE);
            } else {
                mTvPay.setText("缴费");
                mTvPay.setVisibility(View.VISIBLE);
                setDataClick();
            }
            mtvTime.setText("停车时长");
            //停车进行时
            setTime(Utils.calTime_ddhhmm(data.getHowLong()));
        } else if ("113".equals(data.getParkingStage())) {
            //剩余停车时长
            setIconImage("剩余停车时长", iconTiming, true);
            // Remaining time is the end timestamp minus now, in milliseconds; an end time 90
            // minutes ahead gives 5,400,000 ms for calTime_ddhhmm. The value is computed once here
            // and is not refreshed afterwards.
            setTime(Utils.calTime_ddhhmm(data.getEndTime() - System.currentTimeMillis()));
            setDataClick();

        } else if ("124".equals(data.getParkingStage()) || "114".equals(data.getParkingStage())) {//离场倒计时
            setIconImage("离场倒计时", indicatorTime, true);
            // Emits 0, 1, 2 and so on once a second, starting at once, and delivers every tick on
            // the main thread, so onNext may update views directly.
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
                            // getOffTime is treated as the seconds left at first show; the tick
                            // count is subtracted and the result multiplied by 1000 for the
                            // millisecond formatter. With an off time of 3, ticks 0 to 3 show 3,
                            // 2, 1 and 0 seconds, and tick 3 triggers the refresh.
                            int time = data.getOffTime() - aLong.intValue();
                            setTime(Utils.calTime_ddmmss(time * 1000));
                            // At zero the home screen is asked to refresh and the timer is
                            // stopped; isUpdate keeps the event from being posted twice.
                            if (time <= 0 && !isUpdate) {
                                isUpdate = true;
                                EventBus.getDefault().post(new HomeRefreshEvent());
                                unsubscribe();
                            }
                        }
                    });
            setDataClick();
        } else {
            //离场缴费渲染
            mtvTime.setText("停车时长");
            //停车进行时
            setTime(Utils.calTime_ddhhmm(data.getHowLong()));
            // Every other stage shows elapsed time and asks for the vehicle cost; the first item
            // of the reply decides whether the pay button or the car icon is shown.
            APIManager.get().getVechicleCost(data.getOrderNo(), new OnLoadDataListener<List<HomeOrderItem>>() {
                @Override
                public void onSuccess(List<HomeOrderItem> newData) {
                    if (NullUtils.isNotEmpty(newData)) {
                        int money = newData.get(0).getTotalMoney();
                        // A positive total shows an enabled pay button with the formatted amount;
                        // zero or less hides the button and shows the car icon instead. An empty
                        // or null list leaves both views as they were.
                        mTvPay.setVisibility(money > 0 ? View.VISIBLE : View.GONE);
                        iconImage.setVisibility(money <= 0 ? View.VISIBLE : View.GONE);
                        mTvPay.setEnabled(money > 0);
                        if (money <= 0) {//无需缴费
                            iconImage.setBackground(indicatorCar);

                        } else {//需缴费
                            mTvPay.setBackgroundResource(R.drawable.app_new_btn_gradient_r15);
                            mTvPay.setText(String.format("¥%1s  缴费离场", Utils.getMoney(money)));
                        }
                    }
                    if (isLoading) {
                        isLoading = false;
                    }
                }

                @Override
                public void onFailureWithCode(int resultCode, String resultMsg) {
                    super.onFailureWithCode(resultCode, resultMsg);
                    if (isLoading) {
                        isLoading = false;
                    }
                }
            });
            // Pay clicks are throttled to one per Constants.THROTTLE_TIME milliseconds and start
            // an order status query for this order.
            RxView.clicks(mTvPay).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aVoid -> Utils.queryOrderStatus(getActivity(), data.getOrderNo(), "", new OnOrderStatusListener() {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void codeEqual(OrderStatus status) {
                        }

                        @Override
                        public void onFailure(String resultMsg) {
                        }
                    }));
            //费用详情
            RxView.clicks(viewLayout).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(aVoid -> OpenUtils.openPostageDetailActivity((BaseActivity) getActivity(), data.getOrderNo(), 0));
        }
    }

    /**
     * Makes the whole card clickable; each throttled click queries the order status and posts
     * HomeRefreshEvent when the returned stage differs from the stage this card was built with.
     */
    private void setDataClick() {
        // 点击查询订单状态，状态变化时刷新首页
        RxView.clicks(viewLayout)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> Utils.queryOrderStatus(getActivity(), data.getOrderNo(), "", new OnOrderStatusListener() {
                    @Override
                    public void onSuccess(Object result) {
                        // Results that are not OrderStatus are ignored, so no refresh is posted
                        // for them.
                        if (result instanceof OrderStatus) {
                            OrderStatus info = (OrderStatus) result;
                            if (!info.getParkingStage().equals(data.getParkingStage())) {
                                EventBus.getDefault().post(new HomeRefreshEvent());
                            }
                        }
                    }

                    @Override
                    public void codeEqual(OrderStatus status) {
                    }

                    @Override
                    public void onFailure(String resultMsg) {
                    }
                }));

    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @Override
    public void onHide() {
        super.onHide();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sInstance == this) {
            sInstance = null;
        }
        // Stops the countdown so that no further ticks update views after the fragment is
        // destroyed.
        unsubscribe();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void unsubscribe() {
        // The null and already-ended checks let both the countdown's zero tick and onDestroy call
        // this; clearing the field afterwards makes any repeat call do nothing.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    /**
     * 设置时长显示
     */
    public void setTime(List<String> strings) {
        // Writes each string into the child of the time row at the same index, so the row needs at
        // least as many TextView children as there are strings. Even indexes get 12sp text in
        // color_ff8421 and odd indexes 10sp in color_919397; with four strings, indexes 0 and 2
        // are large and 1 and 3 small.
        if (NullUtils.isNotEmpty(strings)) {
            for (int i = 0; i < strings.size(); i++) {
                TextView childAt = (TextView) mLlTimeView.getChildAt(i);
                childAt.setText(strings.get(i));
                if ((i % 2) == 0) {
                    childAt.setTextSize(12);
                    childAt.setTextColor(color_ff8421);
                } else {
                    childAt.setTextSize(10);
                    childAt.setTextColor(color_919397);
                }
            }
        }
    }

    /**
     * 设置title，更换图标
     */
    private void setIconImage(String title, Drawable drawable, boolean visible) {
        // Puts the title in the time label. When visible is true it shows the icon with the given
        // drawable and hides the pay button; false does the reverse and keeps the old icon
        // background.
        if (null != mtvTime)
            mtvTime.setText(title);
        if (null != iconImage && null != mTvPay) {
            iconImage.setVisibility(visible ? View.VISIBLE : View.GONE);
            mTvPay.setVisibility(!visible ? View.VISIBLE : View.GONE);
            if (visible) {
                iconImage.setBackground(drawable);
            }
        }
    }

    /**
     * 设置车牌、停车场名称和寻车导航信息
     */
    private void setDataView() {
        //车牌信息
        String plateNo = data.getPlateNo();
        // An empty plate or the literal no-plate label is set to that label. Plates longer than
        // three characters get a space after the first two, so AB12345 becomes AB 12345.
        if (plateNo.length() == 0 || "无牌车".equalsIgnoreCase(plateNo)) {
            plateNo = "无牌车";
        } else {
            if (plateNo.length() > 3) {
                plateNo = plateNo.substring(0, 2) + " " + plateNo.substring(2);
            }
        }
        if (null != tvPlateNo)
            tvPlateNo.setText(plateNo);
        //停车名称和停车区域信息
        String name = NullUtils.isNotEmpty(data.getParkName()) && data.getParkName().length() > 8
                ? String.format("%1s...", data.getParkName().substring(0, 8))
                : data.getParkName();
        // Park names over eight characters are cut to eight plus an ellipsis, and a non-empty area
        // is appended after a spaced bar, so name and area A3 give "name    |    A3".
        String area = data.getParkItemName();
        if (NullUtils.isNotEmpty(area)) {
            name = String.format("%1$s    |    %2$s", name, area);
        }
        if (null != tvParkName)
            tvParkName.setText(name);
        //寻车入口
        boolean isGone = data.getNavigateType() == 2;
        // The locate-car entry is visible only when the navigate type is 2. Its click is wired
        // only when all five navigation values are non-empty; otherwise the view shows but does
        // nothing when tapped.
        viewLocateCar.setVisibility(!isGone ? View.GONE : View.VISIBLE);
        //跳转停车导航
        if (isGone) {
            String orderNo = data.getOrderNo();
            String parkingStage = data.getPlateNo();
            String lockNO = data.getParkItemName();
            String navMapCode = data.getNavMapCode();
            String onlyId = String.valueOf(data.getNavigateType());
            // onlyId comes from String.valueOf on an int, so it is never empty, and this check in
            // effect depends on the other four values.
            if (NullUtils.isNotEmpty(orderNo)
                    && NullUtils.isNotEmpty(parkingStage)
                    && NullUtils.isNotEmpty(lockNO)
                    && NullUtils.isNotEmpty(navMapCode)
                    && NullUtils.isNotEmpty(onlyId)) {
                RxView.clicks(viewLocateCar)
                        .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(aVoid -> OpenUtils.openNavigationActivityIn(mActivity, orderNo, parkingStage, lockNO, navMapCode, onlyId, false));
            }
        }
    }

}
