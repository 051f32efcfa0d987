/*
 * Fills in a parking-order detail screen and wires up its actions. initWidget reads orderNo, money
 * and isLock from the activity, sets up the photo pager and the feedback button, and then starts
 * two independent requests. loadHistoryList decides whether the history link appears. loadData
 * fills in the order fields and chooses what the bottom bar offers, based on money, the order's
 * total and isLock. The pager listener and loadData both call setTvNumber to keep the page counter
 * in step, and onNotNetRefresh repeats both requests.
 */
package com.tallavia.android.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.activity.lock.CarportLockActivity;
import com.tallavia.android.activity.pay.allpay.OrderConfirmActivity;
import com.tallavia.android.adapter.OrderPicAdapter;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.OrderDetail;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.listener.OnOrderStatusListener;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.NoScrollViewPager;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.rule.DetailRuleView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PostageDetailDelegate extends ViewDelegate {
    @Bind(R.id.layout_title)
    HeadTitleView headTitleView;
    @Bind(R.id.tv_park_name)
    MediumTextView mTvParkName;
    @Bind(R.id.tv_history)
    AlphaTextView mTvHistory;
    @Bind(R.id.tv_start_time)
    CSSTextView mTvStartTime;
    @Bind(R.id.tv_end_time)
    CSSTextView mTvEndTime;
    @Bind(R.id.tv_cards)
    TextView mTvCards;
    @Bind(R.id.tv_car_number)
    CSSTextView mTvCarNumber;
    @Bind(R.id.tv_have_time)
    CSSTextView mTvHaveTime;
    @Bind(R.id.tv_pay_price)
    CSSTextView mTvPayPrice;
    @Bind(R.id.rule_view)
    DetailRuleView mRuleView;
    @Bind(R.id.tv_photo)
    TextView mTvPhoto;
    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.pager_number)
    TextView tvPagerNumber;
    @Bind(R.id.ll_pic)
    View mLlPic;
    @Bind(R.id.tv_play_money)
    CSSTextView mTvPlayMoney;
    @Bind(R.id.btn_pay)
    AlphaTextView mBtnPay;
    @Bind(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    /**
     * Order key sent with every request on this screen; it is set once in initWidget.
     */
    String orderNo;
    /**
     * Amount passed in by the launching activity. When it is above zero, loadData shows it instead
     * of the order's own totals and hides the bottom bar.
     */
    int money;

    /**
     * Adapter for the order images; it is created empty in initWidget and filled in loadData.
     */
    OrderPicAdapter mAdapter;
    @BindColor(R.color.color_ff8421)
    int colorFF8421;
    @BindColor(R.color.color_919397)
    int color919397;

    /**
     * initWidget overwrites this with the activity's param, which may be null or empty. loadData
     * offers the lock-release action only for "1" or "15".
     */
    String isLock = "0";

    @Override
    public void initWidget() {
        super.initWidget();
        // The launching activity must supply all three params. The (int) cast unboxes money, so
        // that param has to be an Integer.
        orderNo = (String) getActivity().getParam("orderNo");
        money = (int) getActivity().getParam("money");
        isLock = (String) getActivity().getParam("isLock");
        mAdapter = new OrderPicAdapter(getActivity());
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(mAdapter.getmData().size());
        viewPager.setScroll(true);
        viewPager.setCurrentItem(0);
        // Pager positions start at zero but the counter starts at one, so position 0 shows as 1.
        viewPager.setChangeListener((position) -> {
            this.setTvNumber(position + 1);
        });

        // Height is half of the screen X size minus 70dp. For example, with getScreenX() 1080 and
        // dp2px(70) 210, the height is (1080 - 210) * 0.5 = 435 px.
        int mHeight = (int) ((Res.getScreenX() - Res.dp2px(70)) * 0.50f);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, mHeight);
        viewPager.setLayoutParams(params);

        headTitleView.setRightTextDrawable(Res.getDrawable(R.mipmap.icon_fankui), 2);
        headTitleView.setRightTextSize(12, color919397);
        headTitleView.setRightBtn("订单反馈", v -> {
            // The button stays disabled until the state request answers, which blocks repeat
            // requests; both callbacks enable it again.
            headTitleView.getBtnRightTitleView().setEnabled(false);
            UserImpl.get().getAbnormalFeedBackState(orderNo, new OnLoadDataListener<Map<String, Integer>>() {
                @Override
                public void onSuccess(Map<String, Integer> data) {
                    headTitleView.getBtnRightTitleView().setEnabled(true);
                    // A response without a state key enables the button again but opens nothing.
                    if (data.containsKey("state")) {
                        //0未反馈,1已反馈
                        if (data.get("state") == 0) {
                            OpenUtils.openOrderFeelBack(getActivity(), orderNo);
                        } else {
                            OpenUtils.openOrderFeelBackResult(getActivity(), orderNo);
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    headTitleView.getBtnRightTitleView().setEnabled(true);
                }
            });
        });

        loadHistoryList();
        loadData();
    }

    private void loadHistoryList() {
        APIManager.get().historyPaymentOrderDetail(orderNo, new OnLoadDataListener<Map<String, ArrayList<OrderDetail.ParkOrder>>>() {
            @Override
            public void onSuccess(Map<String, ArrayList<OrderDetail.ParkOrder>> data) {
                // The history link is shown only for a non-empty list; a failed request hides it
                // as well.
                if (NullUtils.isNotEmpty(data.get("list"))) {
                    mTvHistory.setVisibility(View.VISIBLE);
                    // Only the first click within each Constants.THROTTLE_TIME millisecond window
                    // counts. The list received here is passed as the "data" extra to
                    // HistoricalPaymentActivity.
                    RxView.clicks(mTvHistory).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent mIntent = new Intent(getActivity(), HistoricalPaymentActivity.class);
                            mIntent.putExtra("data", data.get("list"));
                            getActivity().startActivity(mIntent);
                        }
                    });
                } else {
                    mTvHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
                mTvHistory.setVisibility(View.GONE);
            }
        });
    }

    private void loadData() {
        APIManager.get().parkOrderDetail(orderNo, new OnLoadDataListener<OrderDetail>() {
            @Override
            public void onSuccess(OrderDetail orderDetail) {
                // Without an order or its park order there is nothing to show, so the activity
                // closes.
                if (orderDetail == null || orderDetail.getParkOrder() == null) {
                    getActivity().finish();
                    return;
                }

                mTvParkName.setText(orderDetail.getParkOrder().getParkName());

                // The date is reformatted as year-month-day hours:minutes:seconds, and the
                // formatted value is then passed to setTextArrColor with color919397.
                String startTime = TimeUtil.getWantDate(orderDetail.getParkOrder().getStartDate(), "yyyy-MM-dd HH:mm:ss");
                mTvStartTime.setText(String.format("%1s%2s", "开始:  ", startTime));
                mTvStartTime.setTextArrColor(startTime, color919397);

                // If the end date is empty, "-" is shown as the value.
                String endTime = "-";
                if (!NullUtils.isEmpty(orderDetail.getParkOrder().getEndDate())) {
                    endTime = TimeUtil.getWantDate(orderDetail.getParkOrder().getEndDate(), "yyyy-MM-dd HH:mm:ss");
                }
                mTvEndTime.setText(String.format("%1s%2s", "结束:  ", endTime));
                mTvEndTime.setTextArrColor(endTime, color919397);

                setPlateNoColour(mTvCards, orderDetail.getParkOrder().getPlateNo(), orderDetail.getParkOrder().getPlateNoColour());

                String parkItemName = orderDetail.getParkOrder().getParkItemName();
                mTvCarNumber.setText(String.format("%1s%2s", "车位号:  ", parkItemName));
                mTvCarNumber.setTextArrColor(parkItemName, color919397);

                String haveTime = Utils.foramtTimeByChinse(orderDetail.getParkOrder().getHowLong());
                mTvHaveTime.setText(String.format("%1s%2s", "停车时长:  ", haveTime));
                mTvHaveTime.setTextArrColor(haveTime, color919397);

                // Three cases set the fee and the bottom bar. A positive money param shows that
                // amount and hides the bar. Otherwise a positive order total shows the total with
                // a pay button. Otherwise the park order's postage is shown, and isLock decides
                // the bar. Example: money 0 with total 500 takes the second case.
                if (money > 0) {
                    String payMoney = String.format("¥%1s", Utils.getMoney(money));
                    mTvPayPrice.setText(String.format("%1s%2s", "产生费用:  ", payMoney));
                    mTvPayPrice.setTextArrColor(payMoney, colorFF8421);
                    mBottomLayout.setVisibility(View.GONE);
                } else if (orderDetail.getTotalMoney() > 0) {
                    String payMoney = String.format("¥%1s", Utils.getMoney(orderDetail.getTotalMoney()));
                    mTvPayPrice.setText(String.format("%1s%2s", "产生费用:  ", payMoney));
                    mTvPayPrice.setTextArrColor(payMoney, colorFF8421);
                    mBottomLayout.setVisibility(View.VISIBLE);
                    mTvPlayMoney.setText(String.format("%1s%2s", "应缴费用   ", payMoney));
                    mTvPlayMoney.setTextArrColorSizeStyle(payMoney, colorFF8421, 18, Typeface.BOLD);
                    mBtnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rapid repeat taps are dropped.
                            if (Utils.isFastDoubleClick()) {
                                return;
                            }
                            // When hasActivity reports an OrderConfirmActivity, this screen closes
                            // instead of starting a status query.
                            if (AppContext.getApplication().hasActivity(OrderConfirmActivity.class)) {
                                getActivity().finish();
                            } else {
                                // The button stays disabled while the status query runs. It is
                                // enabled again on onFailure or codeEqual, while onSuccess closes
                                // the screen.
                                mBtnPay.setEnabled(false);
                                Utils.queryOrderStatus(getActivity(), orderDetail.getOrderNo(), "", new OnOrderStatusListener() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        getActivity().finish();
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        mBtnPay.setEnabled(true);
                                    }

                                    @Override
                                    public void codeEqual(OrderStatus mOrderStatus) {
                                        mBtnPay.setEnabled(true);
                                    }
                                });
                            }

                        }
                    });
                } else {
                    String payMoney = String.format("¥%1s", Utils.getMoney(orderDetail.getParkOrder().getPostage()));
                    mTvPayPrice.setText(String.format("%1s%2s", "产生费用:  ", payMoney));
                    mTvPayPrice.setTextArrColor(payMoney, colorFF8421);
                    // The bottom bar keeps its place, relabelled for lock release, only when
                    // isLock is "1" or "15"; null, empty or any other value hides it.
                    if (!TextUtils.isEmpty(isLock)) {
                        if ("1".equals(isLock) || "15".equals(isLock)) {
                            mBtnPay.setText("降锁离场");
                            // Clicks are throttled on the main thread, so quick taps start at most
                            // one queryOrderStatus per THROTTLE_TIME window.
                            RxView.clicks(mBtnPay).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                    .subscribe(v -> queryOrderStatus());
                        } else {
                            mBottomLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mBottomLayout.setVisibility(View.GONE);
                    }

                }
                mRuleView.setData(orderDetail.getDetail());
                // The photo block appears only when the order has images, and the counter restarts
                // at 1 for the new data.
                boolean isShowPics = NullUtils.isNotEmpty(orderDetail.getImages());
                mLlPic.setVisibility(isShowPics ? View.VISIBLE : View.GONE);
                mAdapter.setmData(orderDetail.getImages());
                setTvNumber(1);
            }

            // A failed load leaves the fields as the layout defines them; onNotNetRefresh can run
            // the request again.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Shows a waiting dialog, fetches the order summary and opens CarportLockActivity, passing the
     * summary's orderNo and the whole status object as extras. The dialog is closed on both
     * success and failure with a code.
     */
    final void queryOrderStatus() {
        showDialog("请稍后");
        APIManager.get().parkOrderSummary(orderNo, new OnLoadDataListener<OrderStatus>() {
            @Override
            public void onSuccess(OrderStatus data) {
                cancelDialog();
                Intent mIntent = new Intent(getActivity(), CarportLockActivity.class);
                mIntent.putExtra("orderNo", data.getOrderNo());
                mIntent.putExtra("status", data);
                getActivity().startActivity(mIntent);
            }

            @Override
            public void onFailureWithCode(int errorCode, String msg) {
                cancelDialog();
            }
        });
    }

    /**
     * Writes "position/count", for example 2/3 for the second of three images, and hides the
     * counter when there is at most one image. The null check skips the update after unbind has
     * cleared the view.
     */
    final void setTvNumber(int position) {
        if (tvPagerNumber != null) {
            int mCount = mAdapter.getmData().size();
            tvPagerNumber.setVisibility(mCount > 1 ? View.VISIBLE : View.GONE);
            tvPagerNumber.setText(String.format("%s/%s", position, mCount));
        }
    }

    /**
     * Null, empty or 无牌车 in any letter case shows 无牌车. Otherwise a dot is inserted after the first
     * two characters, so AB12345 becomes AB・12345, which needs at least two characters. A colour
     * code with no case, such as 2, leaves the text colour and background unchanged.
     */
    final void setPlateNoColour(TextView mTvCards, String strCards, int plateNoColour) {
        //设置车牌号
        if (strCards == null || strCards.length() == 0 || "无牌车".equalsIgnoreCase(strCards)) {
            mTvCards.setText("无牌车");
        } else {
            mTvCards.setText(new StringBuffer(strCards).insert(2, "・"));
        }

        //设置车牌颜色
        switch (plateNoColour) {
            case 0: // 蓝牌
                mTvCards.setTextColor(Color.WHITE);
                mTvCards.setBackgroundResource(R.drawable.plate_blue);
                break;
            case 1: //黄牌
                mTvCards.setTextColor(Res.getColor(R.color.color_2D2D2D));
                mTvCards.setBackgroundResource(R.drawable.plate_yellow);
                break;
            case 3: //黑牌
                mTvCards.setTextColor(Color.WHITE);
                mTvCards.setBackgroundResource(R.drawable.plate_black);
                break;
            case 4: //绿色
                mTvCards.setTextColor(Res.getColor(R.color.color_2D2D2D));
                mTvCards.setBackgroundResource(R.drawable.plate_green);
                break;
            default: //"未知"
                break;
        }
    }

    /**
     * Repeats both initial requests for the same orderNo.
     */
    @Override
    public void onNotNetRefresh() {
        loadData();
        loadHistoryList();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_postage_new_detail;
    }


}
