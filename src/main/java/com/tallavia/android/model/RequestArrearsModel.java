/*
 * Requests the unpaid orders for one plate number through UserImpl and hands them to the paging
 * listener unchanged. An optional second listener, set through setModelLoadListener, is told true
 * on success and false on either failure path. Its flag therefore shows whether the request
 * succeeded, not whether the list has entries.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.ArrearsOrder;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

import java.util.List;

public class RequestArrearsModel extends BaseModel {

    private String plateNo;
    private ModelLoadListener loadListener;

    public RequestArrearsModel(String plateNo){
        this.plateNo = plateNo;
    }

    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        UserImpl.get().requestArrearsOrder(plateNo,new OnLoadDataListener<List<ArrearsOrder>>() {
            @Override
            public void onSuccess(List<ArrearsOrder> data) {
                listener.onSuccess(data);
                if(loadListener != null){
                    // Reports true even when the returned list is empty.
                    loadListener.onSuccess(true);
                }
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
                if(loadListener != null){
                    loadListener.onSuccess(false);
                }
            }

            @Override
            public void onFailureWithCode(int code, String msg) {
                // Keeps the numeric error code for the paging listener instead of folding it into
                // the plain failure callback.
                listener.onFailureWithCode(code, msg);
                if(loadListener != null){
                    loadListener.onSuccess(false);
                }
            }
        });
    }

    public interface ModelLoadListener {
        void onSuccess(boolean isHaveData);
    }

    public void setModelLoadListener (ModelLoadListener listener){
        loadListener = listener;
    }
}
