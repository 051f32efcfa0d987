/*
 * Activation screen with three option rows. The WeChat row sends a WeChat authorization request;
 * when a CodeEvent later arrives on EventBus, its code goes to apply with channel "1". The result
 * either confirms signing and closes the screen, or supplies a path to open in a WeChat mini
 * program. The Alipay row checks that Alipay is installed, calls apply with channel "3", and opens
 * the returned signStr through an alipays URI. The bus registration made in initWidget is undone
 * in destroy, and plateNo comes from the launching intent.
 */
package com.tallavia.android.activity.my;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.event.CodeEvent;
import com.tallavia.android.util.Constants;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.wx.WXManager;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//开通无感支付
public class OpenNoFeelViewDelegate extends ViewDelegate {

    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.img_wugan)
    ImageView mImgWugan;
    @Bind(R.id.ll_weicahat)
    LinearLayout mLlWeicahat;
    @Bind(R.id.ll_zhifubao)
    LinearLayout mLlZhifubao;
    @Bind(R.id.ll_shanyun)
    LinearLayout mLlShanyun;

    /**
     * Set true when signing is handed to Alipay or the mini program, and false on a signed result
     * or a failure.
     */
    public boolean isNeedCheck;

    /**
     * Records the last row tapped: "2" for WeChat, "3" for Alipay, "-1" before any tap.
     */
    public String type = "-1";//默认值
    public String plateNo;


    @Override
    public int getRootLayoutID() {
        return R.layout.activity_open_nofeel;
    }

    public OpenNoFeelViewDelegate() {
        isNeedCheck = false;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Registers before any CodeEvent can be posted; destroy unregisters it.
        EventBus.getDefault().register(this);

        mTvTitle.setHeadTitle("无感支付");
        // Null when the intent has no "plateNo" extra; the value is passed to apply as it is.
        plateNo = getActivity().getIntent().getStringExtra("plateNo");

        // throttleFirst lets the first click through and drops further clicks within THROTTLE_TIME
        // milliseconds, delivered on the main thread.
        RxView.clicks(mLlWeicahat)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//防止暴力点击
                .subscribe(new Action1<Void>() {//data是对应控件的点击事件参数

                    @Override
                    public void call(Void data) {
                        //微信开通
                        type = "2";

                        // Creates the API with signature checking enabled and registers the app
                        // key before checking for WeChat and sending the request.
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), WXManager.WX_KEY, true);
                        iwxapi.registerApp(WXManager.WX_KEY);

                        if (!iwxapi.isWXAppInstalled()) {
                            Tip.show(getActivity(), "请安装微信客户端");
                            return;
                        }
                        // Asks WeChat for authorization with scope snsapi_userinfo; this method
                        // does not call apply itself, which happens in onEvent once the code
                        // arrives.
                        SendAuth.Req req = new SendAuth.Req();
                        req.transaction = WXManager.WX_KEY;
                        req.scope = "snsapi_userinfo";
                        iwxapi.sendReq(req);

                    }
                });


        RxView.clicks(mLlZhifubao)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//防止暴力点击
                .subscribe(new Action1<Void>() {//data是对应控件的点击事件参数

                    @Override
                    public void call(Void data) {
                        //支付宝开通
                        type = "3";

                        if (!isMobile_spExist("com.eg.android.AlipayGphone")) {
                            Tip.show(getActivity(), "请安装支付宝客户端");
                            return;
                        }

                        // Disables all three rows during the request; only onFailureWithCode
                        // enables them again, so after a success they stay disabled while the
                        // screen closes or Alipay opens.
                        setCanClick(false);
                        UserImpl.get().apply(plateNo, "3", null, "2", new OnLoadDataListener<Map<String, String>>() {
                            @Override
                            public void onSuccess(Map<String, String> map) {
                                //同步返回支付状态

                                if (map != null && map.containsKey("status") && "1".equals(map.get("status"))) {
                                    //==1已签约

                                    Tip.show(getActivity(), "开通成功");
                                    isNeedCheck = false;
                                    getActivity().finish();

                                } else if (map != null && map.containsKey("signStr")) {

                                    //拿到返回参数调用支付宝
                                    isNeedCheck = true;
                                    // signStr is appended unchanged as the query of the alipays
                                    // URI and opened with ACTION_VIEW.
                                    String alipays = "alipays://platformapi/startapp?" + map.get("signStr");
                                    Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse(alipays));
                                    getActivity().startActivity(alipay);

                                }


                            }

                            @Override
                            public void onFailureWithCode(int code, String msg) {
                                super.onFailureWithCode(code, msg);
                                Tip.show(getActivity(), msg);

                                isNeedCheck = false;
                                setCanClick(true);

                            }
                        });
                    }
                });

        RxView.clicks(mLlShanyun).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//防止暴力点击
                .subscribe(new Action1<Void>() {//data是对应控件的点击事件参数

                    @Override
                    public void call(Void aVoid) {
                        //闪云支付
                        Tip.show(getActivity(), "研发中...");
                    }
                });
    }

    @Subscribe
    public void onEvent(CodeEvent event) {//验证码获取成功会发送出来

        // Same apply call as the Alipay row, but with channel "1" and the code from the event; the
        // last string argument "2" is identical in both.
        UserImpl.get().apply(plateNo, "1", event.getCode(), "2", new OnLoadDataListener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                //同步返回支付状态
                if (map != null && map.containsKey("status") && "1".equals(map.get("status"))) {
                    //==1已签约
                    Tip.show(getActivity(), "开通成功");
                    isNeedCheck = false;
                    getActivity().finish();
                } else if (map != null && map.containsKey("path") && map.containsKey("extraData")) {

                    //调用微信支付小程序
                    isNeedCheck = true;
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
                    // With path "pages/a" and extraData "x=1" the result is
                    // "pages/a?extraData=x=1"; extraData is inserted without URL encoding.
                    req.path = String.format("%1s?extraData=%2s", map.get("path"), map.get("extraData"));
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), WXManager.WX_KEY);
                    boolean b = api.sendReq(req);
                    // A false result from sendReq only shows a tip; isNeedCheck stays true.
                    if (!b) {
                        Tip.show(getActivity(), "跳转车主服务小程序失败");
                    }

                }
            }

            @Override
            public void onFailureWithCode(int code, String msg) {
                super.onFailureWithCode(code, msg);
                Tip.show(getActivity(), msg);
                // A failure enables all three rows again and clears isNeedCheck.
                setCanClick(true);
                isNeedCheck = false;
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregisters after the base teardown so CodeEvents stop reaching this delegate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Enables or disables all three option rows together.
     */
    private void setCanClick(boolean isEnable) {
        mLlShanyun.setEnabled(isEnable);
        mLlWeicahat.setEnabled(isEnable);
        mLlZhifubao.setEnabled(isEnable);
    }

    /**
     * 判断目标应用是否安装在手机上
     *
     * @param packageName 目标应用安装包名
     * @return 是否包含
     */
    public boolean isMobile_spExist(String packageName) {
        // Scans the installed packages in order and compares names ignoring case; it returns true
        // on the first match and false if there are none.
        List<PackageInfo> pis = getActivity().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pis.size(); i++) {
            if (pis.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }

        return false;
    }

}
