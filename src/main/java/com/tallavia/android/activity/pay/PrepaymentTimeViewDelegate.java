/*
 * Drives a prepayment screen where the user picks a duration on two digit wheels. The left wheel
 * gives tens and the right wheel gives units, and together they make num = time1 + time2.
 * Confirming disables the button and queries the order status. The codeEqual path goes on to
 * parkItem, which creates a prepay order and opens the pay screen with a new OrderStatus.
 * Meanwhile countTime runs a one-second timer that advances howLong and closes the screen once the
 * free parking time is used up, unless isLoading shows a request is still in flight.
 */
package com.tallavia.android.activity.pay;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderParking;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.OrderTemp;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PrepaymentTimeViewDelegate extends ViewDelegate {
    @Bind(R.id.tv_plate)
    TextView mTvPlate;
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.tv_parkItemNo)
    TextView mTvParkItemNo;
    /**
     * Elapsed milliseconds compared against the free time. It is seeded from the order status in
     * initWidget and grows by 1000 on each timer tick.
     */
    private long howLong = 0;
    /**
     * time1 holds the tens value and time2 the units value. Their defaults of 0 and 1 match the
     * wheels' starting items 0 and 1, so an untouched picker gives num = 1.
     */
    private int time1 = 0;
    private int time2 = 1;
    @Bind(R.id.options1)
    WheelView mOptions1;
    @Bind(R.id.options2)
    WheelView mOptions2;

    @Bind(R.id.tv_unit)
    MediumTextView mTvUnit;
    @BindColor(R.color.color_F4F4F4)
    int color_f4f4f4;
    @BindColor(R.color.color_ff8421)
    int color_FF8421;
    @BindColor(R.color.color_919397)
    int color_919397;
    @BindColor(R.color.color_ccc)
    int color_ccc;
    private List<String> timeList;
    private String orderNo;
    private OrderStatus mOrderStatus;
    /**
     * True while an order request is pending. The countdown checks it so it does not finish the
     * activity in the middle of a request.
     */
    boolean isLoading = false;


    @Override
    public void initWidget() {
        super.initWidget();
        mTvTitle.setHeadTitle("预缴费");
        orderNo = getActivity().getIntent().getStringExtra("orderNo");
        mOrderStatus = (OrderStatus) getActivity().getParam("data");
        mOptions1.setDividerColor(color_ccc);
        mOptions2.setDividerColor(color_ccc);

        mOptions1.setTextColorCenter(color_FF8421);
        mOptions2.setTextColorCenter(color_FF8421);


        mOptions1.setTextColorOut(color_919397);
        mOptions2.setTextColorOut(color_919397);

        mOptions1.setTextSize(28);
        mOptions2.setTextSize(28);
        mOptions1.setCenterTextBold(1.6f);
        mOptions2.setCenterTextBold(1.6f);
        mOptions1.setLineSpacingMultiplier(3f);
        mOptions2.setLineSpacingMultiplier(3f);
        // Both wheels share one adapter over the strings "0" to "9". Each listener parses the
        // selected string back into a digit.
        timeList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            timeList.add("" + i);
        }
        ArrayWheelAdapter arrayWheelAdapter = new ArrayWheelAdapter(timeList);
        mOptions1.setAdapter(arrayWheelAdapter, 5);
        mOptions1.setCurrentItem(0);
        mOptions2.setAdapter(arrayWheelAdapter, 5);
        // Starting on item 1 keeps the right wheel in step with time2's default of 1.
        mOptions2.setCurrentItem(1);
        mOptions1.setIsOptions(false);
        mOptions2.setIsOptions(false);
        mOptions1.setCyclic(false);
        mOptions2.setCyclic(false);
        // Posted so that mTvUnit has been measured and getWidth is not 0. For example, with a
        // screen of 1080 px, dp2px(20) = 60 and a width of 90, the margin is (540 - 60) / 2 - 60 -
        // 90 = 90 px.
        mTvUnit.post(() -> {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvUnit.getLayoutParams();
            layoutParams.rightMargin = (Res.getScreenX() / 2 - Res.dp2px(20)) / 2 - Res.dp2px(20) - mTvUnit.getWidth();
            mTvUnit.setLayoutParams(layoutParams);
        });
        // time2 is reset first. An index outside 0 to 9 leaves it at 0 and moves both wheels back
        // to the first item.
        mOptions2.setOnItemSelectedListener(index -> {
            time2 = 0;
            if (index >= 0 && index < timeList.size()
                    ) {
                time2 = Integer.parseInt(timeList.get(index));
            } else {
                mOptions2.setCurrentItem(0);
                mOptions1.setCurrentItem(0);
            }
        });
        mOptions1.setOnItemSelectedListener(index -> {
            time1 = 0;
            if (index >= 0 && index < timeList.size()
                ) {
                // The left digit is scaled to tens. For example, index 3 gives 30, and with the
                // right wheel on 5 the total num is 35.
                time1 = Integer.parseInt(timeList.get(index)) * 10;
            } else {
                mOptions2.setCurrentItem(0);
                mOptions1.setCurrentItem(0);
            }
        });
        // throttleFirst passes the first tap and drops further taps within Constants.THROTTLE_TIME
        // ms.
        RxView.clicks(bindView(R.id.tv_ok)).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "007001");
                int num = time1 + time2;
                // A total of 0 happens only when both wheels are on "0"; nothing is sent in that
                // case.
                if (num <= 0) {
                    Tip.show(getActivity(), "请选择时间");
                    return;
                }
                // The button stays disabled, and isLoading stays set, until one of the query or
                // parkItem callbacks runs.
                bindView(R.id.tv_ok).setEnabled(false);
                isLoading = true;
                // onSuccess closes the screen and onFailure only re-enables the button. codeEqual
                // hands num and the returned status to parkItem, whose own callbacks restore the
                // button.
                Utils.queryOrderStatus(getActivity(), orderNo, getActivity().getIntent().getStringExtra("code"), new OnOrderStatusListener() {
                    @Override
                    public void onSuccess(Object data) {
                        isLoading = false;
                        bindView(R.id.tv_ok).setEnabled(true);
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        bindView(R.id.tv_ok).setEnabled(true);
                        isLoading = false;
                    }

                    @Override
                    public void codeEqual(OrderStatus status) {
                        parkItem(num, status);
                    }
                });
            }
        });

        if (this.mOrderStatus != null) {
            mTvPlate.setText(mOrderStatus.getPlateNo());
            // An empty or null park item name is shown as "-".
            if (TextUtils.isEmpty(mOrderStatus.getParkItemName())) {
                mTvParkItemNo.setText("-");
            } else {
                mTvParkItemNo.setText(mOrderStatus.getParkItemName());
            }
        }
        if (mOrderStatus != null) {
            // The reported duration is set back by 2000 ms before the first tick. The interval
            // emits at once, so the first comparison uses the reported value minus 1000.
            howLong = mOrderStatus.getHowLong() - 2000;
            countTime();
        }
    }

    /**
     * Sends the chosen duration as a string together with the plate, park item name and order
     * number from the queried status. On success it builds the status the pay screen needs.
     */
    private void parkItem(long num, OrderStatus status) {
        APIManager.get().setParkOutItem(status.getPlateNo(), status.getParkItemName(), num + "", status.getOrderNo(), new OnLoadDataListener<OrderTemp>() {

            @Override
            public void onSuccess(OrderTemp temp) {
                bindView(R.id.tv_ok).setEnabled(true);
                isLoading = false;
                if (status != null) {
                    // The free-time timer is stopped before the pay screen opens, so it cannot
                    // finish this activity afterwards.
                    if (subscribe != null && !subscribe.isUnsubscribed()) {
                        subscribe.unsubscribe();
                    }
                    subscribe = null;
                    OrderParking orderParking = temp.getParkOrder();
                    // The new status gets its amount, number and discount from the server's park
                    // order. Its howLong is the picked num and it is marked as prepaid. The pay
                    // way is copied from the queried status.
                    OrderStatus newStatus = new OrderStatus(1, 0);
                    newStatus.setTotalMoney(orderParking.getPostage());
                    newStatus.setOrderNo(orderParking.getNo());
                    newStatus.setDiscountAmount(orderParking.getDiscountAmount());
                    newStatus.setHowLong(num);
                    newStatus.setPrepay(true);
                    newStatus.setPayWay(status.getPayWay());
                    OpenActivity.openPayActivity(getActivity(), newStatus);
                }
            }

            @Override
            public void onFailure(String strErrorCode) {
                bindView(R.id.tv_ok).setEnabled(true);
                isLoading = false;
                // The server's error text is shown when present; otherwise a generic retry message
                // is shown.
                if (NullUtils.isNotEmpty(strErrorCode)) {
                    Tip.show(getActivity(), strErrorCode);
                } else {
                    Tip.show(getActivity(), "操作失败，请稍后重试");
                }

            }
        });
    }

    private Subscription subscribe;

    /**
     * The interval emits at time 0 and then every second, and each tick is delivered on the main
     * thread. The subscription is kept so that parkItem and destroy can stop it.
     */
    private void countTime() {
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoading = false;
                    }

                    @Override
                    public void onNext(Long second) {
                        // The free time is read in minutes and converted to ms, so "15" gives
                        // 900000. It is re-read on every tick, and a value that is not numeric
                        // makes Integer.valueOf throw.
                        long max = Integer.valueOf(mOrderStatus.getFreeParkTime()) * 60 * 1000L;
                        howLong += 1000;
                        // If the limit is passed while a request is pending, nothing happens on
                        // that tick; the check runs again on the next second.
                        if (max < howLong && !isLoading) {
                            Tip.show(getActivity(), "免费时长已结束");
                            getActivity().finish();
                        }

                    }

                });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the timer so it does not call getActivity or finish after the delegate is
        // destroyed.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        subscribe = null;
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_prepayment_time;
    }
}
