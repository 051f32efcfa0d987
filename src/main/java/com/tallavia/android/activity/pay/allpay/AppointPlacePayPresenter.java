/*
 * Runs a payment page for an appointment order. On creation it reads the order passed to the
 * activity, shows its postage as the amount to pay, sets up coupons, shows or hides pay layouts by
 * the order's pay way, and starts a one-second countdown that closes the page. Pay clicks go
 * through the base pay flow. A pay result marks the page as paid and, after the given delay,
 * reloads the order detail and then closes. On destroy, pending work is removed, an unpaid order
 * gets a cancel request, and the countdown stops.
 */
package com.tallavia.android.activity.pay.allpay;

import android.os.Bundle;
import android.view.View;

import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.listener.OnAppointOrderListener;
import com.tallavia.android.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.RunUtils;
import com.widget.lib.utils.Tip;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AppointPlacePayPresenter extends BasePayPresenter {
   private String orderNo;
   private ApponintOrderStatus orderStatus;
   /**
    * Set to true by the first handlePayResult call, whatever its code; onDestroy sends a cancel
    * request only while this is still false.
    */
   private boolean isPaySuccess = false;
   /**
    * Built once on the first result and reused afterwards, so later results reschedule the same
    * runnable; onDestroy removes it from the UI queue.
    */
   private Runnable payRunnable;
   private Subscription subscribe;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      orderStatus = (ApponintOrderStatus) mActivity.getParam("data");
      orderNo = orderStatus.getOrderNo();
      payMoney = orderStatus.getPostage();
      mRootDelegate.mTotalView.setText(String.format("¥%1s", Utils.getMoney(payMoney)));
      initCoupon(
            orderNo,
            payMoney, 0L);
      // 180-second payment countdown; the page closes when it runs out
      subscribe = Observable.interval(1,TimeUnit.SECONDS)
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
                  // interval emits 0, 1, 2, and so on, the first one second after subscribing, so
                  // the label reads 180s, then 179s, until tick 180 gives 0.
                  int time = (int) (180-aLong);
                  if (mRootDelegate.mTvTime!=null){
                     mRootDelegate.mTvTime.setText("有效期"+time+"s");
                  }
                  // Only the exact value zero finishes the activity; the subscription itself is
                  // ended in onDestroy.
                  if (time==0){
                     mActivity.finish();
                  }
               }
            });
      // Pay way 10 shows the wx layout and hides the ali layout, 20 hides the wx layout, and 30
      // shows the wx layout while leaving the ali layout as it was; any other value changes
      // nothing.
      switch (orderStatus.getPayWay()) {
         case 10:
            mRootDelegate.wxPayLayout.setVisibility(View.VISIBLE);
            mRootDelegate.aliPayLayout.setVisibility(View.GONE);
            break;
         case 20:
            mRootDelegate.wxPayLayout.setVisibility(View.GONE);
            break;
         case 30:
            mRootDelegate.wxPayLayout.setVisibility(View.VISIBLE);
            break;
         default:
            break;
      }
   }

   @Override
   public void onStart() {

   }

   @Override
   public void onResume() {

   }

   @Override
   public void onPause() {

   }

   @Override
   public void onStop() {

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      if (payRunnable != null) {
         RunUtils.removeRunnable(payRunnable);
      }
      // A cancel failure is ignored, and a successful cancel shows a tip.
      if (isPaySuccess == false) {
         ReserveImpl.get().cancelReser(orderNo, new OnLoadDataListener<Void>() {
            @Override
            public void onSuccess(Void data) {
               Tip.show(mActivity, "订单已取消");
            }
            @Override
            public void onFailure(String msg) {

            }
         });
      }
      if (subscribe!=null&&!subscribe.isUnsubscribed()){
         subscribe.unsubscribe();
         subscribe=null;
      }
   }

   @Override
   void onPayClick() {
      MobclickAgent.onEvent(mActivity, "000009000005");
      pay(orderNo, true);
   }

   @Override
   public void handlePayResult(int code, long delayMillis) {
      // A negative delay skips the wait dialog.
      if (delayMillis >= 0) {
         RunUtils.runOnUIThread(() -> mRootDelegate.showDialog("请稍等..."));
      }
      if (payRunnable == null) {
         isPaySuccess = true;
         payRunnable = () -> {
            mRootDelegate.cancelDialog();
            mRootDelegate.cancelDialog();
            // The activity finishes whether or not the order detail loads.
            Utils.reserOrderDetail(mActivity, orderNo, "", new OnAppointOrderListener<ApponintOrderStatus>() {
               @Override
               public void onSuccess(ApponintOrderStatus data) {
                  mActivity.finish();
               }

               @Override
               public void onFailure(String msg) {
                  mActivity.finish();
               }

               @Override
               public void codeEqual(ApponintOrderStatus data) {

               }
            }
            );
         };
      }
      RunUtils.runOnUIThreadDelayed(
            payRunnable,
            delayMillis
      );
   }

}
