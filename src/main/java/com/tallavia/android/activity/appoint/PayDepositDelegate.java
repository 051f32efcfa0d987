/*
 * Shows a deposit amount, lets the user pick Alipay or WeChat Pay, and pays it. initWidget reads
 * orderNo and money from the launching Intent, and the two layout handlers keep chooseType and
 * payMode in step. onClickPlay sends money, chooseType, orderNo and the device IPv4 address to
 * UserImpl.unifiedorder, and on success the returned "sign" goes to toPay. toPay hands the sign to
 * JPay with the chosen mode and opens OpenIngAppointActivity once payment succeeds. The three
 * controls stay disabled from the pay click until the order call fails or toPay is reached.
 */
package com.tallavia.android.activity.appoint;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.util.Utils;
import com.japy.alipay.JPay;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

public class PayDepositDelegate extends ViewDelegate{
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.layout_alipay)
    LinearLayout mLayoutAlipay;
    @Bind(R.id.layout_weixin)
    LinearLayout mLayoutWeiXin;
    @Bind(R.id.tv_play)
    AlphaTextView mTvPlay;
    /**
     * chooseType is what the server receives, while payMode chooses the JPay channel, so both
     * handlers always set the two together.
     */
    private int chooseType = 1;//1支付宝支付，2微信支付
    //所需的支付方式
    private JPay.PayMode payMode = JPay.PayMode.ALIPAY;

    // 预约时返回的订单号orderNo ,money 是需要缴纳的钱
    private String orderNo;
    /**
     * Kept as the raw Intent string: it is formatted for display but passed to unifiedorder
     * unchanged.
     */
    private String money;

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_paydeposit;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Both extras are read once here, and the click handlers later reuse these stored values.
        orderNo = getActivity().getIntent().getStringExtra("orderNo");
        money = getActivity().getIntent().getStringExtra("money");

        SpannableString spanStr = new SpannableString("¥"+Utils.formatMoney(money));
        // Only the first character, the "¥", gets the AbsoluteSizeSpan of Res.dp2px(5) pixels; the
        // formatted amount after it keeps the TextView's own size.
        spanStr.setSpan(new AbsoluteSizeSpan(Res.dp2px(5)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvMoney.setText(spanStr);
        //默认选中支付宝支付
        mLayoutAlipay.setSelected(true);
    }

    @OnClick(R.id.layout_alipay)
    public void onClickLayoutAlipay() {
        // A tap that comes too soon after an earlier one returns early and leaves the selection
        // unchanged.
        if (Utils.isFastDoubleClick()) {
            return;
        }

        // Both layouts are set explicitly, so exactly one of them appears selected.
        mLayoutAlipay.setSelected(true);
        mLayoutWeiXin.setSelected(false);
        chooseType = 1;
        payMode = JPay.PayMode.ALIPAY;
    }

    @OnClick(R.id.layout_weixin)
    public void onClickLayoutWeiXin() {
        if (Utils.isFastDoubleClick()) {
            return;
        }

        mLayoutAlipay.setSelected(false);
        mLayoutWeiXin.setSelected(true);
        chooseType = 2;
        payMode = JPay.PayMode.WXPAY;
    }

    @OnClick(R.id.tv_play)
    public void onClickPlay() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // Disabling both method layouts and the pay button blocks a second order request, and any
        // change of method, while the first request is pending.
        mLayoutAlipay.setEnabled(false);
        mLayoutWeiXin.setEnabled(false);
        mTvPlay.setEnabled(false);

        // chooseType is sent as "1" or "2", and getLocalIpAddress is evaluated before the request
        // is made.
        UserImpl.get().unifiedorder(money, String.valueOf(chooseType), orderNo,getLocalIpAddress(), new OnLoadDataListener<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> jo) {
                // payMode is read when the response arrives, but the layouts were disabled in the
                // meantime, so it still matches the chooseType that was sent.
                toPay(payMode, jo.get("sign"));
            }
            @Override
            public void onFailure(String msg) {
                // The controls are re-enabled so the user can retry or switch method, and the
                // server's message is shown.
                mLayoutAlipay.setEnabled(true);
                mLayoutWeiXin.setEnabled(true);
                mTvPlay.setEnabled(true);
                Tip.show(getActivity(), msg);
            }
        });
    }

    private void toPay(JPay.PayMode payMode, String sign) {
        // Controls are re-enabled as soon as the sign is handed to JPay, not after the payment
        // result, so an error or a cancel leaves the screen usable.
        mLayoutAlipay.setEnabled(true);
        mLayoutWeiXin.setEnabled(true);
        mTvPlay.setEnabled(true);

        JPay.getIntance(getActivity()).toPay(payMode, sign, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                // Only a successful payment leaves this screen; an error or a cancel just shows a
                // toast.
                getActivity().startActivity(OpenIngAppointActivity.class, null);
            }
            @Override
            public void onPayError(int i, String s) {
                Tip.show(getActivity(), "支付失败");
            }

            @Override
            public void onPayCancel() {
                Tip.show(getActivity(), "取消支付");
            }

            @Override
            public void onJdPay(String s) {

            }
        });
    }


    /**
     * 获取设备ip
     */
    private String getLocalIpAddress() {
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
        // Reached when no such address exists or the listing throws SocketException, so the
        // request always gets a non-null address string.
        return "127.0.0.1";
    }
}
