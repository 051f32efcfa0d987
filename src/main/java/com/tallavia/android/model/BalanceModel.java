/*
 * Loads the account's balance detail entries for one page and passes the response's list to the
 * listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.BalanceDetails;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class BalanceModel extends BaseModel {

    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // The page index is sent as a string, with no page size or cursor.
        APIManager.get().getBalanceDetails(String.valueOf(pageIndex), new OnLoadDataListener<BalanceDetails>() {
            @Override
            public void onSuccess(BalanceDetails balanceDetails) {
                listener.onSuccess(balanceDetails.getList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }
}
