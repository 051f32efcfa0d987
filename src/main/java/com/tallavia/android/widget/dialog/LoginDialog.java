/*
 * Shows a login dialog that takes a phone number and an SMS code. Tapping the captcha label checks
 * the number, asks APIManager to send a code, and on success starts a one-second countdown that
 * keeps the label disabled; dismiss() stops that countdown. When VerifyCodeView reports a full
 * code, login() checks both inputs, registers the phone as the push alias and calls captchaLogin.
 * On success it caches the user, posts LoginSuccessEvent, closes the dialog and opens the screen
 * picked by the constructor's event code. On failure it shakes an error label and clears the code;
 * showDilog() is the entry point that also raises the keyboard.
 */
package com.tallavia.android.widget.dialog;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Property;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.db.base.DBHelper;
import com.tallavia.android.entity.UserInfo;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.ChannelUtil;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.VerifyCodeView;
import com.widget.lib.common.Alib;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.dialog.LoadingDialog;
import com.widget.lib.event.LoginSuccessEvent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class LoginDialog extends BaseDialog {

    /**
     * 1登录完成之后跳转消息列表页面
     * 2登录完成之后跳转到扫码记录页面
     * 3登录成功之后跳转到我的优惠页面
     * 5登陆完成之后跳转到添加车牌页面
     * 6登录完成之后跳转到预约基本信息的页面
     * 7登录链接到我的信息页面
     * 8登陆完成之后跳转到车牌管理页面
     * 9登陆完成之后跳转到停车记录页面
     * 10登陆完成之后跳转到充电记录页面
     * 11登陆完成之后跳转到钱包页面
     * 12登陆完成之后跳转到发票与报销页面
     * 14登陆完成之后跳转到反馈与建议页面
     * 15登陆完成之后跳转到邀请页面
     * 16登陆完成之后跳转到积分页面
     * 17登陆完成之后跳转到常租页面
     * 18登陆完成之后跳转到设置页面
     * 19登录完成之后跳转到余额页面
     * 20登录完成之后跳转到优惠券页面
     * 21登陆完成之后跳转到积分页面
     * 22登陆之后进入确认预约页面
     * 121登陆之后进入选择发票列表页面
     */
    private int countTime = 60;
    /**
     * Destination code read by intention() after a successful login; the values are listed in the
     * comment above the countdown field, and a code with no case there, such as the default 0 or
     * 4, opens nothing.
     */
    private int event = 0;
    /**
     * Kept as an Activity so intention() can start the next screen from it; toasts and the loading
     * dialog use the dialog's own context instead.
     */
    private Activity mActivity;
    /**
     * Looked up from the same id as mEtPhone, so both fields refer to one input: this one is read
     * for the number, mEtPhone is used for the keyboard.
     */
    private EditText phoneEditText;
    private TextView mTvCodeError;
    private AlphaImageView mIvClose;
    private EditText mEtPhone;
    private TextView mTvCaptcha;
    private AlphaTextView tipView;
    private AlphaTextView tipView2;
    private VerifyCodeView verifyCodeView;
    /**
     * Running countdown from countTime(); null until a code has been sent, and checked by
     * dismiss() so a countdown still in progress can be stopped.
     */
    private Subscription countSubscription;


    /**
     * event is stored unchanged and only used by intention() once login succeeds.
     */
    public LoginDialog(Activity context, int event) {
        super(context);
        mActivity = context;
        this.event = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_login);
        // Tapping outside the dialog does not close it; the close icon or a successful login does.
        setCanceledOnTouchOutside(false);
        phoneEditText = findViewById(R.id.et_phone);
        mIvClose = findViewById(R.id.iv_close);
        mEtPhone = findViewById(R.id.et_phone);
        verifyCodeView = findViewById(R.id.verify_code_view);

        tipView = findViewById(R.id.login_tip);
        tipView2 = findViewById(R.id.login_tip2);
        mTvCaptcha = findViewById(R.id.captcha);
        mTvCodeError = findViewById(R.id.tv_code_error);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCodeView.clearContent();
                if(mTvCodeError.getVisibility() == View.VISIBLE){
                    // INVISIBLE rather than GONE keeps the label's space, so the layout does not
                    // shift when the error appears again.
                    mTvCodeError.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Fires once the code view is full; its content goes straight to login(), which still
        // requires exactly four characters.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                Logger.i("inputComplete: " + verifyCodeView.getEditContent());
                login(verifyCodeView.getEditContent());
            }

            @Override
            public void invalidContent() {

            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tipView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy agreement web page.
                OpenUtils.openWebPageActivity(getContext(),"http://www.parking-provider.example/privacyAgreement.html");
            }
        });
        mTvCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number must be exactly 11 characters and pass Utils.isMobilePhone; either
                // failure shows the same toast and sends no request.
                String input = phoneEditText.getText().toString();
                if (NullUtils.isEmpty(input) || input.length() != 11) {
                    Tip.show(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
                    return;
                }
                if (!Utils.isMobilePhone(input)) {
                    Tip.show(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
                    return;
                }
                // The label is disabled before the request, so repeated taps cannot ask for
                // several codes while one is pending.
                mTvCaptcha.setText("获取中...");
                mTvCaptcha.setEnabled(false);
                APIManager.get().getCode(input, new OnLoadDataListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        mTvCaptcha.setEnabled(false);
                        Tip.show(getContext(), "验证码发送成功，请查收", Toast.LENGTH_SHORT);
                        // Focus moves to the code boxes, and countTime() keeps the label disabled
                        // until its countdown completes or the dialog is dismissed.
                        verifyCodeView.requestEditFocus();
                        countTime();
                    }

                    @Override
                    public void onFailure(String des) {
                        // Only a failed request re-enables the label right away and restores its
                        // text.
                        mTvCaptcha.setEnabled(true);
                        mTvCaptcha.setText("获取验证码");
                        Tip.show(getContext(), "验证码发送失败,请重试", Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }

    @Override
    public void dismiss() {
        // Closes the keyboard that showDilog() opened against mEtPhone.
        Alib.closeKeybord(mEtPhone, getContext());
        // Unsubscribing stops onCompleted from running, so the label's text and enabled state are
        // reset here instead; otherwise a later showing would keep the last 重新获取Ns text and a
        // disabled label.
        if (countSubscription != null && !countSubscription.isUnsubscribed()) {
            countSubscription.unsubscribe();
            mTvCaptcha.setText("获取验证码");
            mTvCaptcha.setEnabled(true);
        }
        super.dismiss();
    }

    /**
     * Shows the dialog, then opens the keyboard on the phone field 200 ms later on the UI thread
     * rather than in the same pass as show().
     */
    public void showDilog() {
        show();
        RunUtils.runOnUIThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Alib.openKeybord(mEtPhone, getContext());
            }
        }, 200);
    }

    /**
     * Ticks every second, starting at once. map turns tick n into countTime - n, and
     * take(countTime + 1) stops after the tick that maps to 0. With countTime 60 the label reads
     * 重新获取60s at once and 重新获取0s after 60 seconds; onCompleted then restores 获取验证码 and re-enables
     * it. observeOn keeps the label updates on the main thread.
     */
    @SuppressLint("CheckResult")
    private void countTime() {
        countSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> countTime - aLong.intValue())
                .take(countTime + 1)
                .doOnSubscribe(() -> mTvCaptcha.setEnabled(false))
                .subscribe(new Subscriber<Integer>() {

                    @Override
                    public void onCompleted() {
                        mTvCaptcha.setText("获取验证码");
                        mTvCaptcha.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only re-enables the label and leaves the countdown text as it
                        // was.
                        mTvCaptcha.setEnabled(true);

                    }

                    @Override
                    public void onNext(Integer integer) {

                        mTvCaptcha.setText("重新获取" + integer + "s");
                    }
                });

    }

    /**
     * Created by the first showDialog() call and reused after that.
     */
    private LoadingDialog loadingDialog;

    /**
     * 加载框
     */
    private void showDialog(String msg) {
        // The message is set only when the loading dialog is created, so a later call with a
        // different msg keeps the first text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setMsgText(msg);
        }
        if (!loadingDialog.isShowing()) {
            // Not cancelable, so the user cannot back out while the login request is pending;
            // cancelDialog() closes it on either outcome.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    private void cancelDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        }
    }

    private void login(String content) {
        // The number is checked again here because a code can be completed without ever tapping
        // the captcha label; only its length is checked on this path.
        String input = phoneEditText.getText().toString();
        if (NullUtils.isEmpty(input) || input.length() != 11) {
            Tip.show(getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT);
            return;
        }
        // The code must be exactly four characters.
        if (NullUtils.isEmpty(content) || content.length() != 4) {
            Tip.show(getContext(), "请输入正确的验证码", Toast.LENGTH_SHORT);
            return;
        }
        showDialog("登录中");

        Logger.i("---->RegistrationID = " + JPushInterface.getRegistrationID(AppContext.getContext()));
        // The push alias is the phone number with the prefix release_, and push delivery is
        // resumed before the login request is sent.
        String release = "release_";
        String tempStr = release + input;
        JPushInterface.setAlias(AppContext.getContext(), Constants.JPUSH_ALIAS, tempStr);
        JPushInterface.resumePush(AppContext.getContext());


        // The phone is cached before the server answers, so it stays stored even if the login then
        // fails.
        CacheManager.getInstance().setPhone(input);
        // Sends the number, the code, the push registration ID, the device IMEI and the integer
        // channel value read from application meta-data.
        APIManager.get().captchaLogin(
                input,
                content,
                JPushInterface.getRegistrationID(AppContext.getContext()),
                Res.getIMEI(),
                ChannelUtil.getIntAppMetaData(AppContext.getApplication(), "UMENG_CHANNEL"),
                new OnLoadDataListener<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // User info is cached before LoginSuccessEvent is posted, so subscribers
                        // that read the cache see the new user.
                        CacheManager.getInstance().setUserInfo(userInfo);
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        // 在这里跳转
                        cancelDialog();
                        // dismiss() is posted to the UI thread, and intention() is called right
                        // after posting, so the next screen starts without waiting for the dialog
                        // to close.
                        RunUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        });
                        intention();

                    }

                    @Override
                    public void onFailure(String des) {
                        cancelDialog();
                        DBHelper.get().onDestory();
                        // Shows and shakes the error label and empties the code boxes so a new
                        // code can be typed; the phone number is kept.
                        showCodeError();
                        verifyCodeView.clearContent();
                    }
                });
    }

    private void intention() {
        // Each known code opens one screen from mActivity: 3 and 20 both open the coupon screen,
        // 16 and 21 both open the integral screen, and 5 passes 1 to the plate import screen.
        switch (event) {
            case 1:
                OpenUtils.openMessageListActvity(mActivity);
                break;
            case 2:
                OpenUtils.openScanQrListActvity(mActivity);
                break;
            case 3:
                OpenUtils.openCouponActivity(mActivity);
                break;
            case 5:
                OpenActivity.openImportPlateActivity(mActivity, 1);
                break;
            case 6:
                OpenUtils.openAppontBaseInformationActivity(mActivity);
                break;
            case 7:
                OpenUtils.openUserInfoActivity(mActivity);
                break;
            case 8:
                OpenUtils.openPlateManagerActivity(mActivity);
                break;
            case 9:
                OpenUtils.openParkingRecordActivity(mActivity);
                break;
            case 10:
                OpenUtils.openChargeRecordActivity(mActivity);
                break;
            case 11:
                OpenUtils.openWalletActivity(mActivity);
                break;
            case 12:
                OpenUtils.openInvoiceAndReimbursementActivity(mActivity);
                break;
            case 14:
                OpenUtils.openFeedbackActivity(mActivity);
                break;
            case 15:
                OpenUtils.openInvitationActivity(mActivity);
                break;
            case 16:
                OpenUtils.openIntegralActivity(mActivity);
                break;
            case 17:
                OpenUtils.openChangZuActivity(mActivity);
                break;
            case 18:
                OpenUtils.openSettingActivity(mActivity);
                break;
            case 19:
                OpenUtils.openBalanceActivity(mActivity);
                break;
            case 20:
                OpenUtils.openCouponActivity(mActivity);
                break;
            case 21:
                OpenUtils.openIntegralActivity(mActivity);
                break;
            case 22:
                OpenUtils.openConfirmAppointActivity(mActivity);
                break;
            case 121:
                OpenUtils.openChooseInvoiceListActivity(mActivity);
                break;
        }
    }
    private void showCodeError() {
        // The text watcher hides this label again on the next edit to the phone number.
        mTvCodeError.setVisibility(View.VISIBLE);
        startShakeByProperty(mTvCodeError, 0.5f,1.0f, 0.5f, 500);
    }

    /**
     * Scales X and Y through 1, start, middle, middle, 1 at 0, 25, 50, 75 and 100 percent of
     * duration, while rotation swings between -end and end degrees every tenth of it and returns
     * to 0. With showCodeError's arguments the label shrinks to half size by 125 ms, is back to
     * full size by 250 ms, and wobbles by half a degree every 50 ms over 500 ms.
     */
    private  void startShakeByProperty(  View view , float start , float middle , float end, long duration){
        /**将动画分为5个阶段   开始，拉伸到最大  中间状态   回缩到最大  回到起始位置*/
        Property<View, Float> property = View.SCALE_X;
        Keyframe keyframe1 = Keyframe.ofFloat(0f, 1f);
        Keyframe keyframe2 = Keyframe.ofFloat(0.25f, start);
        Keyframe keyframe3 = Keyframe.ofFloat(0.5f, middle);
        Keyframe keyframe4 = Keyframe.ofFloat(0.75f, middle);
        Keyframe keyframe5 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder scaleXValuesHolder =
                PropertyValuesHolder.ofKeyframe(property, keyframe1, keyframe2, keyframe3, keyframe4, keyframe5);
        // Both holders share the same keyframe objects, so X and Y scale stay equal at every
        // moment.
        Property<View, Float> property2 = View.SCALE_Y;
        PropertyValuesHolder scaleYValuesHolder =
                PropertyValuesHolder.ofKeyframe(property2, keyframe1, keyframe2, keyframe3, keyframe4, keyframe5);
        Property<View, Float> property3 = View.ROTATION;

        PropertyValuesHolder rotationValuesHolder = PropertyValuesHolder
                .ofKeyframe(
                        property3,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, -end),
                        Keyframe.ofFloat(0.2f, end),
                        Keyframe.ofFloat(0.3f, -end),
                        Keyframe.ofFloat(0.4f, end),
                        Keyframe.ofFloat(0.5f, -end),
                        Keyframe.ofFloat(0.6f, end),
                        Keyframe.ofFloat(0.7f, -end),
                        Keyframe.ofFloat(0.8f, end),
                        Keyframe.ofFloat(0.9f, -end),
                        Keyframe.ofFloat(1f, 0f)
                );

        ObjectAnimator scaleAnimator= ObjectAnimator.ofPropertyValuesHolder(view,scaleXValuesHolder,scaleYValuesHolder,rotationValuesHolder);

        scaleAnimator.setDuration(duration);//动画周期
        scaleAnimator.start();
    }

}
