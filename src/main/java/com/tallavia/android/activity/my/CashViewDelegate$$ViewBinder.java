/*
 * Connects CashViewDelegate to its layout. bind looks up twelve views by id in source, casts each
 * to its field's declared type and stores it on the target; unbind sets the same twelve fields
 * back to null. Four of the views (ll_add, tv_edit, tv_get_code and tv_commit) also get a click
 * listener that hands the clicked view to target.onClick, so that one method tells them apart by
 * id.
 */
package com.tallavia.android.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.tallavia.android.widget.HeadTitleView;
import com.widget.lib.widget.AlphaTextView;

public class CashViewDelegate$$ViewBinder<T extends com.tallavia.android.activity.my.CashViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent from source, so every
    // id bound here must exist in the layout; the quoted string only feeds that error message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // This view is both stored in a field and given a listener, which is why the description names
    // the field and onClick together.
    view = finder.findRequiredView(source, R.id.ll_add, "field 'mLlAdd' and method 'onClick'");
    target.mLlAdd = finder.castView(view, R.id.ll_add, "field 'mLlAdd'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before target.onClick runs; onClick
    // also does its own fast double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_type, "field 'mImgType'");
    target.mImgType = finder.castView(view, R.id.img_type, "field 'mImgType'");
    view = finder.findRequiredView(source, R.id.tv_acount, "field 'mTvAcount'");
    target.mTvAcount = finder.castView(view, R.id.tv_acount, "field 'mTvAcount'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_data, "field 'mLlData'");
    target.mLlData = finder.castView(view, R.id.ll_data, "field 'mLlData'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
  }

  /**
   * Clears only the twelve view references so the target stops holding the views; the listeners
   * attached in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLlAdd = null;
    target.mImgType = null;
    target.mTvAcount = null;
    target.mTvEdit = null;
    target.mLlData = null;
    target.mEtMoney = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mTvPhone = null;
    target.mTvCommit = null;
    target.mTvMoney = null;
  }
}
