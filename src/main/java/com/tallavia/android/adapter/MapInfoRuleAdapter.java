/*
 * Shows a park's fee rules: a time range, a price text and a price cap. When the rule carries a
 * non-empty timeStr, its timeStr and priceStr are shown as given. Otherwise the texts are built
 * from the start and end times and the fee fields.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.tallavia.android.R;
import com.tallavia.android.entity.RulesEntity;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.Utils;
import com.widget.lib.adapter.CommonAdapter;
import com.widget.lib.adapter.ViewHolder;

import java.util.List;

public class MapInfoRuleAdapter extends CommonAdapter<RulesEntity> {
    public MapInfoRuleAdapter(Context context, List<RulesEntity> datas) {
        super(context, datas, R.layout.item_map_info_rule);
    }

    @Override
    public void convert(ViewHolder holder, RulesEntity bean, int position) {
        if (TextUtils.isEmpty(bean.getTimeStr())) {
            holder.setTextViewText(R.id.tv_time, bean.getTimeS() + "-" + bean.getTimeE());
            StringBuilder stringBuilder = new StringBuilder();
            // With hasEx the price spans two lines, split at feeL hours. For example, feeL "2"
            // gives "<=2h ¥…/h" on the first line and ">2h ¥…/h" on the second. Fee strings must
            // parse as floats.
            if (bean.isHasEx()) {
                stringBuilder.append("<=").append(bean.getFeeL()).append("h ")
                        .append("¥").append(Utils.getMoney(Float.parseFloat(bean.getFee()))).append("/h\n")
                        .append(">").append(bean.getFeeL()).append("h ")
                        .append("¥").append(Utils.getMoney(Float.parseFloat(bean.getFeeEx()))).append("/h");
            } else {
                // Type "once" gets the suffix "次"; every other type, null included, gets "/h".
                // equals is called on the literal, so a null type is tolerated.
                stringBuilder.append("¥").append(Utils.getMoney(Float.parseFloat(bean.getFee())))
                        .append("once".equals(bean.getType()) ? "次" : "/h");
            }
            holder.setTextViewText(R.id.tv_rules, stringBuilder.toString());
        } else {
            holder.setTextViewText(R.id.tv_time, bean.getTimeStr());
            holder.setTextViewText(R.id.tv_rules, bean.getPriceStr());
        }
        // A cap is shown only when topPrice is non-empty and parses to an int above zero. "0" or
        // an empty value shows "-". topPrice must be an integer string for Integer.parseInt.
        if (NullUtils.isNotEmpty(bean.getTopPrice()) && Integer.parseInt(bean.getTopPrice()) > 0) {
            holder.setTextViewText(R.id.tv_max_money, "¥" + Utils.getMoney(Integer.parseInt(bean.getTopPrice())));
        } else {
            holder.setTextViewText(R.id.tv_max_money, "-");
        }
    }
}
