/*
 * Runs one-tap phone-number login through the JVerification SDK. On success it signs the user in
 * and opens the screen chosen by the event code given to the constructor. Authentication() styles
 * the authorization page and starts loginAuth. It also registers a one-shot lifecycle listener
 * that repositions the added "other number" button once an activity starts. A success code sends
 * the SDK content to the server through APIManager. Server success leads to setUserInfo(), which
 * caches the user, sets up push and calls intention() to navigate. Result codes other than the
 * ignored one fall back to the regular login activity with the same event code.
 */
package com.tallavia.android.util;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.manager.LifecycleManager;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.widget.AlphaTextView;

public class LoginUtil {

    /**
     * Event code that decides where intention() navigates after login; every fallback path also
     * passes it on to the regular login activity.
     */
    int mEvent;
    Context mContext;

    public LoginUtil(Context context, int event) {
        mEvent = event;
        mContext = context;
    }

    public void Authentication() {
        int navColor = mContext.getResources().getColor(R.color.color_ffffff);
        int numberColor = mContext.getResources().getColor(R.color.color_302b28);
        int color = mContext.getResources().getColor(R.color.color_ff8838);
        int colorProtocol = mContext.getResources().getColor(R.color.color_948e87);

        // mNavBtn is captured both by the UI config and by the lifecycle listener, which is how
        // the listener can move this same button after the page starts.
        AlphaTextView mNavBtn = new AlphaTextView(mContext);
        mNavBtn.setTextColor(colorProtocol);
        mNavBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mNavBtn.setGravity(Gravity.CENTER);
        mNavBtn.setText("其他号码登录");
        //设置授权页面
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setNavColor(navColor)/*授权页标题栏颜色*/
                .setNavReturnImgPath("umcsdk_return_bg")
                .setNumberColor(numberColor)
                .addNavControlView(mNavBtn, (context, view) -> OpenUtils.openLoginActivity(mContext, mEvent))
                .setLogBtnTextColor(navColor)
                .setAppPrivacyOne(mContext.getResources().getString(R.string.app_login_protocol_user), "http://www.app.example/UserAgreements.html")
                .setAppPrivacyTwo(mContext.getResources().getString(R.string.app_login_protocol_privacy), "http://www.app.example/privacyAgreement.html")
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setAppPrivacyColor(colorProtocol, color)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setPrivacyState(false) //复选框默认不选中
                .setSloganTextColor(0xff999999)
                .setLogoImgPath("logo_cm")//应用logo
                .setLogoHidden(false)
                .setLogoOffsetY(150)
                .setNumFieldOffsetY(230)
                .setLogBtnOffsetY(300)
                .setSloganOffsetY(0)
                .setSloganTextColor(navColor)
                .setPrivacyOffsetY(20)
                .build());
        // The content string reaches the server only when code is 6000; code 6002 leaves
        // everything as is, and any other code opens the regular login activity and closes the SDK
        // page.
        JVerificationInterface.loginAuth(mContext, false, (code, content, operator) -> {
            if (code == 6000) {//成功
                // Inside the anonymous listener below, this would mean the listener, so the
                // enclosing LoginUtil is kept in that to reach setUserInfo().
                LoginUtil that = this;
                APIManager.get().authentication(content, new OnLoadDataListener<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        that.setUserInfo(data);
                        JVerificationInterface.dismissLoginAuthActivity();
                    }

                    @Override
                    public void onFailure(String msg) {
                        JVerificationInterface.dismissLoginAuthActivity();
                        OpenUtils.openLoginActivity(mContext, mEvent);
                    }
                });
            } else if (code == 6002) {
                // 6002 时不做处理
            } else {
                OpenUtils.openLoginActivity(mContext, mEvent);
                JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        //授权页启动后调整其他号码登录按钮的布局
        AppContext.getLifecycle().setLifecycleListener(new LifecycleManager.LifecycleListener() {
            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                param.setMargins(0, 0, dp2Pix(15), 0);
                param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 15);
                mNavBtn.setLayoutParams(param);
                AppContext.getLifecycle().setLifecycleListener(null);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity) {
            }
        });
    }

    /**
     * Rounds dp times density to the nearest pixel, e.g. 15dp at density 2.75 gives 41.25 + 0.5 =
     * 41.75, truncated to 41. If reading the current activity's density throws, for instance with
     * no current activity, the dp value is returned unscaled.
     */
    private int dp2Pix(float dp) {
        float density;
        try {
            density = AppContext.getLifecycle().getCurrentActivity().getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * Stores the user in CacheManager before push setup and navigation, so both run after the
     * cache holds the signed-in user.
     */
    final void setUserInfo(UserInfo userInfo) {
        CacheManager.getInstance().setUserInfo(userInfo);
        Utils.initPush();
        intention();
    }

    /**
     * Maps the event code to a destination. Some codes share one (3 and 20, 16 and 21), and 5 and
     * 23 open the same plate screen with argument 1 and 0. An unlisted code navigates nowhere.
     */
    private void intention() {
        switch (mEvent) {
            case 10:
                OpenUtils.openChargeRecordActivity(mContext);
                break;

            case 3:
            case 20:
                OpenUtils.openCouponActivity(mContext);
                break;

            case 16:
            case 21:
                OpenUtils.openIntegralActivity(mContext);
                break;

            case 15:
                OpenUtils.openInvitationActivity(mContext);
                break;

            case 7:
                OpenUtils.openUserInfoActivity(mContext);
                break;

            case 8:
                OpenUtils.openPlateManagerActivity(mContext);
                break;

            case 5:
                OpenActivity.openImportPlateActivity(mContext, 1);
                break;

            case 23:
                OpenActivity.openImportPlateActivity(mContext, 0);
                break;

            case 11:
                OpenUtils.openWalletActivity(mContext);
                break;

            case 19:
                OpenUtils.openBalanceActivity(mContext);
                break;

            case 17:
                OpenUtils.openChangZuActivity(mContext);
                break;

            case 22:
                OpenUtils.openConfirmAppointActivity(mContext);
                break;

            case 9:
                OpenUtils.openParkingRecordActivity(mContext);
                break;

            case 121:
                OpenUtils.openChooseInvoiceListActivity(mContext);
                break;

            case 6:
                Utils.timeSharingLease(mContext);
                break;

            case 14:
                OpenUtils.openFeedbackActivity(mContext);
                break;

            case 12:
                OpenUtils.openInvoiceAndReimbursementActivity(mContext);
                break;

            case 2:
                OpenUtils.openScanQrListActvity(mContext);
                break;

            case 1:
                OpenUtils.openMessageListActvity(mContext);
                break;

            case 18:
                OpenUtils.openSettingActivity(mContext);
                break;

            case 26:
                OpenActivity.openPickCarActivity(mContext);
                break;

            default:
                break;
        }
    }
}
