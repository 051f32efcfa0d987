/*
 * Shows a share-to-win campaign dialog. It fills in the campaign name, the summary and a date
 * range from one campaign item. Its share button opens a share menu carrying the campaign link,
 * name, summary and a fixed image. show() widens the window once the base dialog is on screen.
 */
package com.tallavia.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.ShareRedPacketDetailEntity;
import com.tallavia.android.share.SharePopMenu;
import com.tallavia.android.util.DateUtil;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.utils.Res;

/**
 * 支付后的分享抽奖活动弹窗：显示活动名称、简介和时间，“分享抽奖”打开分享菜单分享活动链接。
 */
public class LuckActionDialog extends BaseDialog {

    public LuckActionDialog(Activity activity, ShareRedPacketDetailEntity.ShareRedPacketDetailItem item) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_luck_action, null, false);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getCampaignName());
        ((TextView) view.findViewById(R.id.tv_summary)).setText(item.getSummary());
        ((TextView) view.findViewById(R.id.tv_time)).setText(timeRange(item.getStartTime(), item.getEndTime()));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_share).setOnClickListener(v -> {
            SharePopMenu shareMenu = new SharePopMenu(activity);
            shareMenu.setShareUrl(item.getShareHyperLink());
            shareMenu.setTitle(item.getCampaignName());
            shareMenu.setDesc(item.getSummary());
            shareMenu.setImgResId(R.mipmap.icon_redpacket_share);
            // The dialog is dismissed before the share menu is shown, so only the menu stays on
            // screen.
            dismiss();
            shareMenu.show();
        });
    }

    /** 开始、结束时间为毫秒数字符串，如 "活动时间：12月16日 - 04月30日"；无法解析时为空 */
    private static String timeRange(String start, String end) {
        // Both times are parsed as millisecond strings. If either fails to parse, null included,
        // the result is an empty string rather than half a range.
        try {
            return "活动时间：" + DateUtil.dateTimeFormatString(Long.parseLong(start), "MM月dd日")
                    + " - " + DateUtil.dateTimeFormatString(Long.parseLong(end), "MM月dd日");
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public void show() {
        super.show();
        // The width is applied after super.show(), when the window exists: the screen width minus
        // 60dp of margin.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Res.getScreenX() - Res.dp2px(60);
        window.setAttributes(params);
    }
}
