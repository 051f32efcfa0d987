package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.ChangZuRecord;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.TimeUtil;

import java.util.List;

/**
 * Pages through renewal records for one phone number, 20 per page, with a time cursor.
 */
public class ChangZuRecordListModel extends BaseModel {
    private String queryTime;
    private int pageCount = 20;
    private String phone;

    public ChangZuRecordListModel(String phone) {
        this.phone = phone;
    }

    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // Page 0 starts the cursor at the current time.
        if (pageIndex == 0) {
            queryTime = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        }
        Logger.i("---->queryTime=" + queryTime + ",pageIndex=" + pageIndex);
        APIManager.get().getReletRecord(phone, queryTime, pageIndex, pageCount, new OnLoadDataListener<List<ChangZuRecord>>() {
            @Override
            public void onSuccess(List<ChangZuRecord> data) {
                if (NullUtils.isNotEmpty(data)) {
                    // The last record's pay time becomes the cursor for the next page, so pages
                    // must load in order. An empty page leaves the cursor unchanged.
                    queryTime = data.get(data.size() - 1).getPayTime();
                }
                listener.onSuccess(data);
            }

            @Override
            public void onFailure(String errorMessage) {
                // The failure message is passed on to the listener.
                listener.onFailure(errorMessage);
            }
        });
    }
}
