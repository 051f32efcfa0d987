/*
 * Builds a bottom list of text choices in a vertical LinearLayout, which is handed to the
 * FormBotomDialogBuilder parent as its custom view. Callers set the text colour and phone mode
 * first and then call setItems, which appends one clickable row per string. setBottomText can then
 * append a final row that only closes the dialog. Tapping an item row passes its string and
 * position to the DataCallbackInterface and dismisses the dialog. Rows appear in the order the
 * methods are called.
 */
package com.tallavia.android.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.tallavia.android.R;
import com.tallavia.android.listener.DataCallbackInterface;
import com.tallavia.android.widget.css.CSSTextView;
import com.tallavia.android.widget.textwatcher.TelephoneTextWatcher;
import com.widget.lib.utils.Res;

public class PickerDialog extends FormBotomDialogBuilder {
    /**
     * Text colour for item rows. It is read inside setItems, so setTvColor only affects rows built
     * after it is called.
     */
    private int tvColor = Color.parseColor("#303031");
    private LinearLayout mView;
    private String[] strings;
    /**
     * Phone mode, also read while setItems builds rows.
     */
    private boolean isPhone = false;

    public PickerDialog(Context context, String[] strings) {
        super(context);
        mView = new LinearLayout(mContext);
        mView.setOrientation(LinearLayout.VERTICAL);
        // In Android, setting any click listener, even null, makes the view clickable. As a result
        // the container consumes taps that land between rows.
        mView.setOnClickListener(null);
        mView.removeAllViews();
        this.strings = strings;
        this.setFB_AddCustomView(mView);
    }

    public void setIsphone(boolean isPhone) {
        this.isPhone = isPhone;
    }

    public void setTvColor(@ColorInt int color) {
        this.tvColor = color;
    }

    public void setItems(DataCallbackInterface dataCallbackInterface) {
        // This one LayoutParams instance is shared by every item row, so each row is 50dp high.
        // The loop writes the same 15dp side and 10dp top margins on each pass.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        Res.dp2px(50));
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , Res.dp2px(0.5f));
        for (int i = 0; i < strings.length; i++) {
            CSSTextView cssTextView = new CSSTextView(mContext);
            cssTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            final LinearLayout linearLayout = new LinearLayout(mContext);
            layoutParams.setMargins(Res.dp2px(15), Res.dp2px(10), Res.dp2px(15), 0);
            linearLayout.setBackgroundResource(R.drawable.photopicker_bottom_item_selector);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.addView(cssTextView);
            // Copy of the loop index captured by the click lambda, so each row reports its own
            // position.
            final int _i = i;
            linearLayout.setOnClickListener(v -> {
                String string = strings[_i];
                // With strings {"A","B"}, tapping the second row calls onClickItem("B", 1) and
                // then closes the dialog.
                dataCallbackInterface.onClickItem(string, _i);
                dismiss();
            });
            cssTextView.setWideStyle(1.6f);
            cssTextView.setTextColor(tvColor);
            cssTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            cssTextView.setGravity(Gravity.CENTER);
            cssTextView.setText(strings[i]);
            // The view id equals the row position, so the first row's text view has id 0.
            cssTextView.setId(i);
            cssTextView.setPadding(Res.dp2px(25), 0, Res.dp2px(25), 0);

            /**
             * 后面的代码都是添加用于拨打电话时显示
             */
            if (isPhone) {
                // The watcher is attached before the text is set a second time, so it receives
                // that setText. A phone icon is then drawn to the left of the text with a 10dp
                // gap.
                cssTextView.addTextChangedListener(new TelephoneTextWatcher("呼叫", cssTextView));
                cssTextView.setText(strings[i]);
                cssTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_diahua), null, null, null);
                cssTextView.setCompoundDrawablePadding(Res.dp2px(10));
            }
            mView.addView(linearLayout);
        }
    }

    public void setBottomText(String text) {
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        Res.dp2px(50));
        CSSTextView cssTextView = new CSSTextView(mContext);
        // This row only closes the dialog and calls no callback.
        cssTextView.setOnClickListener((v) -> {
            dismiss();
        });
        cssTextView.setTextColor(Color.parseColor("#303031"));
        cssTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The top margin is 10dp when there is exactly one item and 20dp otherwise. strings must
        // therefore be non-null here too.
        layoutParams.setMargins(Res.dp2px(15), strings.length == 1 ? Res.dp2px(10) : Res.dp2px(20), Res.dp2px(15),
                Res.dp2px(10));
        cssTextView.setLayoutParams(layoutParams);
        cssTextView.setGravity(Gravity.CENTER);
        cssTextView.setBackgroundResource(R.drawable.photopicker_bottom_item_selector);
        cssTextView.setText(text);
        mView.addView(cssTextView);
    }
}
