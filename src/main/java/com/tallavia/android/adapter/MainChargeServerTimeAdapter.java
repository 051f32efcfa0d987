/*
 * Lists a charge station's electricity price periods. Each row shows the period's time range, its
 * electricity fee, a service fee shared by all rows, and their sum. serverFee is set through
 * setServerFee; rows bound before that call use the field's default of 0.0.
 */
package com.tallavia.android.adapter;

import android.content.Context;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChargeStation;
import com.tallavia.android.util.Arith;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

public class MainChargeServerTimeAdapter extends CommonAdapter<ChargeStation.SubElecListBean> {

    public void setServerFee(double serverFee) {
        this.serverFee = serverFee;
    }

    private double serverFee;

    public MainChargeServerTimeAdapter(Context context, List<ChargeStation.SubElecListBean> datas) {
        super(context, datas, R.layout.item_main_charge_server_time);
    }

    @Override
    public void convert(com.widget.lib.adapter.ViewHolder holder, ChargeStation.SubElecListBean bean, int position) {
        holder.setTextViewText(R.id.tv_time, bean.getElecTimeStart() + "-" + bean.getElecTimeEnd());
        holder.setTextViewText(R.id.tv_money, Utils.formatBy2(bean.getElecFee()) + ";");
        holder.setTextViewText(R.id.tv_server_money, Utils.formatBy2(serverFee));
        // The electricity fee arrives as a string and must parse as a double. For example, fee
        // "1.2" with serverFee 0.8 passes Arith.add(1.2, 0.8) to formatBy2 for the total column.
        holder.setTextViewText(R.id.tv_totalfee,
                Utils.formatBy2(Arith.add(Double.parseDouble(bean.getElecFee()), serverFee)));
    }


}
