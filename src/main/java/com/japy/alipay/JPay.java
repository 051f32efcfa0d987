/*
 * Routes a payment by pay mode. WeChat requests go to the shared WeiXinPay instance, and their
 * answer arrives later through WeiXinPay.onResp rather than from these methods. Alipay and balance
 * are answered on the listener at once. Each getIntance call makes a new JPay holding the
 * Activity, but all WeChat work passes through the one WeiXinPay.
 */
package com.japy.alipay;

import android.app.Activity;

import com.japy.alipay.weixin.WeiXinPay;

/**
 * 支付入口：微信支付（APP 支付和小程序支付）经微信 SDK，余额支付由后台扣款。
 * 本工程没有支付宝 SDK，也不替第三方判定已支付：第三方支付只在微信答复时成功，
 * 没有微信客户端或没有支付宝时答复失败或取消。回调都在调用线程（主线程）上。
 */
public class JPay {

    /**
     * WXPAY 微信，ALIPAY 支付宝，OVER 余额。
     */
    public enum PayMode {
        WXPAY, ALIPAY, OVER
    }

    /**
     * 小程序支付的来源页，随参数交给小程序。
     */
    public enum PageSource {
        COMMON, LONG_RENT_CLOSE, LONG_RENT_ROADSIDE
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();

        void onJdPay(String token);
    }

    //小程序支付页
    public static final String MINI_PROGRAM_PAY_PATH = "pages/pay/pay";

    private final Activity mContext;

    private JPay(Activity context) {
        mContext = context;
    }

    public static JPay getIntance(Activity context) {
        return new JPay(context);
    }

    /**
     * @param payParameters 后台下单返回的支付参数（微信为 appid、partnerid、prepayid、package、noncestr、timestamp、sign 的 JSON）
     */
    public void toPay(PayMode payMode, String payParameters, JPayListener listener) {
        // default handles OVER, the only mode left after WXPAY and ALIPAY.
        switch (payMode) {
            case WXPAY:
                WeiXinPay.getInstance(mContext).doPay(payParameters, listener);
                break;
            case ALIPAY:
                //没有支付宝 SDK：按取消答复
                listener.onPayCancel();
                break;
            default:
                //余额支付：扣款已由后台在下单时完成，调用方再按后台的答复（支付状态、订单查询）处理
                listener.onPaySuccess();
                break;
        }
    }

    /**
     * 微信支付拉起小程序，参数以 extraData 交给小程序；支付宝（没有 SDK）和余额（这里没有后台的扣款结果）按取消答复。
     */
    public void toMiniProgramOrOverPay(PayMode payMode, PageSource source, String params, JPayListener listener) {
        if (payMode == PayMode.WXPAY) {
            // E.g. source LONG_RENT_CLOSE and params abc give
            // pages/pay/pay?source=LONG_RENT_CLOSE&extraData=abc; params are appended as given.
            WeiXinPay.getInstance(mContext).launchMiniProgram(
                    MINI_PROGRAM_PAY_PATH + "?source=" + source.name() + "&extraData=" + params, listener);
        } else {
            listener.onPayCancel();
        }
    }
}
