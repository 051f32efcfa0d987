/*
 * Binds the five views of InvoiceAdditionalInfoDelegate from source onto the target by id, with no
 * click listeners, and unbind nulls the same five fields. Every lookup is required, so a layout
 * missing any of these ids fails with the quoted field description.
 */
package com.tallavia.android.activity.voucher;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class InvoiceAdditionalInfoDelegate$$ViewBinder<T extends com.tallavia.android.activity.voucher.InvoiceAdditionalInfoDelegate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtRemark = finder.castView(finder.findRequiredView(source, R.id.dt_remarks, "field 'mEtRemark'"), R.id.dt_remarks, "field 'mEtRemark'");
    target.mEtAddressPhone = finder.castView(finder.findRequiredView(source, R.id.dt_addressphone, "field 'mEtAddressPhone'"), R.id.dt_addressphone, "field 'mEtAddressPhone'");
    target.mEtAccount = finder.castView(finder.findRequiredView(source, R.id.dt_bankaccount, "field 'mEtAccount'"), R.id.dt_bankaccount, "field 'mEtAccount'");
    target.mTvWarning = finder.castView(finder.findRequiredView(source, R.id.tv_warning, "field 'mTvWarning'"), R.id.tv_warning, "field 'mTvWarning'");
    // tv_info_save becomes butSubmit, and the delegate handles its clicks through RxView rather
    // than here.
    target.butSubmit = finder.castView(finder.findRequiredView(source, R.id.tv_info_save, "field 'butSubmit'"), R.id.tv_info_save, "field 'butSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.mEtRemark = null;
    target.mEtAddressPhone = null;
    target.mEtAccount = null;
    target.mTvWarning = null;
    target.butSubmit = null;
  }
}
