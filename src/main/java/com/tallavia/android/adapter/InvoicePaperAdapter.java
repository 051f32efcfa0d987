/*
 * Binds paper-invoice items into lvi_invoice_paper rows: park, plate, duration, pay time and
 * amount. The amount's colour depends on openFlag, which is shared by the whole adapter. openFlag
 * is given at construction and can be replaced through setOpenFlag. Rows already on screen keep
 * their old colour until they are bound again.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.InvoicePaperBean;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.TimeUtil;
import com.widget.lib.utils.ViewHolder;

import java.util.ArrayList;

public class InvoicePaperAdapter extends EasyAdapter<InvoicePaperBean.InvoicePaperItem> {
    /**
     * Compared as a string: only exactly "0" selects app_new_color. Null or any other value
     * selects color_333.
     */
    private String openFlag; // 0 可开发票

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }

    public InvoicePaperAdapter(Context context, ArrayList<InvoicePaperBean.InvoicePaperItem> list, String openFlag) {
        super(context, list, R.layout.lvi_invoice_paper);
        this.openFlag = openFlag;
    }

    @Override
    public void updateItem(RecyclerView.ViewHolder holder, InvoicePaperBean.InvoicePaperItem bean, int position) {
        super.updateItem(holder, bean, position);
        TextView tv_parkname = (TextView) ViewHolder.get(holder.itemView, R.id.tv_parkname);
        TextView tv_plateno = ViewHolder.get(holder.itemView, R.id.tv_plateno);
        TextView tv_howlong = ViewHolder.get(holder.itemView, R.id.tv_howlong);
        TextView tv_time = ViewHolder.get(holder.itemView, R.id.tv_time);
        TextView tv_money = ViewHolder.get(holder.itemView, R.id.tv_money);

        tv_parkname.setText(bean.getParkName());
        tv_plateno.setText(bean.getPlateNo());
        tv_howlong.setText(Utils.foramtTimeByChinse(bean.getHowLong()));

        // A null or empty pay time shows an empty text. Otherwise the string must be numeric,
        // since it is parsed with Long.valueOf before formatting.
        tv_time.setText(TextUtils.isEmpty(bean.getPayTime()) ? "" :
                TimeUtil.getYYMMDDHHMMSS(Long.valueOf(bean.getPayTime())));

        // The amount is shown directly after "¥", without the space used in other rows.
        tv_money.setText("¥" + Utils.getMoney(bean.getMoneyPay()));
        if ("0".equals(openFlag)) {
            tv_money.setTextColor(Res.getColor(R.color.app_new_color));
        } else {
            tv_money.setTextColor(Res.getColor(R.color.color_333));
        }
    }

}
