/*
 * Pairs an expanded flag with a list of sub items that is made on first add.
 */
package com.widget.lib.adapter.recyclerview.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An item whose sub items BaseQuickAdapter.expand shows below it and collapse removes again.
 */
public abstract class AbstractExpandableItem<T> {
    /**
     * transient keeps both fields out of serialization of the item.
     */
    protected transient boolean mExpanded;
    protected transient List<T> mSubItems;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        // The list stays null until the first sub item is added, and expand ignores an item whose
        // list is null.
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
