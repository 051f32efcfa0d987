/*
 * Maps RecyclerView positions onto a data list framed by at most one header row and one footer
 * row. getItemViewType sorts a position into header, data or footer, onCreateViewHolder builds the
 * matching holder and wires row taps, and onBindViewHolder hands data rows to the subclass's
 * convert. Data edits change mData and then call a notify method; expand and collapse splice an
 * expandable item's sub items into the same list.
 */
package com.widget.lib.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.widget.lib.adapter.recyclerview.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list with an optional header and footer row (each a vertical
 * LinearLayout holding the views added). Positions given to convert, getItem and the listeners
 * count data rows only.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Data row types from getDefItemViewType must differ from these two values, or a data row
     * would be taken for the header or footer.
     */
    public static final int HEADER_VIEW = 0x111;
    public static final int FOOTER_VIEW = 0x333;

    /**
     * Set from the parent on each onCreateViewHolder call; createBaseViewHolder(parent, id)
     * inflates with it, so it is only ready once the RecyclerView has asked for a holder.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // A null list is replaced by an empty one so that size and get never meet null.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item, int position);

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        int pos = position - getHeaderLayoutCount();
        // Example with a header and three items: position 0 is HEADER_VIEW, positions 1 to 3 are
        // data indexes 0 to 2, and position 4 is past the data and so FOOTER_VIEW.
        return pos < mData.size() ? getDefItemViewType(pos) : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Header and footer holders wrap the one shared layout; its contents come from
        // addHeaderView or addFooterView, not from a bind.
        if (viewType == HEADER_VIEW) {
            return createBaseViewHolder(mHeaderLayout);
        }
        if (viewType == FOOTER_VIEW) {
            return createBaseViewHolder(mFooterLayout);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time rather than captured at creation,
                // because the holder is reused for other rows; NO_POSITION means the holder has no
                // row to report.
                if (mOnItemClickListener != null && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        // Header and footer content is fixed in their layouts, so there is nothing to bind.
        if (type == HEADER_VIEW || type == FOOTER_VIEW) {
            return;
        }
        int pos = position - getHeaderLayoutCount();
        convert(holder, mData.get(pos), pos);
    }

    /**
     * The data item at position, or null outside the data.
     */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        // Skips the copy when handed the backing list itself, since clearing it first would leave
        // nothing to add back.
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public void addHeaderView(View header) {
        // The layout is made on first use from the added view's context; later views are stacked
        // below the earlier ones.
        if (mHeaderLayout == null) {
            mHeaderLayout = rowLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = rowLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    private static LinearLayout rowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Shows the sub items of the expandable item at adapter position below it.
     */
    public void expand(int position) {
        AbstractExpandableItem item = expandable(position);
        // Does nothing when the position holds no expandable item, the item is already expanded or
        // it has no sub item list; an empty list is still accepted.
        if (item == null || item.isExpanded() || item.getSubItems() == null) {
            return;
        }
        // Example with a header: expand(3) looks at data index 2 and inserts the sub items from
        // index 3, right after it.
        mData.addAll(position - getHeaderLayoutCount() + 1, item.getSubItems());
        item.setExpanded(true);
        notifyDataSetChanged();
    }

    /**
     * Removes the sub items (and theirs) of the expandable item at adapter position.
     */
    public void collapse(int position) {
        AbstractExpandableItem item = expandable(position);
        if (item == null || !item.isExpanded()) {
            return;
        }
        removeSubItems(item);
        notifyDataSetChanged();
    }

    private AbstractExpandableItem expandable(int position) {
        // position is an adapter position; getItem returns null when it falls on the header, the
        // footer or outside the data.
        T item = getItem(position - getHeaderLayoutCount());
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem) item : null;
    }

    private void removeSubItems(AbstractExpandableItem item) {
        // Depth first: an expanded sub item loses its own sub items before it is removed itself.
        for (Object sub : item.getSubItems()) {
            if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem) sub).isExpanded()) {
                removeSubItems((AbstractExpandableItem) sub);
            }
            mData.remove(sub);
        }
        item.setExpanded(false);
    }
}
