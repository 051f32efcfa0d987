/*
 * Builds a red-packet share dialog from one share activity: it shows the title and description.
 * The share button dismisses the dialog and opens a share menu with the activity's link, title,
 * description and a fixed image. Each share the menu reports is sent to the server under the pay
 * number. show() widens the window after display.
 */
package com.tallavia.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.api.UserImpl;
import com.tallavia.android.entity.RedPacketEntity;
import com.tallavia.android.share.SharePopMenu;
import com.widget.lib.dialog.BaseDialog;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.Res;

/**
 * 支付后的分享红包弹窗：显示红包活动的标题和说明，“分享红包”打开分享菜单分享活动链接，
 * 分享结果按支付单号报给服务端（未分享成功为 0）。
 */
public class RedPacketDialog extends BaseDialog {

    public RedPacketDialog(Activity activity, String payNo, RedPacketEntity.ShareActivity shareActivity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_red_packet, null, false);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText(shareActivity.getTitle());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(shareActivity.getDesc());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_share).setOnClickListener(v -> {
            SharePopMenu shareMenu = new SharePopMenu(activity);
            shareMenu.setShareUrl(shareActivity.getShareUrl());
            shareMenu.setTitle(shareActivity.getTitle());
            shareMenu.setDesc(shareActivity.getDesc());
            shareMenu.setImgResId(R.mipmap.icon_redpacket_share);
            // Every share callback reports the pay number with a fixed 0, whichever platform was
            // chosen. Both success and failure of the report are ignored.
            shareMenu.setShareListener(platform -> UserImpl.get().saveIsSuccessShare(payNo, 0, new OnLoadDataListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                }

                @Override
                public void onFailure(String msg) {
                }
            }));
            dismiss();
            shareMenu.show();
        });
    }

    @Override
    public void show() {
        // The width is applied after super.show(), when the window exists: the screen width minus
        // 60dp.
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = Res.getScreenX() - Res.dp2px(60);
        window.setAttributes(params);
    }
}
