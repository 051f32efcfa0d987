/*
 * Narrows SimpleClickListener to plain row taps: onItemClick forwards to onSimpleItemClick, and
 * the long press and child callbacks are left empty.
 */
package com.widget.lib.adapter.recyclerview.listener;

import android.view.View;

import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;

/**
 * A SimpleClickListener for row taps only.
 */
public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    /**
     * A long press, or a tap on a registered child, ends here with no effect; a child tap does not
     * fall back to onSimpleItemClick.
     */
    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
