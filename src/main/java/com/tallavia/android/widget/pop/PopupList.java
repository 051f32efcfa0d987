/*
 * Builds a horizontal popup menu each time it is asked for one. showPopupListWindow checks with
 * the listener whether to show, creates one TextView per ChatPopBean in a rounded translucent bar,
 * measures the bar and shows it in a focusable PopupWindow centered above the raw point. Only
 * enabled items get a click listener, which dismisses the popup and reports the anchor, the
 * context position and the item's index. mPopupWindow holds the most recent window, and dismiss
 * closes that one.
 */
package com.tallavia.android.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.widget.lib.utils.Res;

import java.util.List;

/**
 * 长按弹出的横排菜单（如“删除”）：显示在给定的屏幕坐标上方、水平居中，点菜单项回调其序号后关闭。
 */
public class PopupList {

    /** 一个菜单项：文字、图标，enable 为 false 时显示为灰色且不可点 */
    public static class ChatPopBean {
        private String text;
        private int icon;
        private boolean enable;

        public ChatPopBean(String text, int icon, boolean enable) {
            this.text = text;
            this.icon = icon;
            this.enable = enable;
        }

        public String getText() {
            return text;
        }

        public int getIcon() {
            return icon;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    public interface PopupListListener {
        /** 返回 false 则不弹出 */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int menuPosition);
    }

    private final Context mContext;
    private PopupWindow mPopupWindow;

    public PopupList(Context context) {
        this.mContext = context;
    }

    /**
     * @param rawX 菜单指向点的屏幕横坐标（菜单以它水平居中）
     * @param rawY 菜单指向点的屏幕纵坐标（菜单显示在它上方）
     */
    public void showPopupListWindow(View anchor, int contextPosition, int rawX, int rawY,
                                    List<ChatPopBean> items, PopupListListener listener) {
        // A null listener means the menu always shows. The anchor is passed as both adapterView
        // and contextView.
        if (listener != null && !listener.showPopupList(anchor, anchor, contextPosition)) {
            return;
        }
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        // #CC000000 is black with alpha 0xCC, about 80% opacity.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(Res.dp2px(6));
        content.setBackground(bg);
        for (int i = 0; i < items.size(); i++) {
            ChatPopBean item = items.get(i);
            TextView tv = new TextView(mContext);
            tv.setText(item.getText());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(item.isEnable() ? Color.WHITE : Color.GRAY);
            tv.setGravity(Gravity.CENTER);
            // An icon of 0 means no icon; otherwise the icon is drawn above the text.
            if (item.getIcon() != 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
                tv.setCompoundDrawablePadding(Res.dp2px(4));
            }
            tv.setPadding(Res.dp2px(16), Res.dp2px(8), Res.dp2px(16), Res.dp2px(8));
            // The index is copied to a final local for the lambda. It counts every item, disabled
            // ones included, so it matches the position in items.
            final int menuPosition = i;
            // Disabled items get no listener, so tapping one leaves the popup open.
            if (item.isEnable()) {
                tv.setOnClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.onPopupListClick(anchor, contextPosition, menuPosition);
                    }
                });
            }
            content.addView(tv);
        }
        // Measuring with UNSPECIFIED gives the bar's natural size before it is shown, which is
        // needed to center it. For example, a width of 200 px at rawX 500 puts the left edge at
        // 400.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background drawable is what lets the PopupWindow close on an outside touch.
        // It is transparent so only the bar's own rounded background shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Y is clamped at 0 to keep the menu on screen. With a height of 80 and rawY 50, it goes
        // to 0 and covers the point.
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                rawX - content.getMeasuredWidth() / 2, Math.max(0, rawY - content.getMeasuredHeight()));
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
