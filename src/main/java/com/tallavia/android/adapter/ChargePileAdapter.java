/*
 * Binds each charging pile into a list row, filling in its number, gun number, terminal type,
 * interface and gunNoSm label, then colours the row by getGunState(). The states fall into three
 * groups: one shows a highlighted 充电中 badge, one hides the badge, and one greys every label and
 * shows a grey 断开 badge.
 */
package com.tallavia.android.adapter;

import com.tallavia.android.R;
import com.tallavia.android.entity.ChargePile;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;

import java.util.ArrayList;

/**
 * @desc:充电桩列表适配器
 */

public class ChargePileAdapter extends BaseQuickAdapter<ChargePile, BaseViewHolder> {

    public ChargePileAdapter(ArrayList<ChargePile> data) {
        super(R.layout.item_charge_pile, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChargePile item, int position) {
        // gunNoSm gets '号' appended, so '3' shows as '3号'.
        helper.setText(R.id.tv_num_detail, item.getParkItemNo())
                .setText(R.id.number_text_view, item.getGunNo())
                .setText(R.id.device_text_view, item.getTerminalType())
                .setText(R.id.inteface_text_view, item.getChargInte())
                .setText(R.id.plate_text_view, item.getGunNoSm() + "号");
        // getGunState() must be non-null, because a switch on a null String throws
        // NullPointerException. A state outside "0" to "7" matches no case and leaves the row's
        // colours and badge as an earlier bind left them.
        switch (item.getGunState()) {
            case "2":
            case "4":
            case "1":
            case "5":
                // States "1", "2", "4" and "5" share this look: dark number texts, mid-grey field
                // labels, and a status badge in app_new_color on shape_main_color_r2.
                helper.setTextColor(R.id.tv_num, Res.getColor(R.color.color_333))
                        .setTextColor(R.id.tv_num_detail, Res.getColor(R.color.color_333))
                        .setTextColor(R.id.number_view, Res.getColor(R.color.color_999))
                        .setTextColor(R.id.device_view, Res.getColor(R.color.color_999))
                        .setTextColor(R.id.inteface_view, Res.getColor(R.color.color_999))
                        .setTextColor(R.id.plate_view, Res.getColor(R.color.color_999))
                        .setVisible(R.id.status_textview, true)
                        .setTextColor(R.id.status_textview, Res.getColor(R.color.app_new_color))
                        .setBackgroundRes(R.id.status_textview, R.drawable.shape_main_color_r2)
                        .setText(R.id.status_textview, "充电中");
                break;
            case "3":
            case "0":
                // States "0" and "3" keep the same text colours as the group above but hide the
                // status badge.
                helper.setTextColor(R.id.tv_num, Res.getColor(R.color.color_333))
                        .setTextColor(R.id.tv_num_detail, Res.getColor(R.color.color_333))
                        .setTextColor(R.id.number_view, Res.getColor(R.color.color_999))
                        .setTextColor(R.id.device_view, Res.getColor(R.color.color_999))
                        .setTextColor(R.id.inteface_view, Res.getColor(R.color.color_999))
                        .setTextColor(R.id.plate_view, Res.getColor(R.color.color_999))
                        .setVisible(R.id.status_textview, false);
                break;
            case "6":
            case "7":
                // States "6" and "7" draw every label and the badge in color_ccc, put the badge on
                // shape_gray_color_r4 and set its text to 断开.
                helper.setTextColor(R.id.tv_num, Res.getColor(R.color.color_ccc))
                        .setTextColor(R.id.tv_num_detail, Res.getColor(R.color.color_ccc))
                        .setTextColor(R.id.number_view, Res.getColor(R.color.color_ccc))
                        .setTextColor(R.id.device_view, Res.getColor(R.color.color_ccc))
                        .setTextColor(R.id.inteface_view, Res.getColor(R.color.color_ccc))
                        .setTextColor(R.id.plate_view, Res.getColor(R.color.color_ccc))
                        .setVisible(R.id.status_textview, true)
                        .setTextColor(R.id.status_textview, Res.getColor(R.color.color_ccc))
                        .setBackgroundRes(R.id.status_textview, R.drawable.shape_gray_color_r4)
                        .setText(R.id.status_textview, "断开");
                break;
        }
    }
}
