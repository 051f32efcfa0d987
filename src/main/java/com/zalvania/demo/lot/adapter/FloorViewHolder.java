/*
 * View holder for one floor row. bind stores the FloorInfo, shows its name and copies its selected
 * flag onto the row view. getInfo hands the stored floor back to click handlers.
 */
package com.zalvania.demo.lot.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalvania.demo.lot.R;
import com.zalvania.demo.lot.entity.FloorInfo;

public class FloorViewHolder extends RecyclerView.ViewHolder {
    private TextView tvName;
    private FloorInfo info;

    public FloorViewHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
    }

    public void bind(FloorInfo info) {
        this.info = info;
        tvName.setText(info.getName());
        itemView.setSelected(info.isSelected());
    }

    public FloorInfo getInfo() {
        return info;
    }
}
