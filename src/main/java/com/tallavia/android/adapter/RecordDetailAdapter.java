/*
 * Draws a vertical timeline of parking events. Each row has a dot, connector lines above and
 * below, the time, an amount-and-name label, a badge and a fee-rule view. updateItem picks the dot
 * by position and operation name. It fills the badge through setPayTypes, and for certain entry
 * events it then overwrites the badge through getRecordTypeStr. The rule view is finally shown
 * only when the item carries an expenses object. The two badge helpers share the resId and
 * text_color fields.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.ParkingCharge;
import com.tallavia.android.entity.ParkingDetail;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.rule.DetailRuleView;
import com.widget.lib.adapter.EasyAdapter;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;
import com.widget.lib.utils.ViewHolder;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;

/**
 * 描述 出入轨迹列表适配器
 */
public class RecordDetailAdapter extends EasyAdapter<ParkingDetail.ParkingDetailItem>{

    public RecordDetailAdapter(Context context, ArrayList<ParkingDetail.ParkingDetailItem> datas) {
        super(context, datas, R.layout.lvi_record_details_item);
    }




    private int circle_3676FF = R.drawable.shape_circle_r7_3676ff;
    private int circle_FF8421 = R.drawable.shape_circle_r7_ff8421;
    private int circle_DADBDC = R.drawable.shape_circle_r7_dadbdc;

    @Override
    public void updateItem(RecyclerView.ViewHolder viewHolder, ParkingDetail.ParkingDetailItem mData, final int position) {
        super.updateItem(viewHolder,mData,position);

        ImageView img_dot = ViewHolder.get(viewHolder.itemView, R.id.img_dot);
        TextView tv_time = ViewHolder.get(viewHolder.itemView, R.id.tv_time);
        CSSTextView tv_mame = ViewHolder.get(viewHolder.itemView, R.id.tv_mame);
        AlphaTextView tv_types = ViewHolder.get(viewHolder.itemView, R.id.tv_types);
        View iv_xu_line_top = ViewHolder.get(viewHolder.itemView, R.id.iv_xu_line_top);
        View iv_xu_line_bottom = ViewHolder.get(viewHolder.itemView, R.id.iv_xu_line_bottom);

        DetailRuleView rule_view = ViewHolder.get(viewHolder.itemView, R.id.rule_view);
        // The first row hides its top connector and the last row hides its bottom one, so the line
        // starts and ends at the dots. A single row hides both.
        iv_xu_line_top.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);

        boolean isLast = position== (getItemCount()-1);
        iv_xu_line_bottom.setVisibility( isLast? View.INVISIBLE:View.VISIBLE);
        boolean c = "预约失效".equals(mData.getOperName());
        // Only the last row differs: it is grey when its operation is the expired-reservation
        // name, and orange otherwise. Every earlier row is blue.
        img_dot.setBackgroundResource(  isLast? (c?circle_DADBDC:circle_FF8421):circle_3676FF);
        img_dot.setPadding(0,2,0,2);


        tv_time.setText( mData.getOperTime());
        // setPayTypes runs first. For entry rows with record type 3 or 4, getRecordTypeStr then
        // overwrites the same badge.
        setPayTypes(tv_types, mData.getPayChannel());
        if( "离场缴费".equals(mData.getOperName())
                || "预约停车".equals(mData.getOperName())
                || "预缴费".equals(mData.getOperName())
                || "补缴费".equals(mData.getOperName())){
            rule_view.setVisibility(View.VISIBLE);
        }else{
            rule_view.setVisibility(View.GONE);
        }
       if("车辆入场".equals(mData.getOperName())){
           if(mData.getRecordType() == 3 || mData.getRecordType() == 4){//白名单、长租车进场
               getRecordTypeStr(tv_types, mData.getRecordType());
           }
       }

        StringBuilder builder = new StringBuilder();
        if(NullUtils.isNotEmpty(mData.getOperAmount())) {
            // operAmount must parse as an int, or NumberFormatException is thrown. With a
            // non-empty amount the label reads ¥, the money, two spaces, then the operation name;
            // otherwise it is just the name.
            String money = Utils.getMoney(Integer.parseInt(mData.getOperAmount()));
            if(NullUtils.isNotEmpty(money)) {
                builder.append(String.format("¥%1s",money));
                builder.append("  ");
            }
        }

        builder.append(mData.getOperName());
        tv_mame.setText(builder.toString());

        ParkingCharge expensesJson = mData.getExpensesJson();
        // This check sets the rule view's final visibility, replacing the name-based choice made
        // above.
        if(NullUtils.isNotNull(expensesJson)){
            rule_view.setVisibility(View.VISIBLE);
            rule_view.setData(expensesJson);
        }else{
            rule_view.setVisibility(View.GONE);
        }

    }

    /**
     * Shared by both badge helpers. An unmatched code leaves them holding the previous call's
     * values, while str stays null in setPayTypes or empty in getRecordTypeStr.
     */
    private int resId,text_color;
    private void setPayTypes(AlphaTextView view,String payChannel){
        // Hiding the badge first means a null or empty channel returns with the badge hidden.
        // Visibility is set again afterwards from NullUtils.isNotEmpty(str).
        view.setVisibility(View.GONE);
        if (TextUtils.isEmpty(payChannel)) { return; }
        String str = null;
//        50	储值卡支付
//        40	现金支付
//        30	余额支付
//        20	支付宝支付
//        10	微信支付
//        0	微信支付
//        7	优惠券支付
        switch(payChannel) {
            // Codes 0 and 10 fall through to the same label, text colour and background.
            case "0":
            case "10":str = "微信"; text_color = Res.getColor(R.color.color_00D17E);resId = R.drawable.shape_1a00d17e_r2; break;
            case "20":str = "支付宝"; text_color = Res.getColor(R.color.color_36B0FF);resId = R.drawable.shape_1a36b0ff_r2; break;
            case "30":str = "余额"; text_color = Res.getColor(R.color.color_3676FF);resId = R.drawable.shape_1a3676ff_r2; break;
            case "40":str = "现金"; text_color = Res.getColor(R.color.color_9846FD);resId = R.drawable.shape_1a9846fd_r2; break;
            case "50":str = "储值卡"; text_color = Res.getColor(R.color.color_ff8421);resId = R.drawable.shape_1aff8421_r2; break;
            case "7":str = "优惠券"; text_color = Res.getColor(R.color.color_FF5236);resId = R.drawable.shape_1aff5236_r2; break;
        }

        view.setVisibility(NullUtils.isNotEmpty( str ) ? View.VISIBLE : View.GONE);
        view.setText( str );
        view.setTextColor( text_color );
        view.setBackgroundResource( resId );
    }

    /**
     * Reached only for record types 3 and 4, and each sets the badge's label, text colour and
     * background.
     */
    private void getRecordTypeStr(AlphaTextView view, int recordType){
        String str = "";
        view.setVisibility(View.GONE);
        switch (recordType){
            case 3://白名单车辆
                str = "白名单";
                text_color = Res.getColor(R.color.color_ff8421);
                resId = R.drawable.shape_1aff8421_r2;
                break;
            case 4://长租车
                str = "长租";
                text_color = Res.getColor(R.color.color_3676FF);
                resId = R.drawable.shape_1a3676ff_r2;
                break;
        }
        view.setVisibility(NullUtils.isNotEmpty( str ) ? View.VISIBLE : View.GONE);
        view.setText( str );
        view.setTextColor( text_color );
        view.setBackgroundResource( resId );
    }


}
