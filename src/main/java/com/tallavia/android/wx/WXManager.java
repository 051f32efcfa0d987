/*
 * Builds a WeChat payment request and hands it to the installed WeChat client. The PayModel
 * overload unpacks its getters into the field-wise overload, which stops with a tip when the
 * client is missing, records the app ID in the shared WX_KEY, then registers that ID and sends the
 * request.
 */
package com.tallavia.android.wx;

import android.content.Context;

import com.tallavia.android.entity.PayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.lib.utils.Tip;

public class WXManager {

    public static String PARTNER_ID = "YOUR_PARTNER_ID";

    public static String WX_KEY = "YOUR_WX_APP_ID";

    public static void startPay(Context context, String timeStamp, String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String sign) {
        IWXAPI iapi = WXAPIFactory.createWXAPI(context, null);
        if (!iapi.isWXAppInstalled()) {
            Tip.show(context, "请安装微信客户端");
            return;
        }
        // Overwrites the static key so later registrations by AppRegister use the ID from this
        // payment.
        WXManager.WX_KEY = appId;
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // Registration with appId comes just before sendReq on the same API instance.
        iapi.registerApp(appId);
        iapi.sendReq(request);
    }

    public static void startPay(Context context, PayModel payModel) {
        startPay(context, payModel.getTimestamp(), payModel.getAppid(), payModel.getPartnerid(), payModel.getPrepayid(), payModel.getPackagex(), payModel.getNoncestr(), payModel.getSign());
    }


}
