/*
 * Loads the user's own coupons page by page and passes the response's page list to the listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.CouponEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class CouponListModel extends BaseModel {
    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // The page index goes straight to the request, and the page size is left to the server.
        UserImpl.get().getMyCashList(pageIndex, new OnLoadDataListener<CouponEntity>() {
            @Override
            public void onSuccess(CouponEntity data) {
                listener.onSuccess(data.getPageList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }
}
