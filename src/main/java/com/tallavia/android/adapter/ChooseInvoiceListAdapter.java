/*
 * Lists orders that can be invoiced and lets the user pick several of them. Selection lives in
 * selectHashMap, keyed by list position. A row click toggles one entry, and selectAll sets or
 * clears every entry. After each change the registered ItemSelectListener gets a fresh count and
 * money total from getSelectData. getAllStringJSON turns the selected positions into an id/type
 * JSON list. setItemSelectListener must be called before the first click or selectAll, because
 * both call the listener directly.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChooseInvoiceListEntity;
import com.tallavia.android.util.JsonUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseInvoiceListAdapter extends EasyAdapter<ChooseInvoiceListEntity.ChooseInvoiceItem> {
    /**
     * Maps a position, written as a decimal string, to "1" when selected or "0" when deselected; a
     * missing key also means not selected. Keys are positions, so they refer to whatever item sits
     * at that index in mData.
     */
    private HashMap<String, String> selectHashMap = new HashMap<>();
    private ItemSelectListener mItemSelectListener;

    public ChooseInvoiceListAdapter(Context context, ArrayList<ChooseInvoiceListEntity.ChooseInvoiceItem> data) {
        super(context, data, R.layout.lvi_chooseinvoice);
        // Toggle: a selected row flips to "0" and any other row to "1". For example, tapping row 2
        // twice leaves key "2" mapped to "0" rather than removed.
        setOnItemClickListener(position -> {
            if (isSelect(position)) {
                selectHashMap.put(String.valueOf(position), "0");
            } else {
                selectHashMap.put(String.valueOf(position), "1");
            }
            // Only the tapped row is rebound, but the listener gets totals recomputed over the
            // whole map.
            notifyItemChanged(position);
            mItemSelectListener.selectItem(getSelectData());
        });
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, ChooseInvoiceListEntity.ChooseInvoiceItem data, int pos) {
        super.updateItem(holder, data, pos);
        ImageView iconSelectCar = (ImageView) ViewHolder.get(holder.itemView, R.id.iv_select);
        CSSTextView cssParkName = (CSSTextView) ViewHolder.get(holder.itemView, R.id.tv_parkname);
        CSSTextView cssPlateNo = (CSSTextView) ViewHolder.get(holder.itemView, R.id.tv_plateno);
        CSSTextView cssDuration = (CSSTextView) ViewHolder.get(holder.itemView, R.id.tv_duration);
        CSSTextView cssStarTtime = (CSSTextView) ViewHolder.get(holder.itemView, R.id.tv_starttime);
        CSSTextView cssMoney = (CSSTextView) ViewHolder.get(holder.itemView, R.id.tv_money);

        // The select icon is always visible; its selected state, not its visibility, marks the
        // choice.
        iconSelectCar.setVisibility(View.VISIBLE);
        iconSelectCar.setSelected(isSelect(pos));
        cssParkName.setText(data.getParkName());
        String carNo = data.getPlateNo();
        cssPlateNo.setText(String.format("%1s%2s", "车牌:", carNo));
        if (NullUtils.isNotEmpty(carNo)) {
            cssPlateNo.setTextArrColor(carNo, Res.getColor(R.color.color_666769));
        }
        String status = "";
        // Order types other than 1 to 4 leave status empty, so the row shows only the details
        // label.
        switch (data.getOrderType()) {
            case 1:
                status = String.format("停车%1s", Utils.foramtTimeByChinses(data.getHowLong()));
                break;
            case 2:
                status = String.format("长租续费%1s", data.getRentingTerm());
                break;
            case 3:
                status = String.format("预约占位%1s", Utils.foramtTimeByChinses(data.getHowLong()));
                break;
            case 4:
                status = String.format("充电%1s度", data.getRechargeElectricityDegrees());
                break;
        }
        cssDuration.setText(String.format("%1s%2s", "详情:", status));
        cssDuration.setTextArrColor(status, Res.getColor(R.color.color_666769));

        String cost = String.format("¥ %1s", Utils.getMoney(data.getMoneyPay()));
        cssMoney.setText(String.format("%1s %2s", "费用: ", cost));
        cssMoney.setTextArrColor(cost, Res.getColor(R.color.app_new_color));
        cssStarTtime.setText(TimeUtil.dateTimeFormatString(data.getCreatedDt(), "yyyy-MM-dd  HH:mm:ss"));
    }

    /**
     * Treats null, empty and "0" as unselected, and every other stored value as selected.
     */
    private boolean isSelect(int item) {
        String select = selectHashMap.get(String.valueOf(item));
        if (NullUtils.isEmpty(select) || "0".equals(select)) {
            return false;
        }
        return true;
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.mItemSelectListener = itemSelectListener;
    }

    /**
     * Counts every "1" entry and adds the getMoneyPay of the item at that position. For example,
     * rows 0 and 2 selected with 500 and 300 give num 2 and totalMoney 800.
     */
    private SelectEntity getSelectData() {
        SelectEntity entity = new SelectEntity();
        for (Map.Entry<String, String> entry : selectHashMap.entrySet()) {
            if ("1".equals(entry.getValue())) {
                entity.setNum(entity.getNum() + 1);
                entity.setTotalMoney(entity.getTotalMoney() + mData.get(Integer.parseInt(entry.getKey())).getMoneyPay());
            }
        }
        return entity;
    }

    /**
     * Selecting writes "1" for indices 0 to size-1, while deselecting clears the map instead of
     * writing "0" entries. Both paths rebind all rows and report the new totals.
     */
    public void selectAll(boolean select) {
        if (select) {
            for (int index = 0; index < mData.size(); index++) {
                selectHashMap.put(String.valueOf(index), "1");
            }
        } else {
            selectHashMap.clear();
        }
        notifyDataSetChanged();
        mItemSelectListener.selectItem(getSelectData());
    }

    /**
     * Builds one {id, type} map per selected position from getOrderItemId and getOrderType.
     * HashMap iteration order is unspecified, so the JSON list order need not match row order.
     */
    public String getAllStringJSON() {
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (Map.Entry<String, String> entry : selectHashMap.entrySet()) {
            if ("1".equals(entry.getValue())) {
                ChooseInvoiceListEntity.ChooseInvoiceItem item = mData.get(Integer.parseInt(entry.getKey()));
                Map<String, Object> map = new HashMap<>();
                map.put("id", item.getOrderItemId());
                map.put("type", item.getOrderType());
                mapList.add(map);
            }
        }
        return JsonUtils.toJson(mapList);
    }

    public interface ItemSelectListener {
        void selectItem(SelectEntity selectEntity);
    }

    /**
     * Snapshot handed to the listener: how many rows are selected and the sum of their getMoneyPay
     * values.
     */
    public static class SelectEntity {
        private int num;
        private long totalMoney;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(long totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
