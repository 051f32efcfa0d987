/*
 * Shows one invoice history entry passed in under "data": a status title chosen from its state,
 * the creation time, the buyer fields, the total amount and the number of fees. Each button's
 * clicks are throttled and handled on the main thread. The preview button opens a dialog with the
 * entry's file urls. The cost and more-info buttons forward parts of the entry to other screens,
 * and the phone button calls OpenUtils.callPhone. The apply button sends an invoicing request; on
 * success it closes the history screen, opens the result screen and finishes this one, and on
 * failure it shows the returned message.
 */
package com.tallavia.android.activity.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.AppContext;
import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.tallavia.android.requestjson.InvoicingRequest;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.dialog.InvoiceDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.Tip;
import com.widget.lib.widget.AlphaTextView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 发票详情
 */
public class InvoiceDetailDelegate extends ViewDelegate {

    @Bind(R.id.v_title)
    View titleView;
    @Bind(R.id.invoice_details_tv_title)
    TextView tvTitle;
    @Bind(R.id.invoice_details_tv_time)
    TextView tvTime;
    @Bind(R.id.v_line)
    View lineView;
    @Bind(R.id.invoice_details_but_application)
    AlphaTextView butApplication;
    @Bind(R.id.invoice_details_but_look_over)
    AlphaTextView butLookOver;

    @Bind(R.id.tv_cost_details)
    View butLookCost;
    @Bind(R.id.tv_more_info)
    View butLookMore;
    @Bind(R.id.tv_phone)
    View butPhone;

    @Bind(R.id.tv_invoice_title)
    TextView tvInvoiceTitle;
    @Bind(R.id.tv_invoice_number)
    TextView tvInvoiceNumber;
    @Bind(R.id.tv_invoice_money)
    TextView tvInvoiceMoney;
    @Bind(R.id.tv_invoice_mail)
    TextView tvInvoiceMail;
    @Bind(R.id.tv_invoice_num)
    TextView tvInvoiceNum;


    /**
     * Title text chosen from the invoice state in initWidget.
     */
    String stringTitle;
    /**
     * Set once in initWidget from the activity's "data" parameter and read by every click handler.
     */
    private InvoiceHistoryEntity.InvoiceHistoryItem mData;
    /**
     * Kept so that a second preview tap is ignored while the dialog is still showing, instead of
     * opening another dialog on top.
     */
    private InvoiceDialog invoiceDialog;


    @Override
    public void initWidget() {
        super.initWidget();
        mData = (InvoiceHistoryEntity.InvoiceHistoryItem) getActivity().getParam("data");
        if (mData != null) {
            // State 0 hides the title view and state 4 hides the line. For example, state 4 keeps
            // titleView visible and hides lineView, and state 0 does the reverse.
            titleView.setVisibility(mData.getInvoiceState() == 0 ? View.GONE : View.VISIBLE);
            lineView.setVisibility(mData.getInvoiceState() == 4 ? View.GONE : View.VISIBLE);
            // Only states 0 (pending) and 4 (failed) get their own title; any other value is shown
            // as issued. State 4 also shows the apply button and hides preview so the request can
            // be sent again.
            switch (mData.getInvoiceState()) {
                case 0:
                    stringTitle = "电子发票待开票";
                    break;
                case 4:
                    stringTitle = "电子发票开具失败";
                    butApplication.setVisibility(View.VISIBLE);
                    butLookOver.setVisibility(View.GONE);

                    break;
                default:
                    stringTitle = "电子发票已开票";
                    break;
            }
            tvTitle.setText(stringTitle);
            // The creation time is formatted as year.month.day hour:minute:second.
            tvTime.setText(TimeUtil.dateTimeFormatString(mData.getCreateTime(), "yyyy.MM.dd HH:mm:ss"));
            tvInvoiceTitle.setText(mData.getBuyerName());
            tvInvoiceNumber.setText(mData.getBuyerTaxNo());
            // Utils.getMoney turns the long total into display text, which is placed after a yuan
            // sign; "%1s" is a plain string placeholder with a minimum width of 1.
            tvInvoiceMoney.setText(String.format("¥%1s", Utils.getMoney(mData.getInvoiceTotalPriceLong())));
            tvInvoiceMail.setText(mData.getEmail());
            // The fee count is the size of the park order item list, so three items read as one
            // invoice containing 3 fees; the list must not be null here.
            tvInvoiceNum.setText(String.format("一张发票，含%1s笔费用", mData.getParkOrderItems().size()));
        }
        // throttleFirst passes the first click and drops any others within Constants.THROTTLE_TIME
        // milliseconds, so rapid taps trigger the action once.
        RxView.clicks(butLookOver)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    //预览
                    if (null != invoiceDialog && invoiceDialog.isShowing()) return;
                    invoiceDialog = new InvoiceDialog(getActivity());
                    invoiceDialog.setData(mData.getFtpUrls());
                    invoiceDialog.show();
                });
        //开票申请
        RxView.clicks(butApplication)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Builds the request from the whole entry; the response is handled in
                        // requestInvoicing.
                        requestInvoicing(new InvoicingRequest(mData));
                    }
                });

        RxView.clicks(butLookCost)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    Intent intent = new Intent(getActivity(), InvoiceCostDetailsActivity.class);
                    Bundle mBundle = new Bundle();
                    // The child items are put under "data", the key InvoiceCostDetailsDelegate
                    // reads, and the list instance must be Serializable for this cast.
                    mBundle.putSerializable("data", (Serializable) mData.getParkOrderItems());
                    intent.putExtras(mBundle);
                    getActivity().startActivity(intent);
                });

        RxView.clicks(butLookMore)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    Intent intent = new Intent(getActivity(), InvoiceLookAdditionalInfoActivity.class);
                    // These extra keys match the parameter names InvoiceLookAdditionalInfoDelegate
                    // reads.
                    intent.putExtra("addressPhone", mData.getBuyerAddressPhone());//地址电话
                    intent.putExtra("bankAccount", mData.getBuyerBankAccount());//开户行及帐号
                    intent.putExtra("remarks", mData.getRemarks());//备注
                    getActivity().startActivity(intent);
                });
        RxView.clicks(butPhone)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> OpenUtils.callPhone(getActivity()));
    }

    private void requestInvoicing(InvoicingRequest request) {
        // Both callbacks cancel this dialog first, so it does not stay up after either response.
        showDialog("加载中...");
        APIManager.get().requestInvoicingApplication(request, new OnLoadDataListener<Void>() {

            @Override
            public void onSuccess(Void data) {
                cancelDialog();
                // Closes the history screen before opening the result screen and finishing this
                // one.
                AppContext.getApplication().killActivity(InvoiceHistoryActivity.class);
                getActivity().startActivity(new Intent(getActivity(), InvoiceResultActivity.class));
                getActivity().finish();
            }

            @Override
            public void onFailure(String msg) {
                cancelDialog();
                // The message is shown as received; the detail screen stays open so the user can
                // apply again.
                Tip.show(getActivity(), msg);
            }
        });
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_invoicedetail;
    }

}
