/*
 * Shows a live countdown for an appointment order that has not been entered yet, reading the order
 * number, page code and order status from the host activity's params. initWidget fills the title,
 * park item and navigation buttons. It then starts a one-second main-thread timer that redraws the
 * remaining time and progress and periodically asks Utils.reserOrderDetail for the order; a
 * success callback closes the activity. Three click handlers open outward navigation, in-garage
 * navigation or a phone call, and destroy stops the timer.
 */
package com.tallavia.android.activity.appoint;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.listener.OnAppointOrderListener;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NoEntryCountDownDelegate extends ViewDelegate {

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
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    /**
     * Set once in initWidget from the "data" param. Every later callback dereferences it, so it
     * must be non-null by then.
     */
    private ApponintOrderStatus mApponintOrderStatus;
    /**
     * Holds the countdown timer so destroy can unsubscribe it. Without that, ticks would keep
     * updating views and calling loadData after the screen is gone.
     */
    private Subscription subscribe;
    private String orderNo;
    private String pageCode;

    @Override
    public void initWidget() {
        super.initWidget();
        orderNo = (String) getActivity().getParam("orderNo");
        pageCode = (String) getActivity().getParam("code");
        this.mApponintOrderStatus = (ApponintOrderStatus) getActivity().getParam("data");
        mTvTitle.setHeadTitle(mApponintOrderStatus.getParkName());
        // Map data counts as usable only when getMapVo is present and both getRealityNo and
        // getMapId are non-empty. onClickNavigationIn repeats this test before opening in-garage
        // navigation.
        if (mApponintOrderStatus.getMapVo() != null && NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getRealityNo()) && NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getMapId())) {
            // 显示导航进入地库的按钮
            mTvNavigationIn.setEnabled(true);
        } else {
            // 灰化导航按钮
            mTvNavigationIn.setEnabled(false);
        }
        mTvNavigationOut.setEnabled(true);
        initData();
        // 启动倒计时
        subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        Long num = aLong;
                        // Remaining time is recomputed from the wall clock on each tick rather
                        // than from the tick count, so delayed ticks do not make the display
                        // drift.
                        List<String> time = Utils.calTime_ddmmss(mApponintOrderStatus.getEndTime() - System.currentTimeMillis());
                        setTime(time);
                        // Progress is the remaining share of the order window. With start 0, end
                        // 600000 and now 150000 ms, it is 450000 / 600000 = 0.75; past the end
                        // time it drops below zero.
                        double progress = (mApponintOrderStatus.getEndTime() - System.currentTimeMillis()) / (double) (mApponintOrderStatus.getEndTime() - mApponintOrderStatus.getStartTime());
                        mTimeLoading.setProgress(progress);
                        // With an initial delay of 0, the first tick has num 0, so the order is
                        // reloaded immediately and then at ticks 30, 60 and so on. Once the end
                        // time is reached, the first condition reloads it on every tick.
                        if ((System.currentTimeMillis() - mApponintOrderStatus.getEndTime() >= 0) || (num % 30 == 0)) {
                            loadData();
                        }
                    }
                });
    }

    @OnClick(R.id.tv_navigation_out)
    public void onClickNavigationOut() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mApponintOrderStatus != null) {
            // If no status is held, the click does nothing. Otherwise the coordinates and park ID
            // are passed on as strings.
            OpenUtils.openNavigationActivity(getActivity(), String.valueOf(mApponintOrderStatus.getLat()), String.valueOf(mApponintOrderStatus.getLng()), mApponintOrderStatus.getParkId() + "");
        }
    }

    @OnClick(R.id.tv_navigation_in)
    public void onClickNavigationIn() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        if (mApponintOrderStatus.getMapVo() != null && com.tallavia.android.util.NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getRealityNo()) && com.tallavia.android.util.NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getMapId())) {
            OpenUtils.openNavigationActivityIn(getActivity(),
                    mApponintOrderStatus.getOrderNo(),
                    mApponintOrderStatus.getPlateNo(),
                    mApponintOrderStatus.getMapVo().getRealityNo(),
                    mApponintOrderStatus.getMapVo().getMapId(),
                    mApponintOrderStatus.getMapVo().getNavigateType() + "",
                    true);
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_noentry_fragment;
    }

    private void initData() {
        mTvParkItemNo.setText(mApponintOrderStatus.getParkItemName());
        mLlTimeView.setGravity(Gravity.BOTTOM);
    }

    /**
     * 设置剩余时间
     */
    public void setTime(List<String> time) {
        // An empty or missing list leaves the previous digits on screen.
        if (NullUtils.isEmpty(time)) {
            return;
        }
        for (int i = 0; i < time.size(); i++) {
            // Precondition: mLlTimeView has at least time.size() children, each a TextView. Even
            // positions get the large accent style and must also be MediumTextView for the cast
            // below; odd positions get the small grey style.
            TextView timeView = (TextView) mLlTimeView.getChildAt(i);
            timeView.setText(time.get(i));
            if (i % 2 == 0) {
                timeView.setTextColor(Res.getColor(R.color.app_new_color));
                timeView.setTextSize(24);
                ((MediumTextView) timeView).setWideStyle(4);
            } else {
                timeView.setTextColor(Res.getColor(R.color.color_919397));
                timeView.setTextSize(12);
            }
        }
    }

    private void loadData() {
        // Only onSuccess acts, by closing the activity. codeEqual and onFailure leave the
        // countdown running, so a later scheduled tick tries again.
        Utils.reserOrderDetail(getActivity(), orderNo, pageCode, new OnAppointOrderListener<ApponintOrderStatus>() {
            @Override
            public void onSuccess(ApponintOrderStatus data) {
                getActivity().finish();
            }

            @Override
            public void codeEqual(ApponintOrderStatus data) {

            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @OnClick(R.id.tv_help)
    public void onHelpClick() {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        OpenUtils.callPhone(getActivity());
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check covers a destroy that runs before initWidget has created the timer.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }
}
