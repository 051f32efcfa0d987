/*
 * Connects the three additional-info EditText views to an InvoiceLookAdditionalInfoDelegate by
 * resource id. bind fails when a view is absent or of the wrong type, and unbind sets all three
 * fields back to null.
 */
package com.tallavia.android.activity.voucher;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.tallavia.android.R;

public class InvoiceLookAdditionalInfoDelegate$$ViewBinder<T extends InvoiceLookAdditionalInfoDelegate> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dt_remarks, "field 'mEtRemark'");
    target.mEtRemark = (EditText) finder.castView(view, R.id.dt_remarks, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.dt_addressphone, "field 'mEtAddressPhone'");
    target.mEtAddressPhone = (EditText) finder.castView(view, R.id.dt_addressphone, "field 'mEtAddressPhone'");
    view = finder.findRequiredView(source, R.id.dt_bankaccount, "field 'mEtbankCount'");
    target.mEtbankCount = (EditText) finder.castView(view, R.id.dt_bankaccount, "field 'mEtbankCount'");
  }

  /**
   * After this the delegate must not touch its text fields.
   */
  @Override public void unbind(T target) {
    target.mEtRemark = null;
    target.mEtAddressPhone = null;
    target.mEtbankCount = null;
  }
}
