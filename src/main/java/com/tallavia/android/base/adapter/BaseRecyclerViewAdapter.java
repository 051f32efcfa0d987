/*
 * Generic RecyclerView adapter. Subclasses only create rows, through onCreateChildrenViewHolder.
 * Binding is done here: each bind passes the item and position to the holder's refreshData and
 * attaches a whole-row click handler. The listener set through setOnItemClickListener is shared by
 * all rows and is checked for null when a tap happens.
 */
package com.tallavia.android.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 列表适配器：子类只建行；绑定时把数据交给行，点整行回调 OnRecyclerViewItemClickListener
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context context;
    protected List<T> datas;
    private OnRecyclerViewItemClickListener<T> itemClickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Subclasses return a holder for viewType; onCreateViewHolder only forwards to this method.
     */
    public abstract BaseRecyclerViewHolder onCreateChildrenViewHolder(ViewGroup parent, int viewType);

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateChildrenViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        final T item = datas.get(position);
        // The holder gets its own reference to the listener that is current at this bind.
        holder.itemClickListener = itemClickListener;
        holder.refreshData(item, position);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // Uses getAdapterPosition rather than the bound position, so the index stays
                // current if rows have moved since binding. item is still the one captured at bind
                // time.
                itemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null datas list counts as empty.
        return datas == null ? 0 : datas.size();
    }
}
