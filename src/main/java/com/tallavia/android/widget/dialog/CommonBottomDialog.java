/*
 * Builds a bottom sheet from text rows added at runtime. setItems adds one tappable row per
 * string, with thin divider lines between rows. setBottomText appends a final row that only closes
 * the sheet. All rows go into one vertical LinearLayout created in the constructor and returned
 * from onCreateView. Text colour and phone mode are read while rows are built, so setTvColor and
 * setIsphone only affect setItems calls made after them.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.tallavia.android.R;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.textwatcher.TelephoneTextWatcher;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.popwidget.PopMenu;

public class CommonBottomDialog extends BottomBaseDialog {
    //默认颜色303031
    private int tvColor = Color.parseColor("#303031");
    /**
     * Root container for all rows. Each add call appends to it, so calling setItems twice lists
     * the items twice.
     */
    private LinearLayout mView;
    private boolean isPhone = false;

    public CommonBottomDialog(Context context) {
        super(context);
        mView = new LinearLayout(mContext);
        mView.setOrientation(LinearLayout.VERTICAL);
        // Even with a null listener, setOnClickListener marks the container clickable, so taps on
        // its gaps stop there.
        mView.setOnClickListener(null);
        mView.removeAllViews();
    }

    @Override
    public View onCreateView() {
        return mView;
    }

    @Override
    public void setUiBeforShow() {

    }

    public void setIsphone(boolean isphone) {
        isPhone = isphone;
    }

    public void setTvColor(@ColorInt int color) {
        tvColor = color;
    }

    /**
     * Each item becomes a 50 dp row with 15 dp side margins and a 10 dp top margin, holding a
     * centred CSSTextView. A tap reports the item's index to itemClick and then dismisses.
     */
    public void setItems(final String[] items, final PopMenu.OnItemClickListener itemClick) {

        // One LayoutParams object is shared by all rows and one by all dividers; the same margins
        // are set on them in each loop.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Res.dp2px(50));
        LinearLayout.LayoutParams linePara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Res.dp2px(0.5f));
        for (int i = 0; i < items.length; i++) {

            CSSTextView tv = new CSSTextView(mContext);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            LinearLayout contentLy = new LinearLayout(mContext);
            params1.setMargins(Res.dp2px(15), Res.dp2px(10), Res.dp2px(15), 0);
            contentLy.setBackgroundResource(R.drawable.photopicker_bottom_item_selector);
            contentLy.setGravity(Gravity.CENTER_HORIZONTAL);
            contentLy.setLayoutParams(params1);
            contentLy.addView(tv);
            // Copied into a final local so each row's lambda keeps its own index, e.g. the third
            // row reports 2.
            final int position = i;
            final CommonBottomDialog dialog = this;
            contentLy.setOnClickListener(view -> {
                             itemClick.onItemClick(position);
                             dialog.dismiss();
                         });
            tv.setWideStyle(1.6f);
            tv.setTextColor(tvColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setText(items[i]);
            tv.setId(i);
            tv.setPadding(Res.dp2px(25), 0, Res.dp2px(25), 0);
            // 如果是电话，需加电话的图标
            if (isPhone) {
                // The text was already set without the watcher, so it is set again on the next
                // line to pass through TelephoneTextWatcher, which is given "呼叫" and the view.
                tv.addTextChangedListener(new TelephoneTextWatcher("呼叫",tv));
                tv.setText(items[i]);
                tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_diahua), null, null, null);
                tv.setCompoundDrawablePadding(Res.dp2px(10));
            }

            mView.addView(contentLy);
            // Dividers go only between rows, e.g. three items give three rows and two lines.
            if (i < items.length - 1) {
                View line = new View(mContext);
                line.setBackgroundColor(0xffe0e0e0);
                // Dividers are 0.5 dp high with 15 dp side margins.
                linePara.setMargins(Res.dp2px(15), 0, Res.dp2px(15), 0);
                line.setLayoutParams(linePara);
                mView.addView(line);
            }
        }

    }

    /**
     * Appends a row with 10 dp margins above and below that only dismisses the sheet. Its colour
     * is fixed rather than taken from tvColor.
     */
    public void setBottomText(final String content) {
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Res.dp2px(50));
        CSSTextView tv = new CSSTextView(mContext);
        final CommonBottomDialog dialog = this;
        tv.setOnClickListener(view -> {
                    dialog.dismiss();
                });
        tv.setTextColor(Color.parseColor("#303031"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        params1.setMargins(Res.dp2px(15), Res.dp2px(10), Res.dp2px(15), Res.dp2px(10));
        tv.setLayoutParams(params1);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.photopicker_bottom_item_selector);
        tv.setText(content);
        mView.addView(tv);
    }

}
