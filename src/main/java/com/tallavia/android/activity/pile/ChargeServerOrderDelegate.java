/*
 * Shows a running charge order and polls it every 30 seconds. initWidget reads the order number,
 * then posts mRunnable, which calls loadData and reposts itself. Each response is stored in info.
 * It then either stops polling with a no-money, finish or fault dialog, or redraws the duration,
 * energy and amount. onClick uses the stored info for the detail and stop dialogs, and destroy
 * removes the pending poll.
 */
package com.tallavia.android.activity.pile;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ChargeOrderDetail;
import com.tallavia.android.util.Arith;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.ChargeDialogHelper;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;
import com.widget.lib.widget.OverScrollView;

import java.util.List;

public class ChargeServerOrderDelegate extends ViewDelegate {
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_pay)
    AlphaTextView mTvPay;
    @Bind(R.id.scrollview)
    OverScrollView mScrollview;
    @Bind(R.id.tv_du)
    TextView mTvDu;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;

    private String orderGunNo;
    private ChargeOrderDetail info;
    /**
     * The gap between two polls, 30 * 1000 milliseconds.
     */
    private static final int mDelayMillis = 30 * 1000;
    public Handler mHandler = new Handler();
    public MyRunnable mRunnable = new MyRunnable();

    /**
     * Each run requests the order and schedules the next run, and the chain continues until
     * removeCallbacks removes the pending run.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            loadData();
            mHandler.postDelayed(this, mDelayMillis);
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_charge_server_order;
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // Uses the same "orderNo" key the pile screen fills when it opens this activity. A null
        // value makes every loadData finish the activity.
        orderGunNo = (String) getActivity().getParam("orderNo");
        mScrollview.setOverScrollListener(new OverScrollView.OverScrollListener() {
            @Override
            public void headerScroll() {
                loadData();
            }

            @Override
            public void footerScroll() {

            }
        });
        mLlTimeView.setGravity(Gravity.CENTER_VERTICAL);
        // post runs the first poll right away instead of after 30 seconds.
        mHandler.post(mRunnable);
    }

    public void loadData() {
        if (orderGunNo != null) {
            ChargeImpl.get().changeInfo(orderGunNo, new OnLoadDataListener<ChargeOrderDetail>() {
                @Override
                public void onSuccess(ChargeOrderDetail data) {
                    // info is stored before the type check, so the detail and stop buttons have
                    // data even for orders that get a dialog.
                    info = data;
                    // Only orders of type "2" go through the status check, and any other type is
                    // drawn with updateUI. A type-"2" order with status "1" changes nothing, and
                    // polling continues.
                    if ("2".equals(data.getOrderType())) {
                        // The response can arrive after the activity starts finishing; in that
                        // case no dialog is shown.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        switch (data.getOrderStatus()) {
                            //无钱
                            case "2":
                                // Removing the pending run stops further polls before the dialog
                                // opens.
                                mHandler.removeCallbacks(mRunnable);
                                ChargeDialogHelper.getChargeNoMoneyDialog(getActivity(), orderGunNo).show();
                                break;
                            //充电结束
                            case "3":
                                mHandler.removeCallbacks(mRunnable);
                                ChargeDialogHelper.getChargeFinishDialog(getActivity(), orderGunNo).show();
                                break;
                            //设备故障
                            case "4":
                                mHandler.removeCallbacks(mRunnable);
                                ChargeDialogHelper.getFaultDialog(getActivity(), orderGunNo).show();
                                break;
                            case "1":
                                break;
                        }
                    } else {
                        updateUI(data);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // A failed poll shows the message but keeps polling, so the message can
                    // reappear every 30 seconds while requests fail.
                    Tip.show(getActivity(), msg);
                }
            });
        } else {
           getActivity().finish();
        }
    }

    private void updateUI(ChargeOrderDetail data) {
        // unbind nulls the view fields, so a response that arrives after unbind returns here
        // instead of touching released views.
        if (mTvDu == null) {
            return;
        }
        // The 1000L literal makes the multiplication long arithmetic, so a large charge time does
        // not overflow int before reaching Utils.calTime_ddhhmm.
        setTime(Utils.calTime_ddhhmm((data.getChargeTime()) * 1000L));
        mTvDu.setText(data.getElectricity());
        // For "¥12.5元" the span covers index 5 to 6, only the trailing 元, which is drawn at 13 dp
        // while the rest keeps the view's size.
        String totalMoney = "¥" + data.getMoney() + "元";
        SpannableString ss = new SpannableString(totalMoney);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(13, true);
        ss.setSpan(span, totalMoney.length() - 1, totalMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPrice.setText(ss);
        mTvUnit.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_pay, R.id.tv_details, R.id.img_close})
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_details:
                if (info != null) {
                    // Both fee strings must parse as numbers. They are combined with Arith.add and
                    // formatted by Utils.formatBy2 for the dialog.
                    double costFee = Arith.add(Double.parseDouble(info.getElecFee()), Double.parseDouble(info.getElecServiceFee()));
                    ChargeDialogHelper.chargeInfoDialog(getActivity(), info.getElectricity(), Utils.formatBy2(costFee), info.getParkName(), info.getParkItemNo()).show();
                } else {
                    Tip.show(getActivity(), "请刷新重试");
                }
                break;
            case R.id.tv_pay:
                if (orderGunNo != null && info != null) {
                    //结束订单
                    mTvPay.setEnabled(false);
                    ChargeDialogHelper.stopChargeDialog(getActivity(), orderGunNo, mTvPay).show();
                } else {
                    Tip.show(getActivity(), "请刷新重试");
                }
                break;
            //返回
            case R.id.img_close:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Writes each string into the child TextView at the same index of mLlTimeView, so the layout
     * needs at least as many TextView children as there are entries; getChildAt returns null past
     * the last child.
     */
    public void setTime(List<String> textArr) {
        if (NullUtils.isEmpty(textArr)) {
            return;
        }
        for (int index = 0; index < textArr.size(); index++) {
            TextView view = (TextView) mLlTimeView.getChildAt(index);
            view.setText(textArr.get(index));
        }
    }

    @Override
    public void destroy() {
        // Removing the pending poll means no new request starts after the screen is destroyed.
        super.destroy();
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
