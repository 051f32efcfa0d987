/*
 * Shows a long-term rental's plate, parking item and remaining time, and polls the server while
 * the screen is open. initWidget fills the views from the "data" OrderStatus and starts an
 * interval whose ticks call queryOrder. queryOrder refreshes the rent window. Once the window's
 * end time has passed, it asks the server to trigger the rental's end and re-queries, finishing
 * the screen when a query succeeds. destroy stops the interval.
 */
package com.tallavia.android.activity.pay;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Tip;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 长租订单剩余时间
 */
public class LongRentDelegate extends ViewDelegate {

    @Bind(R.id.plate_view)
    TextView plateView;
    @Bind(R.id.parking_view)
    TextView parkingView;
    @Bind(R.id.time_loading)
    TimeLoadingView mTimeLoading;
    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;

    protected OrderStatus mOrderStatus;
    private String orderNo;

    /**
     * Both rent times are epoch-millisecond timestamps held as strings. They are parsed with
     * Long.parseLong at every use.
     */
    private String rentEndTime;
    private String rentStartTime;
    /**
     * Handle to the polling interval, kept so destroy can stop it.
     */
    private Subscription subscribe;

    @Override
    public void initWidget() {
        super.initWidget();
        mLlTimeView.setGravity(Gravity.BOTTOM);

        mOrderStatus = (OrderStatus) getActivity().getParam("data");
        orderNo = (String) getActivity().getParam("orderNo");
        if (mOrderStatus == null) {
            Tip.show(getActivity(), "mOrderStatus == null");
            return;
        }
        plateView.setText(mOrderStatus.getPlateNo());
        parkingView.setText(mOrderStatus.getParkItemName());
        rentStartTime = mOrderStatus.getRentBegin();
        rentEndTime = mOrderStatus.getRentEnd();


        // Progress needs both ends of the window. rate is the remaining time over the total
        // length. For a 100000 ms window with 25000 ms left, rate is 0.25.
        if (NullUtils.isNotEmpty(rentEndTime) && NullUtils.isNotEmpty(rentStartTime)) {
            // calTime_ddhhmm turns the remaining milliseconds into the list of strings that
            // setTime writes into the time row.
            setTime(Utils.calTime_ddhhmm(Long.parseLong(rentEndTime) - System.currentTimeMillis()));
            double rate = (double) (Long.parseLong(rentEndTime) - System.currentTimeMillis()) / (Long.parseLong(rentEndTime) - Long.parseLong(rentStartTime));
            mTimeLoading.setProgress(rate);

        }
        // The first tick comes after 31 seconds, then one every 30 seconds. observeOn delivers
        // each tick, and so each queryOrder call, on the main thread.
        subscribe = Observable.interval(31, 30, TimeUnit.SECONDS)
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
                        queryOrder();
                    }
                });

    }

    @OnClick({R.id.iv_close})
    public void onClickClose() {
        getActivity().finish();

    }


    @Override
    public int getRootLayoutID() {
        return R.layout.layout_long_rent;
    }

    /**
     * Queries the order's status with type "2". onSuccess finishes the screen, while codeEqual
     * receives a fresh OrderStatus used to redraw the time and progress.
     */
    private void queryOrder() {
        Utils.queryOrderStatus(getActivity(), orderNo, "2", new OnOrderStatusListener() {
            @Override
            public void onSuccess(Object data) {
                getActivity().finish();
            }

            @Override
            public void codeEqual(OrderStatus orderStatus) {
                rentStartTime = orderStatus.getRentBegin();
                rentEndTime = orderStatus.getRentEnd();
                if (NullUtils.isNotEmpty(rentEndTime) && NullUtils.isNotEmpty(rentStartTime)) {
                    setTime(Utils.calTime_ddhhmm(Long.parseLong(rentEndTime) - System.currentTimeMillis()));
                    double rate = (double) (Long.parseLong(rentEndTime) - System.currentTimeMillis()) / (Long.parseLong(rentEndTime) - Long.parseLong(rentStartTime));
                    mTimeLoading.setProgress(rate);

                }
                // This check runs on every tick. So while now is at or past rentEnd,
                // longRentTrigger is sent again on each tick until a query's onSuccess finishes
                // the screen.
                if (NullUtils.isNotEmpty(rentEndTime) && System.currentTimeMillis() >= Long.parseLong(rentEndTime)) {
                    Logger.i("长租结束");
                    LeaseImpl.get().longRentTrigger(orderNo, new OnLoadDataListener<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            // This follow-up query uses an empty type; only its onSuccess closes
                            // the screen.
                            Utils.queryOrderStatus(getActivity(), orderNo, "", new OnOrderStatusListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    getActivity().finish();
                                }

                                @Override
                                public void codeEqual(OrderStatus orderStatus) {

                                }

                                @Override
                                public void onFailure(String message) {
                                }
                            });
                        }

                        @Override
                        public void onFailure(String message) {

                        }
                    });
                }
            }

            // Failures are ignored; the next tick simply queries again.
            @Override
            public void onFailure(String message) {

            }
        });

    }


    @Override
    public void destroy() {
        super.destroy();

        // Unsubscribing stops the interval, so no further queryOrder runs after destroy.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    /**
     * Writes each string into the child of mLlTimeView at the same index, so the row needs at
     * least as many TextView children as the list has entries. A null or empty list leaves the
     * views unchanged.
     */
    public void setTime(List<String> list) {
        if (NullUtils.isEmpty(list)) return;
        for (int i = 0; i < list.size(); i++) {
            TextView textView = (TextView) mLlTimeView.getChildAt(i);
            textView.setText(list.get(i));
        }
    }


}
