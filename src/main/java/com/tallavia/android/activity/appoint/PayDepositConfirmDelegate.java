/*
 * Confirms and pays the deposit for a park service. Setup fetches the deposit amount for the
 * intent's park, shows it and stores it in the service parameter. A debounced tap on the pay
 * button then opens the service, which returns a trade number. The code requests a signed order
 * for that number and hands the sign to JPay in the chosen mode. One loading dialog is shared by
 * all steps; while it shows, the pay button is disabled.
 */
package com.tallavia.android.activity.appoint;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OpenServiceParameter;
import com.tallavia.android.entity.Result;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.japy.alipay.JPay;
import com.widget.lib.dialog.LoadingDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 交纳保证金确认
 */
public class PayDepositConfirmDelegate extends ViewDelegate implements RadioGroup.OnCheckedChangeListener  {


    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_play)
    TextView mTvPlay;
    @Bind(R.id.rgRight)
    RadioGroup radioGroup;
    /**
     * When checked, this selects WXPAY with type 2.
     */
    @Bind(R.id.three)
    RadioButton radioButton;
    @Bind(R.id.two)
    RadioButton twoRadioButton;
    @Bind(R.id.css_protocol)
    CSSTextView cssTextView;

    /**
     * Sent as a string to unifiedorder; 2 goes with WXPAY and 1 with ALIPAY, and the default
     * matches payMode's default.
     */
    private int chooseType = 2;

    /**
     * Taken from the intent; it carries parkId and, once the deposit loads, the amount as refund
     * money; it is sent whole to openService.
     */
    private OpenServiceParameter mServiceParameter;
    // 一般的dialog
    private LoadingDialog loadingDialog;

    /**
     * 支付模式
     */
    private JPay.PayMode payMode = JPay.PayMode.WXPAY;

    @Override
    public void initWidget() {
        super.initWidget();
        // Precondition: the starting Intent must carry an OpenServiceParameter under "data", since
        // the next calls dereference it without a null check.
        mServiceParameter= (OpenServiceParameter) getActivity().getIntent().getSerializableExtra("data");
        radioGroup.setOnCheckedChangeListener(this);
        cssTextView.setText(setResources(R.string.app_shared_lock_protocol));

        cssTextView.setTextArrColor(setResources(R.string.app_shared_lock_protocol_click),
                Res.getColor(R.color.color_ff8838),
                v -> {

                    getActivity().startActivity(new Intent(getActivity(),AppointAgreementActivity.class));
                });
        // The dialog disables mTvPlay, so no payment can start until the deposit request finishes
        // and cancelDialog re-enables it.
        showDialog("加载中...");

        LeaseImpl.get().getData("deposit", mServiceParameter.getParkId(), new OnLoadDataListener<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> mapData) {
                cancelDialog();
                // The generic "result" map is converted to JSON and parsed back, which turns it
                // into a typed Result.
                Result result = JsonUtils.fromJson(JsonUtils.toJson(mapData.get("result")), Result.class);
                // "%1s" only sets a minimum width of 1, so if formatMoney returns "50.00" the text
                // is "¥50.00".
                mTvMoney.setText(String.format("¥%1s", Utils.formatMoney(result.getDeposit())));
                // getOrder checks this value; if this request fails, the refund money keeps
                // whatever the intent carried.
                mServiceParameter.setRefundMoney(result.getDeposit());

            }

            @Override
            public void onFailure(String message) {
                cancelDialog();
            }
        });
        // debounce emits only after 500 ms with no further taps, so a burst of taps gives one
        // getOrder call; observeOn moves it to the main thread for the UI work in getOrder.
        RxView.clicks(mTvPlay).debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(v -> getOrder());
    }

    @Override
    public void showDialog(String msg) {
        // The dialog is created once and reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMsgText(msg);
        }
        // Showing the dialog only when it is hidden avoids a second show and also disables the pay
        // button.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(false);
            if (mTvPlay!=null){
                mTvPlay.setEnabled(false);
            }

            loadingDialog.show();
        }
    }

    @Override
    public void cancelDialog() {
        // The button is re-enabled only when a showing dialog is actually closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            if (mTvPlay!=null){
                mTvPlay.setEnabled(true);
            }

        }
    }

    private void getOrder() {
        // With no amount the tap is ignored.
        if (TextUtils.isEmpty(mServiceParameter.getRefundMoney())) {
            return;
        }
        showDialog("支付中...");
        LeaseImpl.get().openService(mServiceParameter, new OnLoadDataListener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                // "0" means failure; any other value, including null when the key is missing, is
                // passed on as the trade number.
                if (!"0".equals(stringStringMap.get("result"))) {
                    Pay(mServiceParameter.getRefundMoney(),stringStringMap.get("result"));
                } else {
                    cancelDialog();
                    Tip.show(getActivity(), "支付失败");
               }

            }

            @Override
            public void onFailure(String s) {
                mTvPlay.setEnabled(true);
                cancelDialog();
                Tip.show(getActivity(), s);
            }
        });

    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_paydeposit_confirm;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than radioButton's, including -1 when the group is cleared, selects ALIPAY.
        if (checkedId == radioButton.getId()) {
            radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            twoRadioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            chooseType = 2;
            payMode = JPay.PayMode.WXPAY;
        } else {
            radioButton.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            twoRadioButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            chooseType = 1;
            payMode = JPay.PayMode.ALIPAY;
        }
    }

    /**
     * albumName receives the deposit amount from getOrder; the dialog opened in getOrder stays up
     * until this request ends.
     */
    private void Pay(String albumName,String out_trade_no) {

        UserImpl.get().unifiedorder(albumName, String.valueOf(chooseType),out_trade_no, getLocalIpAddress(), new OnLoadDataListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                cancelDialog();
                // payMode is read at this moment, so the radio choice made last before the
                // response decides the mode.
                toPay(payMode,map.get("sign"));
            }

            @Override
            public void onFailure(String msg) {
                cancelDialog();
                Tip.show(getActivity(), msg);
            }
        });
    }

    private String getLocalIpAddress(){
        try{
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while(networkInterfaces.hasMoreElements()){
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while(inetAddresses.hasMoreElements()){
                    InetAddress inetAddress = inetAddresses.nextElement();
                    // IPv6 addresses are skipped.
                    if(!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)){
                        return inetAddress.getHostAddress();
                    }

                }

            }
        } catch (SocketException e) {
            e.printStackTrace();
        }

        return "127.0.0.1";// 返回默认地址
    }

    /**
     * 调用对应的支付页面
     * @param paySign
     */
    private void toPay(JPay.PayMode mode, String paySign){
        JPay.getIntance(getActivity()).toPay(mode, paySign, new JPay.JPayListener() {

            @Override
            public void onPaySuccess() {
                // Finishing first keeps Back from returning to this confirmation screen after it
                // opens OpenIngAppointActivity.
                getActivity().finish();
                getActivity().startActivity(OpenIngAppointActivity.class,null);
            }

            @Override
            public void onPayError(int code, String msg) {
                // Only a tip is shown; the screen stays open and the button is already enabled
                // again, so the user can retry.
                Tip.show(getActivity(), msg);
            }

            @Override
            public void onPayCancel() {
                Tip.show(getActivity(), "取消支付");
            }

            @Override
            public void onJdPay(String data) {

            }

        });
    }
}
