/*
 * Fetches electronic invoice history through APIManager and forwards the result list to the paging
 * listener. The page number is not sent with the request, so every page asks for the same data.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class InvoiceHistoryModel extends BaseModel {
    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        APIManager.get().searchHistElecBillInfo(new OnLoadDataListener<InvoiceHistoryEntity>() {
            @Override
            public void onSuccess(InvoiceHistoryEntity data) {
                listener.onSuccess(data.getResList());
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
