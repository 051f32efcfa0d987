/*
 * Binds each ParkingLock to an item_parking_lock row, showing a 1-based ordinal label, the plate
 * number of its ParkOrder reformatted for display, and the order's start date formatted with
 * DateStyle.YYYY_MM_DD_DDD_HH.
 */
package com.tallavia.android.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.ParkingLock;
import com.tallavia.android.util.data.DateStyle;
import com.tallavia.android.util.data.DateUtil;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;

import java.util.List;

public class PayParkingLockAdapter extends BaseQuickAdapter<ParkingLock,BaseViewHolder>{


    public PayParkingLockAdapter(@Nullable List<ParkingLock> data) {
        super(R.layout.item_parking_lock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingLock item,int position) {
        ((TextView)helper.getView(R.id.parking_name)).setText(String.format("在停%1s",(position+1)));
        CSSTextView cssTextView = ((CSSTextView)helper.getView(R.id.parking_name_view));
        ParkingLock.ParkOrder parkOrder = item.getParkOrder();
        // A null, empty or no-plate value becomes the fixed no-plate label. A plate longer than
        // three characters gets a space after its first two, e.g. AB12345 becomes AB 12345. A
        // plate of one to three characters is shown unchanged.
        String n= parkOrder.getPlateNo();
        if(n == null||n.length()==0|| "无牌车".equalsIgnoreCase(n))// 无牌车显示逻辑，转换车牌号显示格式
                n="无牌车";
        else if(n.length()>3)
            n =n.substring(0,2)+" "+n.substring(2);
        cssTextView.setText(String.format("车牌号：%1s",n));
        ((CSSTextView)helper.getView(R.id.parking_time_view))
                .setText(String.format("入场时间：%1s", DateUtil.getTime(parkOrder.getStartDate(), DateStyle.YYYY_MM_DD_DDD_HH)));
    }


}
