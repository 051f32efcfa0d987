/*
 * Receives WeChat SDK responses through the Umeng callback activity. A mini-program launch
 * response goes to the WeiXinPay singleton with its error code and text. The error code then
 * decides the rest: a successful SendAuth response posts its code on the default EventBus as a
 * CodeEvent. Denied, cancelled-login and successful-login responses finish the activity.
 */
package com.tallavia.android.wxapi;

import com.tallavia.android.event.CodeEvent;
import com.japy.alipay.weixin.WeiXinPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.widget.lib.utils.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录
 */
public class WXEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(BaseResp resp) {

        //小程序回调
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            Logger.i("===============小程序回调=====================");
            // finish() does not leave onResp, so a mini-program response still goes through the
            // error-code switch below and may call finish again.
            WeiXinPay.getInstance(WXEntryActivity.this).onResp(resp.errCode, resp.errStr);
            finish();
        }
        switch (resp.errCode) {
            // A denied authorization finishes this activity without posting an event.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //授权失败 ---不做处理
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                // A cancel from any other request type leaves the activity open.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    //取消登录
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                //判断是否为登录请求
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp req = (SendAuth.Resp) resp;
                    String openId = req.openId;

                    String code = req.code;
                    Logger.i("===============openId=====================" + openId);
                    // Only the code is sent on the event; openId is just logged.
                    EventBus.getDefault().post(new CodeEvent(code));
                    Logger.i("===============code received=====================");
                    finish();
                }
                break;
        }
    }


}
