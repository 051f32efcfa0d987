/*
 * Shows a full-screen splash screen, then, 100 ms later on the main thread, asks for consent to
 * the usage terms unless a stored flag says it was already given. Once consent exists, third-party
 * SDKs are initialised and advert content is requested. The reply is cached, and a navigation
 * runnable is built that opens the guide, advert or home screen. That runnable is delayed so the
 * splash lasts about a second, and it is kept in mRunnable so onDestroy can cancel it if it is
 * still pending.
 */
package com.tallavia.android.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.ChannelUtil;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.dialog.LoginProtocolDialog;
import com.example.aiuilibrary.ConfigAIUI;
import com.japy.alipay.weixin.WeiXinPay;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.widget.lib.dialog.MyAlertDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 启动页的activity
 */
public class SplashActivity extends PresenterActivity<SplashDelegate> {

    /**
     * Created on first need and reused if protocolDialog runs again, so a single dialog instance
     * carries the listener.
     */
    private LoginProtocolDialog mProtocolDialog;
    /**
     * The pending navigation step; only the latest one is kept, and that is the one onDestroy
     * removes.
     */
    private Runnable mRunnable;

    @Override
    protected IPresenter[] getPresenters() {
        // No presenters are attached; this screen drives everything from its own methods.
        return new IPresenter[0];
    }

