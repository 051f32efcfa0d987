/*
 * Loads unpaid parking records page by page with a time cursor. After each response it notifies an
 * optional CompleteListener, whether the request succeeded or failed.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.HttpParkRecordEntity;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;
import com.widget.lib.utils.Logger;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.TimeUtil;

public class ArrearageModel extends BaseModel {
    /**
     * Public and static, so this page size is shared by every instance.
     */
    public static int pageCount = 20;
    private String queryTime;
    private CompleteListener mLoadListener;

    @Override
    public void loadData(final int pageIndex, OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // Page 0 resets the cursor to now. Other pages continue from the cursor set by the last
        // response.
        if (pageIndex == 0) {
            queryTime = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        }
        Logger.i("---->queryTime=" + queryTime + ",pageIndex=" + pageIndex);
        APIManager.get().qianfei(queryTime, pageIndex, pageCount, new OnLoadDataListener<HttpParkRecordEntity>() {
            @Override
            public void onSuccess(HttpParkRecordEntity data) {
                if (NullUtils.isNotEmpty(data.getResList())) {
                    // The end time of the page's last record becomes the next cursor, so pages
                    // depend on being loaded in sequence. An empty page keeps the old cursor.
                    queryTime = data.getResList().get(data.getResList().size() - 1).getEndTime();
                }
                listener.onSuccess(data.getResList());
                // Runs after the page listener on both paths, so a caller can react once each
                // request has finished.
                if (mLoadListener != null) {
                    mLoadListener.onComplete();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
                if (mLoadListener != null) {
                    mLoadListener.onComplete();
                }
            }
        });
    }

    public void setCompleteListener(CompleteListener mLoadListener) {
        this.mLoadListener = mLoadListener;
    }

    /**
     * Receives no result, only the signal that a load attempt ended.
     */
    public interface CompleteListener {
        void onComplete();
    }
}
