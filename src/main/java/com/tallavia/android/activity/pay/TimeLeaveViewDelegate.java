/*
 * Shows a leave countdown after payment, plus optional post-payment popups. initWidget reads the
 * order parameters, takes leaveTime in seconds from offTime and shows the coupon savings. It also
 * asks the server which popup applies: a red packet dialog or a prize lottery. runnable, posted on
 * mHandler, counts seconds, renders the remaining time through setTime, and closes the screen when
 * the time reaches zero. Within this class it is first posted only by getOrderDetails, which
 * refreshes leaveTime from the server. destroy stops it.
 */
package com.tallavia.android.activity.pay;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.pay.allpay.OrderConfirmActivity;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.entity.PopShareRedPacketEntity;
import com.tallavia.android.entity.RedPacketEntity;
import com.tallavia.android.entity.ShareRedPacketDetailEntity;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.LuckActionDialog;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.RedPacketDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;

import java.util.List;

public class TimeLeaveViewDelegate extends ViewDelegate {

    private int countTime = 0;//计算已经走了多久

    private int leaveTime = 0;//离场倒计时总秒数

    private boolean isRunning = true;//倒计时是否运行

    private String orderNo;

    private ShareRedPacketDetailEntity mData;

    private String fromName;

    private Handler mHandler = new Handler();

