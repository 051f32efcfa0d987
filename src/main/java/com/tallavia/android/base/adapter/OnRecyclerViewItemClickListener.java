/*
 * Callback for a row tap, given the tapped view, its item and its adapter position.
 */
package com.tallavia.android.base.adapter;

import android.view.View;

public interface OnRecyclerViewItemClickListener<T> {

    void onItemClick(View view, T data, int position);
}
