/*
 * A vertical LinearLayout that shows a title and a content TextView, both taken from
 * R.layout.view_two_line. The constructor first moves the inflated children into this view. It
 * then finds both TextViews by id and styles them from TwolineView XML attributes. The setters
 * change the text or title colour later. They skip a TextView whose lookup returned null.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class TwolineView extends LinearLayout {

    private Context context;

    private TextView contentView;
    private TextView titleView;

    public TwolineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();

        // Attributes are read by styleable index: 0 content text, 1 content colour, 2 content
        // size, 3 content top margin, 4 title text, 5 title colour, 6 title size.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TwolineView);
        // If index 3 is absent, the top margin defaults to 10dp converted by Utils.dip2px.
        float margin = typedArray.getDimension(3, Utils.dip2px(context, 10));
        String content = typedArray.getString(0);
        contentView = findViewById(R.id.content_textview);
        // The cast works because the moved child still holds the LinearLayout params it was
        // inflated with.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) contentView.getLayoutParams();
        // The pixel margin is truncated, so 12.7 becomes 12.
        layoutParams.topMargin = Float.valueOf(margin).intValue();
        contentView.setLayoutParams(layoutParams);
        contentView.setText(content);
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX below. A missing or zero size
        // leaves the layout's text size unchanged.
        int contentSize = Float.valueOf(typedArray.getDimension(2, 0)).intValue();
        if (contentSize > 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        }
        // Colour 0 counts as "not set", so a fully transparent colour from XML is ignored.
        int color = typedArray.getColor(1, 0);
        if (color != 0) {
            contentView.setTextColor(color);
        }

        String title = typedArray.getString(4);
        titleView = findViewById(R.id.title_textview);
        titleView.setText(title);
        // Same rule as the content size, applied to the title.
        int currencySize = Float.valueOf(typedArray.getDimension(6, 0)).intValue();
        if (currencySize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencySize);
        }
        color = typedArray.getColor(5, 0);
        if (color != 0) {
            titleView.setTextColor(color);
        }
        typedArray.recycle();
    }

    public void setTitleViewColor(@ColorInt int titleViewColor) {
        if (titleView != null) {
            titleView.setTextColor(titleViewColor);
        }
    }

    public void setViewValue(String title, String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setContentValue(String value) {
        if (contentView != null) {
            contentView.setText(value);
        }
    }

    public void setContentValue(Spannable value) {
        if (contentView != null) {
            contentView.setText(value);
        }
    }

    private void initView() {
        setOrientation(VERTICAL);

        // With a null root, the children belong to this temporary layout and must be detached
        // before they can be added here.
        LinearLayout layout = (LinearLayout) inflate(context, R.layout.view_two_line, null);

        // Move the inflated children into this view, keeping their order
        List<View> views = new ArrayList<>();
        // Walking backwards keeps the indices of unvisited children stable as each one is removed.
        // The list ends up in reverse order.
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            layout.removeView(child);

            ViewGroup.LayoutParams param = child.getLayoutParams();
            child.setLayoutParams(param);
            views.add(child);
        }
        // A second reverse walk restores the XML order, e.g. A,B is collected as B,A and added as
        // A,B.
        for (int i = views.size() - 1; i >= 0; i--) {
            addView(views.get(i));
        }
    }

}
