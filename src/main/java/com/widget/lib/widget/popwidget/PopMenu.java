/*
 * A PopDialog that builds a bottom menu in a vertical LinearLayout. The menu holds an optional top
 * view, one row per item with dividers between rows, and an optional cancel-style bottom row. Rows
 * are built when setItems or setBottomText is called, using the text colour and gravity set before
 * that call. show wraps the list in full-width, bottom-aligned params so PopLayout slides it up
 * from the bottom edge. Tapping an item reports its index and then starts the animated dismiss.
 */
package com.widget.lib.widget.popwidget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.widget.lib.utils.BitmapUtils;
import com.widget.lib.utils.Res;
import com.widget.sun.lib.R;

public class PopMenu extends PopDialog {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private int mTextColor = 0xFF000000;
    private View mTopView;
    private LinearLayout mCenterContent;
    private int mGravity = Gravity.CENTER;

    public PopMenu(Context context) {
        super(context);
        mCenterContent = new LinearLayout(mContext);
        mCenterContent.setOrientation(LinearLayout.VERTICAL);
        // Setting a listener, even a null one, makes the list clickable. Taps on the list are then
        // consumed and don't reach the PopLayout handler that hides on outside taps.
        mCenterContent.setOnClickListener(null);
    }

    public ViewGroup getParentView() {
        return mCenterContent;
    }

    public void setItemTextColor(int color) {
        mTextColor = color;
    }

    public void setItemTextGravity(int gravity) {
        mGravity = gravity;
    }

    public void setTopView(View view) {
        mTopView = view;
        // Inserted at index 0, so it stays first whether it is added before or after the items.
        mCenterContent.addView(mTopView, 0);
    }

    public void setItems(String[] items, final OnItemClickListener listener) {
        // Rows are 48 dp high and dividers 0.5 dp. For 3 items the list gains 5 children: row,
        // divider, row, divider, row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Res.dp2px(48));
        LinearLayout.LayoutParams divideParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Res.dp2px(0.5f));
        for (int i = 0; i < items.length; i++) {
            TextView tv = new TextView(mContext);
            final int position = i;
            tv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // listener is called without a null check. position is the item's index in
                    // this call's array and does not count rows added by earlier calls.
                    listener.onItemClick(position);
                    PopMenu.this.dismiss();
                }
            });
            tv.setTextColor(mTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv.setLayoutParams(params);
            tv.setGravity(mGravity);
            tv.setBackgroundResource(R.drawable.photopicker_middle_item_selector);
            tv.setText(items[i]);
            // Ids restart at 0 in each call, so they are unique only within one setItems call.
            tv.setId(i);
            tv.setPadding(Res.dp2px(20), 0, Res.dp2px(20), 0);
            mCenterContent.addView(tv);

            if (i < items.length - 1) {
                View divider = new View(mContext);
                divider.setBackgroundColor(0xFFe0e0e0);
                divider.setLayoutParams(divideParams);
                mCenterContent.addView(divider);
            }
        }
    }

    public void setItems(int[] resIds, final OnItemClickListener listener) {
        String[] items = new String[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            items[i] = Res.getString(resIds[i]);
        }
        setItems(items, listener);
    }

    /**
     * Appended at the current end with a 4 dp spacer above it, so call this after setItems to keep
     * it last. A tap on it only dismisses.
     */
    public void setBottomText(String items) {
        LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Res.dp2px(4));
        View view = new View(mContext);
        view.setBackgroundColor(Res.getColor(R.color.bg_main));
        view.setLayoutParams(margin);
        mCenterContent.addView(view);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Res.dp2px(48));
        TextView tv = new TextView(mContext);
        tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopMenu.this.dismiss();
            }
        });
        tv.setTextColor(0xFF000000);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // This colour replaces the one set two lines above.
        tv.setTextColor(Res.getColor(R.color.black));
        tv.setLayoutParams(params);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundDrawable(BitmapUtils.getRectDrawable(Color.WHITE, 0xFFe0e0e0));
        tv.setText(items);
        mCenterContent.addView(tv);
    }

    public void setBottomText(int resId) {
        setBottomText(Res.getString(resId));
    }

    public void show() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Goes through PopDialog's override, which adds the list to PopLayout as bottom-aligned
        // content.
        setContentView(mCenterContent, p);
        getWindow().setDimAmount(0.2f);
        super.show();
    }
}
