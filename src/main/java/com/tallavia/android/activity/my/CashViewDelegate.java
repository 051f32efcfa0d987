/*
 * Drives the withdrawal screen, where the user enters an amount and an SMS code. initWidget
 * registers with EventBus and loads the balance; the resulting CashData, or one later posted as an
 * event, decides whether the account row or the add-account row shows, and is kept in mCashData
 * for the click handler. onClick opens the account selection screen, requests a code and starts a
 * 60-second countdown, or validates the input and submits a withdrawal in cents with an MD5
 * digest. destroy has to run to unregister from EventBus and stop any countdown still going.
 */
package com.tallavia.android.activity.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.CashData;
import com.tallavia.android.util.Arith;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 *
 * @describe 输入金额
 *
 */
public class CashViewDelegate extends ViewDelegate {
    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.ll_add)
    LinearLayout mLlAdd;
    @Bind(R.id.img_type)
    ImageView mImgType;
    @Bind(R.id.tv_acount)
    TextView mTvAcount;
    @Bind(R.id.tv_edit)
    AlphaTextView mTvEdit;
    @Bind(R.id.ll_data)
    LinearLayout mLlData;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_get_code)
    AlphaTextView mTvGetCode;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_commit)
    AlphaTextView mTvCommit;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    /**
     * Latest balance and account data, set by getBalanceInfo or onEvent; while it is null, account
     * editing returns early and submission reports a low balance.
     */
    private CashData mCashData;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_cash;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Limits the amount to two decimals: for "12.345" the point is at index 2 and 5 - 2 - 1 =
        // 3 digits follow, so the char at index 5 is deleted, leaving "12.34". Editing s here
        // notifies this watcher again, so a longer pasted tail is trimmed one char per pass.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                int pointIndex = value.indexOf(".");
                // Skips both text with no point (index -1) and text whose point is at index 0.
                if (pointIndex > 0) {
                    int length = value.length();
                    if (length - pointIndex - 1 > 2) {
                        s.delete(pointIndex + 3, pointIndex + 4);
                    }
                }
            }
        });


        // Until this registration, CashData events do not reach onEvent; destroy unregisters.
        EventBus.getDefault().register(this);
        mTvTitle.setHeadTitle("输入金额");
        // The same cached phone number also goes into the withdrawal digest.
        mTvPhone.setText("已绑定手机" + CacheManager.getInstance().getPhone());
        getBalanceInfo();
    }


    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
        if (mCountSubscription != null) {
            mCountSubscription.unsubscribe();
            mCountSubscription = null;
        }
    }


    /**
     * Replaces mCashData with the posted data and shows its account. Unlike getBalanceInfo, it
     * does not check for an empty account and leaves mTvMoney unchanged. A channel other than "1"
     * or "2" keeps whatever icon was set before.
     */
    @Subscribe
    public void onEvent(CashData data) {
        mCashData = data;
        mLlData.setVisibility(View.VISIBLE);
        mLlAdd.setVisibility(View.GONE);
        switch (data.getWithdrawChannel()) {
            case "1":
                mImgType.setImageResource(R.mipmap.icon_zfb);
                break;
            case "2":
                mImgType.setImageResource(R.mipmap.icon_wechat);
                break;
            default:
                break;
        }
        mTvAcount.setText(data.getWithdrawAccount());
    }


    /**
     * Three outcomes. Data with an account shows the account row. Data without an account, or null
     * data, shows the add row. A failure shows the add row and only puts a zero-balance hint in
     * the amount field, leaving mTvMoney untouched and mCashData unset.
     */
    private void getBalanceInfo() {
        UserImpl.get().balanceInfo(new OnLoadDataListener<CashData>() {
            @Override
            public void onSuccess(CashData data) {
                if (data != null) {
                    mCashData = data;
                    mTvMoney.setText("您当前的余额为" + Utils.getMoney(data.getUsableBalacne()) + "元");
                    if (TextUtils.isEmpty(data.getWithdrawAccount())) {
                        mLlData.setVisibility(View.GONE);
                        mLlAdd.setVisibility(View.VISIBLE);
                    } else {
                        mLlData.setVisibility(View.VISIBLE);
                        mLlAdd.setVisibility(View.GONE);
                        switch (data.getWithdrawChannel()) {
                            case "1":
                                mImgType.setImageResource(R.mipmap.icon_zfb);
                                break;
                            case "2":
                                mImgType.setImageResource(R.mipmap.icon_wechat);
                                break;
                            default:
                                break;
                        }
                        mTvAcount.setText(data.getWithdrawAccount());
                    }
                } else {
                    mLlData.setVisibility(View.GONE);
                    mLlAdd.setVisibility(View.VISIBLE);
                    // The cast to int drops any fractional part of the cached money before
                    // formatting.
                    mTvMoney.setText("您当前的余额为" + Utils.getMoney((int) CacheManager.getInstance().getUserInfo().getMoney()) + "元");
                }
            }

            @Override
            public void onFailure(String msg) {
                mLlData.setVisibility(View.GONE);
                mLlAdd.setVisibility(View.VISIBLE);
                mEtMoney.setHint("您当前余额0元");
            }
        });
    }


    @OnClick({R.id.ll_add, R.id.tv_commit, R.id.tv_edit, R.id.tv_get_code})
    public void onClick(View v) {
        // Returns before any branch when Utils reports a fast repeat click.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_add:
            case R.id.tv_edit:
                // Both the add row and the edit button open selection with the current data;
                // nothing happens until mCashData has loaded.
                if (mCashData == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mCashData);
                getActivity().startActivity(CashSelectActivity.class, bundle);
                break;
            case R.id.tv_get_code:
                // The label changes at once, but the button is only disabled once the send
                // succeeds, so it stays clickable while the request is pending.
                mTvGetCode.setText("获取中...");
                UserImpl.get().withdrawSendCode(new OnLoadDataListener<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        RxView.clickable(mTvGetCode).call(false);
                        Tip.show(getActivity(), "验证码发送成功，请查收");
                        countTime();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure, the button is re-enabled and its label is restored so the
                        // user can retry.
                        RxView.clickable(mTvGetCode).call(true);
                        mTvGetCode.setText("获取验证码");
                    }
                });
                break;
            case R.id.tv_commit:
                // Checks run in order: account row visible, numeric amount, amount above zero,
                // amount in cents within the usable balance, code of at least 6 chars. The first
                // failure shows a tip and stops.
                if (mLlData.getVisibility() != View.VISIBLE) {
                    Tip.show(getActivity(), "未选择提现账号");
                    return;
                }

                String money = mEtMoney.getText().toString().trim();
                if (!isNumber(money)) {
                    Tip.show(getActivity(), "请输入正确的提现金额");
                    return;
                }
                if (Double.parseDouble(money) <= 0) {
                    Tip.show(getActivity(), "提现金额必须大于0");
                    return;
                }
                // The balance is compared in cents: "12.5" times 100 through Arith.mul gives 1250,
                // which must not exceed getUsableBalacne().
                if (mCashData == null || Arith.mul(Double.parseDouble(money), 100) > mCashData.getUsableBalacne()) {
                    Tip.show(getActivity(), "余额不足");
                    return;
                }
                String check = mEtCode.getText().toString().trim();
                if (check.length() < 6) {
                    Tip.show(getActivity(), "验证码错误");
                    return;
                }
                // longValue truncates any fraction left by the multiplication; this whole-cent
                // value is both signed and sent.
                long withdrawAmount = Double.valueOf(Arith.mul(Double.parseDouble(money), 100)).longValue();
                // The code is not passed to withdraw on its own; it only enters the digest,
                // appended after amount, channel, account, user id and cached phone with no
                // separators, for example 1250 then "1" then the account.
                String md5 = getMD5(withdrawAmount + mCashData.getWithdrawChannel() + mCashData.getWithdrawAccount() + mCashData.getUserid() + CacheManager.getInstance().getPhone() + check);
                UserImpl.get().withdraw(String.valueOf(withdrawAmount), mCashData.getUserid(), mCashData.getWithdrawChannel(), mCashData.getWithdrawAccount(),
                        md5, new OnLoadDataListener<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", mCashData);
                                // The success screen gets the trimmed text as typed, not the cent
                                // value.
                                bundle.putString("money", money);
                                getActivity().startActivity(CashSuccessActivity.class, bundle);
                            }

                            @Override
                            public void onFailure(String msg) {
                                Tip.show(getActivity(), msg);
                            }
                        });
                break;
            default:
                break;
        }
    }


    /**
     * Countdown length in seconds; it also fixes how many ticks are taken.
     */
    private int countTime = 60;

    private Subscription mCountSubscription;


    /**
     * interval emits 0, 1, 2 and so on each second, starting at once; map turns these into 60, 59
     * ... 0, and take(61) stops after 0. The label therefore reads 60" down to 0", then
     * onCompleted restores the retry state. doOnSubscribe greys and disables the button before the
     * first tick. The subscription is kept so destroy can cancel it.
     */
    private void countTime() {
        mCountSubscription = Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long aLong) {
                        return countTime - aLong.intValue();
                    }
                })
                .take(countTime + 1)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        RxView.clickable(mTvGetCode).call(false);
                        mTvGetCode.setTextColor(Res.getColor(R.color.color_333));
                        mTvGetCode.setBackgroundDrawable(Res.getDrawable(R.drawable.shape_gray_color_r4));
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // The null checks cover ticks arriving after the binder's unbind has
                        // cleared the field.
                        if (mTvGetCode != null) {
                            mTvGetCode.setText("重新获取");
                            mTvGetCode.setTextColor(Res.getColor(R.color.app_new_color));
                            mTvGetCode.setBackgroundDrawable(Res.getDrawable(R.drawable.shape_main_color_r2));
                            RxView.clickable(mTvGetCode).call(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mTvGetCode != null) {
                            mTvGetCode.setText("重新获取");
                            mTvGetCode.setTextColor(Res.getColor(R.color.app_new_color));
                            mTvGetCode.setBackgroundDrawable(Res.getDrawable(R.drawable.shape_main_color_r2));
                            RxView.clickable(mTvGetCode).call(true);
                        }
                    }

                    @Override
                    public void onNext(Integer s) {
                        if (mTvGetCode != null) {
                            RxTextView.text(mTvGetCode).call(s + "\"");
                        }
                    }
                });
    }


    /**
     * Accepts digits with an optional point followed by at least one digit. "12" and "12.50" pass,
     * while ".5", "12." and "-1" fail; empty or null text returns false before matching.
     */
    private boolean isNumber(String str) {
        String regex = "^[0-9]+(\\.[0-9]+)?$";
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches(regex);
    }

    /**
     * 获取MD5编码
     */
    private String getMD5(String value) {
        // Returns "" if the digest or encoding lookup throws; the exception is only printed.
        String md5 = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(value.getBytes("utf-8"));
            md5 = bytes2HexString(md.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * byte 数组转十六进制字符串
     */
    private String bytes2HexString(byte[] bytes) {
        String md5 = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so a byte of -1 gives "ff" rather than
            // "ffffffff". Single digits are padded, so 0x0A gives "0a", which keeps every byte at
            // two lowercase chars.
            String str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() == 1) {
                str = "0" + str;
            }
            md5 += str;
        }
        return md5;
    }
}
