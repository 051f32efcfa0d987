/*
 * Holds one Plate row of a feedback list and passes both its construction arguments and
 * refreshData straight to BaseRecyclerViewHolder, which does all the binding.
 */
package com.tallavia.android.activity.my;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallavia.android.base.adapter.BaseRecyclerViewHolder;
import com.tallavia.android.entity.Plate;

public class FeedbackListViewHolder extends BaseRecyclerViewHolder<Plate> {
    private ImageView imageView;

    public FeedbackListViewHolder(Context context, int res, ViewGroup parent, int type) {
        super(context, res, parent, type);
    }

    @Override
    public void refreshData(Plate item, int position) {
        super.refreshData(item, position);
    }

}
