/*
 * Searches parks by keyword page by page and passes the response's result list to the listener.
 */
package com.tallavia.android.model;

import com.tallavia.android.api.LeaseImpl;
import com.tallavia.android.entity.AppointParkSearchResult;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

public class AppointParkSearchModel extends BaseModel {
    /**
     * Used as the search term until setKeyWord changes it. The new term applies from the next
     * loadData call.
     */
    private String keyWord = "park";

    public AppointParkSearchModel() {
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public void loadData(int pageIndex, final OnLoadDataListener listener) {
        super.loadData(pageIndex, listener);
        // The page size is fixed at "30", and both it and the page index are sent as strings.
        LeaseImpl.get().getParkList(keyWord, "30", String.valueOf(pageIndex), new OnLoadDataListener<AppointParkSearchResult>() {
            @Override
            public void onSuccess(AppointParkSearchResult searchResult) {
                listener.onSuccess(searchResult.getResultList());
            }

            @Override
            public void onFailure(String errorMessage) {
                listener.onFailure(errorMessage);
            }
        });
    }
}
