/*
 * Mixes two row kinds in one list: items flagged isHeader get type SECTION_HEADER_VIEW, the
 * section head layout and convertHead, while every other item gets type 0, mLayoutResId and
 * convert.
 */
package com.widget.lib.adapter.recyclerview;

import android.view.ViewGroup;

import com.widget.lib.adapter.recyclerview.entity.SectionEntity;

import java.util.List;

/**
 * A BaseQuickAdapter whose header items (isHeader) use their own layout and convertHead.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Must differ from HEADER_VIEW and FOOTER_VIEW, which mark the adapter's own header and footer
     * rows.
     */
    protected static final int SECTION_HEADER_VIEW = 0x444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item, int position);

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : mLayoutResId);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // Same shift as the base bind: with one adapter header, adapter position 5 is data
            // index 4.
            int pos = position - getHeaderLayoutCount();
            convertHead(holder, mData.get(pos), pos);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
