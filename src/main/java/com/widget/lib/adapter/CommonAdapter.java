/*
 * A ListView/GridView adapter. getView gets a ViewHolder for mLayoutId, reusing convertView when
 * there is one, and convert fills it for the item at that position. The data list is shared:
 * removeAll and addAll change it in place and notify, and findAll returns that same list.
 */
package com.widget.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Collection;
import java.util.List;

/**
 * ListView/GridView adapter over a list, one layout per row; subclasses fill rows in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected AdapterCallback adapterCallback;
    private final int mLayoutId;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> datas, int layoutId, AdapterCallback adapterCallback) {
        this(context, datas, layoutId);
        this.adapterCallback = adapterCallback;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem, removeAll and addAll need a non-null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with their items when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is handed over for reuse, so convert should set every view it touches;
        // otherwise a row can keep values from an earlier item.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        mDatas.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> findAll() {
        return mDatas;
    }
}
