/*
 * Renders long-rent combo plans as selectable cards. Prices held in cents are shown in yuan, the
 * original price is struck through, the border and check icon follow the plan's checked flag, and
 * a discount badge is chosen from the sale type.
 */
package com.tallavia.android.adapter.longrent;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.LongRentCombo;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RuleAdapter  extends EasyAdapter<LongRentCombo.Combo> {
    public RuleAdapter(Context context, ArrayList<LongRentCombo.Combo> data) {
        super(context, data, R.layout.item_long_rent_rule);
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder hd, LongRentCombo.Combo item, int position) {
        super.updateItem(hd, item, position);

        ImageView imgChecked = ViewHolder.get(hd.itemView,R.id.img_checked);
        TextView discountTv = ViewHolder.get(hd.itemView,R.id.txv_discount);
        TextView name = ViewHolder.get(hd.itemView, R.id.txv_name);
        TextView realMoneyTv = ViewHolder.get(hd.itemView,R.id.txv_sale);
        TextView moneyTv = ViewHolder.get(hd.itemView, R.id.txv_old_sale);
        View rootLayout = ViewHolder.get(hd.itemView, R.id.root_layout);

        // Cents to yuan: 1990 becomes 1990.00, divided by 100 is 19.90, and floatValue prints
        // "19.9", so trailing zeros are dropped and 2000 shows "¥20.0".
        realMoneyTv.setText("¥"+ new BigDecimal(item.getRealMoney().intValue()).setScale(2,BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(100)).floatValue());

        moneyTv.setText("¥"+ new BigDecimal(item.getMoney().intValue()).setScale(2,BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(100)).floatValue());

        if (item.isChecked()){
            rootLayout.setBackgroundResource(R.drawable.bg_shape_rectangle_border_orange);
            imgChecked.setVisibility(View.VISIBLE);
        }else{
            rootLayout.setBackgroundResource(R.drawable.bg_shape_rectangle_border_gray);
            // INVISIBLE rather than GONE keeps the icon's space so checked and unchecked cards
            // keep the same layout.
            imgChecked.setVisibility(View.INVISIBLE);
        }
        name.setText(item.getTypeStr());
        // setPaintFlags replaces the view's whole flag set with just the strike-through flag, on
        // every bind.
        moneyTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A null sale type hides the badge and the struck price; 0 shows "立减优惠", and any other
        // value shows the sale number plus "折", e.g. 8 gives "8折".
        if(item.getSaleType() == null){
            discountTv.setVisibility(View.INVISIBLE);
            moneyTv.setVisibility(View.INVISIBLE);
        }else{
            discountTv.setVisibility(View.VISIBLE);
            moneyTv.setVisibility(View.VISIBLE);
            if( item.getSaleType() == 0){
                discountTv.setText("立减优惠");
            }else{
                discountTv.setText(item.getSaleNum()+"折");
            }

        }


    }


}