    /**
     * Each run increments countTime and derives the remaining time. For example, with leaveTime
     * 300, the third run gives calTime 297, rendered from 297000 ms. It reposts itself every
     * second until calTime reaches 0 or isRunning is cleared.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                countTime++;
                Logger.i("--->TimeLeaveViewDelegate countTime = " + countTime);
                int calTime = leaveTime - countTime;
                // After unbind the view field is null, so a late run skips rendering but still
                // counts down.
                if (mLlTimeView != null) {
                    setTime(Utils.calTime_ddmmss(calTime * 1000L));
                }
                if (calTime <= 0) {
                    isRunning = false;
                    Tip.show(getActivity(), "离场倒计时已结束");
                    getActivity().finish();
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    public OrderStatus mOrderStatus;

    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;

    @Bind(R.id.iv_choujiang)
    ImageView mIvchoujiang;

    @Bind(R.id.tv_save)
    TextView mTvSave;

    @Bind(R.id.ll_save)
    LinearLayout mLlSave;

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.i("--->TimeLeaveViewDelegate onCreate()");
        orderNo = (String) getActivity().getParam("orderNo");
        mOrderStatus = (OrderStatus) getActivity().getParam("data");
        if (getActivity().hasParam("fromName")) {
            fromName = (String) getActivity().getParam("fromName");
        }
        mLlTimeView.setGravity(Gravity.BOTTOM);
        // offTime is parsed as whole seconds; a value that is not numeric throws
        // NumberFormatException here.
        leaveTime = Integer.valueOf(mOrderStatus.getOffTime());
        if (mOrderStatus.getCouponPay() > 0) {
            mLlSave.setVisibility(View.VISIBLE);
            mTvSave.setText(Utils.getMoney(mOrderStatus.getCouponPay()) + "元");
        } else {
            // INVISIBLE rather than GONE keeps the savings row's space in the layout.
            mLlSave.setVisibility(View.INVISIBLE);
        }
        // The popActivity value picks the follow-up. "SHARERED" is used only when the screen was
        // opened from OrderConfirmActivity, and a second call then decides whether a red packet
        // dialog is shown. "SHAREPRIZE" loads the lottery campaign. An empty value or a failure
        // shows nothing.
        UserImpl.get().appGetIsPermitShare2(mOrderStatus.getPayNo(), new OnLoadDataListener<PopShareRedPacketEntity>() {
            @Override
            public void onSuccess(PopShareRedPacketEntity data) {
                if (!TextUtils.isEmpty(data.getPopActivity())) {
                    if ("SHARERED".equals(data.getPopActivity()) && OrderConfirmActivity.class.getSimpleName().equals(fromName)) {
                        UserImpl.get().appGetIsPermitShare(mOrderStatus.getPayNo(), new OnLoadDataListener<RedPacketEntity>() {
                            @Override
                            public void onSuccess(RedPacketEntity data) {
                                if (data.isPermitShare() && data.getActivity() != null) {
                                    RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity(), mOrderStatus.getPayNo(), data.getActivity());
                                    redPacketDialog.setCanceledOnTouchOutside(false);
                                    redPacketDialog.show();
                                }
                            }

                            @Override
                            public void onFailure(String errorCode) {

                            }
                        });
                    } else if ("SHAREPRIZE".equals(data.getPopActivity())) {
                        UserImpl.get().clickShareButton(mOrderStatus.getPayNo(), new OnLoadDataListener<ShareRedPacketDetailEntity>() {
                            @Override
                            public void onSuccess(ShareRedPacketDetailEntity data) {
                                // A null icon means the views were unbound before the response
                                // arrived.
                                if (mIvchoujiang == null) return;
                                // Kept so that tapping the icon can reopen the same campaign
                                // later.
                                mData = data;
                                if (data != null) {
                                    // Coming from the confirm screen, the lottery dialog opens at
                                    // once and the icon appears when it is dismissed. Otherwise
                                    // only the icon is shown.
                                    if (OrderConfirmActivity.class.getSimpleName().equals(fromName)) {
                                        LuckActionDialog dialog = new LuckActionDialog(getActivity(), data.getCampaignDetailVo());
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                if (mIvchoujiang == null) return;
                                                mIvchoujiang.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        mIvchoujiang.setVisibility(View.VISIBLE);
                                    }

                                }
                            }

                            @Override
                            public void onFailure(String errorCode) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String errorCode) {

            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        getActivity().finish();
    }

    @OnClick(R.id.tv_phone)
    public void onClickCallPhone() {
        // This check is on top of the binder's debouncing.
        if (Utils.isFastDoubleClick()) return;
        OpenUtils.callPhone(getActivity());
    }

    @OnClick(R.id.iv_choujiang)
    public void onClickChoujiang() {
        // The tap does nothing until the SHAREPRIZE response has stored mData.
        if (mData != null) {
            LuckActionDialog dialog = new LuckActionDialog(getActivity(), mData.getCampaignDetailVo());
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public void getOrderDetails() {
        APIManager.get().parkOrderSummary(orderNo,
                new OnLoadDataListener<OrderStatus>() {
                    @Override
                    public void onSuccess(OrderStatus data) {
                        if (mLlTimeView == null) return;
                        // The server's offTime replaces the local value and countTime is reset.
                        // The runnable then starts 100 ms later, so the first visible step comes
                        // shortly after the full time is drawn.
                        leaveTime = Integer.valueOf(data.getOffTime());
                        setTime(Utils.calTime_ddmmss(leaveTime * 1000L));
                        countTime = 0;
                        mHandler.postDelayed(runnable, 100);
                    }

                    @Override
                    public void onFailure(String errorCode) {

                    }
                });
    }


    @Override
    public void destroy() {
        super.destroy();
        Logger.i("--->TimeLeaveViewDelegate destory()");
        // Clearing isRunning makes any run already queued a no-op, and removeCallbacks drops the
        // pending one.
        isRunning = false;
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_time_leave;
    }

    /**
     * Writes times[i] into child i of mLlTimeView, so the layout needs at least as many TextView
     * children as there are entries. Even indexes are styled as large values and must be
     * MediumTextView because of the cast. Odd indexes are styled as small gray labels.
     */
    public void setTime(List<String> times) {
        if (NullUtils.isEmpty(times)) return;
        for (int i = 0; i < times.size(); i++) {
            TextView textView = (TextView) this.mLlTimeView.getChildAt(i);
            textView.setText(times.get(i));
            if (i % 2 == 0) {
                textView.setTextColor(Res.getColor(R.color.app_new_color));
                textView.setTextSize(32);
                ((MediumTextView) textView).setWideStyle(4f);
            } else {
                textView.setTextColor(Res.getColor(R.color.color_919397));
                textView.setTextSize(16);
            }
        }
    }
}
