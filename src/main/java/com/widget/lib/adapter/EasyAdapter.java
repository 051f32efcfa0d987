/*
 * A RecyclerView adapter with one row layout. onCreateViewHolder inflates the layout into a plain
 * ViewHolder and attaches the row click handler, and onBindViewHolder passes the item at the
 * position to updateItem. updateList swaps in the caller's list, while replaceData copies items
 * into the current list; both then notify a full change.
 */
package com.widget.lib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout per row; subclasses fill rows in updateItem. A row
 * tap reports its position to the OnItemClickListener.
 */
public abstract class EasyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public EasyAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    /**
     * Does nothing by default; subclasses override it to fill the row.
     */
    public void updateItem(RecyclerView.ViewHolder holder, T item, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not when the holder was created, so it stays
                // correct after inserts and removals. A click during a pending removal reports
                // NO_POSITION and is skipped.
                if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        updateItem(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getmData() {
        return mData;
    }

    /**
     * Shows list, which becomes the adapter's list.
     */
    public void updateList(List<T> list) {
        // After this the adapter and the caller hold the same list object, so the caller's later
        // changes appear after the next notify.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Shows list's items in the adapter's own list.
     */
    public void replaceData(List<T> list) {
        // Passing the adapter's own list skips the clear, which would otherwise empty it before
        // the copy. A null list just clears the rows.
        if (list != mData) {
            // mData must be non-null and modifiable here.
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
