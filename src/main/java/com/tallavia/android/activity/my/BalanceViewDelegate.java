/*
 * Drives the balance top-up screen: initWidget wires listeners, fills a three-column grid of
 * preset amounts, shows the cached balance and asks the server for the preset list. The amount
 * field's TextWatcher keeps input in money format, enables the pay button only for a nonzero
 * number and stores the amount in cents as the field's tag. A pay click runs submit, which chains
 * a recharge request, a unified order request and then the JPay call. typePay and payMode, set by
 * the radio group, are shared by submit and toPay.
 */
package com.tallavia.android.activity.my;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.tallavia.android.R;
import com.tallavia.android.adapter.RechargeAdapter;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.Recharge;
import com.tallavia.android.entity.RechargeMode;
import com.tallavia.android.util.Arith;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.GridHomeItemDecoration;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ShadowMainBtn;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.japy.alipay.JPay;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BalanceViewDelegate extends ViewDelegate
        implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.recharge_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.ba_head)
    HeadTitleView headTitleView;
    @Bind(R.id.tv_balance)
    CSSTextView mTvBalance;
    @Bind(R.id.rgRight)
    RadioGroup radioGroup;
    @Bind(R.id.three)
    RadioButton radioButton;
    @Bind(R.id.two)
    RadioButton twoRadioButton;
    @Bind(R.id.tv_pay)
    ShadowMainBtn tvPay;
    @Bind(R.id.et_price)
    EditText cetMoney;
    @Bind(R.id.tv_handsel)
    TextView tvHandsel;

    @BindColor(R.color.color_ff8421)
    int colorFF8421;

    private RechargeAdapter mAdapter;
    private List<Recharge> rechargeList;
    /**
     * Defaults match the WeChat branch of onCheckedChanged: 2 pairs with WXPAY and 1 with ALIPAY,
     * and both are always changed together there.
     */
    private int typePay = 2;
    private JPay.PayMode payMode = JPay.PayMode.WXPAY;

    @Override
    public void initWidget() {
        super.initWidget();
        headTitleView.setRightText(Res.getColor(R.color.color_ffffff), 0.6f);
        headTitleView.setRightBtn("明细", view -> BalanceViewDelegate.this.getActivity().startActivity(BalanceDetailActivity.class, null));
        radioGroup.setOnCheckedChangeListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new GridHomeItemDecoration(Res.dp2px(15), Res.dp2px(15)));
        mAdapter = new RechargeAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // Index 0 is selected here before any data exists; requestRechargeInfo selects index 0
        // again once the server list replaces the local one.
        mAdapter.select(0, cetMoney);
        mAdapter.setOnItemClickListener((adapter1, view, position) ->
                BalanceViewDelegate.this.mAdapter.select(position, BalanceViewDelegate.this.cetMoney));
        // The local preset list is shown until the server answer arrives.
        mAdapter.replaceData(getRechargeData());
        setTvBalance(Utils.getMoney(CacheManager.getInstance().getUserInfo().getMoney()));
        // throttleFirst drops further clicks for Constants.THROTTLE_TIME ms after the first, so a
        // burst of taps starts one submit.
        RxView.clicks(tvPay).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(aVoid -> submit());
        cetMoney.addTextChangedListener(textWatcher);
        // This must come after the RxView subscription: setting a click listener makes a view
        // clickable again, which would undo setBut(false).
        setBut(false);
        requestRechargeInfo();
    }


    /**
     * Clickability changes at once, while the drawable, corner radius and shadow color are posted
     * to run later on the UI thread and are reapplied on every call.
     */
    private void setBut(boolean enable) {
        tvPay.setClickable(enable);
        tvPay.post(() -> {
            tvPay.setBackgroundResource(enable ? R.drawable.app_new_btn_gradient_r10 : R.drawable.app_new_btn_gray_r10);
            tvPay.setmCornerRadius(10);
            tvPay.setmShadowColor(Color.parseColor("#ffdadbdc"));
        });
    }

    /**
     * 设置当前余额
     *
     * @param balance
     */
    public void setTvBalance(String balance) {
        // "%1s" only sets a minimum width of one, so the balance is printed in full; the same
        // balance string and colorFF8421 then go to setTextArrColor.
        mTvBalance.setText(String.format("当前余额：%1s", balance));
        mTvBalance.setTextArrColor(balance, colorFF8421);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other checked id, including -1 when the group is cleared, falls into the Alipay
        // branch.
        if (i == radioButton.getId()) { // 微信
            radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            twoRadioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            typePay = 2;
            payMode = JPay.PayMode.WXPAY;
        } else {//支付宝
            radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            twoRadioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            typePay = 1;
            payMode = JPay.PayMode.ALIPAY;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        boolean hint;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field is drawn at 14sp and 0.6 alpha, and typed text at 22sp and full
            // alpha.
            if (s.length() == 0) {
                hint = true;
                cetMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                cetMoney.setAlpha(0.6f);
            } else {
                hint = false;
                cetMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                cetMoney.setAlpha(1F);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            String number = s.toString().trim();
            int length = number.length();
            int i = number.indexOf(".");
            // More than two digits after the dot removes the third decimal: "12.345" has i = 2 and
            // 6 - 1 - 2 = 3 > 2, so delete(5, 6) leaves "12.34". Editing the Editable calls this
            // watcher again for the new text.
            if (number.contains(".")
                    && s.length() - 1 - s.toString().indexOf(".") > 2) {
                s.delete(i + 3, i + 4);
            }
            // first character is .
            if (number.startsWith(".") && length == 1
                    && number.contains(".")) {
                cetMoney.setText("0.");
                cetMoney.setSelection(2);
            }
            // first character is 0, second character is not .
            if (number.startsWith("0") && length > 1) {
                if ("."
                        .equals(number.substring(1, 2))) {
                } else {
                    cetMoney.setText(number.substring(1));
                    cetMoney.setSelection(cetMoney.getText().length());
                }
            }
            // Without a dot, an eighth digit is cut off: "12345678" becomes "1234567" with the
            // cursor at 7.
            if (length == 8 && !number.contains(".")) { // max
                cetMoney.setText(number.substring(0, length - 1));
                cetMoney.setSelection(length - 1);
            }
            boolean isCanSubmit = false;
            // The four zero forms are rejected outright, and Utils.isNumber decides every other
            // string. The test uses number, the text as it was at the start of this pass.
            if (!"0.00".equalsIgnoreCase(number) && !"0.0".equalsIgnoreCase(number) && !"0.".equalsIgnoreCase(number) && !"0".equalsIgnoreCase(number)) {
                isCanSubmit = Utils.isNumber(number);
            }
            setBut(isCanSubmit);

            if (isCanSubmit) {
                String trim = cetMoney.getText().toString().trim();
                // The field's current text is converted to cents and truncated: "12.5" gives
                // 1250.0, stored as the tag "1250", which submit sends as the amount.
                double v = Arith.mul(Double.parseDouble(trim), 100);
                cetMoney.setTag(String.valueOf(Double.valueOf(v).intValue()));
                // submit and toPay later call toString on tvHandsel's tag, read as balanceId and
                // giveAmount.
                mAdapter.select(Double.parseDouble(number), tvHandsel);
            } else {
                mAdapter.select(false, tvHandsel);
            }


        }
    };


    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "127.0.0.1";
    }

    private void requestRechargeInfo() {
        // Only success is handled here, so the list from getRechargeData stays until a response
        // arrives.
        UserImpl.get().requestRechargeInfo(new OnLoadDataListener<RechargeMode>() {
            @Override
            public void onSuccess(RechargeMode data) {
                rechargeList = data.getTargets();
                // Sorting relies on Recharge's natural order, the same order getRechargeData
                // applies.
                Collections.sort(rechargeList);
                mAdapter.replaceData(rechargeList);
                mAdapter.select(0, BalanceViewDelegate.this.cetMoney);
            }

        });
    }


    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    // 余额充值列表
    private List<Recharge> getRechargeData() {
        // Besides returning the list, this also assigns rechargeList; the six fixed entries are
        // replaced when the server answers.
        rechargeList = new ArrayList<>();

        Recharge recharge1 = new Recharge(1, 1000, 0, false);
        Recharge recharge2 = new Recharge(2, 2000, 0, false);
        Recharge recharge3 = new Recharge(3, 3000, 0, false);
        Recharge recharge4 = new Recharge(4, 5000, 0, false);
        Recharge recharge5 = new Recharge(5, 8000, 0, false);
        Recharge recharge6 = new Recharge(6, 10000, 0, false);
        rechargeList.add(recharge1);
        rechargeList.add(recharge2);
        rechargeList.add(recharge3);
        rechargeList.add(recharge4);
        rechargeList.add(recharge5);
        rechargeList.add(recharge6);
        Collections.sort(rechargeList);
        return rechargeList;
    }


    private void submit() {
        // The button is only clickable after afterTextChanged accepted an amount, and that same
        // step stored the cents tag read here.
        String amount = cetMoney.getTag().toString();
        String balanceId = tvHandsel.getTag().toString();
        // Each path closes the dialog: a failure of either request, or success just before toPay.
        showDialog("支付中...");
        UserImpl.get().recharge(amount, balanceId, new OnLoadDataListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> data) {
                String payNo = data.get("payNo");
                // payNo from the recharge response ties the two requests together. typePay is read
                // when this callback runs, not when submit started.
                UserImpl.get().unifiedorder(amount, String.valueOf(typePay), payNo, getLocalIpAddress(), new OnLoadDataListener<HashMap<String, String>>() {
                    @Override
                    public void onSuccess(HashMap<String, String> data) {
                        cancelDialog();
                        // payMode is likewise read at callback time, so a radio change during the
                        // requests changes the channel used.
                        toPay(payMode, data.get("sign"));
                    }

                    @Override
                    public void onFailure(String message) {
                        Tip.show(getActivity(), message);
                        cancelDialog();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                cancelDialog();
                Tip.show(getActivity(), message);
            }
        });
    }

    private void toPay(JPay.PayMode payMode, String sign) {
        JPay.getIntance(getActivity()).toPay(payMode, sign, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", typePay);
                // The success screen gets the pay type, the bonus tag and the raw field text
                // rather than the cents value.
                bundle.putString("giveAmount", BalanceViewDelegate.this.tvHandsel.getTag().toString().trim());
                bundle.putString("price", BalanceViewDelegate.this.cetMoney.getText().toString().trim());
                BalanceViewDelegate.this.getActivity().startActivity(AddBalanceSuccessActivity.class, bundle);
            }

            @Override
            public void onPayError(int errorCode, String message) {
                Tip.show(getActivity(), message);
            }

            @Override
            public void onPayCancel() {
                Tip.show(getActivity(), "取消支付");
            }

            @Override
            public void onJdPay(String token) {

            }
        });
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_balance;
    }
}
