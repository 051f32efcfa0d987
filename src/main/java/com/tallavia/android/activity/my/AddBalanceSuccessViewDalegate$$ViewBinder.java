/*
 * Binds the top-up success delegate to its layout. bind finds the title, price, image and
 * bonus-text views by id and stores them in the target, routes taps on the return view to the
 * no-argument onClick, and reads a colour resource into colorFF8421. unbind nulls the four view
 * fields but leaves the colour value and the click listener in place.
 */
package com.tallavia.android.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.css.CSSTextView;

public class AddBalanceSuccessViewDalegate$$ViewBinder<T extends AddBalanceSuccessViewDalegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (HeadTitleView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = (ImageView) finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_presentation, "field 'tvPresentation'");
    target.tvPresentation = (CSSTextView) finder.castView(view, R.id.tv_presentation, "field 'tvPresentation'");
    view = finder.findRequiredView(source, R.id.tv_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The colour is resolved through the context found from source, so it is ready once bind
    // returns. Because it is a plain int, unbind has nothing to clear for it.
    target.colorFF8421 = finder.getContext(source).getResources().getColor(R.color.color_ff8421);
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mImageView = null;
    target.tvPresentation = null;
  }
}
