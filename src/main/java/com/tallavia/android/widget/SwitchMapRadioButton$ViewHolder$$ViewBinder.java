/*
 * Copies the four child views that a SwitchMapRadioButton.ViewHolder needs out of the given
 * source: each id is looked up, then cast to the type of the field it fills. unbind sets the same
 * four fields back to null.
 */
package com.tallavia.android.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class SwitchMapRadioButton$ViewHolder$$ViewBinder<T extends SwitchMapRadioButton.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent, so the inflated layout
    // must hold all four ids.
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
