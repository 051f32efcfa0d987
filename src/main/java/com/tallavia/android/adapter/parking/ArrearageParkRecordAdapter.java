/*
 * Shows unpaid parking records with a checkbox per row whose state lives in each ParkingRecord's
 * checked flag rather than in the adapter. The adapter never changes that flag itself: a tap on
 * the check container is handed to OnCheckViewClickListener, which must update the record and
 * refresh the list for the box to change. Row taps go to OnItemClickListener. getPayNoList,
 * getCheckedMoney and getPayChannelWay read the checked records to build a payment: record
 * numbers, total amount and pay channel.
 */
package com.tallavia.android.adapter.parking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.ParkingRecord;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ArrearageParkRecordAdapter extends EasyAdapter<ParkingRecord> {
    /**
     * Only picks the money label, 0 for "待缴费金额" and anything else for "费用"; the amount shown is
     * always the arrears amount.
     */
    private int type;
    private int color919397;
    private int colorFF8421;
    private OnCheckViewClickListener onCheckViewClickListener;
    private OnItemClickListener onItemClickListener;

    public ArrearageParkRecordAdapter(Context context, int type, ArrayList<ParkingRecord> data) {
        super(context, data, R.layout.item_arrearage_parking);
        this.type = type;
        color919397 = Res.getColor(R.color.color_919397);
        colorFF8421 = Res.getColor(R.color.color_ff8421);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder hd, ParkingRecord item, int position) {
        super.updateItem(hd, item, position);
        TextView parkingNameTV = ViewHolder.get(hd.itemView, R.id.parking_name_view);
        CSSTextView startTimeTV = ViewHolder.get(hd.itemView, R.id.start_time_view);
        CSSTextView endTimeTV = ViewHolder.get(hd.itemView, R.id.end_time_view);
        CSSTextView moneyTV = ViewHolder.get(hd.itemView, R.id.money_view);
        CheckBox checkBox = ViewHolder.get(hd.itemView, R.id.item_arrears_tv_name);
        FrameLayout container = ViewHolder.get(hd.itemView, R.id.check_container);
        ViewHolder.get(hd.itemView, R.id.item).setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick(item,position);
            }
        });

        parkingNameTV.setText(item.getParkName());
        startTimeTV.setText(String.format("%1s%2s", "开始:  ", item.getBeginTime()));
        startTimeTV.setTextArrColor(item.getBeginTime(), color919397);
        endTimeTV.setText(String.format("%1s%2s", "结束:  ", item.getEndTime()));
        endTimeTV.setTextArrColor(item.getEndTime(), color919397);

        String money = String.format("¥%1s", Utils.getMoney(item.getArrearageAmount().longValue()));
        moneyTV.setText(String.format("%1s%2s", (type == 0) ? "待缴费金额:  " : "费用:  ", money));
        moneyTV.setTextArrColor(money, colorFF8421);

        checkBox.setTag(position);
        // The listener is cleared before setChecked so a recycled row's old listener cannot fire
        // while the record's state is restored.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        // The container handler is attached only if a listener is already set when the row binds,
        // so setting it later needs a rebind before taps reach it.
        if (onCheckViewClickListener != null){
            container.setOnClickListener(v -> onCheckViewClickListener.onCheckViewClick(item,position));
        }
    }

    public void setOnCheckViewClickListener(OnCheckViewClickListener listener){
        onCheckViewClickListener = listener;
    }
    /**
     * Collects record numbers of checked, non-null records in list order; nothing checked gives an
     * empty list.
     */
    public List<String> getPayNoList() {
        List<String> payNoList = new ArrayList<>();
        for (int i = 0; i < getmData().size(); i++) {
            ParkingRecord arrearageRecord = getmData().get(i);
            if (null != arrearageRecord && arrearageRecord.isChecked()) {
                payNoList.add(arrearageRecord.getNo());
            }
        }
        return payNoList;
    }

    /**
     * Sums arrears amounts of checked records; e.g. checked 300 and 450 give 750, and nothing
     * checked gives 0. Unlike getPayNoList there is no null check, so every entry must be
     * non-null.
     */
    public int getCheckedMoney(){
        int money = 0;
        for (int i = 0; i < getmData().size(); i++) {
            ParkingRecord arrearageRecord = getmData().get(i);
            if (arrearageRecord.isChecked()) {
                money += arrearageRecord.getArrearageAmount();
            }
        }
        return money;
    }

    /**
     * With no record checked it returns the default 10. If every checked record has the same park
     * owner id, it returns the pay way of the last checked one, e.g. owners 5 and 5 with pay way
     * 20 give 20. If two checked records have different owner ids, it stops at the first mismatch
     * and returns 30, e.g. owners 5 then 7.
     */
    public int getPayChannelWay() {
        boolean hasInSaveModel = true;
        int savePayChannel = 10;
        int checkedItemNum = 0;
        Long fastParkingOwnerId = 0L;

        for (int index = 0; index < getmData().size(); index++) {
            ParkingRecord arrearageRecord = getmData().get(index);
            if (arrearageRecord.isChecked()) {
                // The first checked record is never compared, so the starting owner id of 0 has no
                // effect on the result.
                if (checkedItemNum > 0 && !fastParkingOwnerId.equals(arrearageRecord.getParkOwnerId())){
                    // 选中的记录不属于同一个车场
                    hasInSaveModel = false;
                    break;
                }
                fastParkingOwnerId = arrearageRecord.getParkOwnerId();
                // When checked records of the same owner carry different pay ways, the later one
                // in list order wins.
                savePayChannel = arrearageRecord.getPayWay();
                checkedItemNum++;
            }
        }
        if (hasInSaveModel) {
            return savePayChannel;
        }
        // Reached only after a mismatch between owner ids of checked records.
        return 30;
    }

    public interface OnItemClickListener{
        void onItemClick(ParkingRecord record,int position);
    }
    public interface OnCheckViewClickListener{
        void onCheckViewClick(ParkingRecord carCardItem,int position);
    }
}
