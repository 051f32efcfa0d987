/*
 * Drives the SMS-code login screen. initWidget reads which page asked for the login from the
 * launching intent and makes the two agreement phrases in the protocol text open web pages. login
 * validates the agreement box, phone and code, then sends a captcha login request. On success it
 * caches the user and phone, starts push, posts a web page refresh event, opens the requested page
 * and closes the screen. On failure it shows the server message under the inputs, and the
 * presenter calls login when the login button is tapped.
 */
package com.tallavia.android.activity.login;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zalvania.mapsdk.utils.StringUtil;
import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.db.base.DBHelper;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.event.WebPageRefreshEvent;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.ChannelUtil;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.PhoneEditText;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import org.greenrobot.eventbus.EventBus;

public class LoginDelegate extends ViewDelegate {

    /**
     * These seven fields are filled by the generated view binder from the matching layout IDs and
     * set back to null by its unbind.
     */
    @Bind(R.id.username)
    PhoneEditText etPhone;
    @Bind(R.id.tv_code)
    AlphaTextView tvCode;
    @Bind(R.id.edt_code)
    EditText etCode;
    @Bind(R.id.tv_input_title)
    AlphaTextView inputTitle;
    @Bind(R.id.immediatelyLogin)
    Button immediatelyLogin;
    @Bind(R.id.tv_css)
    CSSTextView cssTextView;
    @Bind(R.id.cb_check)
    CheckBox cbCheck;

    /**
     * Code of the page to open after a successful login; it stays -1 when the launching intent
     * carries no "Event" extra, and intention then opens nothing.
     */
    private int event = -1;
    @Override
    public void initWidget() {
        super.initWidget();
        event = getActivity().getIntent().getIntExtra("Event",-1);
        // The full protocol text is set first, then each setTextArrColor call takes one agreement
        // phrase from the string resources, a highlight color and a click handler that opens that
        // agreement's page.
        cssTextView.setText(setResources(R.string.app_login_new_protocol));
        cssTextView.setTextArrColor(setResources(R.string.app_login_protocol_user), Res.getColor(R.color.color_ff8838), text -> {
                OpenUtils.openBySplashWebPageActivity(getActivity(),"http://www.app-vendor.example/UserAgreements.html" );
        } );
      cssTextView.setTextArrColor(setResources(R.string.app_login_protocol_privacy), Res.getColor(R.color.color_ff8838), text -> {
          OpenUtils.openWebPageActivity(getActivity(),"http://www.app-vendor.example/privacyAgreement.html" );
      } );

    }

    @OnClick(R.id.img_choose)
    public void Onck(View view) {
        // The close image behaves like the system back key, so whatever the activity does on back
        // also happens here.
        getActivity().onBackPressed();
    }

    public void setErrorMasg(String msg) {
        inputTitle.setText(msg);
        // A null or empty message hides the row, as when the presenter calls setErrorMasg(null)
        // after a phone edit; any other text makes it visible.
        inputTitle.setVisibility(StringUtil.isNull(msg) ? View.GONE : View.VISIBLE);
    }

