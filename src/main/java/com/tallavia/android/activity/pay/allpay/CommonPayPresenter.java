/*
 * Drives payment of an ordinary order on the confirm screen, filling the inherited
 * BasePayPresenter fields from the order. onCreate reads the OrderStatus ("data") and
 * CheckSaveCarEntity ("Object") params and copies payment type, source, amounts and order numbers.
 * It also sets which pay options and whether the coupon row are visible, then applies the coupon
 * selection. A pay click calls pay with the order number. handlePayResult then runs one cached
 * runnable after an optional delay and wait dialog; that runnable queries the order according to
 * its type and closes this screen, and sometimes related ones.
 */
package com.tallavia.android.activity.pay.allpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tallavia.android.AppContext;
import com.tallavia.android.activity.login.BindPlateActivity;
import com.tallavia.android.activity.my.PlateManagerActivity;
import com.tallavia.android.activity.pay.ArrearsOrderParActivity;
import com.tallavia.android.activity.pay.OtherPayAty;
import com.tallavia.android.activity.pay.PostageDetailActivity;
import com.tallavia.android.activity.pay.PrepaymentTimeActivity;
import com.tallavia.android.activity.pay.TimeLeaveActivity;
import com.tallavia.android.activity.pay.TimePrepaymentActivty;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.CheckSaveCarEntity;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnAppointOrderListener;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.listener.interfaceiml.OnOrderStatusListenerImpl;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;

/**
 * 普通订单支付
 */

public class CommonPayPresenter extends BasePayPresenter {

