/*
 * Builds a tab bar as a vertical layout with two rows: a row of text-only radio buttons for the
 * titles, and below it a row of indicator lines. addTab appends one title and one hidden line,
 * both keyed by the title text in two maps. setTabCheck uses that key to give the matching title
 * the selected size and colour and show its line, and it resets every other tab. When the user
 * taps a title, the RadioGroup listener reads the title back from the button's tag, calls
 * setTabCheck, and then notifies the DiyCheckListener if one is set.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tallavia.android.R;
import com.widget.lib.utils.Res;

import java.util.Map;

/**
 * 自定义tab
 */
public class DiyTabLayout extends LinearLayout {

    private LinearLayout mLinearLayout;//tab底部下划线层
    private RadioGroup mRadioGroup;//tab的标题
    private Context mContext;//上下文
    private DiyCheckListener mDiyCheckListener;//选中的监听
    /**
     * Keyed by the exact text passed to addTab, the same key mIndicatorViews uses; adding a
     * repeated title replaces the earlier entry, so setTabCheck then styles only the newest button
     * and line with that title.
     */
    private ArrayMap<String, RadioButton> mTabViews;//放所有的tab的标题
    private ArrayMap<String, LinearLayout> mIndicatorViews;//放所有tab下面的底部划线

    /**
     * These zeros are always overwritten in the constructor; sizes are pixels because they come
     * from getDimensionPixelSize.
     */
    private int selectTabTextSize = 0;//选中的tab字体大小
    private int unSelectTabTextSize = 0;//没选中的tab字体大小
    private int selectTabColor = 0;//选中的tab字体颜色
    private int unSelectTabColor = 0;//没选中的tab字体颜色
    private int indicatorWidth = 0;//底部下划线的宽度
    private int indicatorHeight = 0;//底部下划线的高度
    private int indicatorColor = 0;//下划线的颜色

    public DiyTabLayout(Context context) {
        this(context, null);
    }

    public DiyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attribute values come from the XML attrs first, then defStyleAttr, then the
        // Widget_Design_TabLayout style resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DiyTabLayout, defStyleAttr, R.style.Widget_Design_TabLayout);
        // Each value is read by its raw index in the DiyTabLayout styleable array; when the
        // attribute is absent, a dp default is converted to pixels with Res.dip2px.
        selectTabTextSize = typedArray.getDimensionPixelSize(4, Res.dip2px(18f));
        unSelectTabTextSize = typedArray.getDimensionPixelSize(6, Res.dip2px(16f));
        selectTabColor = typedArray.getColor(3, ContextCompat.getColor(context, R.color.color_ff8421));
        unSelectTabColor = typedArray.getColor(5, ContextCompat.getColor(context, R.color.color_666769));
        indicatorWidth = typedArray.getDimensionPixelSize(2, Res.dip2px(28f));
        indicatorHeight = typedArray.getDimensionPixelSize(1, Res.dip2px(2f));
        indicatorColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.color_ff8421));
        initView(context);
    }

    private void initView(Context context) {
        // Vertical, so the title row added first in initView sits above the indicator row.
        setOrientation(VERTICAL);
        mRadioGroup = new RadioGroup(context);
        mLinearLayout = new LinearLayout(context);
        mTabViews = new ArrayMap<>();
        mIndicatorViews = new ArrayMap<>();

        RadioGroup.LayoutParams radioGroupLinearLayout = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRadioGroup.setLayoutParams(radioGroupLinearLayout);
        mRadioGroup.setOrientation(HORIZONTAL);
        // Fires when the checked button in the group changes; RadioGroup gives each added child an
        // id, so findViewById with checkedId finds the tapped button.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton radioButton = group.findViewById(checkedId);
            // addTab stored the title text as the tag, so this yields the same key used in both
            // maps.
            String tag = String.valueOf(radioButton.getTag());
            // Styles are applied before the listener runs, so the callback sees the new selection
            // already drawn.
            setTabCheck(tag);
            if (null != mDiyCheckListener) {
                mDiyCheckListener.onCheck(radioButton, tag);
            }
        });

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLinearLayout.setLayoutParams(layoutParams);
        mLinearLayout.setOrientation(HORIZONTAL);

        // Order matters: the title row must come before the indicator row so each line appears
        // under its title.
        addView(mRadioGroup);
        addView(mLinearLayout);
    }

    /**
     * Appends one title and its indicator line; a new tab starts unselected, and nothing is
     * selected until setTabCheck is called or the user taps a title.
     */
    public void addTab(String text){
        //tab的标题
        RadioButton mRadioButton = new RadioButton(mContext);
        mRadioButton.setText(text);
        // The size is set on the paint in pixels, which matches the pixel values read in the
        // constructor.
        mRadioButton.getPaint().setTextSize(unSelectTabTextSize);
        mRadioButton.setTextColor(unSelectTabColor);
        // With no button drawable the radio circle is hidden, leaving only the centred text.
        mRadioButton.setButtonDrawable(null);
        mRadioButton.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row equally; for example, three tabs in a 300px row get
        // 100px each.
        LinearLayout.LayoutParams radioButtonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        radioButtonParams.weight = 1f;
        mRadioButton.setLayoutParams(radioButtonParams);
        mRadioButton.setTag(text);
        mTabViews.put(text, mRadioButton);
        mRadioGroup.addView(mRadioButton);

        //tab下面的下划线
        mLinearLayout.addView(addIndicatorLine(text));
    }

    /**
     * Wraps a fixed-size coloured bar in a container, records the container under the title, and
     * returns it so addTab can add it to the indicator row.
     */
    private LinearLayout addIndicatorLine(String text) {
        View view = new View(mContext);
        view.setBackgroundColor(indicatorColor);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
        view.setLayoutParams(viewParams);

        LinearLayout layout = new LinearLayout(mContext);
        // The container uses the same weight as the title, so with centred gravity each bar sits
        // under the middle of its title.
        LayoutParams layoutParams = new LayoutParams(0, indicatorHeight);
        layoutParams.weight = 1f;
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(view);
        // INVISIBLE rather than GONE keeps the row height, so the titles do not shift when a line
        // is shown.
        layout.setVisibility(INVISIBLE);

        mIndicatorViews.put(text, layout);

        return layout;
    }

    /**
     * Compares every stored key with text; if text matches no tab, every title gets the unselected
     * style and every line is hidden.
     */
    public void setTabCheck(String text) {
        //设置tab标题的选中和未选中样式
        for (Map.Entry<String, RadioButton> mEntry : mTabViews.entrySet()) {
            if (mEntry.getKey().equals(text)) {
                mEntry.getValue().setChecked(true);
                mEntry.getValue().getPaint().setTextSize(selectTabTextSize);
                mEntry.getValue().setTextColor(selectTabColor);
            } else {
                mEntry.getValue().setChecked(false);
                mEntry.getValue().getPaint().setTextSize(unSelectTabTextSize);
                mEntry.getValue().setTextColor(unSelectTabColor);
            }
        }
        //设置下面的下划线的样式
        for (Map.Entry<String, LinearLayout> mEntry : mIndicatorViews.entrySet()) {
            if (mEntry.getKey().equals(text)) {
                mEntry.getValue().setVisibility(VISIBLE);
            } else {
                mEntry.getValue().setVisibility(INVISIBLE);
            }
        }

    }


    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnCheckListener(DiyCheckListener listener) {
        mDiyCheckListener = listener;
    }

    /**
     * Diy选中监听
     */

    public interface DiyCheckListener {
        /**
         * button is the checked RadioButton and tag is its title text.
         */
        public void onCheck(RadioButton button, String tag);

    }
}
