/*
 * Binds the four views of the deposit-payment screen onto a PayDepositDelegate and connects three
 * of them to its click handlers. Fields are filled in bind and cleared in unbind. findRequiredView
 * fails when an id is missing from source, so the layout must contain every id used here.
 */
package com.tallavia.android.activity.appoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;
import com.widget.lib.widget.AlphaTextView;

public class PayDepositDelegate$$ViewBinder<T extends PayDepositDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    // The view that is looked up is both stored in the field and given the listener, so the field
    // and the click target are always the same view.
    view = finder.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClickLayoutAlipay'");
    target.mLayoutAlipay = finder.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'");
    // DebouncingOnClickListener suppresses clicks that arrive back to back before calling doClick.
    // The delegate's own Utils.isFastDoubleClick check runs on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutAlipay();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_weixin, "field 'mLayoutWeiXin' and method 'onClickLayoutWeiXin'");
    target.mLayoutWeiXin = finder.castView(view, R.id.layout_weixin, "field 'mLayoutWeiXin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLayoutWeiXin();
      }
    });
    // tv_play calls onClickPlay, which starts the order request.
    view = finder.findRequiredView(source, R.id.tv_play, "field 'mTvPlay' and method 'onClickPlay'");
    target.mTvPlay = finder.castView(view, R.id.tv_play, "field 'mTvPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners set in bind remain on the views.
    target.mTvMoney = null;
    target.mLayoutAlipay = null;
    target.mLayoutWeiXin = null;
    target.mTvPlay = null;
  }
}
