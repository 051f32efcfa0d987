/*
 * Binds Coupon items in a RecyclerView through BaseRecyclerViewHolder. Its constructor and
 * refreshData only pass their arguments to the base class and add no behaviour of their own.
 */
package com.tallavia.android.activity.pay;

import android.content.Context;
import android.view.ViewGroup;

import com.tallavia.android.base.adapter.BaseRecyclerViewHolder;
import com.tallavia.android.entity.Coupon;

public class PopupWindowCouponViewHolder extends BaseRecyclerViewHolder<Coupon> {

    public PopupWindowCouponViewHolder(Context contexts, int layout_id, ViewGroup parent, int position) {
        super(contexts, layout_id, parent, position);
    }

    @Override
    public void refreshData(Coupon data, int position) {
        super.refreshData(data, position);
    }
}
