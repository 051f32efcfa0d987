/*
 * Loads the payment records of one reservation, identified by the id given at construction,
 * through ReserveImpl and forwards the list inside the reply to the paging listener. The page
 * number is not sent, so every page returns the same records.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.ReserveImpl;
import com.tallavia.android.entity.reserve.ReserPayRecord;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class ReserPayRecordModel extends BaseModel {
    private String recordId;
    public ReserPayRecordModel(String reserId) {
        this.recordId = reserId;
    }

    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        ReserveImpl.get().reserAfterHadPay(recordId, new OnLoadDataListener<ReserPayRecord>() {
            @Override
            public void onSuccess(ReserPayRecord data) {
                listener.onSuccess(data.getList());
            }
            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
