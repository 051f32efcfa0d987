/*
 * Sends WeChat payment and mini-program requests through one shared IWXAPI and passes WeChat's
 * later answer to the listener of the request in flight. doPay and launchMiniProgram both check
 * for the client first, then build a request and hand it to send. send stores the listener, and
 * onResp takes that listener out and maps the result code. Only one listener is held, so a second
 * request sent before the answer replaces the first request's listener.
 */
package com.japy.alipay.weixin;

import android.content.Context;

import com.japy.alipay.JPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：APP 支付和小程序支付都经微信 SDK 发给微信客户端，结果由微信答复（onResp）。
 * 没有微信客户端或微信不接收请求时答复失败。
 */
public class WeiXinPay {

    public static final String WX_APPID = "YOUR_WX_APP_ID";
    //小程序原始ID
    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    public static final int NO_OR_LOW_WX = 1;   //未安装微信或微信版本过低
    public static final int ERROR_PAY_PARAM = 2;//支付参数错误
    public static final int ERROR_PAY = 3;      //调起微信失败

    /**
     * Created on the first getInstance; later calls ignore the context they pass.
     */
    private static WeiXinPay mWeiXinPay;
    private final IWXAPI mWXApi;
    //等待微信答复的请求
    private JPay.JPayListener mCallback;

    private WeiXinPay(Context context) {
        // Uses the application context so the shared instance does not hold on to the Activity
        // passed in.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APPID);
    }

    public static synchronized WeiXinPay getInstance(Context context) {
        if (mWeiXinPay == null) {
            mWeiXinPay = new WeiXinPay(context);
        }
        return mWeiXinPay;
    }

    /**
     * 将该app注册到微信
     */
    public void init(String appId) {
        mWXApi.registerApp(appId);
    }

    /**
     * APP 支付
     */
    public void doPay(String payParam, JPay.JPayListener callback) {
        if (!checkWx(callback)) return;
        PayReq req = new PayReq();
        // A missing key or unparsable text is reported as ERROR_PAY_PARAM, and then no request is
        // sent.
        try {
            JSONObject param = new JSONObject(payParam);
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.packageValue = param.getString("package");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.sign = param.getString("sign");
        } catch (JSONException | NullPointerException e) {
            callback.onPayError(ERROR_PAY_PARAM, "支付参数错误");
            return;
        }
        send(req, callback);
    }

    /**
     * 小程序支付
     */
    public void launchMiniProgram(String path, JPay.JPayListener callback) {
        if (!checkWx(callback)) return;
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        send(req, callback);
    }

    private boolean checkWx(JPay.JPayListener callback) {
        if (!mWXApi.isWXAppInstalled()) {
            callback.onPayError(NO_OR_LOW_WX, "未安装微信或微信版本过低");
            return false;
        }
        return true;
    }

    private void send(BaseReq req, JPay.JPayListener callback) {
        // Set before sendReq so the listener is in place when WeChat answers, and cleared again if
        // the send is refused.
        mCallback = callback;
        if (!mWXApi.sendReq(req)) {
            mCallback = null;
            callback.onPayError(ERROR_PAY, "调起微信失败");
        }
    }

    /**
     * 微信的答复：0 成功，-2 取消，其余失败。只答复微信已接收的请求。
     */
    public void onResp(int errCode, String errStr) {
        // Taken and cleared before dispatch, so a repeated or unrequested answer finds null and is
        // dropped.
        JPay.JPayListener callback = mCallback;
        mCallback = null;
        if (callback == null) return;
        if (errCode == 0) {
            callback.onPaySuccess();
        } else if (errCode == -2) {
            callback.onPayCancel();
        } else {
            callback.onPayError(errCode, errStr);
        }
    }
}
