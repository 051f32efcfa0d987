/*
 * Fills the ImageView, the two TextViews and the RelativeLayout of a SwitchRadioButton.ViewHolder
 * from the source by id lookup and a cast to each field's type; unbind nulls those fields again.
 */
package com.tallavia.android.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class SwitchRadioButton$ViewHolder$$ViewBinder<T extends SwitchRadioButton.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id makes findRequiredView fail with the quoted field
    // text, so the layout inflated by SwitchRadioButton must contain all four ids.
    view = finder.findRequiredView(source, R.id.img_move, "field 'mImgMove'");
    target.mImgMove = finder.castView(view, R.id.img_move, "field 'mImgMove'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'mRlLayout'");
    target.mRlLayout = finder.castView(view, R.id.rl_layout, "field 'mRlLayout'");
  }

  @Override public void unbind(T target) {
    target.mImgMove = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mRlLayout = null;
  }
}
