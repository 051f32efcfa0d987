/*
 * Shows the invoice result layout with two exits. Each tap starts either
 * InvoiceAndReimbursementActivity or InvoiceHistoryActivity and then finishes this activity, so
 * going back from there skips the result page.
 */
package com.tallavia.android.activity.voucher;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;

public class InvoiceResultDelegate extends ViewDelegate {
    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoice_result;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @OnClick({R.id.tv_invoice, R.id.tv_invoice_history})
    public void onViewClicked(View view) {
        // Any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.tv_invoice:
                getActivity().startActivity(new Intent(getActivity(), InvoiceAndReimbursementActivity.class));
                getActivity().finish();
                break;
            case R.id.tv_invoice_history:
                getActivity().startActivity(new Intent(getActivity(), InvoiceHistoryActivity.class));
                getActivity().finish();
                break;
        }
    }
}
