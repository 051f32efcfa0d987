/*
 * Shows feedback categories as check boxes. setChecked clears every flag, checks one item and
 * redraws, leaving exactly one checked. getChoose returns the first checked item.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.tallavia.android.R;
import com.tallavia.android.entity.FeedBackCategory;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

/**
 * 举报类别
 */
public class FeedBackCategoryAdapter extends CommonAdapter<FeedBackCategory> {
    public FeedBackCategoryAdapter(Context context, List<FeedBackCategory> data) {
        super(context, data, R.layout.item_orderfeeback);
    }

    @Override
    public void convert(ViewHolder holder, FeedBackCategory m, int position) {
        CheckBox cbData = holder.getView(R.id.tv_data);
        cbData.setText(m.getCategoryName());
        cbData.setChecked(mDatas.get(position).isChecked());
    }

    public FeedBackCategory getChoose() {
        for (FeedBackCategory item : mDatas) {
            if (item.isChecked()) return item;
        }
        // Returns null while no category is checked.
        return null;
    }

    public void setChecked(int position) {
        for (FeedBackCategory item : mDatas) item.setChecked(false);
        // An out-of-range position throws here, after every flag has already been cleared.
        mDatas.get(position).setChecked(true);
        notifyDataSetChanged();
    }
}
