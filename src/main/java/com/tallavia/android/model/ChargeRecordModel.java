/*
 * Fetches the charging order records in one call and passes the response's order list to the
 * listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.ChargeImpl;
import com.tallavia.android.entity.ChargeRecordResult;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class ChargeRecordModel extends BaseModel {
    @Override
    public void loadData(int pageIndex, OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // The request takes no arguments, so the page index has no effect on what is returned.
        ChargeImpl.get().gunElecOrderList(new OnLoadDataListener<ChargeRecordResult>() {
            @Override
            public void onSuccess(ChargeRecordResult data) {
                listener.onSuccess(data.getGunOrderList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }
}
