/*
 * Wires InvoicePaperDelegate's views from a layout source. bind looks up each id and stores seven
 * of the views in the delegate's fields. It also routes clicks from five views (both tab labels,
 * back, cancel and search) into the delegate's single onClick, which tells them apart by view id.
 * unbind clears the same seven fields, and the delegate can only use those fields after bind has
 * run.
 */
package com.tallavia.android.activity.voucher;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.ContentLayout;

public class InvoicePaperDelegate$$ViewBinder<T extends com.tallavia.android.activity.voucher.InvoicePaperDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so a
    // layout missing any of these ids stops binding here instead of leaving a null field behind.
    view = (View) finder.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'onClick'");
    target.mTvOne = (TextView) finder.castView(view, R.id.tv_one, "field 'mTvOne'");
    // The debouncing listener suppresses a click arriving in quick succession after another, so a
    // double tap on a tab or button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'onClick'");
    target.mTvTwo = (TextView) finder.castView(view, R.id.tv_two, "field 'mTvTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.v_left, "field 'mVLeft'");
    target.mVLeft = view;
    view = (View) finder.findRequiredView(source, R.id.v_right, "field 'mVRight'");
    target.mVRight = view;
    view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = (View) finder.findRequiredView(source, R.id.viewflipper, "field 'mViewFlipper'");
    target.mViewFlipper = (ViewFlipper) finder.castView(view, R.id.viewflipper, "field 'mViewFlipper'");
    view = (View) finder.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
    target.mContentLayout = (ContentLayout) finder.castView(view, R.id.layout_content, "field 'mContentLayout'");
    // These three ids are bound only for clicks and no field keeps them, which is why unbind does
    // not touch them.
    view = (View) finder.findRequiredView(source, R.id.btn_head_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only drops the field references; the click listeners set in bind stay on the views and still
   * point at the target.
   */
  @Override public void unbind(T target) {
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mVLeft = null;
    target.mVRight = null;
    target.etSearch = null;
    target.mViewFlipper = null;
    target.mContentLayout = null;
  }
}
