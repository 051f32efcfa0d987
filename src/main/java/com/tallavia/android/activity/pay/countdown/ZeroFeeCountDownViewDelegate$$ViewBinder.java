/*
 * ButterKnife binder for ZeroFeeCountDownViewDelegate: bind finds each required view by id in the
 * source, casts it into the matching delegate field, and attaches click listeners for the close,
 * detail and phone views; unbind nulls every bound field. initWidget reads these fields, so they
 * are only usable after bind has run.
 */
package com.tallavia.android.activity.pay.countdown;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.MediumTextView;
import com.tallavia.android.widget.timeview.TimeLoadingView;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.AlphaTextView;

public class ZeroFeeCountDownViewDelegate$$ViewBinder<T extends ZeroFeeCountDownViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail with an error built from this description, which
    // also names the method wired to the view.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick burst of taps calls
    // onClickClose only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = finder.findRequiredView(source, R.id.plate_view, "field 'mPlateView'");
    target.mPlateView = finder.castView(view, R.id.plate_view, "field 'mPlateView'");
    view = finder.findRequiredView(source, R.id.parking_view, "field 'mParkingView'");
    target.mParkingView = finder.castView(view, R.id.parking_view, "field 'mParkingView'");
    view = finder.findRequiredView(source, R.id.time_loading, "field 'mTimeLoading'");
    target.mTimeLoading = finder.castView(view, R.id.time_loading, "field 'mTimeLoading'");
    view = finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'");
    target.mLlTimeView = finder.castView(view, R.id.ll_time_view, "field 'mLlTimeView'");
    // tv_detail is wired to onDetailClick in the same way, and that method adds its own
    // isFastDoubleClick check on top of this debounce.
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onDetailClick'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.ll_save, "field 'mLlSave'");
    target.mLlSave = finder.castView(view, R.id.ll_save, "field 'mLlSave'");
    // tv_phone is routed to onClickCallPhone, which also runs its own isFastDoubleClick check.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClickCallPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallPhone();
      }
    });
    // btn_down_lock_leave gets no listener here; the delegate attaches its own throttled RxView
    // click stream in initWidget.
    view = finder.findRequiredView(source, R.id.btn_down_lock_leave, "field 'mDownLockView'");
    target.mDownLockView = finder.castView(view, R.id.btn_down_lock_leave, "field 'mDownLockView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field releases the delegate's view references; the click listeners stay set on
    // the views themselves.
    target.mIvClose = null;
    target.mPlateView = null;
    target.mParkingView = null;
    target.mTimeLoading = null;
    target.mLlTimeView = null;
    target.mTvDetail = null;
    target.mTvSave = null;
    target.mLlSave = null;
    target.mTvPhone = null;
    target.mDownLockView = null;
  }
}