    @Override
    protected Class<SplashDelegate> getDelegateClass() {
        return SplashDelegate.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view exists, so this and the
        // fullscreen flag come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // When this activity is not its task's root, the app already has screens underneath. A
        // launcher MAIN intent then only closes this copy, so the existing task shows instead of a
        // second splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // Delays the consent check by 100 ms; the callback runs on the main thread, as needed for
        // showing dialogs.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        protocolDialog();
                    }
                });
    }

    /**
     * Stored consent skips the dialog and starts the SDKs at once; otherwise initSDK runs when the
     * user agrees in one of the dialogs.
     */
    private void protocolDialog() {
        if (CacheManager.getInstance().getProtocolAgreeFlag()) {
            initSDK();
            requestPermissions();
        } else {
            if (mProtocolDialog == null) {
                mProtocolDialog = new LoginProtocolDialog(this);
            }
            final SplashActivity activity = SplashActivity.this;
            // Agreeing in the dialog, or in the follow-up alert after a refusal, stores the flag
            // and starts the SDKs. Refusing twice finishes the activity, so nothing navigates
            // onward.
            mProtocolDialog.setListener((sureFlag) -> {
                if (sureFlag) {
                    activity.requestPermissions();
                    CacheManager.getInstance().setProtocolAgreeFlag();
                    activity.initSDK();
                } else {
                    MyAlertDialog dialog = new MyAlertDialog(activity);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("不同意将无法使用我们的产品和服务，并会退出APP");
                    dialog.setNegativeButton("不同意并退出", dialog1 -> activity.finish());
                    dialog.setPositiveButton("同意并继续", dialog12 -> {
                        activity.requestPermissions();
                        CacheManager.getInstance().setProtocolAgreeFlag();
                        activity.initSDK();
                    });
                    dialog.show();
                }
            });
            mProtocolDialog.show();
        }
    }

    final void requestPermissions() {
        // Only the advert request is made here; navigation follows from its reply.
        getAdvert();
    }

    final void initSDK() {
        Utils.initPush();
        String umengAppKey = Res.getMetaValue("UMENG_APPKEY");
        String umengChannel = ChannelUtil.getIntAppMetaData(SplashActivity.this, "UMENG_CHANNEL");
        //友盟
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode(false);
        // The app key comes from manifest metadata and the channel from ChannelUtil; the last
        // argument passed is an empty string.
        UMConfigure.init(getApplicationContext(), umengAppKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 易盟三方登录
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("", "", "");
        //极光sdk
        JVerificationInterface.setDebugMode(false);
        JVerificationInterface.init(SplashActivity.this);
        //初始化wxpay
        WeiXinPay.getInstance(this).init(WeiXinPay.WX_APPID); // 将该app注册到微信
        // Runs last, after push, analytics, verification and WeChat pay setup.
        ConfigAIUI.init(this);
    }

    /**
     * 获取广告页面
     */
    private void getAdvert() {
        // The request start time, used by doRunnable to make the splash last about one second in
        // total.
        final long time = System.currentTimeMillis();
        UserImpl.get().getAdvertContent(new OnLoadDataListener<Map<String, List<AdvertInfo>>>() {
            @Override
            public void onSuccess(Map<String, List<AdvertInfo>> advertInfoMap) {
                if (advertInfoMap.containsKey("result")) {
                    final List<AdvertInfo> list = advertInfoMap.get("result");
                    // The comparator subtracts locations, giving ascending order. Locations 9 and
                    // 3 compare as 6, so the location-3 entry goes first.
                    Collections.sort(list, new Comparator<AdvertInfo>() {
                        @Override
                        public int compare(AdvertInfo advertInfo, AdvertInfo t1) {
                            return advertInfo.getLocation() - t1.getLocation();
                        }
                    });
                    CacheManager.getInstance().setAdvertContent(list);
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The guide shows when the app's version code is above the one stored
                            // under guide_key (default 0). On a first launch with version code 25,
                            // 25 > 0, so the guide opens; goGuide then stores 25, so later
                            // launches of that version skip it.
                            if (Utils.getVersionCode(SplashActivity.this) > SpUtils.getInt("guide", "guide_key", 0)) {
                                goGuide();
                            } else {
                                // The advert page is chosen only when some entry has location 9.
                                if (hasAdvert(list)) {
                                    goAdvert();
                                } else {
                                    goHome();
                                }
                            }
                        }
                    };
                    doRunnable(time, mRunnable);
                } else {
                    // With no "result" key, an empty list is cached, and the choice is between the
                    // guide and home only.
                    CacheManager.getInstance().setAdvertContent(new ArrayList<>());
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (Utils.getVersionCode(SplashActivity.this) > SpUtils.getInt("guide", "guide_key", 0)) {
                                goGuide();
                            } else {
                                goHome();
                            }
                        }
                    };
                    doRunnable(time, mRunnable);
                }
            }

            @Override
            public void onFailureWithCode(int errCode, String errDesp) {
                super.onFailureWithCode(errCode, errDesp);
                // A failed request still navigates after the same delay, so the app never stalls
                // on the splash.
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (Utils.getVersionCode(SplashActivity.this) > SpUtils.getInt("guide", "guide_key", 0)) {
                            goGuide();
                        } else {
                            goHome();
                        }
                    }
                };
                doRunnable(time, mRunnable);
            }
        });
    }

    /**
     * 跳转到引导页
     */
    private void goGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
        // The version code is saved after finishing, marking the guide as seen for this version.
        SpUtils.put("guide", "guide_key", Utils.getVersionCode(this));
    }

    /**
     * 跳转到首页
     */
    private void goHome() {
        startActivity(new Intent(this, NewHostMainAty.class));
        finish();
    }

    /**
     * 跳转到广告页
     */
    private void goAdvert() {
        startActivity(new Intent(this, AdvertPageActivity.class));
        finish();
    }

    private boolean hasAdvert(List<AdvertInfo> list) {
        // Null or empty lists mean no advert page.
        if (NullUtils.isEmpty(list)) {
            return false;
        }
        for (AdvertInfo info : list) {
            if (info.getLocation() == 9) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delays the runnable so the screen stays for 1000 ms from the request start. A reply after
     * 300 ms waits 700 ms; one after 1500 ms runs at once. A reply after the user left the screen
     * navigates nowhere.
     */
    private void doRunnable(long time, Runnable runnable) {
        // Once the user has left or the consent dialog closed the activity, the runnable is
        // dropped and never scheduled.
        if (isFinishing()) {
            return;
        }
        long dTime = System.currentTimeMillis() - time;
        dTime = dTime > 1000 ? 0 : 1000 - dTime;
        Log.v("result", "dTime==" + dTime);
        RunUtils.runOnUIThreadDelayed(runnable, dTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps a delayed step from starting an activity after this
        // one is destroyed.
        if (mRunnable != null) {
            RunUtils.removeRunnable(mRunnable);
        }
    }
}
