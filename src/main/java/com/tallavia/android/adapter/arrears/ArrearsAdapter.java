/*
 * Shows arrears orders as checkable rows and keeps the selection in a SparseBooleanArray keyed by
 * adapter position, so selection follows positions rather than order objects. An external "select
 * all" CheckBox is kept in step: setItemChecked toggles one row and rechecks whether every row is
 * selected, and setItemCheckedAll sets all rows at once. getSelectData and getPayNoList both walk
 * the data by index and read the same array to total, count and collect the selected orders for
 * payment.
 */
package com.tallavia.android.adapter.arrears;

import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.tallavia.android.R;
import com.tallavia.android.entity.ArrearsOrder;
import com.tallavia.android.util.Utils;
import com.tallavia.android.util.data.DateUtil;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;

import java.util.ArrayList;
import java.util.List;

public class ArrearsAdapter extends BaseQuickAdapter<ArrearsOrder, BaseViewHolder> {

    private int color_ff8421;

    /**
     * Selection flag per position; a key never written reads as false, so new rows start
     * unselected.
     */
    private SparseBooleanArray sparseBooleanArray;

    /**
     * Shared "select all" box, set checked only when the selected count equals the data size.
     */
    private CheckBox checkBox;

    public ArrearsAdapter(@Nullable List<ArrearsOrder> data,CheckBox checkBox) {
        super(R.layout.item_arrears, data);
        this.checkBox = checkBox;
        color_ff8421 = Res.getColor(R.color.color_ff8421);
        sparseBooleanArray = new SparseBooleanArray();
        //默认为全不选
        setItemCheckedAll(false);
    }

    /**
     * Writes the flag for indexes 0 to size-1 of the current data and redraws every row; keys at
     * or beyond the current size are not touched.
     */
    private void initData(boolean isChecked) {
        for (int i = 0; i < getData().size(); i++) {
            sparseBooleanArray.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArrearsOrder arrearsOrder, int position) {
        CheckBox cb = helper.getView(R.id.item_arrears_tv_name);
        CSSTextView cssTextView = helper.getView(R.id.item_arrears_money_view);
        cb.setTag(position);
        // The listener is cleared before setChecked so a recycled row's old listener cannot fire
        // while the stored state is restored.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(sparseBooleanArray.get(position));
        // 空的显示成"无牌车"; 否则在前两位后加个空格
        String plateNo = arrearsOrder.getPlateNo();
        if (null == plateNo || "".equals(plateNo) || "无牌车".equalsIgnoreCase(plateNo)) {
           plateNo = "无牌车";
        } else {
            // Plates of three characters or fewer stay unchanged; "AB12345" becomes "AB 12345".
            if (plateNo.length() > 3){
                plateNo = plateNo.substring(0, 2) +" "+plateNo.substring(2);
            }
        }
        // 费用 转化成元
        String cost = String.format("￥%1s",String.format("%.2f", Double.valueOf(Utils.getMoneys(arrearsOrder.getArrearageAmount().longValue()))));
        cssTextView.setText(String.format("费用： %1s", cost));
        // Only the cost part of the text gets the orange color at size 12, leaving the "费用" label
        // in its normal style.
        cssTextView.setTextArrColorSize(cost,color_ff8421, 12);
        helper.setText(R.id.item_arrears_name, arrearsOrder.getParkName())
                .setText(R.id.item_arrears_plateNo, String.format("车牌:  %1s", plateNo))
                .setText(R.id.item_arrears_how_long, String.format("时长:  %1s",DateUtil.formatDateTime(arrearsOrder.getHowLong().longValue())))
                .setText(R.id.item_arrears_time, arrearsOrder.getEndTime());
    }

    public void setItemChecked(int position) {
        sparseBooleanArray.put(position, !sparseBooleanArray.get(position));
        notifyItemChanged(position);
        // Example: with 3 rows, toggling the third one on when two are already selected gives
        // count 3 == 3 and checks the box; toggling any one off gives 2 and unchecks it.
        boolean isAllChecked = getSelectData()[1] == getData().size()? true : false;
        checkBox.setChecked(isAllChecked);
    }
    public void setItemCheckedAll(boolean isAllChecked) {
        initData(isAllChecked);
        checkBox.setChecked(isAllChecked);
    }
    /**
     * Returns {sum of arrearage amounts, count} for selected rows; e.g. selected amounts 500 and
     * 250 give {750, 2}, and no selection gives {0, 0}.
     */
    public int[] getSelectData() {
        int money = 0;
        int number = 0;
        for (int i = 0; i < getData().size(); i++) {
            ArrearsOrder arrearsOrder = getItem(i);
            // Null orders are skipped, so they add neither amount nor count.
            if (null != arrearsOrder && sparseBooleanArray.get(i)) {
                money += arrearsOrder.getArrearageAmount();
                ++number;
            }
        }
        return new int[]{money , number} ;
    }

    /**
     * Pay numbers come out in position order and only for selected, non-null orders; an empty list
     * means nothing is selected.
     */
    public List<String> getPayNoList() {
        List<String> payNoList = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if ( sparseBooleanArray.get(i)) {
                ArrearsOrder arrearsOrder = getItem(i);
                if (null != arrearsOrder) {
                    payNoList.add(arrearsOrder.getPayNo());
                }
            }
        }
        return payNoList;
    }
}
