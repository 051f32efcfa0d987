/*
 * Top level of a three-level expandable help list: a category name and its questions. getItemType
 * returns 0 here, while level two returns 1 and answers return 2.
 */
package com.tallavia.android.entity;

import com.widget.lib.adapter.recyclerview.entity.AbstractExpandableItem;
import com.widget.lib.adapter.recyclerview.entity.MultiItemEntity;
import java.util.List;

/**
 * 帮助分类(第一级)
 */
public class HelpLevelOne extends AbstractExpandableItem<HelpLevelTwo> implements MultiItemEntity {

    private String categoryName;
    private List<HelpLevelTwo> contents;

    public String getCategoryName() {
        return categoryName;
    }

    public List<HelpLevelTwo> getContents() {
        return contents;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
