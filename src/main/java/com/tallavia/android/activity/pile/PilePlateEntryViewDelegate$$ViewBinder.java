/*
 * Wires the three annotated fields of PilePlateEntryViewDelegate to their layout views: bind finds
 * each required view by id and casts it to the field's type, and unbind clears the same fields.
 */
package com.tallavia.android.activity.pile;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class PilePlateEntryViewDelegate$$ViewBinder<T extends PilePlateEntryViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The description string names the field in the error ButterKnife reports when the view is
    // absent.
    target.mQRCodeView = finder.castView(finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'"), R.id.zxingview, "field 'mQRCodeView'");
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvLight = finder.castView(finder.findRequiredView(source, R.id.tv_light, "field 'mTvLight'"), R.id.tv_light, "field 'mTvLight'");
  }

  @Override
  public void unbind(T target) {
    target.mQRCodeView = null;
    target.mTvTitle = null;
    target.mTvLight = null;
  }
}
