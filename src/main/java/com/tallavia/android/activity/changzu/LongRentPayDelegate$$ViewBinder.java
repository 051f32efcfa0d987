/*
 * Connects a LongRentPayDelegate to its inflated layout. bind looks up five required views by
 * resource id and casts them into the target's fields. It routes taps on the go-pay view to
 * target.onViewClicked and reads three colour resources into int fields. unbind clears only the
 * view fields, so the colour ints stay set afterwards.
 */
package com.tallavia.android.activity.changzu;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tallavia.android.R;

public class LongRentPayDelegate$$ViewBinder<T extends LongRentPayDelegate> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so each of these ids must exist in the inflated view.
        target.LayoutCombo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_combo, "field 'LayoutCombo'"), R.id.layout_combo, "field 'LayoutCombo'");
        target.selfMoneyView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.self_money_view, "field 'selfMoneyView'"), R.id.self_money_view, "field 'selfMoneyView'");
        target.aliPayLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.alipay_layout, "field 'aliPayLayout'"), R.id.alipay_layout, "field 'aliPayLayout'");
        target.wxPayLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.weixin_layout, "field 'wxPayLayout'"), R.id.weixin_layout, "field 'wxPayLayout'");
        target.selfPayLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.selfpay_layout, "field 'selfPayLayout'"), R.id.selfpay_layout, "field 'selfPayLayout'");
        // The debouncing listener drops rapid repeat taps before doClick runs, and onViewClicked
        // applies its own fast-double-click check on top of that.
        final View.OnClickListener viewOnClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        };
        ((View) finder.findRequiredView(source, R.id.tv_goPay, "method 'onViewClicked'"))
                .setOnClickListener(viewOnClickListener);

        // Colours are resolved through the source's context resources, so they follow the current
        // theme and configuration at bind time.
        final Resources res = finder.getContext(source).getResources();
        target.color_666769 = res.getColor(R.color.color_666769);
        target.color_919397 = res.getColor(R.color.color_919397);
        target.color_FF8421 = res.getColor(R.color.color_ff8421);
    }

    @Override
    public void unbind(T target) {
        target.LayoutCombo = null;
        target.selfMoneyView = null;
        target.aliPayLayout = null;
        target.wxPayLayout = null;
        target.selfPayLayout = null;
    }
}
