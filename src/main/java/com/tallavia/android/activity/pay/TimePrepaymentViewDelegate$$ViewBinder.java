/*
 * Connects TimePrepaymentViewDelegate to its inflated layout. bind looks up each required view by
 * id in the source and casts it into the matching package-private field of the delegate. For the
 * close, detail and phone views it also installs a debouncing click listener that calls the
 * delegate's handler. unbind clears the same ten fields so the delegate stops holding the views.
 */
package com.tallavia.android.activity.pay;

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

public class TimePrepaymentViewDelegate$$ViewBinder<T extends TimePrepaymentViewDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so every
        // listed id must exist in the layout; the same view object then serves both the field cast
        // and the listener.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickClose'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        // Views with no click handler are found and cast in one expression; castView reports a
        // type mismatch using the same description text.
        target.mPlateView = finder.castView(finder.findRequiredView(source, R.id.plate_view, "field 'mPlateView'"), R.id.plate_view, "field 'mPlateView'");
        target.mParkingView = finder.castView(finder.findRequiredView(source, R.id.parking_view, "field 'mParkingView'"), R.id.parking_view, "field 'mParkingView'");
        target.mTimeLoading = finder.castView(finder.findRequiredView(source, R.id.time_loading, "field 'mTimeLoading'"), R.id.time_loading, "field 'mTimeLoading'");
        target.mLlTimeView = finder.castView(finder.findRequiredView(source, R.id.ll_time_view, "field 'mLlTimeView'"), R.id.ll_time_view, "field 'mLlTimeView'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onDetailClick'");
        target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetailClick();
            }
        });
        target.mTvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'"), R.id.tv_save, "field 'mTvSave'");
        target.mLlSave = finder.castView(finder.findRequiredView(source, R.id.ll_save, "field 'mLlSave'"), R.id.ll_save, "field 'mLlSave'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClickCallPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCallPhone();
            }
        });
        target.mDownLockView = finder.castView(finder.findRequiredView(source, R.id.btn_down_lock_leave, "field 'mDownLockView'"), R.id.btn_down_lock_leave, "field 'mDownLockView'");
    }

    /**
     * Nulls each bound field so the delegate drops its view references; the click listeners and
     * the RxView subscription on mDownLockView are not touched here.
     */
    @Override
    public void unbind(T target) {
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
