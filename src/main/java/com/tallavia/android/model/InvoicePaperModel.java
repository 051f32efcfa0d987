/*
 * Looks up paper invoices through APIManager by phone, park name and open flag, and forwards the
 * result list to the paging listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.InvoicePaperBean;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class InvoicePaperModel extends BaseModel {
    /**
     * Fixed at construction, since unlike the other two filters it has no setter.
     */
    private String phone;
    private String parkName;
    private String openFlag;

    public InvoicePaperModel(String phone, String parkName, String openFlag) {
        this.phone = phone;
        this.parkName = parkName;
        this.openFlag = openFlag;
    }

    public String getParkName() {
        return parkName;
    }

    /**
     * A new value takes effect on the next loadData call, because the field is read when the
     * request is built.
     */
    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        // The page is not passed on, so each page issues the same query.
        APIManager.get().searchPaperInvoice(phone, parkName, openFlag, new OnLoadDataListener<InvoicePaperBean>() {
            @Override
            public void onSuccess(InvoicePaperBean invoicePaperBean) {
                listener.onSuccess(invoicePaperBean.getResultList());
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
