/*
 * Loads long-term rental records for one phone number with offset paging. It can also report to an
 * extra listener how many records each load returned.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.LongRentEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

import java.util.List;

public class ChangZuListModel extends BaseModel {

    /**
     * Each request asks for 20 records at the given page index.
     */
    private final int pageCount = 20;
    private ChangZuListModelLoadListener mChangZuListModelLoadListener;
    private String phone;

    /**
     * Receives the number of records from the last load, or 0 after a failure.
     */
    public interface ChangZuListModelLoadListener {
        void loadData(int result);
    }

    public ChangZuListModel(String phone) {
        this.phone = phone;
    }

    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        APIManager.get().getLongRentingInfo(phone,pageIndex, pageCount, new OnLoadDataListener<List<LongRentEntity>>() {
            @Override
            public void onSuccess(List<LongRentEntity> data) {
                listener.onSuccess(data);
                if(mChangZuListModelLoadListener != null){
                    // The size of the page just delivered. A failure later reports 0, so an empty
                    // page and a failed load look the same here.
                    mChangZuListModelLoadListener.loadData(data.size());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
                if(mChangZuListModelLoadListener != null){
                    mChangZuListModelLoadListener.loadData(0);
                }
            }
        });
    }

    public void setChangZuListModelLoadListener(ChangZuListModelLoadListener mChangZuListModelLoadListener){
        this.mChangZuListModelLoadListener = mChangZuListModelLoadListener;
    }
}
