/*
 * Grid of recharge amounts. convert draws each Recharge as selected or not, with its pay amount
 * and any gift amount coloured orange when checked and grey otherwise. Three select overloads set
 * the checked flags across all items and then redraw the grid. One selects by position and fills
 * an EditText with the amount. One sets every item on or off and hides a label. One matches a
 * typed amount against the pay amounts and decides which gift label to show.
 */
package com.tallavia.android.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.Recharge;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;

import java.util.ArrayList;

/**
 * 充值金额 列表适配器
 */
public class RechargeAdapter extends BaseQuickAdapter<Recharge,BaseViewHolder> {

    /**
     * Holds the result of the last comparison made in select(int, EditText).
     */
    private boolean selected = false;

    public RechargeAdapter(ArrayList<Recharge> data) {
        super(R.layout.item_recharge,data);
    }

    /**
     * Checks only the item whose serial number equals that of the item at positin, and writes its
     * amount into editText with the cursor at the end. A positin of -1 changes no flags but still
     * redraws.
     */
    public void  select(int positin, EditText editText){
        for (Recharge recharge :getData()){
            if(positin!=-1) {
                Recharge item = getItem(positin);
                selected = recharge.getSerialNumber()==item.getSerialNumber();
                recharge.setChecked(selected);
                if (selected) {
                    editText.setText(String.format("%1s", Utils.getMoneys(item.getPayAmount())));
                    editText.setAlpha(1.0f);
                    editText.setSelection(editText.getText().length());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void select(boolean selected,TextView textView) {
        for (Recharge recharge : getData()) {
            recharge.setChecked(selected);
        }
        //取消自定义
        textView.setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    /**
     * The gift amount picked by the last select(double, TextView) call. It starts from the first
     * item's gift.
     */
    int result;
    /**
     * An exact match takes that item's gift. Otherwise the largest non-zero gift among items whose
     * pay amount is below aDouble wins. Example: items paying 50 (gift 5) and 100 (gift 15) with
     * input 120: result starts at 5, stays 5 at the 50 item, and becomes 15 at the 100 item;
     * nothing is checked.
     */
    public void select(double aDouble,TextView textView){
        result = getItem(0).getGiveAmount();
        for (Recharge recharge :getData()){
            double payAmount = Double.parseDouble(Utils.getMoneys(recharge.getPayAmount()));
            // Comparing the bit patterns tests exact equality, so 100.0 matches 100 while 99.99
            // does not.
            boolean isChecked = Double.doubleToLongBits(aDouble) == Double.doubleToLongBits(payAmount);
            int mResult =recharge.getGiveAmount();
            recharge.setChecked(isChecked);
            if(isChecked){
                result = mResult;
            }else{
                if(aDouble>payAmount){
                    if(mResult!=0&&mResult>result){
                        result =mResult;
                    }
                }
            }
        }
        boolean showGiveAmount = false;
        // Integer.parseInt needs the first item's formatted amount to be a whole number, or it
        // throws NumberFormatException.
        int payAmount = Integer.parseInt(Utils.getMoneys(getItem(0).getPayAmount()));
        if(aDouble>=payAmount&&result>0){
            showGiveAmount = true;
        }
        textView.setVisibility(showGiveAmount?View.VISIBLE : View.GONE);
        // The tag is reset to 0 and holds the gift only when the label is shown, so readers of the
        // tag get 0 when no gift applies.
        textView.setTag(0);
        if(showGiveAmount) {
            textView.setText(String.format("赠送%1s元", Utils.getMoneys(result)));
            textView.setTag(result);
        }
        notifyDataSetChanged();
    }



    /**
     * Both colours are looked up once, when the adapter is constructed, and shared by every row.
     */
    int color_919397 = Res.getColor(R.color.color_919397);
    int color_ff8421 = Res.getColor(R.color.color_ff8421);
    @Override
    protected void convert(BaseViewHolder helper, Recharge item, int position) {
        ((LinearLayout) helper.getView(R.id.view_recharge_item)).setSelected(item.isChecked());
        int textColor =  item.isChecked()?color_ff8421:color_919397;
        CSSTextView tv_item_money = helper.getView(R.id.tv_recharge_item_money);
        CSSTextView tv_item_discount = helper.getView(R.id.tv_recharge_item_discount);

        boolean b =item.getGiveAmount()>0;
        tv_item_discount.setVisibility(b? View.VISIBLE:View.GONE);
        if(b) {
            String discount = String.format("赠送%1s元", Utils.getMoneys(item.getGiveAmount()));
            tv_item_discount.setText(discount);
            tv_item_discount.setTextArrColorSizeStyle(discount, textColor, 10, 0);
        }

        String money = Utils.getMoneys(item.getPayAmount());
        tv_item_money.setText(String.format("%1s%2s",money,"元"));
        tv_item_money.setTextArrColorSizeStyle(money, textColor, 18, Typeface.BOLD);
        tv_item_money.setTextArrColorSizeStyle("元", textColor, 12, 0);
    }



}
