/*
 * Copies the five views of the state dialog's layout into the fields of
 * NoFeelingStateDialog.ViewHolder, and clears them again on unbind. The ViewHolder constructor
 * calls ButterKnife.bind, which runs bind, so the fields are filled before any dialog method reads
 * them.
 */
package com.tallavia.android.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class NoFeelingStateDialog$ViewHolder$$ViewBinder<T extends NoFeelingStateDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated view, and the quoted field
    // name appears in that error. castView fails the same way if the view is not of the field's
    // type.
    view = finder.findRequiredView(source, R.id.img_type, "field 'mImgType'");
    target.mImgType = finder.castView(view, R.id.img_type, "field 'mImgType'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    view = finder.findRequiredView(source, R.id.v_divier, "field 'mVDivier'");
    // No cast is needed here, because mVDivier is declared as a plain View.
    target.mVDivier = view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
  }

  @Override
  public void unbind(T target) {
    target.mImgType = null;
    target.mTvContent = null;
    target.mTvLeft = null;
    target.mVDivier = null;
    target.mTvRight = null;
  }
}
