/*
 * Loads one parking order's details. On setup it reads a recordId from the host activity and
 * requests that record's detail through ReserveImpl. It sends the same request again whenever the
 * scroll view is over-scrolled at its header. The bound text views hold order number, park, times,
 * plate, space, balances and prices.
 */
package com.tallavia.android.activity.appoint;

import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.reserve.ReserOrderDetail;
import com.tallavia.android.util.Utils;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.widget.OverScrollView;

/**
 * 停车详情
 */
public class ParkDetailsDelegate extends ViewDelegate {

    @Bind(R.id.tv_order_no)
    TextView mTvOrderNo;
    @Bind(R.id.tv_park_name)
    TextView mTvParkName;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    TextView mTvEndTime;
    @Bind(R.id.tv_tol_time)
    TextView mTvTolTime;
    @Bind(R.id.tv_plateno)
    TextView mTvPlateno;
    @Bind(R.id.tv_car_number)
    TextView mTvCarNumber;
    @Bind(R.id.tv_have_time)
    TextView mTvHaveTime;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @Bind(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @Bind(R.id.tv_have_price)
    TextView mTvHavePrice;

    @Bind(R.id.scrollview)
    OverScrollView mScrollview;

    /**
     * Read once in initWidget and sent unchanged with every detail request.
     */
    private String recordId; //id

    @Override
    public void initWidget() {
        super.initWidget();
        // This must happen before loadData, because the request uses recordId; the cast throws
        // ClassCastException if the stored param is not a String.
        recordId = (String) getActivity().getParam("recordId");
        loadData();
        // A header over-scroll repeats the request for the same record, like a pull-to-refresh; a
        // footer over-scroll does nothing.
        mScrollview.setOverScrollListener(new OverScrollView.OverScrollListener() {
            @Override
            public void headerScroll() {
                loadData();
            }

            @Override
            public void footerScroll() {
            }
        });
    }

    /**
     * Every call sends a new detail request for the current recordId to the instance returned by
     * ReserveImpl.get().
     */
    private void loadData() {
        ReserveImpl.get().reserOrderDetail(recordId, new OnLoadDataListener<ApponintOrderStatus>() {
            @Override
            public void onSuccess(ApponintOrderStatus apponintOrderStatus) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void initData(ReserOrderDetail data) {

        mTvParkName.setText(data.getParkName());
        mTvCarNumber.setText(data.getParkingNo());
        mTvPlateno.setText(data.getPlateNo());
        mTvHavePrice.setText("¥" + Utils.getMoney(data.getBalance()));
        mTvHaveTime.setText(TimeUtil.secToHour(data.getDurationBalance()));

        if (data.getReserOrder() != null) {
            mTvOrderNo.setText(data.getReserOrder().getOrderNo());
            mTvStartTime.setText("开始时间 " + data.getReserOrder().getBeginTime());
            mTvEndTime.setText("结束时间 " + data.getReserOrder().getEndTime());
            mTvTolTime.setText(data.getReserOrder().getHowLong());
            mTvOrderPrice.setText("¥" + Utils.getMoney(data.getReserOrder().getTotalFee()));
            mTvCouponPrice.setText("-¥" + Utils.getMoney(data.getReserOrder().getCouponFee()));
            mTvPayPrice.setText("¥" + Utils.getMoney(data.getReserOrder().getActualFee()));
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_parkdetail;
    }
}
