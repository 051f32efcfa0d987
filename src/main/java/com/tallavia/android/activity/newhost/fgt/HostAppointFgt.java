/*
 * Shows a reserved-parking card on the map. onCreate reads the HomeIndicator that newInstance put
 * into the arguments, and onFirstShow fills the labels, wires the navigation and lock buttons, and
 * picks one of four time displays from the status and parking stage. Status "1" shows a one-off
 * countdown to the parking end. Stages 224, 124 and 114 run a per-second leave countdown that
 * disables the card and posts HomeRefreshEvent at zero. Stage 221 shows the parking duration, and
 * any other stage shows the duration plus a pay button. mOfftime is shared by the countdown and
 * onClick.
 */
package com.tallavia.android.activity.newhost.fgt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.HomeIndicator;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.event.HomeRefreshEvent;
import com.tallavia.android.listener.OnAppointOrderListener;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.SpUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HostAppointFgt extends BaseMapFgt {
    @Bind(R.id.tv_parkItemNo)
    TextView mTvParkItemNo;
    @Bind(R.id.tv_plateNo)
    TextView mTvPlateNo;
    @Bind(R.id.tv_parkName)
    TextView mTvParkName;
    @Bind(R.id.tv_time_tip)
    TextView mTvTimeTip;
    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;
    @Bind(R.id.tv_pay)
    AlphaTextView mTvPay;
    @Bind(R.id.tv_nav_out)
    TextView mTvNavOut;
    @Bind(R.id.tv_nav_in)
    TextView mTvNavIn;
    @Bind(R.id.tv_down)
    TextView mTvDown;
    @Bind(R.id.data_view)
    LinearLayout mDataView;

    @Override
    public int getHeight() {
        // Reports the card's height as 149dp converted to pixels for the current screen density.
        return Res.dp2px(149);
    }

    /**
     * Set once in onCreate. When it is null, onFirstShow leaves every view unfilled and unwired.
     */
    HomeIndicator data;

    /**
     * Putting the data into the arguments, not a field, lets the framework rebuild the fragment
     * and still hand the data to onCreate.
     */
    public static final HostAppointFgt newInstance(HomeIndicator data) {
        HostAppointFgt fgt = new HostAppointFgt();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fgt.setArguments(bundle);
        return fgt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (HomeIndicator) getArguments().getSerializable("data");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fgt_map_appoint_park;
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();

        if (data == null)
            return;

        initNav();

        mTvParkName.setText(data.getParkName());
        mTvPlateNo.setText(data.getPlateNo());

        // An empty or null item name is shown as "-" instead of a blank label.
        if (!TextUtils.isEmpty(data.getParkItemName()))
            mTvParkItemNo.setText(data.getParkItemName());
        else
            mTvParkItemNo.setText("-");

        if ("1".equals(data.getStatus())) {
            mTvTimeTip.setText("入场倒计时");
            mTvTimeTip.setVisibility(View.VISIBLE);
            mTvPay.setVisibility(View.GONE);

            // Remaining time is the end time minus now in milliseconds; an end 90 minutes away
            // gives 5,400,000. It is computed once here and not refreshed afterward.
            List<String> strings = Utils.calTime_ddhhmm(data.getParkingEndTime() - System.currentTimeMillis());
            setTime(strings);
        } else {
            if ("224".equals(data.getParkingStage()) || "124".equals(data.getParkingStage()) || "114".equals(data.getParkingStage())) {
                // 离场倒计时，每秒刷新一次，到时后通知首页刷新
                mTvPay.setVisibility(View.GONE);
                mTvTimeTip.setText("离场倒计时");
                mTvTimeTip.setVisibility(View.VISIBLE);

                // interval emits 0, 1, 2 and so on, starting at once and then every second. With
                // offTime 65, tick 0 shows 65 seconds and tick 65 reaches 0 and triggers the
                // refresh.
                subscribe = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // mOfftime is in seconds, so it is multiplied by 1000 because
                                // calTime_ddmmss takes milliseconds.
                                mOfftime = data.getOffTime() - aLong.intValue();
                                setTime(Utils.calTime_ddmmss(mOfftime * 1000));
                                // isUpdate makes the refresh event and the card disable happen
                                // only once, even if another tick arrives before the unsubscribe
                                // takes effect.
                                if (mOfftime <= 0 && !isUpdate) {
                                    isUpdate = true;
                                    mDataView.setEnabled(false);
                                    EventBus.getDefault().post(new HomeRefreshEvent());
                                    // Stopping the timer here ends the countdown after the
                                    // refresh. onDestroy covers the case where the fragment goes
                                    // away first.
                                    if (subscribe != null && !subscribe.isUnsubscribed()) {
                                        subscribe.unsubscribe();
                                        subscribe = null;
                                    }
                                }
                            }
                        });
            } else {

                // Stage 221 shows the duration with the tip label hidden and no pay button.
                if ("221".equals(data.getParkingStage())) {
                    mTvPay.setVisibility(View.GONE);
                    mTvTimeTip.setText("停车时长");
                    mTvTimeTip.setVisibility(View.GONE);
                    List<String> strings = Utils.calTime_ddhhmm(data.getHowLong());
                    setTime(strings);
                } else {
                    mTvTimeTip.setText("停车时长");
                    mTvTimeTip.setVisibility(View.GONE);
                    mTvPay.setVisibility(View.VISIBLE);
                    List<String> strings = Utils.calTime_ddhhmm(data.getHowLong());
                    setTime(strings);
                    // Kept so the nested order-detail listener can reach the hosting activity.
                    final HostAppointFgt fgt = this;
                    int totalMoney = data.getTotalMoney();

                    // The button label is the card's total money, formatted by Utils.getMoney.
                    mTvPay.setText(String.format("¥%1s 缴费离场", Utils.getMoney(totalMoney)));
                    // throttleFirst passes the first tap and drops any further taps within
                    // Constants.THROTTLE_TIME milliseconds.
                    RxView.clicks(mTvPay).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Each pay tap fetches fresh order details instead of reusing the
                            // card's total, so the page shown follows the server's current
                            // pageCode.
                            ReserveImpl.get().reserOrderDetail(data.getOrderNo(), new OnLoadDataListener<ApponintOrderStatus>() {
                                @Override
                                public void onSuccess(ApponintOrderStatus orderInfo) {
                                    // The order's status is saved under a key built from the
                                    // plate number before either page branch runs: the offline
                                    // card (HostAppintNotNetFgt) opens its page from it.
                                    SpUtils.put("appoint_indicator", "appoint_indicator_data_" + data.getPlateNo(), orderInfo);
                                    // For "parking", the two order numbers are crossed: the
                                    // status's orderNo comes from the detail's parkOrderNo, and
                                    // its parkOrderNo comes from the card's orderNo. The amount
                                    // charged is the detail's postage, with payType 2.
                                    if ("parking".equals(orderInfo.getPageCode())) {
                                        OrderStatus status = new OrderStatus(1, 0);
                                        status.setOrderNo(orderInfo.getParkOrderNo());
                                        status.setParkOrderNo(data.getOrderNo());
                                        status.setDiscountAmount(orderInfo.getDiscountAmount());
                                        status.setTotalMoney(orderInfo.getPostage());
                                        status.setPlateNo(orderInfo.getPlateNo());
                                        status.setPayType(2);
                                        status.setPayWay(orderInfo.getPayWay());
                                        OpenActivity.openPayActivity(getActivity(), status);
                                    } else if ("parkingFreeTime".equals(orderInfo.getPageCode())) {
                                        Tip.show(fgt.getActivity(), "当前未产生资费");
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds the leave-countdown subscription while it runs. It is null before it starts and after
     * it is stopped.
     */
    private Subscription subscribe;
    /**
     * The last remaining leave time in seconds. It stays 0 when no leave countdown was started.
     */
    private int mOfftime;
    /**
     * Set once the countdown has reached zero and posted its refresh.
     */
    private boolean isUpdate;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops further ticks from writing to the time views or posting events after
        // the fragment is destroyed.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    /**
     * 初始化导航
     */
    private void initNav() {
        // The in-navigation button is marked selected, and gets a click handler, only when a nav
        // map code is present.
        boolean hasNav = NullUtils.isNotEmpty(data.getNavMapCode());
        mTvNavIn.setSelected(hasNav);
        if (hasNav) {
            RxView.clicks(mTvNavIn).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // navigateType is turned into a string by concatenation before it is passed
                    // on.
                    OpenUtils.openNavigationActivityIn(mActivity,
                            data.getOrderNo(), data.getPlateNo(), data.getParkItemName(), data.getNavMapCode(), data.getNavigateType() + "", true);
                }
            });
        }
        // Status "2" makes the lock-down button active instead of outside navigation. A tap sends
        // controlMeisooLock with the item id and 2, and a tip is shown on success.
        if ("2".equals(data.getStatus())) {
            mTvNavOut.setSelected(false);
            mTvDown.setSelected(true);
            RxView.clicks(mTvDown).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    ReserveImpl.get().controlMeisooLock(data.getParkItemId(), 2, new OnLoadDataListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            Tip.show(getActivity(), "开锁成功");
                        }
                    });
                }
            });
        } else {
            // In every other status, outside navigation is active and opens a route to the park's
            // latitude, longitude and id, each passed as a string.
            mTvNavOut.setSelected(true);
            mTvDown.setSelected(false);
            RxView.clicks(mTvNavOut).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    OpenUtils.openNavigationActivity(getActivity(), data.getParkLat() + "", data.getParkLng() + "", data.getParkId() + "");
                }
            });
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Re-enables the card that onClick or the end of the countdown disabled. The null check
        // covers a call made before the views are bound.
        if (mDataView != null)
            mDataView.setEnabled(true);
    }

    @OnClick(R.id.data_view)
    public void onClick() {
        if (Utils.isFastDoubleClick())
            return;
        // The card stays disabled until the request fails or reports codeEqual. On success it
        // stays disabled until onShow enables it again.
        mDataView.setEnabled(false);
        // Passes one second less than the remaining leave time, so 30 seconds left sends 29. With
        // no countdown running, mOfftime is 0 and -1 is sent.
        Utils.doReserOrderDetail(getActivity(), data.getOrderNo(), "", mOfftime - 1, new OnAppointOrderListener<ApponintOrderStatus>() {
            @Override
            public void onFailure(String error) {
                mDataView.setEnabled(true);
            }

            @Override
            public void codeEqual(ApponintOrderStatus data) {
                mDataView.setEnabled(true);
            }

            @Override
            public void onSuccess(ApponintOrderStatus data) {
            }
        });
    }


    /**
     * Entries alternate between value and unit. Even indexes get 16sp text in the app color, and
     * odd indexes get 12sp grey text. mLlTimeView must have at least as many TextView children as
     * there are entries.
     */
    public void setTime(List<String> timeList) {
        // A null or empty list leaves the previously shown time untouched.
        if (NullUtils.isEmpty(timeList)) {
            return;
        }
        for (int i = 0; i < timeList.size(); i++) {
            TextView timeView = (TextView) mLlTimeView.getChildAt(i);
            timeView.setText(timeList.get(i));
            if (i % 2 == 0) {
                timeView.setTextSize(16);
                timeView.setTextColor(Res.getColor(R.color.app_new_color));
            } else {
                timeView.setTextSize(12);
                timeView.setTextColor(Res.getColor(R.color.color_919397));
            }
        }
    }

}
