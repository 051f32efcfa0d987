/*
 * Binds CouponViewDelegate's exchange input to its field and routes clicks on the exchange button
 * to the delegate's onClick, through a listener that drops rapid repeat clicks. The button itself
 * is not stored, so unbind clears only the input field.
 */
package com.tallavia.android.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class CouponViewDelegate$$ViewBinder<T extends CouponViewDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_exchange, "field 'edtExchange'");
        target.edtExchange = finder.castView(view, R.id.edt_exchange, "field 'edtExchange'");
        view = finder.findRequiredView(source, R.id.but_exchange, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtExchange = null;
    }
}
