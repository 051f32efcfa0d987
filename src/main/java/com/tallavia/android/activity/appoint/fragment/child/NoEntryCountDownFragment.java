/*
 * Countdown screen shown before a reserved car enters the lot. onActivityCreated reads the order
 * number, page code and order status from the fragment's params and sets up the views. It then
 * starts a one-second main-thread ticker that redraws the remaining time and progress and polls
 * the order detail, and onDestroy stops that ticker. The order status is the state shared by the
 * ticker and both navigation handlers. A successful poll finishes the host activity.
 */
package com.tallavia.android.activity.appoint.fragment.child;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.listener.OnAppointOrderListener;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.widget.AlphaTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @description: 进场前倒计时界面
 */
public class NoEntryCountDownFragment extends BaseFragment {

  @Bind(R.id.tv_parkItemNo) TextView mTvParkItemNo;
  @Bind(R.id.tv_hint) TextView mTvHint;
  @Bind(R.id.tv_navigation_out) AlphaTextView mTvNavigation;
  @Bind(R.id.tv_navigation_in) AlphaTextView mTvNavigationIn;
  @Bind(R.id.time_loading) TimeLoadingView mTimeLoading;
  @Bind(R.id.ll_time_view) LinearLayout mLlTimeView;
  private Subscription subscribe;
  private ApponintOrderStatus mApponintOrderStatus;
  private String pageCode;
  private String orderNo;

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The "data" param must be present, because it is dereferenced just below and again on every
    // tick.
    orderNo = (String) getParam("orderNo");
    pageCode = (String) getParam("code");
    mApponintOrderStatus = (ApponintOrderStatus) getParam("data");
    // Indoor navigation is enabled only when the map info exists and has both a non-empty reality
    // number and a non-empty map id. onClickNavigationIn applies the same test before opening it.
    if (mApponintOrderStatus.getMapVo() != null
        && NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getRealityNo()) && NullUtils
        .isNotEmpty(mApponintOrderStatus.getMapVo().getMapId())) {
      mTvNavigationIn.setEnabled(true);
    } else {
      mTvNavigationIn.setEnabled(false);
    }
    initData();

    // interval emits 0, 1, 2 and so on, with the first value at once, so the screen fills
    // immediately instead of one second later.
    subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Long>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onNext(Long aLong) {
            setTime(Utils.calTime_ddmmss(mApponintOrderStatus.getEndTime() - System.currentTimeMillis()));

            // This is the remaining fraction of the reservation window. With start 0, end 600000
            // ms and now 300000 ms it is 300000 / 600000 = 0.5, and once the end time has passed
            // it turns negative.
            double percent =
                (double) (mApponintOrderStatus.getEndTime() - System.currentTimeMillis()) / (
                    mApponintOrderStatus.getEndTime() - mApponintOrderStatus.getStartTime());

            mTimeLoading.setProgress(percent);
            // The detail is reloaded on ticks 0, 30, 60 and so on, and on every tick once the end
            // time has passed.
            if (System.currentTimeMillis() - mApponintOrderStatus.getEndTime() >= 0
                || aLong % 30 == 0) {
              loadData();
            }
          }
        });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Stops the ticker so it no longer touches the views or triggers reloads after the fragment is
    // gone.
    if (subscribe != null && !subscribe.isUnsubscribed()) {
      subscribe.unsubscribe();
    }
  }

  @OnClick(R.id.tv_navigation_out) public void onClickNavigationOut() {
    if (Utils.isFastDoubleClick()) {
      return;
    }

    // lat and lng are passed as their String.valueOf text, and the park id is turned into a string
    // by concatenation.
    if (mApponintOrderStatus != null) {
      OpenUtils.openNavigationActivity(getActivity(), String.valueOf(mApponintOrderStatus.getLat()),
          String.valueOf(mApponintOrderStatus.getLng()),
          mApponintOrderStatus.getParkId() + "");
    }
  }

  @OnClick(R.id.tv_navigation_in) public void onClickNavigationIn() {
    if (Utils.isFastDoubleClick()) {
      return;
    }

    if (mApponintOrderStatus.getMapVo() != null
        && com.tallavia.android.util.NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getRealityNo())
        && com.tallavia.android.util.NullUtils.isNotEmpty(mApponintOrderStatus.getMapVo().getMapId())) {
      OpenUtils.openNavigationActivityIn(getActivity(), mApponintOrderStatus.getOrderNo(),
          mApponintOrderStatus.getPlateNo(), mApponintOrderStatus.getMapVo().getRealityNo(),
          mApponintOrderStatus.getMapVo().getMapId(),
          mApponintOrderStatus.getMapVo().getNavigateType() + "", true);
    }
  }

  private void initData() {

    mLlTimeView.setGravity(Gravity.BOTTOM);
    mTvParkItemNo.setText("预约车位号" + "\n" + mApponintOrderStatus.getParkItemName());
  }

  /**
   * Writes element i of the list into the i-th child of the time row. The row must therefore hold
   * at least as many TextView children as the list has elements. When NullUtils.isEmpty reports
   * the list empty, the row is left as it is.
   */
  public void setTime(List<String> mDate) {
    if(NullUtils.isEmpty(mDate)){
      return;
    }
    for (int i = 0; i < mDate.size(); i++) {
      TextView child = (TextView) mLlTimeView.getChildAt(i);
      child.setText(mDate.get(i));
    }
  }

  private void loadData() {
    Utils.reserOrderDetail(getActivity(), orderNo, pageCode,
        new OnAppointOrderListener<ApponintOrderStatus>() {
          // Any successful detail load finishes the host activity. codeEqual and onFailure do
          // nothing, so the screen and the ticker keep running.
          @Override public void onSuccess(ApponintOrderStatus data) {
            getActivity().finish();
          }

          @Override public void codeEqual(ApponintOrderStatus data) {

          }

          @Override public void onFailure(String errorMsg) {

          }
        });
  }

  @Override public int getLayoutResId() {
    return R.layout.layout_appoint_noentry_fragment;
  }

  /**
   * Ignores rapid repeat taps, then places a phone call through OpenUtils.
   */
  @OnClick(R.id.tv_help) public void onHelpClick() {
    if (Utils.isFastDoubleClick()) {
      return;
    }
    OpenUtils.callPhone(getActivity());
  }
}
