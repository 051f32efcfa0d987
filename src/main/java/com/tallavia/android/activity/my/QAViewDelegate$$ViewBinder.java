/*
 * Binds the help center's title bar and list to the delegate, and routes clicks on the
 * leave-message button to onViewClicked through a debouncing listener. unbind clears the two
 * fields but leaves the listener attached.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class QAViewDelegate$$ViewBinder<T extends QAViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'mRvData'");
    target.mRvData = finder.castView(view, R.id.rv_data, "field 'mRvData'");
    // The button has no field; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.btn_liuyan, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.mRvData = null;
  }
}
