/*
 * Connects the login screen's input behaviour to LoginDelegate. Typing a phone number cancels any
 * running countdown and resets the code button. Typing the code enables the login button once four
 * characters are in. Tapping the code button validates the phone and requests an SMS code, and
 * success starts a 60-second countdown, held in one Subscription, that disables and relabels the
 * button until it ends. Tapping login passes the phone and code to the delegate, and onDestroy
 * stops the countdown.
 */
package com.tallavia.android.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginPresenter extends IPresenter<LoginDelegate> {

    /**
     * Countdown length in seconds; countTime() turns it into countTime + 1 labels, from 60 down to
     * 0.
     */
    private int countTime = 60;

    /**
     * Holds only the running countdown; each countTime() call replaces it, and unsubscribe()
     * cancels it.
     */
    private Subscription subscription;

    /**
     * Set in onDestroy so a code request that finishes later does not start a countdown.
     */
    private boolean destroyed;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        delegate.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {}

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Only non-empty text resets the state, so clearing the field leaves a countdown
                // running, while changing one digit mid-countdown stops it and lets the user ask
                // for a new code.
                if (!delegate.etPhone.getText().toString().equals("")) {
                    unsubscribe();
                    setViewCode(true, -1);
                    // setViewCode writes its own label, so this setText must come after it to
                    // replace that label with the initial prompt.
                    delegate.tvCode.setText("获取验证码");
                    delegate.setErrorMasg(null);
                }
            }
        });
        delegate.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {}

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {}

            @Override
            public void afterTextChanged(final Editable s) {
                // The login button is enabled once at least 4 characters of the code are entered
                if ((delegate.etCode.getText().toString().trim()).length() >= 4) {
                    delegate.immediatelyLogin.setEnabled(true);
                    delegate.immediatelyLogin.setBackgroundResource(R.drawable.app_new_btn_gradient_r22);
                } else {
                    // Dropping below four characters also hides the error row that a failed login
                    // may have shown.
                    delegate.inputTitle.setVisibility(View.GONE);
                    delegate.immediatelyLogin.setEnabled(false);
                    delegate.immediatelyLogin.setBackgroundResource(R.drawable.app_new_btn_gradient_r22_gray);
                }
            }
        });

        RxView.clicks(delegate.tvCode)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(context,"013002");
                        // The button is made clickable at the start of every tap, so the early
                        // returns for a bad number leave it usable for a retry.
                        RxView.clickable(delegate.tvCode).call(true);
                        final String phone = delegate.etPhone.getPhoneText();
                        // The length check runs before Utils.isMobilePhone, and both failures show
                        // the same toast.
                        if (NullUtils.isEmpty(phone) || phone.length() != 11) {
                            Tip.show(context, "请输入正确的手机号", Toast.LENGTH_SHORT);
                            return;
                        }
                        if (!Utils.isMobilePhone(phone)) {
                            Tip.show(context, "请输入正确的手机号", Toast.LENGTH_SHORT);
                            return;
                        }
                        APIManager.get().getCode(phone, new OnLoadDataListener<Void>() {
                            @Override
                            public void onSuccess(final Void aVoid) {
                                if (destroyed) {
                                    return;
                                }
                                // The button is disabled before countTime, whose doOnSubscribe
                                // also disables it, so no second request can start between this
                                // success and the first countdown tick.
                                RxView.clickable(delegate.tvCode).call(false);
                                Tip.show(context, "验证码发送成功，请查收", Toast.LENGTH_SHORT);
                                countTime();
                            }
                            @Override
                            public void onFailure(final String msg) {
                                // A failed request restores the button to its initial clickable
                                // state and prompt so the user can try again.
                                RxView.clickable(delegate.tvCode).call(true);
                                delegate.tvCode.setText("获取验证码");
                                Tip.show(context, "验证码发送失败,请重试", Toast.LENGTH_SHORT);
                            }
                        });
                    }
                });
        RxView.clicks(delegate.immediatelyLogin)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The phone is read through getPhoneText as for the code request, while
                        // the code is passed as raw, untrimmed text, so login's exact-length check
                        // also counts any spaces.
                        delegate.login(delegate.etPhone.getPhoneText(),delegate.etCode.getText().toString());
                    }
                });

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Cancelling here stops the countdown subscriber from updating tvCode after the screen is
        // gone.
        unsubscribe();

    }

    /**
     * Background chosen by the most recent setViewCode call; it is only read inside that method.
     */
    private int resId;
    private void countTime() {
        // Any earlier countdown is cancelled first so that two timers never write to the label at
        // once.
        unsubscribe();
        // interval emits 0, 1, 2 and so on once a second, the map turns each into 60 - n, and
        // take(61) stops after the value 0, so the label runs 60 down to 0 and then completes.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> countTime - aLong.intValue())
                .take(countTime + 1)
                .doOnSubscribe(() -> RxView.clickable(delegate.tvCode).call(false))
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        setViewCode(true, -1);
                    }
                    @Override
                    public void onError(final Throwable e) {
                        setViewCode(true, -1);
                    }
                    @Override
                    public void onNext(final Integer integer) {
                        setViewCode(false, integer);
                    }
                });

    }

    private void unsubscribe() {
        // The guard makes the call harmless before the first countdown exists and after one has
        // already finished or been cancelled.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * translationY carries the seconds left and is ignored when enable is true, which is why
     * callers pass -1 in that case.
     */
    private void setViewCode(boolean enable, Integer translationY) {
        RxView.clickable(delegate.tvCode).call(enable);
        if (!enable) {
            resId = R.drawable.app_new_btn_gradient_r15_gray;
            // "%1ss" prints the number followed by a literal "s", so 60 produces "重新获取 60s".
            RxTextView.text(delegate.tvCode).call(String.format("重新获取 %1ss",translationY));

        } else {
            RxTextView.text(delegate.tvCode).call(String.format("重新获取"));
            resId = R.drawable.app_new_btn_gradient_r15;

        }
        delegate.tvCode.setBackgroundResource(resId);
    }

}
