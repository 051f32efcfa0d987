/*
 * Reads the stored conversation list from the local database through DBManager and hands it to the
 * paging listener within the same call, ignoring the page number.
 */
package com.tallavia.android.model;

import com.tallavia.android.db.DBManager;
import com.tallavia.android.entity.Conversation;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.model.BaseModel;

import java.util.List;

public class MessageConvModel extends BaseModel {
    @Override
    public void loadData(int page, OnLoadDataListener listener) {
        super.loadData(page, listener);
        List<Conversation> data = loadData();
        listener.onSuccess(data);
    }

    private List<Conversation> loadData() {
        return DBManager.get().loadConersationList();
    }
}