    public void login(String phone, String verifyCode) {
        // The checks run in order and the first one that fails shows a toast and returns, so an
        // unchecked agreement box is reported even when the phone is also wrong.
        if (!cbCheck.isChecked()){
            Tip.show(getActivity(),"请阅读并勾选用户协议",Toast.LENGTH_SHORT);
            return;
        }
        // Lengths must match exactly: a 10-digit phone or a 5-character code such as "12345" is
        // rejected here, although the presenter already enables the login button at four or more
        // code characters.
        if (NullUtils.isEmpty(phone) || phone.length() != 11) {
            Tip.show(getActivity(), "请输入正确的手机号", Toast.LENGTH_SHORT);
            return;
        }
        if (NullUtils.isEmpty(verifyCode) || verifyCode.length() != 4) {
            Tip.show(getActivity(), "请输入正确的验证码", Toast.LENGTH_SHORT);
            return;
        }
        // The loading dialog opens only after validation passes, and both callbacks close it
        // before doing anything else.
        showDialog("登录中");
        // Besides phone and code, the request carries the JPush registration ID, the device IMEI
        // and the integer UMENG_CHANNEL value read from the application meta-data.
        APIManager.get().captchaLogin(phone, verifyCode, JPushInterface.getRegistrationID(AppContext.getContext()), Res.getIMEI(),
                ChannelUtil.getIntAppMetaData(AppContext.getApplication(), "UMENG_CHANNEL"), new OnLoadDataListener<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo o) {
                        cancelDialog();
                        // The user info and phone are cached and push is initialised in the same
                        // callback that posts the refresh event and opens the next page.
                        CacheManager.getInstance().setUserInfo(o);
                        Utils.initPush();
                        EventBus.getDefault().post(new WebPageRefreshEvent());
                        CacheManager.getInstance().setPhone(phone);
                        // intention runs before finish, so the next page is started from this
                        // activity while it is still alive and the login screen closes behind it.
                        intention(getActivity());
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        cancelDialog();
                        // The failure message appears in inputTitle; the presenter hides it again
                        // when the code drops below four characters or the phone field is edited.
                        setErrorMasg(msg);
                        DBHelper.get().onDestory();
                    }
                });
    }

    // Opens the page that asked for the login, identified by the "Event" extra
    private void intention(Context ctx){
        // Codes with no case, such as 4, 13 or the default -1, open nothing, and the screen still
        // closes. Codes 3 and 20 both open coupons, 16 and 21 both open points, 23 opens quick
        // pay and 26 the pick-car page.
        switch (event){
            case 1: //消息
                OpenUtils.openMessageListActvity(ctx);
                break;
            case 2: //扫一扫
                OpenUtils.openScanQrListActvity(ctx);
                break;
            case 3:
                OpenUtils.openCouponActivity(ctx);
                break;
            // Codes 5 and 23 open the same import-plate page, passing 1 and 0 respectively.
            case 5: //我的车辆-导入
                OpenActivity.openImportPlateActivity(ctx, 1);
                break;
            case 6:
                Utils.timeSharingLease(ctx);
                break;
            case 7: //个人信息
                OpenUtils.openUserInfoActivity(ctx);
                break;
            case 8: //车牌号管理
                OpenUtils.openPlateManagerActivity(ctx);
                break;
            case 9: //停车记录
                OpenUtils.openParkingRecordActivity(ctx);
                break;
            case 10: //充电记录
                OpenUtils.openChargeRecordActivity(ctx);
                break;
            case 11: //我的钱包
                OpenUtils.openWalletActivity(ctx);
                break;
            case 12: //我的发票、报销
                OpenUtils.openInvoiceAndReimbursementActivity(ctx);
                break;
            case 14: //意见反馈
                OpenUtils.openFeedbackActivity(ctx);
                break;
            case 15: //邀请有奖
                OpenUtils.openInvitationActivity(ctx);
                break;
            case 16: //积分
                OpenUtils.openIntegralActivity(ctx);
                break;
            case 17: //我要长租
                OpenUtils.openChangZuActivity(ctx);
                break;
            case 18: //设置
                OpenUtils.openSettingActivity(ctx);
                break;
            case 19: //余额
                OpenUtils.openBalanceActivity(ctx);
                break;
            case 20:
                OpenUtils.openCouponActivity(ctx);
                break;
            case 21: //积分
                OpenUtils.openIntegralActivity(ctx);
                break;
            case 22://去用车
                OpenUtils.openConfirmAppointActivity(ctx);
                break;
            case 23: //快速缴费
                OpenActivity.openImportPlateActivity(ctx, 0);
                break;
            case 26:
                OpenActivity.openPickCarActivity(ctx);
                break;
            case 121://选择发票
                OpenUtils.openChooseInvoiceListActivity(ctx);
                break;

        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_login;
    }
}
