/*
 * Drives the payment step of an order-confirmation screen. It works out the payable amount from
 * the order price and the chosen discount, picks a default payment method, and on payment builds a
 * PayRequest that goes to balance payment, reservation payment or a mini-program payment through
 * JPay. onCreate must run first, because every other method uses the delegate and activity it
 * casts and stores. Pricing flows from initCoupon to onGetCouponDataFinish, handleSelectCoupon,
 * setPrice and then initBalanceState, leaving payMoney, cashIds, cashType and mChooseCouponEvent
 * for pay() to read. Subclasses supply onPayClick and handlePayResult, and EventBus delivers
 * coupon choices and WeChat results while the presenter is registered.
 */
package com.tallavia.android.activity.pay.allpay;

import android.os.Bundle;
import android.view.View;

import cn.hutool.core.bean.BeanUtil;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.pay.PrepaymentTimeActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.CouponEntity;
import com.tallavia.android.entity.EventData;
import com.tallavia.android.entity.ReserChannelOrder;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.event.ChooseCouponEvent;
import com.tallavia.android.model.PayResultModel;
import com.tallavia.android.requestjson.MiniProgramCommonPayRequest;
import com.tallavia.android.requestjson.PayRequest;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.OrderConfirmCountTimeDialog;
import com.japy.alipay.JPay;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.GsonUtils;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePayPresenter extends IPresenter {

    /**
     * 收银台页操作类型
     */

    String operateType = null;

    public String cashId;

    public OrderConfirmActivity mActivity;

    OrderConfirmViewDelegate mRootDelegate;

    ChooseCouponEvent mChooseCouponEvent = new ChooseCouponEvent();

    /**
     * Read by pay(): 1 and 2 pick Alipay and WeChat. Only 3, which pay() also forces when payMoney
     * is 0, takes the balance route. Any other value goes to mini-program payment in balance mode.
     */
    int selectPayType = 3;//支付方式：1=支付宝，2=微信，其他=余额

    void setSelectPayType(int selectPayType) {
        this.selectPayType = selectPayType;
    }
    //付款的钱
    protected long payMoney;

    /**
     * When above zero it is sent as the request's pay money instead of the order price held in
     * mChooseCouponEvent.
     */
    protected long paramMoney = 0;
    //优惠类型
    int cashType = 0;

    /**
     * 是否合作支付
     */
    protected int paymentType = 1;
    /**
     * 订单支付来源
     */
    protected int paymentSource = 0;

    protected String payNo;

    /**
     * Coupon ids sent with the request; setPrice clears it and then adds at most one id.
     */
    protected List<Integer> cashIds = new ArrayList<>();

    /**
     * Sent as the request's duration.
     */
    protected long howLong = 0;

    /**
     * The same list is sent as both the arrears pay numbers and the arrears order numbers.
     */
    protected List<String> arPayNos = new ArrayList<>();
    //拉起支付时使用的支付方式
    private JPay.PayMode payMode = JPay.PayMode.OVER;

    @Override
    public void onCreate(Bundle bundle) {
        // Registration here pairs with the unregister in onDestroy; onEvent and onReceData only
        // receive events in between.
        EventBus.getDefault().register(this);
        // The delegate must be an OrderConfirmViewDelegate hosted by an OrderConfirmActivity, or
        // these casts throw.
        mRootDelegate = (OrderConfirmViewDelegate) delegate;
        mActivity = (OrderConfirmActivity) mRootDelegate.getActivity();
        operateType = mActivity.getIntent().getStringExtra("operateType");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击支付时候的实现方法
     */
    abstract void onPayClick();

    /**
     * Builds the request from the fields prepared by setPrice and routes it. Example: with a 1000
     * order price and a 1200 coupon, setPrice leaves payMoney at 0, so the channel becomes 30 in
     * balance mode and the balance route is taken whatever method was chosen.
     */
    protected void pay(String orderNo, boolean isReservationOrder) {

        PayRequest request = new PayRequest();

        //订单来源
        request.setPaymentSource(paymentSource);

        //订单号
        request.setOrderNo(orderNo);

        //支付单号
        request.setPayNo(payNo);

        //欠费支付单号
        request.setArrearPayNos(arPayNos);

        //欠费订单号
        request.setArrearOrderNos(arPayNos);

        //代金券
        request.setCashType(cashType);

        //优惠id
        request.setCashIds(cashIds);
        //余额不足不让走后续接口
        if (selectPayType == 3) {
            // Compares against the user info cached by initBalanceState; for example, payMoney 500
            // with a cached balance of 300 stops here with a tip and no request is sent.
            if (payMoney > CacheManager.getInstance().getUserInfo().getMoney()) {
                Tip.show(mActivity, "余额不足,请选择其他支付方式");
                return;
            }
        }


        //合作支付
        request.setPaymentType(paymentType);

        //校验时长
        request.setDuration(howLong);

        //金额
        if (paramMoney > 0)
            request.setPayMoney(paramMoney);
        else
            request.setPayMoney(mChooseCouponEvent.getOrderPrice());

        // Channel codes sent to the server: 20 for Alipay, 0 for WeChat, 30 for balance. payMode
        // is set alongside them for JPay.
        int payChannel = 0;
        if (selectPayType == 1) {
            payChannel = 20;
            payMode = JPay.PayMode.ALIPAY;
        } else if (selectPayType == 2) {
            payChannel = 0;
            payMode = JPay.PayMode.WXPAY;
        } else {
            payChannel = 30;
            payMode = JPay.PayMode.OVER;
        }
        //校验价格如果优惠券直接大于订单原价则修改支付方式为 余额支付
        if (payMoney <= 0) {
            // Reached when discounts reduce payMoney to zero; selectPayType is forced to 3 so the
            // routing below takes the balance path.
            payChannel = 30;
            payMode = JPay.PayMode.OVER;
            selectPayType = 3;

            // Clicking the balance option runs its listener so the page reflects the forced
            // choice.
            if (mRootDelegate.selfPayLayout != null) {
                mRootDelegate.selfPayLayout.callOnClick();
            }
        }


        request.setPayChannel(payChannel);
        // Balance payments go to the server through APIManager, and reservation orders through
        // ReserveImpl.occupyPay. Everything else goes straight to JPay's mini-program flow.
        if (selectPayType == 3) {
            if (isReservationOrder)
                reservationPay(request);
            else
                pay(request);
        } else {
            miniProgramPay(request);
        }
    }

    /**
     * Also the retry entry from the countdown dialog, where the request already carries the payNo
     * from the first attempt. The pay button stays disabled until a callback re-enables it.
     */
    final void pay(PayRequest request) {
        mRootDelegate.cancelDialog();
        mRootDelegate.showDialog("支付中...");
        setButPay(false);
        Logger.i("=====支付信息======" + JsonUtils.toJson(request));

        APIManager.get().requestPay(request, new OnLoadDataListener<PayResultModel>() {
            @Override
            public void onSuccess(PayResultModel data) {
                mRootDelegate.cancelDialog();
                // The loading dialog is closed before JPay starts, so toPay's callbacks only
                // handle the button and tips.
                toPay(data, request);
            }

            @Override
            public void onFailure(String msg) {
                Tip.show(mActivity, msg);
                setButPay(true);
                mRootDelegate.cancelDialog();
            }
        });
    }

    private void reservationPay(PayRequest request) {
        mRootDelegate.cancelDialog();
        mRootDelegate.showDialog("支付中...");
        setButPay(false);
        // selectPayType is 3 on this path. cashId is whatever getChooseCouponMoney last stored,
        // and stays null if it never ran.
        ReserveImpl.get().occupyPay(request.getOrderNo(), selectPayType, request.getPayMoney(),cashId, new OnLoadDataListener<ReserChannelOrder>() {
            @Override
            public void onSuccess(ReserChannelOrder reserChannelOrder) {
                mRootDelegate.cancelDialog();
                JPay.getIntance(mActivity).
                        toPay(payMode, reserChannelOrder.getChannelOrder(), new JPay.JPayListener() {
                            @Override
                            public void onPaySuccess() {
                                setButPay(true);
                                handlePayResult(1, delayMillis);
                            }

                            @Override
                            public void onPayError(int errorCode, String error) {
                                mRootDelegate.cancelDialog();
                                setButPay(true);
                                Tip.show(mActivity, error);
                            }

                            @Override
                            public void onPayCancel() {
                                setButPay(true);
                                mRootDelegate.cancelDialog();
                                Tip.show(mActivity, "取消支付");
                            }

                            @Override
                            public void onJdPay(String msg) {
                                setButPay(true);
                                mRootDelegate.cancelDialog();
                            }
                        });
            }

            @Override
            public void onFailure(String msg) {
                mRootDelegate.cancelDialog();
                setButPay(true);
                Tip.show(mActivity, NullUtils.isNotEmpty(msg) ? msg : "订单生成失败,请稍后再试");
            }
        });
    }

    /**
     * 小程序支付
     */
    private void miniProgramPay(PayRequest request) {
        // No loading dialog is shown on this path, so the callbacks mostly reset the button state
        // and show tips.
        JPay.getIntance(mActivity).toMiniProgramOrOverPay(payMode, JPay.PageSource.COMMON, getJumpMiniProgramParams(request), new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                setButPay(true);
                handlePayResult(1, delayMillis);
            }

            @Override
            public void onPayError(int errorCode, String error) {
                setButPay(true);
                Tip.show(mActivity, error);
            }

            @Override
            public void onPayCancel() {
                setButPay(true);
                Tip.show(mActivity, "取消支付");
            }

            @Override
            public void onJdPay(String msg) {
                setButPay(true);
                mRootDelegate.cancelDialog();
            }
        });
    }

    //查询支付结果前的延时(毫秒)
    final static long delayMillis = 4000;

    /**
     * 使用后台返回的参数拉起支付，合作支付失败或取消时弹出倒计时确认框
     */
    private void toPay(PayResultModel data, PayRequest request) {
        // The channel order from the server's PayResultModel is handed to JPay in the mode chosen
        // by pay().
        JPay.getIntance(mActivity).toPay(payMode, data.getChannelOrder(), new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                setButPay(true);
                // In balance mode, JPay's success counts only when the server's status is 3; any
                // other status shows a failure tip and closes the page.
                if (payMode == JPay.PayMode.OVER) {

                    if (data.getStatus() == 3)
                        handlePayResult(1, delayMillis);
                    else {
                        Tip.show(mActivity, "支付失败");
                        mActivity.finish();
                    }
                } else {
                    handlePayResult(1, delayMillis);
                }
            }

            @Override
            public void onPayError(int errorCode, String error) {
                setButPay(true);
                // For cooperative payment (paymentType 1), an error or cancel opens the countdown
                // dialog instead of a tip, so the order can be retried or cancelled within the
                // window.
                if (request.getPaymentType() == 1) {//是合作支付，订单时间未到不能点支付按钮
                    showCountTimeDialog(data, request);
                } else
                    Tip.show(mActivity, error);
            }

            @Override
            public void onPayCancel() {
                setButPay(true);
                if (request.getPaymentType() == 1) {//是合作支付，订单时间未到不能点支付按钮
                    showCountTimeDialog(data, request);
                } else
                    Tip.show(mActivity, "取消支付");
            }

            @Override
            public void onJdPay(String msg) {
                setButPay(true);
                mRootDelegate.cancelDialog();
            }
        });
    }

    /**
     * 获取小程序支付的具体参数
     */
    private String getJumpMiniProgramParams(PayRequest request) {
        // Copies same-named properties from the request, then sets the discounted payMoney as the
        // needed amount. The copied pay money remains the order price or paramMoney.
        MiniProgramCommonPayRequest params = new MiniProgramCommonPayRequest();
        BeanUtil.copyProperties(request, params);
        params.setNeedPayMoney(payMoney);//需要支付的金额
        return GsonUtils.toJson(params);
    }

    /**
     * 设置按钮可不可用状态
     *
     * @param enabled
     */
    private void setButPay(boolean enabled) {
        // The pay button may be absent from the layout, hence the null check.
        if (mRootDelegate.mBtnPay != null) {
            mRootDelegate.mBtnPay.setEnabled(enabled);
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderNo, String payNo, OrderConfirmCountTimeDialog mOrderConfirmCountTimeDialog) {
        // Without an order number nothing is sent, and the dialog's cancel button is re-enabled so
        // the user can try again.
        if (NullUtils.isEmpty(orderNo)) {
            Tip.show(context, "缺少必要参数，请稍后重试");
            if (mOrderConfirmCountTimeDialog != null) {
                mOrderConfirmCountTimeDialog.resumeCancelClick();
            }
            return;
        }
        APIManager.get().cancleOrder(orderNo, payNo, new OnLoadDataListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (mOrderConfirmCountTimeDialog != null) {
                    mOrderConfirmCountTimeDialog.dismiss();
                }
                Tip.show(mActivity, "订单取消成功");
                // On success the prepayment page is closed too, then this page.
                AppContext.getApplication().killActivity(PrepaymentTimeActivity.class);
                mActivity.finish();
            }

            @Override
            public void onFailure(String msg) {
                // The dialog is dismissed on failure as well, leaving the user on this page with a
                // tip.
                if (mOrderConfirmCountTimeDialog != null) {
                    mOrderConfirmCountTimeDialog.dismiss();
                }
                Tip.show(mActivity, NullUtils.isNotEmpty(msg) ? msg : "订单取消失败,请稍后再试");
            }
        });
    }

    /**
     * Start of the 180-second confirmation window, in milliseconds. If it stays 0, the elapsed
     * time is far above 180 s and showCountTimeDialog cancels the order at once.
     */
    protected long confirmOrderTime = 0;

    /**
     * 合作支付3分钟时间到/取消支付的时候 弹窗提示
     *
     * @param data
     * @param request
     */
    private void showCountTimeDialog(PayResultModel data, PayRequest request) {
        // The server's pay number is kept in both the field and the request, so retry and cancel
        // refer to the same payment.
        payNo = data.getPayNo();
        request.setPayNo(payNo);
        RunUtils.runOnUIThread(() -> {
            int totalS = 180;
            // Seconds since confirmOrderTime. For example, 50 s elapsed gives a dialog counting
            // down the remaining 130 s, while 180 s or more cancels the order without a dialog.
            int subS = (int) ((System.currentTimeMillis() - confirmOrderTime) / 1000);
            if (subS >= totalS) {
                cancelOrder(request.getOrderNo(), payNo, null);
            } else {
                OrderConfirmCountTimeDialog mOrderConfirmCountTimeDialog = new OrderConfirmCountTimeDialog(mActivity, totalS - subS);

                mOrderConfirmCountTimeDialog.setDialogStatusListener(new OrderConfirmCountTimeDialog.DialogStatusListener() {
                    @Override
                    public void onClickOk() {
                        mOrderConfirmCountTimeDialog.dismiss();
                        // Retries the balance payment through the server with the same request and
                        // payNo.
                        pay(request);
                    }

                    @Override
                    public void onClickCancel() {
                        cancelOrder(request.getOrderNo(), payNo, mOrderConfirmCountTimeDialog);
                        //取消支付后 支付按钮可点击
                        if (mRootDelegate.mBtnPay != null) {
                            mRootDelegate.mBtnPay.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFinish() {
                        //取消支付后 支付按钮可点击
                        if (mRootDelegate.mBtnPay != null) {
                            mRootDelegate.mBtnPay.setEnabled(true);
                        }
                        // When the countdown ends the order is cancelled, the same as pressing
                        // cancel.
                        cancelOrder(request.getOrderNo(), payNo, mOrderConfirmCountTimeDialog);
                    }
                });
                mOrderConfirmCountTimeDialog.show();
            }
        });
    }

    /**
     * 处理支付结果
     */
    abstract void handlePayResult(int status, long delayMillis);


    /**
     * The coupon row is disabled until the list request returns; a failed request is handled like
     * an empty list.
     */
    public void initCoupon(String orderNo, Long money, Long discountAmount) {
        mChooseCouponEvent.setDiscountAmount(discountAmount);
        mChooseCouponEvent.setOrderNo(orderNo);

        mRootDelegate.mLlCoupon.setEnabled(false);
        UserImpl.get().getCashListWhenPay(mChooseCouponEvent.getOrderNo(), money, new OnLoadDataListener<CouponEntity>() {
            @Override
            public void onSuccess(CouponEntity data) {
                onGetCouponDataFinish(data, money);
            }

            @Override
            public void onFailure(String msg) {
                onGetCouponDataFinish(null, money);
            }
        });
    }

    /**
     * Adopts the whole event from the coupon chooser and recomputes the price with its order
     * price, without re-choosing the default payment method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseCouponEvent mChooseCouponEvent) {
        this.mChooseCouponEvent = mChooseCouponEvent;
        handleSelectCoupon(this.mChooseCouponEvent.getOrderPrice(), false);
    }

    /**
     * 获取优惠券的信息
     *
     * @param data
     */
    private void onGetCouponDataFinish(CouponEntity data, Long money) {
        mRootDelegate.mLlCoupon.setEnabled(true);
        // Precedence: a positive random reduction wins over coupons. Otherwise the first coupon in
        // the list is preselected, and if there is none, type -2 marks that nothing applies.
        if (mChooseCouponEvent.getDiscountAmount() > 0) {
            mChooseCouponEvent.setChooseType(1);
            mChooseCouponEvent.setSelectCoupon(null);
        } else if (data != null && NullUtils.isNotEmpty(data.getCashList())) {
            mChooseCouponEvent.setChooseType(0);
            mChooseCouponEvent.setSelectCoupon(data.getCashList().get(0));
        } else {
            mChooseCouponEvent.setChooseType(-2);
        }
        // Passing true makes handleSelectCoupon also pick the default payment method.
        handleSelectCoupon(money, true);
    }

    /**
     * 处理优惠券类的数据接口
     */
    public void handleSelectCoupon(Long money, boolean isNeedChooseBalance) {
        // Stores the price before setPrice reads it back.
        mChooseCouponEvent.setOrderPrice(money);
        setPrice();
        if (isNeedChooseBalance)
            initBalanceState();
    }

    /**
     * 设置默认的余额支付或者微信支付
     */
    public void initBalanceState() {
        // With the cached flag set, balance payment is hidden and WeChat is chosen. Otherwise
        // fresh user info decides, and a failed request also falls back to WeChat.
        if (CacheManager.getInstance().getHasElecOrder()) {
            mRootDelegate.selfPayLayout.setVisibility(View.GONE);
            mRootDelegate.wxPayLayout.callOnClick();
        } else {
            APIManager.get().loginCheck(new OnLoadDataListener<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    setBanlanceState(data);
                    // Cached so pay() can compare payMoney with the balance.
                    CacheManager.getInstance().setUserInfo(data);
                }

                @Override
                public void onFailure(String msg) {
                    mRootDelegate.wxPayLayout.callOnClick();
                }
            });
        }
    }

    /**
     * 显示余额并选中默认的支付方式
     *
     * @param data
     */
    private void setBanlanceState(UserInfo data) {
        mRootDelegate.selfMoneyView.setText(String.format("余额¥%1s", Utils.formatMoney(data.getMoney())));

        // Picks WeChat when the discounted amount exceeds the balance. For example, a price of
        // 1000 minus a 300 coupon is 700, so a balance of 500 selects WeChat. getChooseCouponMoney
        // also updates cashId and cashType here.
        if (Math.max(0, (mChooseCouponEvent.getOrderPrice() - getChooseCouponMoney())) > data.getMoney()) {
            mRootDelegate.wxPayLayout.callOnClick();
        } else {
            mRootDelegate.selfPayLayout.callOnClick();
        }
    }

    /**
     * 价格显示
     */
    private void setPrice() {
        //价格，优惠政策点
        payMoney = mChooseCouponEvent.getOrderPrice();

        // payMoney starts at the order price, and only types 0 and 1 lower it. discount is set
        // only for type 1 and is used only in the log.
        long discount = 0;

        // Cleared on each recalculation so only the current coupon id is sent.
        cashIds.clear();
        // Java matches case labels regardless of their order, so -2 and any unlisted type both
        // clear cashType and hide the order-price row; only the coupon text differs between them.
        switch (mChooseCouponEvent.getChooseType()) {
            case -2:
                cashType = 0;
                mRootDelegate.mLayoutRandomKnock.setVisibility(View.GONE);
                mRootDelegate.mParkingCoupon.setVisibility(View.VISIBLE);
                mRootDelegate.mParkingCoupon.setTextColor(Res.getColor(R.color.color_919397));
                mRootDelegate.mParkingCoupon.setText("无优惠可用");
                mRootDelegate.mRlOrderMoney.setVisibility(View.GONE);
                break;
            default:
                cashType = 0;
                mRootDelegate.mLayoutRandomKnock.setVisibility(View.GONE);
                mRootDelegate.mParkingCoupon.setVisibility(View.VISIBLE);
                mRootDelegate.mParkingCoupon.setTextColor(Res.getColor(R.color.color_919397));
                mRootDelegate.mParkingCoupon.setText("未选择优惠券");
                mRootDelegate.mRlOrderMoney.setVisibility(View.GONE);
                break;
            case 0://优惠券抵扣
                cashType = 1;
                mRootDelegate.mLayoutRandomKnock.setVisibility(View.GONE);
                mRootDelegate.mParkingCoupon.setVisibility(View.VISIBLE);
                mRootDelegate.mParkingCoupon.setTextColor(Res.getColor(R.color.app_new_color));

                // The coupon comes either from the chooser event or, after loading, from the first
                // entry of the fetched list.
                CouponEntity.CouponEntityItem couponItem = mChooseCouponEvent.getSelectCoupon();
                cashIds.add(couponItem.getId());
                long couponMoney = getCouponMoney(couponItem);
                payMoney = Math.max(0, (mChooseCouponEvent.getOrderPrice() - couponMoney));
                String text = "";
                // Category 3 shows the rate with getFull as the cap, category 4 shows full
                // deduction, and the others show the computed amount.
                switch (couponItem.getCategory()) {
                    default:
                        text = String.format("-¥%1s", Utils.getMoney(couponMoney));
                        break;
                    case 3:
                        text = String.format("%1s折(最高优惠¥%2s)", couponItem.getDiscount(), Utils.getMoney(couponItem.getFull()));
                        break;
                    case 4:
                        text = "全额抵扣券";
                        break;
                }
                mRootDelegate.mRlOrderMoney.setVisibility(View.VISIBLE);
                mRootDelegate.mParkingCoupon.setText(text);
                mRootDelegate.mTvOrderMoney.setText(String.format("¥%1s", Utils.getMoney(mChooseCouponEvent.getOrderPrice())));
                break;
            case 1://随机立减
                cashType = 2;
                mRootDelegate.mRlOrderMoney.setVisibility(View.VISIBLE);
                mRootDelegate.mParkingCoupon.setVisibility(View.GONE);
                mRootDelegate.mLayoutRandomKnock.setVisibility(View.VISIBLE);
                // The payable amount is the price minus the reduction, floored at zero; for
                // example, 1000 minus 150 gives 850.
                discount = Math.max(0, (mChooseCouponEvent.getOrderPrice() - mChooseCouponEvent.getDiscountAmount()));
                payMoney = discount;
                mRootDelegate.mTvRandomKnock.setText(String.format("随机立减¥%1s", Utils.getMoney(mChooseCouponEvent.getDiscountAmount())));
                mRootDelegate.mTvOrderMoney.setText(String.format("¥%1s", Utils.getMoney(mChooseCouponEvent.getOrderPrice())));
                break;
        }
        Logger.json(cashIds);
        Logger.i("支付金额：" + payMoney + "优惠金额:" + discount);
        mRootDelegate.mTotalView.setText(String.format("¥%1s", Utils.getMoney(payMoney)));
    }

    /**
     * 获取当前的优惠的优惠金额
     */
    public Long getChooseCouponMoney() {
        // Returns the current discount and, as a side effect, sets cashId and cashType, which
        // reservationPay and pay() send.
        if (mChooseCouponEvent.getChooseType() == 0) {
            if (mChooseCouponEvent.getSelectCoupon() != null) {
                cashId = mChooseCouponEvent.getSelectCoupon().getId() + "";
                cashType =1;
                return getCouponMoney(mChooseCouponEvent.getSelectCoupon());
            } else {
                cashId = "";
                cashType =0;
                return 0L;
            }
        } else if (mChooseCouponEvent.getChooseType() == 1) {
            cashId = "";
            cashType =2;
            return mChooseCouponEvent.getDiscountAmount();
        }
        cashId = "";
        cashType =0;
        return 0L;
    }

    /**
     * 接收微信的通知
     *
     * @param eventData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceData(EventData<Integer> eventData) {
        if (eventData != null) {
            // Only the WeChat notify flag is handled; its integer data is passed on as the payment
            // status.
            if (eventData.getFlag().equals("com.tallavia.android.car.pay.wx.notify")) {
                handlePayResult(eventData.getData(), delayMillis);
            }
        }
    }

    /**
     * Category 1 uses getSureMoney, category 2 uses getReduce, and category 4 takes the whole
     * order price. Any other category is a rate in tenths capped by getFull. Example: price 1000
     * with rate 8 gives 1 - 0.8 = 0.2, which is 200 after half-up rounding, so a cap of 150
     * returns 150. A null coupon returns 0.
     */
    private Long getCouponMoney(CouponEntity.CouponEntityItem selectCoupon) {
        if (selectCoupon == null)
            return 0L;
        switch (selectCoupon.getCategory()) {
            case 1:
                return selectCoupon.getSureMoney();
            case 2:
                return selectCoupon.getReduce();
            default:
                //订单折扣总金额
                BigDecimal payMoneyTwo = new BigDecimal(mChooseCouponEvent.getOrderPrice());
                //100%
                BigDecimal discountMoneyOne = BigDecimal.ONE;
                //优惠折扣
                BigDecimal discountMoneyTwo = new BigDecimal(selectCoupon.getDiscount()).divide(BigDecimal.TEN);
                //折扣金额
                discountMoneyOne = discountMoneyOne.subtract(discountMoneyTwo);
                //折扣金额
                discountMoneyTwo = payMoneyTwo.multiply(discountMoneyOne).setScale(0, RoundingMode.HALF_UP);
                //返回最小的值
                return Math.min(discountMoneyTwo.longValue(), selectCoupon.getFull());
            case 4:
                return mChooseCouponEvent.getOrderPrice();
        }
    }
}
