/*
 * Wires the advert page's three views into an AdvertPageDelegate. bind finds each required view in
 * the source and casts it into the target's field. For the image and the skip text, it also
 * attaches debounced click listeners that forward to the target's onClick. unbind clears the same
 * fields so the views are no longer held.
 */
package com.tallavia.android.activity.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class AdvertPageDelegate$$ViewBinder<T extends com.tallavia.android.activity.login.AdvertPageDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_advert, "field 'mImgAdvert' and method 'onClick'");
    target.mImgAdvert = finder.castView(view, R.id.img_advert, "field 'mImgAdvert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onClick'");
    target.mTvGo = finder.castView(view, R.id.tv_go, "field 'mTvGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content frame gets no listener; it is bound only so the delegate can resize it.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
  }

  @Override
  public void unbind(T target) {
    target.mImgAdvert = null;
    target.mTvGo = null;
    target.mFlContent = null;
  }
}
