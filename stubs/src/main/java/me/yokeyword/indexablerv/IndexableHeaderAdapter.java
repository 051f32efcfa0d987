// Stand-in for IndexableHeaderAdapter of indexablerecyclerview (me.yokeyword, not on Maven
// Central): rows shown above the indexed items of an IndexableLayout, under their own index
// letter (e.g. "热") and an optional title row.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    final String index;
    final String indexTitle;
    final List<T> datas;

    /**
     * @param index      the letter of the rows in the index bar
     * @param indexTitle the text of a title row above them; null for none
     * @param datas      one row each
     */
    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    /** The view type of the rows; unique among the layout's header adapters. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}
