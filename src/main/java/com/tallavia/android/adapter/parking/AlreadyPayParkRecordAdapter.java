/*
 * Lists parking records with park name, start and end times, an amount and a delete button. With
 * type 0 the arrears amount is shown as the amount due, otherwise the postage is shown as the fee.
 * Delete calls APIManager; on success the first record with the same number is removed from mData,
 * the whole list is redrawn, a tip is shown and a DeletePaidEvent is posted on EventBus. Row taps
 * go to an optional listener with the record and its bound position.
 */
package com.tallavia.android.adapter.parking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.entity.ParkingRecord;
import com.tallavia.android.event.DeletePaidEvent;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.Tip;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AlreadyPayParkRecordAdapter extends EasyAdapter<ParkingRecord> {
    /**
     * 0 selects the arrears amount and the "待缴费金额" label; any other value selects postage and
     * "费用".
     */
    private int type;
    private int color919397;
    private int colorFF8421;
    /**
     * Optional; row taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public AlreadyPayParkRecordAdapter(Context context, int type, ArrayList<ParkingRecord> data) {
        super(context, data, R.layout.item_already_parking);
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
        // throttleFirst lets the first tap through and drops further taps within
        // Constants.THROTTLE_TIME milliseconds, so one quick double tap sends one delete request.
        RxView.clicks(ViewHolder.get(hd.itemView, R.id.delete_view))
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    deletePaidOrder(item.getNo(), item.getActionType());
                });
        ViewHolder.get(hd.itemView, R.id.item).setOnClickListener(v -> {
            if (onItemClickListener != null){
                // The position is the one captured at bind time; it stays current because a
                // successful delete calls notifyDataSetChanged, which rebinds every row.
                onItemClickListener.onItemClick(item,position);
            }
        });

        parkingNameTV.setText(item.getParkName());
        // %1s and %2s are minimum widths, not argument indexes, so the label and time are simply
        // joined unless a value is shorter than the width.
        startTimeTV.setText(String.format("%1s%2s", "开始:  ", item.getBeginTime()));
        startTimeTV.setTextArrColor(item.getBeginTime(), color919397);
        endTimeTV.setText(String.format("%1s%2s", "结束:  ", item.getEndTime()));
        endTimeTV.setTextArrColor(item.getEndTime(), color919397);

        // The type field chooses which amount is shown; its longValue is passed to Utils.getMoney
        // and prefixed with "¥".
        String money = String.format("¥%1s", Utils.getMoney(((type == 0) ? item.getArrearageAmount() : item.getPostage()).longValue()));
        moneyTV.setText(String.format("%1s%2s", (type == 0) ? "待缴费金额:  " : "费用:  ", money));
        moneyTV.setTextArrColor(money, colorFF8421);
    }

    private void deletePaidOrder(String recordNo, int actionType) {
        APIManager.get().deletePaidOrder(recordNo, actionType, new OnLoadDataListener<Object>() {
            @Override
            public void onSuccess(Object response) {
                // Only the first matching record is removed, and the break stops the loop before
                // shifted indexes could skip an entry.
                for (int i = 0; i < mData.size(); i++) {
                    if (recordNo.equals(mData.get(i).getNo())) {
                        mData.remove(i);
                        break;
                    }
                }
                // A full refresh instead of notifyItemRemoved makes every row rebind, so positions
                // captured in click lambdas match the shortened list.
                notifyDataSetChanged();
                Tip.show(mContext, "订单数据删除成功");
                EventBus.getDefault().post(new DeletePaidEvent());
            }

            @Override
            public void onFailure(String error) {
                // The server error and a fallback message are both passed to Tip.show.
                Tip.show(mContext, error, "删除失败,请稍后重试");
            }

        });
    }

    /**
     * Gets the tapped record and the adapter position it had when bound.
     */
    public interface OnItemClickListener{
        void onItemClick(ParkingRecord record,int position);
    }
}
