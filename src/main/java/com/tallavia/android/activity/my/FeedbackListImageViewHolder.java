/*
 * Binds a String item to a feedback image list row; refreshData only passes the item and position
 * on, so any drawing of the row comes from BaseRecyclerViewHolder.
 */
package com.tallavia.android.activity.my;

import android.content.Context;
import android.view.ViewGroup;

import com.tallavia.android.base.adapter.BaseRecyclerViewHolder;

public class FeedbackListImageViewHolder extends BaseRecyclerViewHolder<String> {

    public FeedbackListImageViewHolder(Context context, int res, ViewGroup parent, int type) {
        super(context, res, parent, type);
    }

    @Override
    public void refreshData(String item, int position) {
        super.refreshData(item, position);
    }

}
