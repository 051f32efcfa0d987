/*
 * Binds each charging station into a list row. The row shows the park name, the getDist value in
 * the navigation view (registered as a child click target), the electricity fee, and 'left/total'
 * counts from the DC and AC getters. The station's labels are then joined into a tip line that is
 * hidden when there are none.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChargeStation;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.List;

public class ChargeAdapter extends BaseQuickAdapter<ChargeStation, BaseViewHolder> {

    public ChargeAdapter(@Nullable List<ChargeStation> data) {
        super(R.layout.item_main_charge_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeStation item, int position) {
        helper.setText(R.id.tv_park_name, item.getParkName())
                .setText(R.id.tv_navigation, item.getDist())
                .setText(R.id.tv_price, item.getElecFee() + "")
                .addOnClickListener(R.id.tv_navigation)
                .setText(R.id.tv_zn, item.getElecTypeDCLeft() + "/" + item.getElecTypeDCTotal())
                .setText(R.id.tv_jn, item.getElecTypeACLeft() + "/" + item.getElecTypeACTotal());
        // Labels are joined with ' · ' between them and nothing after the last, so ['A', 'B']
        // gives 'A · B'; getLabel() must be non-null.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < item.getLabel().size(); i++) {
            if (i != item.getLabel().size()-1){
                sb.append(item.getLabel().get(i) + " · ");
            }else {
                sb.append(item.getLabel().get(i));
            }
        }
        // An empty label list yields an empty string, which hides the tip view instead of showing
        // a blank line.
        if (TextUtils.isEmpty(sb.toString())) {
            helper.setVisible(R.id.tv_tip, false);
        } else {
            helper.setVisible(R.id.tv_tip, true).
                    setText(R.id.tv_tip, sb.toString());
        }
    }
}
