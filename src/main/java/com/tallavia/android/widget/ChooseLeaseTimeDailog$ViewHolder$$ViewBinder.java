/*
 * Wires the four views of ChooseLeaseTimeDailog.ViewHolder for ButterKnife: bind looks each one up
 * by id in the inflated layout and casts it to the field's type, and unbind clears the same
 * fields.
 */
package com.tallavia.android.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.widget.lib.widget.AlphaTextView;

import contrarywind.view.WheelView;

@SuppressWarnings("unchecked")
public class ChooseLeaseTimeDailog$ViewHolder$$ViewBinder<T extends ChooseLeaseTimeDailog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, naming the field in its message, so the
    // layout must hold all four ids.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = (AlphaTextView) finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit'");
    target.mTvCommit = (AlphaTextView) finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    view = finder.findRequiredView(source, R.id.wv_hour, "field 'mWvHour'");
    target.mWvHour = (WheelView) finder.castView(view, R.id.wv_hour, "field 'mWvHour'");
    view = finder.findRequiredView(source, R.id.wv_min, "field 'mWvMin'");
    target.mWvMin = (WheelView) finder.castView(view, R.id.wv_min, "field 'mWvMin'");
  }

  @Override 
  public void unbind(T target) {
    target.mTvCancel = null;
    target.mTvCommit = null;
    target.mWvHour = null;
    target.mWvMin = null;
  }
}
