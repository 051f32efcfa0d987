/*
 * Drives a quick-payment screen for one parking order and the list of earlier unpaid orders that
 * comes with it. initWidget reads the source type and the order from the hosting activity's
 * parameters. setView then fills the current-order views, and checkHistoryList, when earlier
 * orders exist, swaps the single-order panel for a checkable list with a bottom total bar.
 * calculatePayMoney recomputes the fee count and total whenever a check state changes, reading the
 * checked flags stored on the order objects. The click handlers build a new OrderStatus from data,
 * stPlateNo and the adapter's selection, and hand it to OpenActivity.openPayActivity.
 */
package com.tallavia.android.activity.pay;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.adapter.quickpay.QuickPayAdapter;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.util.data.DateUtil;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.QuickPayLinearLayoutManager;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;
import com.widget.lib.widget.OverScrollView;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

@SuppressLint("NonConstantResourceId")
public class OtherPayViewDelegate extends ViewDelegate {

    @Bind(R.id.tv_title)
    HeadTitleView headTitleView;
    @Bind(R.id.but_order_info)
    AlphaTextView butOrderInfo;
    @Bind(R.id.but_take)
    ShadowMainBtn buyPay;
    @Bind(R.id.exportCharge)
    TextView exportCharge;
    @Bind(R.id.tv_order_money)
    TextView tvMoney;
    @Bind(R.id.tv_order_name)
    TextView tvName;
    @Bind(R.id.tv_PlateNo)
    TextView tvPlateNo;
    @Bind(R.id.tv_ParkItemNo)
    TextView tvParkItemNo;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.view_confirm)
    OverScrollView scrollView;
    @Bind(R.id.single_parking_info_layout)
    ConstraintLayout mParkingInfoLayout;

    //历史停车
    @Bind(R.id.history_payment_order_layout)
    LinearLayout mListLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created only in checkHistoryList when the history list is non-empty; it stays null
     * otherwise.
     */
    private QuickPayAdapter mAdapter;

    @Bind(R.id.view_bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.layout_check_all)
    LinearLayout checkAllLayout;
    @Bind(R.id.img_check_all)
    ImageView checkAllImg;
    @Bind(R.id.txv_fee_label)
    TextView parkingLabelTxv;
    @Bind(R.id.view_park)
    LinearLayout parkingFeeLayout;
    @Bind(R.id.txv_fee_count)
    CSSTextView feeCountTxv;
    @Bind(R.id.txv_total_fee)
    TextView totalFeeTxv;
    @Bind(R.id.txv_payment)
    AlphaTextView payTxv;

    /**
     * The order received as the "data" parameter; calculatePayMoney reads the checked flags from
     * its history list.
     */
    private OrderStatus data;
    /**
     * Plate number as shown on screen, with a space after the first two characters or replaced by
     * "无牌车". The same value is put on each OrderStatus sent to payment. It is assigned only when
     * the parking stage is not "789".
     */
    private String stPlateNo;
    /**
     * Starts true because checkHistoryList marks every history order checked; calculatePayMoney
     * keeps it in step with the actual count.
     */
    private boolean checkedAll = true;
    /**
     * Read from the "type" parameter and forwarded as the payment source on single-order payments.
     */
    private int paymentSource;


    /**
     * Reads both parameters, fills the views, then wires the clicks. The casts fail if the
     * activity passed other types under "type" or "data".
     */
    @Override
    public void initWidget() {
        headTitleView.setHeadTitle("快速缴费");

        paymentSource = (int) getActivity().getParam("type");
        data = (OrderStatus) getActivity().getParam("data");
        setView(data);
        initClickEvent(data);
    }

    /**
     * Registers throttled click streams: throttleFirst drops repeat taps within
     * Constants.THROTTLE_TIME milliseconds, timed on the main-thread scheduler, so a double tap
     * opens the pay screen once. The data parameter is the same order object as the field.
     */
    @SuppressLint("CheckResult")
    private void initClickEvent(OrderStatus data) {
        // 确认支付
        RxView.clicks(buyPay)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // Pays the current order alone and accepts only a positive current amount. The
                    // new OrderStatus copies order number, discount, amount and pay way from data,
                    // plus the formatted plate.
                    if (data.getTotalMoney() != null && data.getTotalMoney() > 0L) {
                        OrderStatus orderStatus = new OrderStatus(1, paymentSource);
                        orderStatus.setOrderNo(data.getOrderNo());
                        orderStatus.setDiscountAmount(data.getDiscountAmount());
                        orderStatus.setTotalMoney(data.getTotalMoney());
                        orderStatus.setPlateNo(stPlateNo);

                        orderStatus.setPayWay(data.getPayWay());
                        OpenActivity.openPayActivity(getActivity(), orderStatus);

                    } else {
                        Tip.show(getActivity(), "当前没有可支付的金额");
                    }
                });

        // 支付
        RxView.clicks(payTxv)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    // Pays the checked history orders together with the current one. The total
                    // starts at the adapter's checked money and adds the current amount unless the
                    // stage is "789". For example, 800 checked plus a current 1200 gives 2000,
                    // with 1200 also recorded as the arrearage money.
                    OrderStatus orderStatus = new OrderStatus();
                    int totalMoney = mAdapter.getCheckedMoney();
                    if (data.getTotalMoney() != null && data.getTotalMoney() > 0L && !"789".equals(data.getParkingStage())) {
                        totalMoney += data.getTotalMoney();
                        orderStatus.setArrearageMoney(data.getTotalMoney().intValue());
                    }
                    orderStatus.setTotalMoney((long) totalMoney);

                    // A non-empty pay-number list from the adapter makes this a combined payment
                    // of type 3, with source 1 and the adapter's pay channel. Otherwise it is type
                    // 1, with the screen's paymentSource and the order's pay way.
                    if (mAdapter.getPayNoList() != null && mAdapter.getPayNoList().size() > 0) {
                        orderStatus.setPaymentType(3);
                        orderStatus.setPaymentSource(1);
                        orderStatus.setArPayNos(mAdapter.getPayNoList());
                        orderStatus.setDiscountAmount(data.getDiscountAmount());
                        orderStatus.setPayWay(mAdapter.getPayChannelWay());
                    } else {
                        orderStatus.setPaymentType(1);
                        orderStatus.setPaymentSource(paymentSource);
                        orderStatus.setPayWay(data.getPayWay());
                    }
                    // The order number is attached only under the same condition that added the
                    // current amount, so a payment of history orders alone carries no current
                    // order number.
                    if (data.getTotalMoney() != null && data.getTotalMoney() > 0L && !"789".equals(data.getParkingStage())) {
                        orderStatus.setOrderNo(data.getOrderNo());
                    }
                    orderStatus.setPlateNo(stPlateNo);

                    // Nothing is opened when the sum is zero or negative, for example when no
                    // history order is checked and the current amount was left out.
                    if (totalMoney <= 0) {
                        Toast.makeText(getActivity(), "没有可支付的费用", Toast.LENGTH_SHORT).show();
                    } else {
                        OpenActivity.openPayActivity(getActivity(), orderStatus);
                    }
                });

        // 详情
        RxView.clicks(butOrderInfo)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aVoid -> OpenUtils.openPostageDetailActivity(getActivity(), data.getOrderNo(), 0));
    }

    /**
     * 设置界面信息
     */
    private void setView(OrderStatus data) {
        // Stage "789" hides the current-fee block, the parking details and the single-pay button,
        // and shows exportCharge instead; stPlateNo is then left unset.
        if ("789".equals(data.getParkingStage())) {
            exportCharge.setVisibility(View.VISIBLE);
            parkingFeeLayout.setVisibility(View.GONE);
            parkingLabelTxv.setVisibility(View.GONE);
            mParkingInfoLayout.setVisibility(View.GONE);
            buyPay.setVisibility(View.GONE);
        } else {
            exportCharge.setVisibility(View.GONE);
            parkingFeeLayout.setVisibility(View.VISIBLE);
            parkingLabelTxv.setVisibility(View.VISIBLE);
            buyPay.setVisibility(View.VISIBLE);

            // Without an order number the amount reads 0.00 and the fee row and its label are
            // hidden. With one, a null amount also shows 0.00; otherwise Utils.getMoney formats
            // the stored long.
            if (!TextUtils.isEmpty(data.getOrderNo())) {
                if (data.getTotalMoney() != null) {
                    tvMoney.setText(Utils.getMoney(data.getTotalMoney().longValue()));
                } else {
                    tvMoney.setText(String.format("%1s", "0.00"));
                }
            } else {
                tvMoney.setText(String.format("%1s", "0.00"));
                parkingFeeLayout.setVisibility(View.GONE);
                parkingLabelTxv.setVisibility(View.GONE);
            }
            tvName.setText(data.getParkName());
            stPlateNo = data.getPlateNo();
            // An empty or null plate, or one already equal to "无牌车" in any letter case, becomes
            // "无牌车". Plates longer than three characters get a space after the second, so
            // "AB12345" becomes "AB 12345"; shorter ones are left as they are.
            if (stPlateNo == null || stPlateNo.length() == 0 || "无牌车".equalsIgnoreCase(stPlateNo)) {
                stPlateNo = "无牌车";
            } else {
                if (stPlateNo.length() > 3) {
                    String area = stPlateNo.substring(0, 2);
                    String num = stPlateNo.substring(2);
                    stPlateNo = area + " " + num;
                }
            }
            tvPlateNo.setText(stPlateNo);
            tvParkItemNo.setText(data.getParkItemName());
            tvTime.setText(DateUtil.formatTime(data.getHowLong()));
        }

        // Runs for every stage, so the history list can still replace the panel after stage "789"
        // has hidden the fee views.
        checkHistoryList(data.getHistoryPaymentList());
    }

    /**
     * Does nothing for a null or empty list, leaving mAdapter null and the single-order panel in
     * place. Otherwise every order is marked checked before the adapter is built, matching
     * checkedAll's initial true.
     */
    private void checkHistoryList(List<OrderStatus.HistoryNonPaymentOrder> historyNonPaymentOrders) {
        if (historyNonPaymentOrders != null && historyNonPaymentOrders.size() > 0) {
            setAllChecked(historyNonPaymentOrders, true);
            // Select-all toggle: flips checkedAll and applies it to every adapter item.
            // calculatePayMoney then recounts and sets checkedAll and the icon again from the
            // actual flags.
            checkAllLayout.setOnClickListener(view -> {
                checkedAll = !checkedAll;
                if (checkedAll) {
                    checkAllImg.setImageResource(R.mipmap.ic_checked_selected);
                } else {
                    checkAllImg.setImageResource(R.mipmap.ic_checked_normal);
                }
                setAllChecked(mAdapter.getData(), checkedAll);
                calculatePayMoney();
                mAdapter.notifyDataSetChanged();
            });
            mParkingInfoLayout.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            buyPay.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);

            mRecyclerView.setLayoutManager(new QuickPayLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
            mAdapter = new QuickPayAdapter(historyNonPaymentOrders);
            // Nested scrolling is turned off so the list scrolls as part of the surrounding
            // OverScrollView rather than on its own.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(mAdapter);
            // Looks the clicked order up by position in data's history list and opens its detail
            // screen.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                OrderStatus.HistoryNonPaymentOrder order = data.getHistoryPaymentList().get(position);
                OpenUtils.openPostageDetailActivity(getActivity(), order.getOrderNo(), 0);
            });
            // Here data is the clicked history order, shadowing the field; its flag is flipped in
            // place and the totals are recomputed.
            mAdapter.setOnCheckViewClickListener((data, position) -> {
                data.setChecked(!data.isChecked());
                mAdapter.notifyDataSetChanged();
                calculatePayMoney();
            });
            // Sets the initial count and total, with every history order checked.
            calculatePayMoney();
        }
    }

    /**
     * Counts the checked history orders and sums their amounts, which are divided by 100 for
     * display. It then adds the current order when its amount is positive and the stage is not
     * "789". Example: three history orders with 500 and 300 checked, plus a current 1000, give
     * "3笔费用,共计" and "¥18.00".
     */
    private void calculatePayMoney() {
        int checkedCount = 0;
        int totalMoney = 0;
        List<OrderStatus.HistoryNonPaymentOrder> dataList = data.getHistoryPaymentList();
        int size = dataList.size();
        if (mAdapter != null && dataList != null && dataList.size() > 0) {
            for (OrderStatus.HistoryNonPaymentOrder order : dataList) {
                if (order.isChecked()) {
                    checkedCount++;
                    totalMoney += order.getTotalMoney().intValue();
                }
            }
        }
        // Derived before the current order is added, so checkedAll becomes true only when every
        // history order is checked; the icon follows.
        if (checkedCount == size) {
            checkedAll = true;
            checkAllImg.setImageResource(R.mipmap.ic_checked_selected);
        } else {
            checkedAll = false;
            checkAllImg.setImageResource(R.mipmap.ic_checked_normal);
        }

        //加上实时金额
        if (data.getTotalMoney() != null && data.getTotalMoney() > 0L && !"789".equals(data.getParkingStage())) {
            totalMoney += data.getTotalMoney();
            checkedCount += 1;
        }

        // The sum starts as 0.00 so the quotient keeps two decimal places: 1800 is added as
        // 1800.00 and divided by 100 to give 18.00.
        BigDecimal total = new BigDecimal("0").setScale(2, BigDecimal.ROUND_HALF_UP);
        total = total.add(new BigDecimal(totalMoney)).divide(new BigDecimal(100));
        feeCountTxv.setText(String.format("%1s笔费用,共计", checkedCount));
        totalFeeTxv.setText(String.format("¥%1s", total.toString()));
    }

    /**
     * Sets the checked flag on each given order in place; the list itself is not replaced.
     */
    private void setAllChecked(List<OrderStatus.HistoryNonPaymentOrder> data, boolean checked) {
        for (OrderStatus.HistoryNonPaymentOrder order : data) {
            order.setChecked(checked);
        }
    }

    /**
     * Names the layout whose views OtherPayViewDelegate$$ViewBinder binds to this delegate's
     * fields.
     */
    @Override
    public int getRootLayoutID() {
        return R.layout.activity_other_pay;
    }
}
