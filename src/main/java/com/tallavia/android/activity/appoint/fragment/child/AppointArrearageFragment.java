/*
 * Shows an unpaid appointment order. onActivityCreated reads the order number, page code and
 * status object passed in, renders them with updateUI and starts a polling timer whose ticks call
 * loadData. loadData either finishes the host activity or, on the codeEqual callback, stores the
 * fresh status and renders it again. mApponintOrderStatus is the state every click handler reads,
 * and isNavigation is set in updateUI and checked in onClickNavigationOut. onDestroy cancels the
 * polling subscription.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.ArrearageDetailsActivity;
import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.entity.OrderStatus;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.listener.OnAppointOrderListener;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenActivity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.jakewharton.rxbinding.view.RxView;
import com.lihang.ShadowLayout;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Desc 预约欠费界面
 */
public class AppointArrearageFragment extends BaseFragment {

    @Bind(R.id.tv_title)
    HeadTitleView mTvTitle;
    @Bind(R.id.time_loading)
    TimeLoadingView mTimeLoading;
    @Bind(R.id.ll_time_view)
    LinearLayout mLlTimeView;
    @Bind(R.id.tv_parkItemNo)
    AlphaTextView mTvParkItemNo;
    @Bind(R.id.tv_navigation_out)
    AlphaTextView mTvNavigationOut;
    @Bind(R.id.tv_navigation_in)
    AlphaTextView mTvNavigationIn;
    @Bind(R.id.tv_pull_down)
    AlphaTextView mTvPullDown;
    @Bind(R.id.tv_help)
    AlphaTextView mTvHelp;

    @Bind(R.id.sl_no_money)
    ShadowLayout mSlNoMoney;
    @Bind(R.id.total_view)
    TextView mTotalView;
    @Bind(R.id.sl_have_pay)
    ShadowLayout mSlHavePay;


