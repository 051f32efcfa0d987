/*
 * Serves a fixed list of invoice child items, supplied at construction, to the paging listener
 * without making any request.
 */
package com.tallavia.android.model;

import com.tallavia.android.entity.InvoiceHistoryEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

import java.util.List;

public class InvoiceCostDetailsModel extends BaseModel {
    private List<InvoiceHistoryEntity.InvoiceChildItem> list;

    public InvoiceCostDetailsModel(List<InvoiceHistoryEntity.InvoiceChildItem> list) {
        this.list = list;
    }

    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        // The same list is delivered whatever page is asked for.
        listener.onSuccess(list);
    }
}