    private String orderNo;
    private OrderStatus orderStatus;
    /**
     * Created on the first pay result and reused afterward, so onDestroy can remove that same
     * instance from the UI handler.
     */
    private Runnable mFinishRunnable;
    private String parkOrderNo;
    private CheckSaveCarEntity carEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // orderStatus must be present, because every following step in onCreate dereferences it.
        orderStatus = (OrderStatus) mActivity.getParam("data");
        carEntity = (CheckSaveCarEntity) mActivity.getParam("Object");
        paymentType = orderStatus.getPaymentType();
        paymentSource = orderStatus.getPaymentSource();
        orderNo = orderStatus.getOrderNo();
        payMoney = orderStatus.getTotalMoney();
        paramMoney = orderStatus.getArrearageMoney();
        parkOrderNo = orderStatus.getParkOrderNo();
        // Pay-way codes set which pay options are visible: 10 shows wxPayLayout and hides
        // aliPayLayout, 20 hides wxPayLayout, and 30 shows wxPayLayout. Any other value changes
        // nothing here.
        switch (orderStatus.getPayWay()) {
            case 10:
                mRootDelegate.wxPayLayout.setVisibility(View.VISIBLE);
                mRootDelegate.aliPayLayout.setVisibility(View.GONE);
                break;
            case 20:
                mRootDelegate.wxPayLayout.setVisibility(View.GONE);
                break;
            case 30:
                mRootDelegate.wxPayLayout.setVisibility(View.VISIBLE);
                break;
        }
        // The coupon row is shown only for payment type 1.
        mRootDelegate.mLlCoupon.setVisibility(paymentType == 1 ? View.VISIBLE : View
                .GONE);
        // Type 2 pays by a single payNo and type 3 by the arPayNos list. Every other type,
        // including 1, loads coupons for the order and, for a prepaid order, also keeps howLong.
        switch (paymentType) {
            case 2:
                payNo = orderStatus.getPayNo();
                break;
            case 3:
                // addAll appends to the inherited list rather than replacing it.
                arPayNos.addAll(orderStatus.getArPayNos());
                break;
            default:
                initCoupon(orderStatus.getOrderNo(), payMoney, orderStatus.getDiscountAmount());
                if (orderStatus.isPrepay())
                    howLong = orderStatus.getHowLong();
                break;
        }
        // Runs for every payment type after the branch above, so for the default case the coupons
        // are initialised before the selection is applied.
        handleSelectCoupon(payMoney, true);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a still-pending result runnable so it cannot query or finish after teardown.
        if (mFinishRunnable != null) RunUtils.removeRunnable(mFinishRunnable);
    }


    @Override
    void onPayClick() {
        MobclickAgent.onEvent(mActivity, "000009000005");
        // Stamps the inherited confirmOrderTime in milliseconds just before payment starts.
        confirmOrderTime = System.currentTimeMillis();
        pay(orderNo, false);
    }

    @Override
    void handlePayResult(int result, long delayed) {
        // A negative delay skips the dialog, but the runnable is still scheduled with that delay
        // and still calls cancelDialog.
        if (delayed >= 0)
            RunUtils.runOnUIThread(() -> mRootDelegate.showDialog("请稍等..."));
        // Built once, so repeated results post the same runnable again instead of creating new
        // ones.
        if (mFinishRunnable == null) {
            mFinishRunnable = () -> {
                mRootDelegate.cancelDialog();
                // For payment type 1, the order's pay type picks the query. 1 queries by
                // carEntity, 2 queries the appointment by parkOrderNo, and any other value sets
                // the static Utils.is_payment_query and then queries by orderNo.
                if (paymentType == 1) {
                    switch (orderStatus.getPayType()) {
                        case 1://立体车位查询
                            queryOrderStatusStereoscopic();
                            break;
                        case 2://预约车位查询
                            reserOrderDetail();
                            break;
                        default:
                            Utils.is_payment_query = true;
                            queryOrderStatus();
                            break;
                    }
                } else if (TextUtils.isEmpty(orderStatus.getPlateNo()) || TextUtils
                        .isEmpty(orderNo)) {
                    OpenActivity.openPayResultActivity(mActivity, null);
                    mActivity.finish();
                    AppContext.getApplication().killActivity(OtherPayAty.class);
                } else {//查询订单状态
                    queryOrderStatus();
                }
            };
        }
        // Posted to the UI thread even with a zero delay, so the query always starts from the main
        // thread.
        RunUtils.runOnUIThreadDelayed(mFinishRunnable, delayed);
    }

    /**
     * 立体车位查询
     */

    private void queryOrderStatusStereoscopic() {
        // Either outcome only finishes this activity; unlike queryOrderStatus, it leaves the other
        // pay screens open.
        Utils.queryOrderStatusStereoscopic(mActivity, carEntity, new OnOrderStatusListenerImpl() {
            @Override
            public void onSuccess(Object o) {
                mActivity.finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                mActivity.finish();
            }
        });
    }


    /**
     * 查询预约车位订单的详情
     */
    private void reserOrderDetail() {
        // Looks up the order by parkOrderNo with an empty second argument. Success and failure
        // both finish the activity, and codeEqual does nothing.
        Utils.reserOrderDetail(mActivity, parkOrderNo, "", new OnAppointOrderListener<ApponintOrderStatus>() {
            @Override
            public void onSuccess(ApponintOrderStatus o) {
                mActivity.finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                mActivity.finish();
            }

            @Override
            public void codeEqual(ApponintOrderStatus entity) {

            }
        });
    }


    private void queryOrderStatus() {
        // Success closes the pay flow silently. Failure first shows a tip with errorMsg and
        // 订单查询失败, then closes the flow the same way.
        Utils.queryOrderStatus(mActivity, orderNo, "", new OnOrderStatusListener() {
            @Override
            public void onSuccess(Object o) {
                killActivity();
            }

            @Override
            public void onFailure(String errorMsg) {
                Tip.show(context, errorMsg, "订单查询失败");
                killActivity();
            }

            @Override
            public void codeEqual(OrderStatus entity) {
            }
        });
    }


    /**
     * Closes eight activity classes through the application, then finishes this activity last.
     */
    private void killActivity() {
        AppContext.getApplication().killActivity(PrepaymentTimeActivity.class);
        AppContext.getApplication().killActivity(BindPlateActivity.class);
        AppContext.getApplication().killActivity(PlateManagerActivity.class);
        AppContext.getApplication().killActivity(OtherPayAty.class);
        AppContext.getApplication().killActivity(PostageDetailActivity.class);
        AppContext.getApplication().killActivity(ArrearsOrderParActivity.class);
        AppContext.getApplication().killActivity(TimePrepaymentActivty.class);
        AppContext.getApplication().killActivity(TimeLeaveActivity.class);
        mActivity.finish();
    }

}
