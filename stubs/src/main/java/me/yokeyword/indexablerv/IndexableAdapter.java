// Stand-in for IndexableAdapter of indexablerecyclerview (me.yokeyword, not on Maven Central): the
// items of an IndexableLayout and the views of their rows and of the index titles.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    List<T> datas = new ArrayList<>();
    OnItemContentClickListener<T> contentClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    /** firstTitle: the title of the first group of items (below any header rows). */
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle, boolean firstTitle) {
        onBindTitleViewHolder(holder, indexTitle);
    }

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** The items, in any order; the layout sorts and groups them. */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        if (layout != null) {
            layout.rebuild();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the item's index in the list given to setDatas
         * @param currentPosition  its index among the sorted items
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
