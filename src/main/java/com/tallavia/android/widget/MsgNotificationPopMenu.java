/*
 * A popup banner shown at the top of the current activity for one message. setData stores the
 * message and fills in the title, falling back to the type title when the title is empty, and the
 * content. Tapping the root view dismisses the popup and then opens a page chosen by the message's
 * URL, its task id, or neither.
 */
package com.tallavia.android.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.entity.MessageBean;
import com.tallavia.android.util.NullUtils;
import com.tallavia.android.util.OpenUtils;

/**
 * 应用在前台时收到推送消息，在屏幕顶部弹出的消息条：显示标题和内容，点一下关闭并打开该消息
 * （有链接开网页，有消息任务开图文详情，否则开消息列表）；点别处关闭。
 */
public class MsgNotificationPopMenu extends BasePopupWindow {

    private final Activity mActivity;
    private final TextView tvTitle;
    private final TextView tvContent;
    /**
     * Stored by setData and read on tap; when it is null, a tap only dismisses the popup.
     */
    private MessageBean mMessage;

    public MsgNotificationPopMenu(Activity activity) {
        super(activity, LayoutInflater.from(activity).inflate(R.layout.pop_msg_notification, null, false));
        this.mActivity = activity;
        View root = getContentView();
        tvTitle = root.findViewById(R.id.msg_pop_title);
        tvContent = root.findViewById(R.id.msg_pop_content);
        root.findViewById(R.id.msg_pop_root).setOnClickListener(v -> {
            dismiss();
            openMessage();
        });
    }

    public void setData(MessageBean message) {
        mMessage = message;
        if (message == null) {
            return;
        }
        tvTitle.setText(NullUtils.isNotEmpty(message.getTitle()) ? message.getTitle() : message.getTypeTitle());
        tvContent.setText(message.getContent());
    }

    /** 显示在当前页面顶部 */
    public void show() {
        // A finishing activity gets no popup, because its decor view would be the anchor.
        if (mActivity.isFinishing()) {
            return;
        }
        View decor = mActivity.getWindow().getDecorView();
        showAtLocation(decor, Gravity.TOP, 0, 0);
    }

    private void openMessage() {
        if (mMessage == null) {
            return;
        }
        // The URL takes priority over the task id; with neither, the message list opens.
        if (NullUtils.isNotEmpty(mMessage.getUrl())) {
            OpenUtils.openWebPageActivity(mActivity, mMessage.getUrl());
        } else if (NullUtils.isNotEmpty(mMessage.getSysMsgTaskId())) {
            OpenUtils.openWebPageLoadRichTxtActivity(mActivity, mMessage.getSysMsgTaskId());
        } else {
            OpenUtils.openMessageListActvity(mActivity);
        }
    }
}
