/*
 * Fills three text fields with the address-and-phone, bank-account and remarks strings sent by the
 * invoice detail screen. A field is set only when NullUtils.isNotEmpty accepts its value;
 * otherwise the layout's own content stays in place.
 */
package com.tallavia.android.activity.voucher;

import android.widget.EditText;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.widget.lib.utils.NullUtils;

public class InvoiceLookAdditionalInfoDelegate extends ViewDelegate {

    @Bind(R.id.dt_remarks)
    EditText mEtRemark;
    @Bind(R.id.dt_addressphone)
    EditText mEtAddressPhone;
    @Bind(R.id.dt_bankaccount)
    EditText mEtbankCount;
    private String addressPhone;
    private String bankAccount;
    private String remarks;

    @Override
    public void initWidget() {
        super.initWidget();
        // These key names match the extras put by InvoiceDetailDelegate's more-info button.
        addressPhone = (String) getActivity().getParam("addressPhone");
        bankAccount = (String) getActivity().getParam("bankAccount");
        remarks = (String) getActivity().getParam("remarks");

        if (NullUtils.isNotEmpty(addressPhone)) {
            mEtAddressPhone.setText(addressPhone);
        }
        if (NullUtils.isNotEmpty(bankAccount)) {
            mEtbankCount.setText(bankAccount);
        }
        if (NullUtils.isNotEmpty(remarks)) {
            mEtRemark.setText(remarks);
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoice_look_additionalinfo;
    }
}
