/*
 * Picks each data row's layout from a type-to-layout table: getDefItemViewType reads the item's
 * own type, and onCreateDefViewHolder inflates the layout registered for that type with
 * addItemType.
 */
package com.widget.lib.adapter.recyclerview;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.widget.lib.adapter.recyclerview.entity.MultiItemEntity;

import java.util.List;

/**
 * A BaseQuickAdapter whose row layout follows each item's type (addItemType).
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every type an item can report needs an addItemType entry first; an unregistered type
        // reads as layout id 0.
        return createBaseViewHolder(parent, mLayouts.get(viewType));
    }
}
