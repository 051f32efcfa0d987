/*
 * Fetches the user's cash coupons through UserImpl and passes the coupon list to the paging
 * listener, then tells an optional second listener whether any coupons came back. That second
 * listener is held in a field, so it must be set before loadData runs for its callback to fire.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.CouponEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class ExchangeCouponModel extends BaseModel {
    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        UserImpl.get().cashCoupon(new OnLoadDataListener<CouponEntity>() {
            @Override
            public void onSuccess(CouponEntity entity) {
                listener.onSuccess(entity.getList());
                if (loadListener != null) {
                    // Passes true only when the returned list has at least one element, so an
                    // empty reply counts as no data.
                    loadListener.loadData(entity.getList().size()>0);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
                if (loadListener != null) {
                    loadListener.loadData(false);
                }
            }
        });
    }

    private ExchangeCouponLoadListener loadListener;

    public void setChangZuListModelLoadListener(ExchangeCouponLoadListener listener) {
        loadListener = listener;
    }

    public interface ExchangeCouponLoadListener {
        void loadData(boolean hasData);
    }
}
