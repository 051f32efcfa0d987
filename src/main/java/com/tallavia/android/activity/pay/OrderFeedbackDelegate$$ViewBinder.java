/*
 * Binds OrderFeedbackDelegate's annotated fields to views found in the source by resource id,
 * wires the submit button's click to onViewClicked, and clears the fields again in unbind.
 */
package com.tallavia.android.activity.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.tallavia.android.widget.ListViewForScrollView;
import com.tallavia.android.widget.ShadowMainBtn;

public class OrderFeedbackDelegate$$ViewBinder<T extends com.tallavia.android.activity.pay.OrderFeedbackDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, and castView fails likewise if the view is not of the field's type. So every id here
    // must exist in the delegate's layout with the matching class.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.tv_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_data, "field 'listView'");
    view = finder.findRequiredView(source, R.id.edt_opinion, "field 'edtOpinion'");
    target.edtOpinion = finder.castView(view, R.id.edt_opinion, "field 'edtOpinion'");
    view = finder.findRequiredView(source, R.id.tv_input_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_input_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // on top of the isFastDoubleClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the delegate's references to the views, so they are not held after
    // the view is gone.
    target.layoutTitle = null;
    target.listView = null;
    target.edtOpinion = null;
    target.tvNumber = null;
    target.mRecyclerView = null;
    target.tvSubmit = null;
  }
}
