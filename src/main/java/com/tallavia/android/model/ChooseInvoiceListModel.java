/*
 * Loads the past orders the user can choose for an invoice and passes the response's result list
 * to the listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.ChooseInvoiceListEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class ChooseInvoiceListModel extends BaseModel {


    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // The request takes no paging arguments, so each page index returns the same list.
        APIManager.get().searchHistOrderByUser(new OnLoadDataListener<ChooseInvoiceListEntity>() {
            @Override
            public void onSuccess(ChooseInvoiceListEntity data) {
                listener.onSuccess(data.getResultList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }

}
