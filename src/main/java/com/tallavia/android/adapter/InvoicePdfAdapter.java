/*
 * Keeps the pages in the caller's list and mirrors them into OrderPicAdapter's data list, both at
 * construction and on every notifyDataSetChanged.
 */
package com.tallavia.android.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * 发票预览的翻页适配器：显示与点开大图同 OrderPicAdapter，页面取自调用方持有的同一个列表，
 * 列表改动后调 notifyDataSetChanged 即刷新。
 */
public class InvoicePdfAdapter extends OrderPicAdapter {

    private final ArrayList<String> pages;

    public InvoicePdfAdapter(Context context, ArrayList<String> pages) {
        super(context);
        this.pages = pages;
        // The parent's own list gets a copy of the pages, while the caller's list is kept as the
        // source.
        getmData().addAll(pages);
    }

    @Override
    public void notifyDataSetChanged() {
        // Each refresh rebuilds the parent's list from the caller's list, so both additions and
        // removals there show up.
        getmData().clear();
        getmData().addAll(pages);
        super.notifyDataSetChanged();
    }
}
