package com.widget.lib.model;

import com.widget.lib.listener.OnLoadDataListener;

/**
 * Source of a paged list. Subclasses load page (0 is the first) and hand the page's List to the
 * listener.
 */
public class BaseModel {

    public void loadData(int page, OnLoadDataListener listener) {
    }
}
