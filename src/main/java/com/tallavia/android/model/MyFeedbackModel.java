/*
 * Loads one page of the user's feedback entries through APIManager, with the page number sent as a
 * string, and passes the list inside the reply to the paging listener. A failure message is passed
 * on as is.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.FeedbackList;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class MyFeedbackModel extends BaseModel {
    @Override
    public void loadData(int page, final OnLoadDataListener listener) {
        super.loadData(page, listener);
        APIManager.get().userFeedbackArr(page + "", new OnLoadDataListener<FeedbackList>() {
            @Override
            public void onSuccess(FeedbackList data) {
                listener.onSuccess(data.getList());
            }

            @Override
            public void onFailure(String msg) {
                listener.onFailure(msg);
            }
        });
    }
}
