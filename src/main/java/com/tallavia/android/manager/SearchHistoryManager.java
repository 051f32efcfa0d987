/*
 * Keeps a short search history, newest first, in memory and in storage through SpUtils under a
 * fixed config name and key. The constructor loads any saved list once. Each insert or clear
 * writes the whole list back.
 */
package com.tallavia.android.manager;

import com.tallavia.android.entity.SearchItemEntity;
import com.google.gson.reflect.TypeToken;
import com.widget.lib.utils.SpUtils;

import java.util.ArrayList;

public class SearchHistoryManager {
    private static SearchHistoryManager mInstance;
    private static final String CONFIG = "sp_search_history_new";
    private static final String CONFIG_KEY = "search_history_new";
    private ArrayList<SearchItemEntity> listData = new ArrayList<>();

    private SearchHistoryManager() {
        // A missing or empty saved list leaves the history empty.
        ArrayList<SearchItemEntity> tempList = (ArrayList<SearchItemEntity>) SpUtils.getObject2(CONFIG, CONFIG_KEY,
                new TypeToken<ArrayList<SearchItemEntity>>() {
                }.getType());
        if (tempList != null && tempList.size() > 0) {
            listData.addAll(tempList);
        }
    }

    public static SearchHistoryManager get() {
        if (mInstance == null) {
            mInstance = new SearchHistoryManager();
        }
        return mInstance;
    }

    /**
     * Returns the live list rather than a copy, so caller changes alter the history, though they
     * are only saved on the next insert or clear.
     */
    public ArrayList<SearchItemEntity> getData() {
        return listData;
    }

    public void insertHistory(SearchItemEntity entity) {
        // Entries are matched by title only. A repeated title returns early, so it is neither
        // moved to the front nor saved again.
        for (SearchItemEntity item : listData) {
            if (item.getTitle().equals(entity.getTitle())) {
                return;
            }
        }
        listData.add(0, entity);
        //最多5条
        if (listData.size() > 5) {
            listData.remove(5);
        }
        SpUtils.put(CONFIG, CONFIG_KEY, listData);
    }

    public void clear() {
        listData.clear();
        SpUtils.put(CONFIG, CONFIG_KEY, listData);
    }
}
