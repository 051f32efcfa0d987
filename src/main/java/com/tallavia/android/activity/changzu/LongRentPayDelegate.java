/*
 * Drives the long-rent renewal payment screen. It reads plate, park and renting ids from the
 * hosting activity, loads fee packages from the server and lays them out two per row. It also
 * tracks which package and payment channel the user has picked. The chosen package is kept as one
 * underscore-joined tag that onViewClicked splits back into rule id, detail id, fee name and
 * amount to build the close-order request. Balance payment (channel 3) goes through an APIManager
 * order call and other channels through JPay's mini-program route, and success ends in finish,
 * which posts ChangzuPaySuccessEvent and closes the activity.
 */
package com.tallavia.android.activity.changzu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.OnClick;

import com.zalvania.mapsdk.utils.StringUtil;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChangZuComboEntity;
import com.tallavia.android.entity.LongRentOrderRequestPay;
import com.tallavia.android.event.ChangzuPaySuccessEvent;
import com.tallavia.android.requestjson.LongRentingOrderRequest;
import com.tallavia.android.requestjson.MiniProgramCloseLongRentingOrderRequest;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.japy.alipay.JPay;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.GsonUtils;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LongRentPayDelegate extends ViewDelegate {
    @Bind(R.id.layout_combo)
    LinearLayout LayoutCombo;
    @Bind(R.id.self_money_view)
    TextView selfMoneyView;
    @Bind(R.id.alipay_layout)
    LinearLayout aliPayLayout;
    @Bind(R.id.weixin_layout)
    LinearLayout wxPayLayout;
    @Bind(R.id.selfpay_layout)
    LinearLayout selfPayLayout;

    /**
     * Holds every package view added by addComboView, in the same order as entity.getDetails();
     * click handlers rely on that index to pair each view with its detail.
     */
    private List<CSSTextView> mViews = new ArrayList<>();

    @BindColor(R.color.color_666769)
    int color_666769;
    @BindColor(R.color.color_919397)
    int color_919397;
    @BindColor(R.color.color_ff8421)
    int color_FF8421;

    private int longRentingId;
    private String plateNo;
    private int plateNoColour;
    private int parkId;
    private String parkName;
    /**
     * Tag of the selected package, in the form ruleId_ruleDetailId_collectFeesName_fee. It stays
     * null until a package list has loaded, and onViewClicked treats that as nothing chosen.
     */
    private String selectComboValue;
    /**
     * Channel code read from the tapped pay layout's tag: 1 is Alipay, 2 is WeChat and 3 is
     * balance, as the switch in selectPayBtn and the checks in onViewClicked use them.
     */
    private int selectPayType = 2;
    private JPay.PayMode payMode = JPay.PayMode.OVER;
    /**
     * Decides in setBaseInfo which pay layouts are shown; 10, 20 and 30 are the values it acts on.
     */
    private int payWay = 10;

    @Override
    public void initWidget() {
        super.initWidget();
        // Each param must have been supplied by the caller, because an absent Integer param fails
        // here on unboxing.
        longRentingId = (Integer) getActivity().getParam("longRentingId");
        plateNo = (String) getActivity().getParam("plateNo");
        plateNoColour = (Integer) getActivity().getParam("plateNoColour");
        parkId = (Integer) getActivity().getParam("parkId");
        parkName = (String) getActivity().getParam("parkName");
        payWay = (Integer) getActivity().getParam("payWay");
        setBaseInfo();

        getChangZuComboData();

        // Listeners must be attached before the callOnClick below, or the default choice would not
        // set selectPayType and payMode.
        selectPayBtn(wxPayLayout);
        selectPayBtn(aliPayLayout);
        selectPayBtn(selfPayLayout);

        // WeChat is preselected when setBaseInfo left it visible, otherwise Alipay is; for
        // example, payWay 20 hides WeChat, so Alipay gets clicked.
        if (wxPayLayout.getVisibility() == View.VISIBLE) {
            wxPayLayout.callOnClick(); //默认选中微信支付
        } else {
            aliPayLayout.callOnClick();
        }
        // Runs after the default pay choice, so hiding the balance layout here never changes the
        // channel already selected.
        gethomeVehicle();
    }

    private void setBaseInfo() {
        // 10 shows only WeChat, 20 hides WeChat, and 30 shows WeChat; 20 and 30 leave Alipay as
        // inflated, and any other value keeps the layout's own visibility.
        switch (payWay) {
            case 10:
                wxPayLayout.setVisibility(View.VISIBLE);
                aliPayLayout.setVisibility(View.GONE);
                break;
            case 20:
                wxPayLayout.setVisibility(View.GONE);
                break;
            case 30:
                wxPayLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getChangZuComboData() {
        showDialog("加载中...");
        // The dialog is cancelled in both callbacks so it never outlives the request. On failure
        // no package views are added and selectComboValue stays unset.
        APIManager.get().getLongRentingExpensesInfo(plateNo, longRentingId, new OnLoadDataListener<ChangZuComboEntity>() {
            @Override
            public void onSuccess(ChangZuComboEntity entity) {
                cancelDialog();
                addComboView(entity);
            }

            @Override
            public void onFailure(String error) {
                cancelDialog();
                Tip.show(getActivity(), error, "加载失败");
            }
        });
    }

    private void addComboView(ChangZuComboEntity entity) {
        // Clearing first keeps a second load from stacking rows; a null entity leaves the area
        // empty.
        LayoutCombo.removeAllViews();
        if (entity == null) return;
        // Posting defers the build until LayoutCombo has been measured, since getWidth returns 0
        // before layout.
        LayoutCombo.post(() -> {
            // Two columns share the width minus one 15dp gap; for example, a 720px container with
            // 15dp at 45px gives (720-45)/2 = 337px per package.
            int comboWidth = (LayoutCombo.getWidth() - Res.dp2px(15)) / 2;// 每列套餐的宽度
            LinearLayout childLayout = null;
            int mCount = -1;
            for (ChangZuComboEntity.ChangZuComboDetails entitys : entity.getDetails()) {
                mCount++;
                // Indexes 0, 2, 4 and so on open a new horizontal row, so each row holds at most
                // two packages and an odd count leaves the last row half full.
                if (mCount % 2 == 0) {
                    childLayout = new LinearLayout(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    childLayout.setOrientation(LinearLayout.HORIZONTAL); // 设置为横向
                    layoutParams.topMargin = Res.dp2px(15);
                    childLayout.setLayoutParams(layoutParams);
                    LayoutCombo.addView(childLayout);
                }

                View childrenOne = LayoutInflater.from(getActivity()).inflate(R.layout.item_balance, null);// 获取item布局
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(comboWidth, Res.dp2px(45));
                // Only the left item of each pair (even index) gets the 15dp right margin that
                // forms the gap between the columns.
                if ((mCount + 1) % 2 != 0) {// 第一个和第三个设置右Margin
                    params.rightMargin = Res.dp2px(15);
                }
                String money = String.format("%1s%2s", "¥", Utils.getMoneys(entitys.getFeel()));
                String text = String.format("/%1s", entitys.getCollectFeesName());
                ((CSSTextView) childrenOne).setText(String.format("%1s%2s", money, text));
                ((CSSTextView) childrenOne).setTextColor(color_666769);
                ((CSSTextView) childrenOne).setTextArrColorSize("¥", color_666769, 10);
                ((CSSTextView) childrenOne).setTextArrColorSize(text, color_919397, 10);
                CSSTextView tvContent = (CSSTextView) childrenOne;
                // onViewClicked splits this tag on '_' and reads parts 0 to 3 by position, taking
                // the fee as the amount to pay.
                tvContent.setTag(entity.getRuleId() + "_" + entitys.getRuleDetailId() + "_" + entitys.getCollectFeesName() + "_" + entitys.getFeel());// 设置TAG
                childLayout.addView(childrenOne);// 添加子View
                // The first package is selected and its tag stored without a tap, so a package is
                // already chosen when the list appears.
                if (mCount == 0) {
                    //默认第一个item选中
                    tvContent.setSelected(true);
                    tvContent.setTextColor(color_FF8421);
                    tvContent.setTextArrColorSize("¥", color_FF8421, 10);
                    tvContent.setTextArrColorSize(text, color_FF8421, 10);
                    selectComboValue = tvContent.getTag().toString();
                }
                childrenOne.setLayoutParams(params);
                mViews.add(tvContent);
                childrenOne.setOnClickListener(v -> {
                    // Resets every package to unselected colours and marks only the tapped one,
                    // rebuilding each text from the detail at the same index.
                    for (int i = 0; i < mViews.size(); i++) {// 遍历子控件，设置选中与非选中状态
                        ChangZuComboEntity.ChangZuComboDetails entity1 = entity.getDetails().get(i);
                        String money1 = String.format("%1s%2s", Utils.getMoneys(entity1.getFeel()), String.format("/%1s", entity1.getCollectFeesName()));
                        CSSTextView view = mViews.get(i);
                        view.setText(String.format("%1s%2s", "¥", money1));
                        if (view == tvContent) {
                            view.setSelected(true);
                            view.setTextColor(color_FF8421);
                            view.setTextArrColorSize("¥", color_FF8421, 10);
                            view.setTextArrColorSize(String.format("/%1s", entity1.getCollectFeesName()), color_FF8421, 10);
                            selectComboValue = view.getTag().toString();
                        } else {
                            view.setSelected(false);
                            view.setTextColor(color_666769);
                            view.setTextArrColorSize("¥", color_666769, 10);
                            view.setTextArrColorSize(String.format("/%1s", entity1.getCollectFeesName()), color_919397, 10);
                        }
                    }
                    Logger.i(selectComboValue);
                });
            }
        });

    }

    private void selectPayBtn(LinearLayout payLayout) {
        payLayout.setClickable(true);
        payLayout.setOnClickListener(view -> {
            // The tag must parse as an integer. One listener is shared by all three layouts and
            // tells them apart by that tag.
            selectPayType = Integer.parseInt(view.getTag().toString());
            // Exactly one of the three layouts, the tapped one, ends up selected.
            wxPayLayout.setSelected(view == wxPayLayout);
            aliPayLayout.setSelected(view == aliPayLayout);
            selfPayLayout.setSelected(view == selfPayLayout);
            switch (selectPayType) {
                case 1:
                    payMode = JPay.PayMode.ALIPAY;                //支付宝支付
                    break;
                case 2:
                    payMode = JPay.PayMode.WXPAY;                //微信支付
                    break;
                // Balance (3) and any other code map to PayMode.OVER.
                default:
                    payMode = JPay.PayMode.OVER;
                    break;
            }
        });
    }

    @OnClick(R.id.tv_goPay)
    public void onViewClicked() {
        // Ignores a tap that comes too soon after the previous one, so one press starts at most
        // one payment.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        // No package is selected until the fee list has loaded and its first item has been
        // auto-selected.
        if (StringUtil.isNull(selectComboValue)) {
            Tip.show(getActivity(), "未选择续租");
            return;
        }
        String[] specialStr = selectComboValue.split("_");
        // The amount comes from the fourth tag part; for example, tag 5_12_month_300 gives 300.0.
        double moneys = Double.parseDouble(specialStr[3]);
        // The balance is compared with the package price only for channel 3, and WeChat (2)
        // requires the client to be installed; Alipay (1) has no pre-check.
        if (selectPayType == 3 && CacheManager.getInstance().getUserInfo().getMoney() < moneys) {
            Tip.show(getActivity(), "余额不足，请选择其他支付方式");
            return;
        } else if (selectPayType == 2 && !WXAPIFactory.createWXAPI(getActivity(), null).isWXAppInstalled()) {
            Tip.show(getActivity(), "请安装微信客户端");
            return;
        }
        List<LongRentingOrderRequest.PlateNoInfo> plateNoInfoList = new ArrayList<>();
        LongRentingOrderRequest.PlateNoInfo PlateNoInfo = new LongRentingOrderRequest.PlateNoInfo();
        PlateNoInfo.setPlateNo(plateNo);
        PlateNoInfo.setColour(String.valueOf(plateNoColour));
        plateNoInfoList.add(PlateNoInfo);

        String ruleId = specialStr[0];
        String ruleDetailId = specialStr[1];
        String collectFeesName = specialStr[2];
        String amount = specialStr[3];

        showDialog("支付中...");
        Logger.i("---->长租续费参数 ruleId=" + ruleId + ",amount=" + amount + ",parkId=" + parkId + ",plateNo=" + plateNo + ",collectFeesName=" + collectFeesName + ",longRentingId=" + longRentingId + ",parkName=" + parkName + ",ruleDetailId=" + ruleDetailId + ",selectPayType=" + selectPayType);

        // The request carries user, plate, park, package and channel; miniProgramPay later
        // replaces payType 1 with 70.
        MiniProgramCloseLongRentingOrderRequest request = new MiniProgramCloseLongRentingOrderRequest();
        request.setUserId(CacheManager.getInstance().getUserId());
        request.setOpenId("YOUR_MINI_PROGRAM_ID");
        request.setPhone(CacheManager.getInstance().getPhone());
        request.setRuleId(ruleId);
        request.setAmount(amount);
        request.setParkId(parkId);
        request.setPlateNo(plateNo);
        request.setCollectFeesName(collectFeesName);
        request.setLongcarRentingId(longRentingId);
        request.setParkName(parkName);
        request.setRuleDetailId(ruleDetailId);
        request.setChannel(selectPayType);
        request.setPayType(1);
        request.setSpbillCreateIp(getLocalIpAddress());
        // Only balance payment goes through the server order call. For JPay routes the dialog
        // stays up until miniProgramPay's error or cancel callback clears it.
        if (selectPayType == 3) {
            APIManager.get().payCloseLongRentOrder(request, new OnLoadDataListener<LongRentOrderRequestPay>() {
                @Override
                public void onSuccess(LongRentOrderRequestPay entity) {
                    cancelDialog();
                    if (selectPayType != 3) {
                        thirdPay(entity);
                    } else {//余额支付
                        Tip.show(getActivity(), "支付成功");
                        // true marks a balance payment in the posted event; the JPay paths pass
                        // false.
                        finish(true);
                    }
                }

                @Override
                public void onFailure(String error) {
                    Tip.show(getActivity(), error, "支付失败");
                    cancelDialog();
                }
            });
        } else {
            miniProgramPay(request);
        }
    }

    /**
     * 第三方支付调用
     */
    private void thirdPay(LongRentOrderRequestPay entity) {
        // Hands the server-returned pay sign to JPay in the mode chosen in selectPayBtn. On
        // success the screen closes after finish's delay; on error or cancel it stays open for
        // another attempt.
        JPay.getIntance(getActivity()).toPay(payMode, entity.getPaySign(), new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                Tip.show(getActivity(), "支付成功");
                finish(false);
            }

            @Override
            public void onPayError(int errorCode, String message) {
                Tip.show(getActivity(), "支付失败" + message);
            }

            @Override
            public void onPayCancel() {
                Tip.show(getActivity(), "取消支付");
            }

            @Override
            public void onJdPay(String entity) {

            }
        });
    }

    private void miniProgramPay(MiniProgramCloseLongRentingOrderRequest request) {
        // 70 replaces the payType 1 set in onViewClicked, and the whole request is handed to JPay
        // as JSON.
        request.setPayType(70);// 小程序支付
        JPay.getIntance(getActivity()).toMiniProgramOrOverPay(payMode, JPay.PageSource.LONG_RENT_CLOSE, GsonUtils.toJson(request), new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                Tip.show(getActivity(), "支付成功");
                finish(false);
            }

            @Override
            public void onPayError(int errorCode, String message) {
                cancelDialog();
                Tip.show(getActivity(), "支付失败" + message);
            }

            @Override
            public void onPayCancel() {
                cancelDialog();
                Tip.show(getActivity(), "取消支付");
            }

            @Override
            public void onJdPay(String entity) {

            }
        });
    }

    private void finish(Boolean z) {
        // Sleeping one second off the main thread delays the event post and the activity close,
        // which leaves time for the success tip; an interrupt skips both.
        new Thread(() -> {

            try {
                Thread.sleep(1000);
                EventBus.getDefault().post(new ChangzuPaySuccessEvent(z));
                getActivity().finish();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }).start();

    }

    /**
     * 获取设备IP地址
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enAddress = networkInterface
                        .getInetAddresses(); enAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * 根据充电订单和余额设置余额支付是否可见
     */
    private void gethomeVehicle() {
        // An outstanding charging order hides balance payment. Otherwise the balance text is set
        // and the layout shows only for a balance above 0, so 0.00 hides it.
        if (CacheManager.getInstance().getHasElecOrder()) {
            selfPayLayout.setVisibility(View.GONE);
        } else {
            selfMoneyView.setText(String.format("余额¥%1s", Utils.formatMoney(CacheManager.getInstance().getUserInfo().getMoney())));
            if (CacheManager.getInstance().getUserInfo().getMoney() > 0) {
                selfPayLayout.setVisibility(View.VISIBLE);
            } else {
                selfPayLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_close_long_rent_pay;
    }
}
