/*
 * Base row holder. The constructor inflates layoutId with parent only for layout params
 * (attachToRoot false, as RecyclerView requires). refreshData then stores the row's item and
 * position in fields for subclasses.
 */
package com.tallavia.android.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 列表行：构造时加载行布局，refreshData 记下本行的数据与位置
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;
    protected T data;
    protected int position;
    protected OnRecyclerViewItemClickListener<T> itemClickListener;

    public BaseRecyclerViewHolder(Context context, int layoutId, ViewGroup parent, int viewType) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
    }

    public void refreshData(T data, int position) {
        this.data = data;
        this.position = position;
    }
}
