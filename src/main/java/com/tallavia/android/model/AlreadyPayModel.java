/*
 * Loads paid parking records page by page for a list screen. It uses a time cursor instead of
 * offsets alone, and unwraps the response's record list for the listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.HttpParkRecordEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.TimeUtil;

public class AlreadyPayModel extends BaseModel {
    /**
     * Public, static and mutable, so every instance shares this page size.
     */
    public static int pageCount = 20;
    private String queryTime;

    @Override
    public void loadData(int pageIndex, OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // Page 0 restarts the cursor at the current time. Later pages reuse the cursor left by the
        // previous response.
        if (pageIndex == 0) {
            queryTime = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        }
        Logger.i("---->queryTime=" + queryTime + ",pageIndex=" + pageIndex);
        APIManager.get().jiaofei(queryTime, pageIndex, pageCount, new OnLoadDataListener<HttpParkRecordEntity>() {
            @Override
            public void onSuccess(HttpParkRecordEntity data) {
                if (NullUtils.isNotEmpty(data.getResList())) {
                    // The last record's end time becomes the cursor for the next request, so pages
                    // must be requested in order. An empty page leaves the cursor as it was.
                    queryTime = data.getResList().get(data.getResList().size() - 1).getEndTime();
                }
                listener.onSuccess(data.getResList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }
}
