/*
 * Lays out the invoice hub screen. It sizes two banner rows from the screen width and, on a row
 * tap, opens the matching one of three screens.
 */
package com.tallavia.android.activity.voucher;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Res;

/**
 * 开发票
 */
public class InvoiceAndReimbursementViewDelegate extends ViewDelegate {
    @Bind(R.id.layout_invoice)
    RelativeLayout billingView;
    @Bind(R.id.layout_invoice_history)
    RelativeLayout historyView;
    private int width;

    @Override
    public void initWidget() {
        super.initWidget();

        // Usable width is the screen width less 40dp, and the height keeps a 670:120 ratio. A 1080
        // px screen at 3x density gives 960 px wide and 960 * 120 / 670 = 171 px high after
        // integer division.
        width = Utils.getScreenWidth(getActivity()) - Res.dp2px(40);
        // The cast needs billingView to sit in a LinearLayout. The one params object is then
        // handed to historyView too, so both rows get the same width and height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) billingView.getLayoutParams();
        params.height = width * 120 / 670;
        params.width = width;
        billingView.setLayoutParams(params);
        params.topMargin = Res.dp2px(20);
        historyView.setLayoutParams(params);
    }

    @OnClick({R.id.layout_invoice, R.id.layout_invoice_history, R.id.layout_invoice_paper})
    public void onViewClicked(View view) {
        // Each branch first asks Utils.isFastDoubleClick and skips the launch on a rapid repeat
        // tap.
        switch (view.getId()) {
            case R.id.layout_invoice:
                if (!Utils.isFastDoubleClick()){
                    //开发票
                    getActivity().startActivity(new Intent(getActivity(), ChooseInvoiceListActivity.class));

                }
                break;
            case R.id.layout_invoice_history:
                if (!Utils.isFastDoubleClick()){
                    //开票记录
                    getActivity().startActivity(new Intent(getActivity(), InvoiceHistoryActivity.class));

                }
                break;
            case R.id.layout_invoice_paper:
                if (!Utils.isFastDoubleClick()){
                    //纸质发票
                    getActivity().startActivity(new Intent(getActivity(), InvoicePaperActivity.class));

                }
                break;
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoice_reimbursement;
    }
}
