/*
 * When the delegate is bound, fills its header and flipper fields by resource id, and clears both
 * on unbind.
 */
package com.tallavia.android.activity.changzu;

import android.view.View;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;

public class ChangZuViewDelegate$$ViewBinder<T extends ChangZuViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T targetView, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.layout_headview, "field 'mHeadTitleView'");
    targetView.mHeadTitleView = (HeadTitleView) finder.castView(view, R.id.layout_headview, "field 'mHeadTitleView'");
    view = finder.findRequiredView(source, R.id.root_viewflipper, "field 'mRootViewFlipper'");
    targetView.mRootViewFlipper = (ViewFlipper) finder.castView(view, R.id.root_viewflipper, "field 'mRootViewFlipper'");
  }

  @Override
  public void unbind(T targetView) {
    // After unbind both fields are null, so the delegate must not touch them from then on.
    targetView.mHeadTitleView = null;
    targetView.mRootViewFlipper = null;
  }
}
