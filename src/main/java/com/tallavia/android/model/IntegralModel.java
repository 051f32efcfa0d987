/*
 * Loads one page of points details through APIManager, with the page number sent as a string, and
 * forwards only the list inside the reply to the paging listener. A failure message is passed on
 * unchanged.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.PointsDetails;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class IntegralModel extends BaseModel {
    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        APIManager.get().getPointsDetails(page + "", new OnLoadDataListener<PointsDetails>() {
            @Override
            public void onSuccess(PointsDetails data) {
                listener.onSuccess(data.getList());
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
