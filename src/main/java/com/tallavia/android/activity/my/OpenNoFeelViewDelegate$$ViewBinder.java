/*
 * Looks up the title bar, the image and the three payment option rows of the activation screen and
 * stores them in the target's fields. No click listeners are attached here; the target wires its
 * clicks itself with RxView. unbind clears the same five fields. Every lookup is required, so a
 * layout lacking one of these ids fails at bind time.
 */
package com.tallavia.android.activity.my;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class OpenNoFeelViewDelegate$$ViewBinder<T extends OpenNoFeelViewDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mImgWugan = finder.castView(finder.findRequiredView(source, R.id.img_wugan, "field 'mImgWugan'"), R.id.img_wugan, "field 'mImgWugan'");
    target.mLlWeicahat = finder.castView(finder.findRequiredView(source, R.id.ll_weicahat, "field 'mLlWeicahat'"), R.id.ll_weicahat, "field 'mLlWeicahat'");
    target.mLlZhifubao = finder.castView(finder.findRequiredView(source, R.id.ll_zhifubao, "field 'mLlZhifubao'"), R.id.ll_zhifubao, "field 'mLlZhifubao'");
    target.mLlShanyun = finder.castView(finder.findRequiredView(source, R.id.ll_shanyun, "field 'mLlShanyun'"), R.id.ll_shanyun, "field 'mLlShanyun'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mImgWugan = null;
    target.mLlWeicahat = null;
    target.mLlZhifubao = null;
    target.mLlShanyun = null;
  }
}