    /**
     * The order number and page code come from the fragment's parameters and are resent on each
     * refresh. orderNo is also copied into refreshed status objects and passed to the detail and
     * pay screens.
     */
    private String orderNo;
    private String pageCode;
    private ApponintOrderStatus mApponintOrderStatus;
    private boolean isNavigation;
    private Subscription subscribe;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getParam results are cast directly, so a parameter of another type throws here. updateUI
        // then needs a non-null status, since it dereferences it at once.
        orderNo = (String) getParam("orderNo");
        pageCode = (String) getParam("code");
        mApponintOrderStatus = (ApponintOrderStatus) getParam("data");
        mTimeLoading.setProgress(1.0f);
        mTimeLoading.setType(1);
        updateUI(mApponintOrderStatus);
        initTimeCount();
    }

    private void loadData() {
        Utils.reserOrderDetail(getActivity(), orderNo, pageCode, new OnAppointOrderListener<ApponintOrderStatus>() {
            @Override
            public void onSuccess(ApponintOrderStatus appointOrderStatus) {
                // onSuccess ends the whole host activity rather than updating this fragment.
                getActivity().finish();
            }

            @Override
            public void codeEqual(ApponintOrderStatus data) {
                mApponintOrderStatus = data;
                // The refreshed object is given this screen's orderNo, which the return navigation
                // click later reads through getOrderNo.
                mApponintOrderStatus.setOrderNo(orderNo);
                updateUI(mApponintOrderStatus);
            }

            // Failures are ignored; the next timer tick simply calls loadData again.
            @Override
            public void onFailure(String error) {
                // 错误
            }
        });
    }

    private void updateUI(ApponintOrderStatus apponintOrder) {
        mTvParkItemNo.setText(TextUtils.isEmpty(apponintOrder.getParkItemName()) ? "-" : apponintOrder.getParkItemName());
        mTvTitle.setHeadTitle(apponintOrder.getParkName());
        // Elapsed parking time is the current time minus getParkingStartTime, both in
        // milliseconds. The formatted list goes to setTime.
        setTime(Utils.calTime_ddhhmm(System.currentTimeMillis() - apponintOrder.getParkingStartTime()));

        // The page code decides which card shows. The free-time code shows the no-money card and
        // hides the total; any other code shows the payable total.
        if ("parkingFreeTime".equals(apponintOrder.getPageCode())) {
            //免费
            mSlNoMoney.setVisibility(View.VISIBLE);
            mSlHavePay.setVisibility(View.GONE);
        } else {
            //非免费
            mSlNoMoney.setVisibility(View.GONE);
            mSlHavePay.setVisibility(View.VISIBLE);

            // getPostage must be non-null here because longValue is called on it.
            mTotalView.setText("¥" + Utils.getMoney(apponintOrder.getPostage().longValue()));
        }

        //返程导航
        if (apponintOrder.getMapVo() != null
                && NullUtils.isNotEmpty(apponintOrder.getMapVo().getRealityNo())
                && NullUtils.isNotEmpty(apponintOrder.getMapVo().getMapId())) {
            mTvNavigationIn.setEnabled(true);
            // The throttled subscription reads mApponintOrderStatus when clicked, not the
            // apponintOrder argument, so it uses whichever status was stored last.
            RxView.clicks(mTvNavigationIn)
                    .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void v) {
                            OpenUtils.openNavigationActivityIn(getActivity(), mApponintOrderStatus.getOrderNo(), mApponintOrderStatus.getPlateNo(), mApponintOrderStatus.getMapVo().getRealityNo(), mApponintOrderStatus.getMapVo().getMapId(), "" + mApponintOrderStatus.getMapVo().getNavigateType(), true);

                        }
                    });
        } else {
            mTvNavigationIn.setEnabled(false);
        }

        //开闸提车
        mTvPullDown.setEnabled(true);

        //出发离场
        //lat  lng
        isNavigation = NullUtils.isNotEmpty(mApponintOrderStatus.getLat()) && NullUtils.isNotEmpty(mApponintOrderStatus.getLng());
        // isNavigation is computed just above from the stored status rather than the argument.
        // Both are the same object on every path that calls updateUI.
        mTvNavigationOut.setEnabled(isNavigation);
    }

    @OnClick(R.id.tv_detail)
    void onClickDetail() {
        if (Utils.isFastDoubleClick()) return;
        // 查看预约欠费
        Intent intent = new Intent(getActivity(), ArrearageDetailsActivity.class);
        intent.putExtra("orderNo", orderNo);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.btn_pay)
    void onClickGoPay() {
        if (Utils.isFastDoubleClick()) return;

        // The free-time page code blocks payment with a tip, matching the payable card that
        // updateUI hides for that code.
        if ("parkingFreeTime".equals(mApponintOrderStatus.getPageCode())) {
            Tip.show(getActivity(), "当前未产生资费");// 免费时长不能支付
        } else {
            OrderStatus orderStatus = new OrderStatus(1, 0);
            // The numbers cross over: the payment order's orderNo is the status's park order
            // number, while its parkOrderNo is this screen's orderNo.
            orderStatus.setOrderNo(mApponintOrderStatus.getParkOrderNo());
            orderStatus.setParkOrderNo(orderNo);
            orderStatus.setDiscountAmount(mApponintOrderStatus.getDiscountAmount());
            orderStatus.setTotalMoney(mApponintOrderStatus.getPostage());
            orderStatus.setPlateNo(mApponintOrderStatus.getPlateNo());
            orderStatus.setPayType(2);
            orderStatus.setPayWay(mApponintOrderStatus.getPayWay());
            OpenActivity.openPayActivity(getActivity(), orderStatus);
        }
    }

    @OnClick(R.id.tv_pull_down)
    public void onClickPullDown() {
        // After the double-click check, the lock call targets the parking item of the current
        // status. On failure it shows the returned error text, or a default message when that text
        // is empty.
        if (Utils.isFastDoubleClick()) return;
        // 提车
        ReserveImpl.get().controlMeisooLock(mApponintOrderStatus.getParkItemId(), 2, new OnLoadDataListener<Void>() {
            @Override
            public void onSuccess(Void p) {
                Tip.show(getActivity(), "开锁成功");
            }

            @Override
            public void onFailure(String error) {
                //失败
                Tip.show(getActivity(), TextUtils.isEmpty(error) ? "开锁失败" : error);
            }
        });
    }

    @OnClick(R.id.tv_navigation_out)
    public void onClickNavigationOut() {
        if (Utils.isFastDoubleClick()) return;
        // The navigation view is already disabled when isNavigation is false; this check keeps a
        // click from opening navigation without coordinates.
        if (isNavigation) {
            // 离场导航
            OpenUtils.openNavigationActivity(getActivity(), mApponintOrderStatus.getLat(), mApponintOrderStatus.getLng(), "" + mApponintOrderStatus.getParkId());
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_appoint_arrearage_fragment;
    }

    @Override
    public void setLoaderService() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    private void initTimeCount() {

        // The first tick comes 30 seconds after subscribing, then one every 30 seconds. Emissions
        // are observed on the main thread, so loadData and the UI updates it triggers run there.
        subscribe = Observable
                .interval(30, 30, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onCompleted() {

                    }

                    // An error ends the stream with nothing logged, which stops polling for the
                    // rest of the fragment's life.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        loadData();
                    }
                });
    }


    /**
     * 传入数值与单位交替排列的列表
     */
    public void setTime(List<String> strings) {
        // Each string fills the LinearLayout child at the same index, so the layout needs at least
        // as many children as the list has entries. The even-index children must be MediumTextView
        // for the cast below.
        if (NullUtils.isEmpty(strings)) {
            return;
        }
        //不用动画效果,用静态TextView
        for (int i = 0; i < strings.size(); i++) {
            TextView textView = (TextView) mLlTimeView.getChildAt(i);
            textView.setText(strings.get(i));
            // Even indices are values and odd ones are units. For a four-item list, children 0 and
            // 2 get the large blue style and children 1 and 3 the small grey one.
            if (i % 2 == 0) {
                textView.setTextColor(Res.getColor(R.color.color_3676FF));
                textView.setTextSize(24);
                ((MediumTextView) textView).setWideStyle(4);
            } else {
                textView.setTextColor(Res.getColor(R.color.color_919397));
                textView.setTextSize(12);
            }
        }
    }

    @OnClick(R.id.tv_help)
    public void onClick(View view) {
        if (Utils.isFastDoubleClick()) return;
        // callPhone receives only the activity, so no number is passed from this screen.
        OpenUtils.callPhone(getActivity());
    }
}
