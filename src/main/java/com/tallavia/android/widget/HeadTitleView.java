/*
 * Builds a navigation header bar by inflating a fixed layout into this LinearLayout and setting up
 * its title, back button, left icon and text button, search icon, right icon and text button, and
 * optional extra center and right content from styled XML attributes read by index. Clicks on the
 * back, left, left-title, right and right-title views go through RxView streams throttled by
 * Constants.THROTTLE_TIME on the main thread, while the title and search icon use plain click
 * listeners. These callbacks forward to the single OnHeadClickListener stored by
 * setOnHeadClickListener, and they read that field at click time, so a listener set after
 * construction still receives events. After construction, the public setters look up the same
 * child views again by id and change their text, icon, visibility or listeners at run time.
 */
package com.tallavia.android.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.NullUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.utils.Res;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 添加导航头部
 */
@SuppressLint("Recycle")
public class HeadTitleView extends LinearLayout {

    /**
     * Returns the right text button found in the attribute constructor; it stays null when the
     * one-argument constructor is used, since that one inflates nothing.
     */
    public TextView getBtnRightTitleView() {
        return btnRightTitleView;
    }

    /**
     * Assigned only in the two-argument constructor.
     */
    private TextView btnRightTitleView;

    /**
     * Kept so layouts can be inflated with it and the back button can call onBackPressed when the
     * host is an Activity.
     */
    private Context context;

    /**
     * Inflates no layout, so later id lookups in the setters return null.
     */
    public HeadTitleView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflates R.layout.default_head_title, sets up each child from R.styleable.HeadTitleView,
     * adds the tree as this view's child and recycles the TypedArray. Attributes are read by
     * numeric position in that styleable array, so these indices depend on the order of attributes
     * in it.
     */
    public HeadTitleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = this.context.obtainStyledAttributes(attrs,
                R.styleable.HeadTitleView);
        // Inflated with a null root, so the XML root's layout params are not applied; MATCH_PARENT
        // params are set after addView below.
        View v = inflate(this.context, R.layout.default_head_title, null);
        // A drawable at index 6 only switches the title layout's background to transparent; the
        // drawable itself is not applied here.
        Drawable backgroudDrawable = a.getDrawable(6);
        if (backgroudDrawable != null) {
            View layout = v.findViewById(R.id.layout_title);
            layout.setBackgroundColor(Res.getColor(R.color.color_transparent));
        }

        TextView headTitle = (TextView) v.findViewById(R.id.head_title);
        // getString returns null when the attribute is absent, and the else branch turns that into
        // an empty title.
        String title = a.getString(14);
        if (headTitle != null) {
            if (title != null) {
                headTitle.setText(title);
            } else {
                headTitle.setText("");
            }
        }
        headTitle.setTextColor(a.getColor(16, Res.getColor(R.color.color_666769)));
        // The field is read when the title is clicked, so a listener set later is still reached.
        headTitle.setOnClickListener(v1 -> {
            if (onHeadClickListener != null) {
                onHeadClickListener.onHeadTitleClick(v1);
            }
        });

        if (a.getBoolean(15, false)) {
            headTitle.setClickable(true);
        }

        LinearLayout layoutCenter = (LinearLayout) v.findViewById(R.id.layout_middle);
        // A nonzero layout id at index 8 is inflated and appended to the middle container next to
        // the title.
        int centerResId = a.getResourceId(8, 0);
        if (centerResId != 0) {
            layoutCenter.addView(inflate(this.context, centerResId, null));
        }

        // Defaults to true, which makes the back button call onBackPressed on the host Activity;
        // when false, the click goes to onHeadBtnLeftClick instead.
        final boolean resetBackListener = a.getBoolean(0, true);
        final ImageView btnBack = (ImageView) v.findViewById(R.id.btn_head_back);

        // isInEditMode is true in the layout editor preview, and the Rx click streams are not set
        // up there.
        if (!isInEditMode()) {
            // throttleFirst lets the first click through and drops further clicks for
            // THROTTLE_TIME milliseconds, so a double tap triggers one action.
            RxView.clicks(btnBack).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (!resetBackListener) {
                        onHeadClickListener.onHeadBtnLeftClick(btnBack);
                    } else {
                        // Any Activity host, BaseActivity or not, gets its own onBackPressed
                        // called here.
                        if (HeadTitleView.this.context instanceof Activity) {
                            ((Activity) HeadTitleView.this.context).onBackPressed();
                        }
                    }
                }
            });
        }

        // The back button stays hidden unless index 10 is true; its click subscription exists
        // either way.
        if (a.getBoolean(10, false)) {
            btnBack.setClickable(true);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.GONE);
        }
        // Falls back to R.mipmap.ic_back_white when index 1 is unset.
        int backResId = a.getResourceId(1, R.mipmap.ic_back_white);
        btnBack.setImageResource(backResId);

        final ImageView btnLeft = (ImageView) v.findViewById(R.id.btn_head_left);
        // With id 0, the image from the layout stays.
        int leftResId = a.getResourceId(2, 0);
        if (leftResId != 0) {
            btnLeft.setImageResource(leftResId);
        }
        if (!isInEditMode()) {
            RxView.clicks(btnLeft).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (onHeadClickListener != null) {
                        onHeadClickListener.onHeadBtnLeftClick(btnLeft);
                    }
                }
            });
        }
        // The left icon is hidden unless index 11 is true.
        if (a.getBoolean(11, false)) {
            btnLeft.setClickable(true);
            btnLeft.setVisibility(View.VISIBLE);
        } else {
            btnLeft.setVisibility(View.GONE);
        }

        // The left text button also reports through onHeadBtnLeftClick, so a listener tells it
        // apart from the icon by the view it receives. Its visibility is not set from attributes
        // here; showBackBtn, setLeftBackBtn and setLeftBtn change it.
        final TextView btnLeftTitleView = (TextView) v.findViewById(R.id.btn_head_left_title);
        if (!isInEditMode()) {
            RxView.clicks(btnLeftTitleView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (onHeadClickListener != null) {
                        onHeadClickListener.onHeadBtnLeftClick(btnLeftTitleView);
                    }
                }
            });
        }

        ImageView btnSearch = (ImageView) v.findViewById(R.id.btn_head_search);
        int searchResId = a.getResourceId(5, 0);
        if (searchResId != 0) {
            btnSearch.setImageResource(searchResId);
        }
        // Unlike the other buttons, search uses a plain listener, so its clicks are not throttled.
        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHeadClickListener != null) {
                    onHeadClickListener.onHeadBtnSearchClick(v);
                }
            }
        });
        if (a.getBoolean(13, false)) {
            btnSearch.setClickable(true);
            btnSearch.setVisibility(View.VISIBLE);
        } else {
            btnSearch.setVisibility(View.GONE);
        }

        final ImageView btnRight = (ImageView) v.findViewById(R.id.btn_head_right);
        int rightResId = a.getResourceId(3, 0);
        if (rightResId != 0) {
            btnRight.setImageResource(rightResId);
        }

        // Kept in a field so getBtnRightTitleView can return it.
        btnRightTitleView = (TextView) v.findViewById(R.id.btn_head_right_title);
        String rightTitle = a.getString(4);
        btnRightTitleView.setText(rightTitle);
        // When the right side is enabled, a nonempty right title wins. For example, a title "Save"
        // shows the text button and hides the icon; with no title, the icon shows and the text is
        // hidden.
        if (a.getBoolean(12, false)) {

            if (NullUtils.isEmpty(rightTitle)) {
                btnRight.setClickable(true);
                btnRight.setVisibility(View.VISIBLE);
                btnRightTitleView.setVisibility(View.GONE);
            } else {
                btnRightTitleView.setVisibility(View.VISIBLE);
                btnRightTitleView.setClickable(true);
                btnRight.setVisibility(View.GONE);
            }
        } else {
            // Both right views are hidden when index 12 is false or absent.
            btnRight.setVisibility(View.GONE);
            btnRightTitleView.setVisibility(GONE);
        }
        if (!isInEditMode()) {
            RxView.clicks(btnRight).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (onHeadClickListener != null) {
                        onHeadClickListener.onHeadBtnRightClick(btnRight);
                    }
                }
            });
        }
        // The right icon and the right text both report through onHeadBtnRightClick; the view
        // passed in tells them apart.
        if (!isInEditMode()) {
            RxView.clicks(btnRightTitleView).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (onHeadClickListener != null) {
                        onHeadClickListener.onHeadBtnRightClick(btnRightTitleView);
                    }
                }
            });
        }
        // A nonzero layout id at index 9 is appended to the right container.
        LinearLayout layoutRight = (LinearLayout) v.findViewById(R.id.layout_right);
        int rightResId1 = a.getResourceId(9, 0);
        if (rightResId1 != 0) {
            layoutRight.addView(inflate(this.context, rightResId1, null));
        }
        this.addView(v);
        v.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The TypedArray must not be read after recycle, so this call stays after the last
        // attribute read.
        a.recycle();
    }

    /**
     * 设置导航的标题
     */
    public void setHeadTitle(String title) {
        // A null or empty title is ignored and the current text is kept, so setHeadTitle("")
        // cannot clear the title.
        TextView headTitle = (TextView) this.findViewById(R.id.head_title);
        if (headTitle != null && !TextUtils.isEmpty(title)) {
            headTitle.setText(title);
        }
    }

    /**
     * 获取导航标题的文字
     */
    public String getHeadTitle() {
        // Returns "" when head_title is not found, as after the one-argument constructor.
        String headTitle = "";
        TextView head_title = (TextView) this.findViewById(R.id.head_title);
        if (head_title != null) {
            headTitle = head_title.getText().toString();
        }
        return headTitle;
    }

    /**
     * 添加导航右侧按钮并加入监听事件
     *
     * @param resId               按钮图片
     * @param onHeadClickListener 按钮监听事件
     */
    public void setRightBtn(int resId, final OnHeadBtnRightClickListener onHeadClickListener) {
        // The parameter shadows the field, so clicks go to the given OnHeadBtnRightClickListener.
        // RxView.clicks installs its own click listener on the view, which replaces the one the
        // constructor subscribed.
        final ImageView btnRight = (ImageView) this.findViewById(R.id.btn_head_right);
        if (btnRight != null) {
            btnRight.setImageResource(resId);
            btnRight.setVisibility(VISIBLE);
            /**
             * 防重复点击
             */
            RxView.clicks(btnRight).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aVoid -> {
                onHeadClickListener.onHeadBtnRightClick(btnRight);
            });
        }
    }

    public void setRightBtnPaddingRight(int padding) {
        View btnRight = this.findViewById(R.id.btn_head_right);
        if (btnRight != null) {
            // Left padding 10 and vertical padding 5 are fixed pixel values; only the right
            // padding changes.
            btnRight.setPadding(10, 5, padding, 5);
        }
    }

    /**
     * 显示或隐藏返回btn
     *
     * @param boolResId 是否显示
     */
    public void showBackBtn(boolean boolResId) {
        // Showing the back icon hides the left text button; hiding the back icon leaves the text
        // button as it is.
        ImageView btnBack = (ImageView) this.findViewById(R.id.btn_head_back);
        TextView headLeftBtn = (TextView) this.findViewById(R.id.btn_head_left_title);
        if (boolResId) {
            btnBack.setVisibility(View.VISIBLE);
            headLeftBtn.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏右边btn
     *
     * @param boolResId 是否显示
     */
    public void showRightBtn(boolean boolResId) {
        // Showing the icon hides the right text; hiding the icon leaves the text as it is.
        ImageView btnRight = (ImageView) this.findViewById(R.id.btn_head_right);
        TextView rightBtnTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        if (boolResId) {
            btnRight.setVisibility(View.VISIBLE);
            rightBtnTitle.setVisibility(View.GONE);
        } else {
            btnRight.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏右区域
     */
    public void hiddenRightBtn() {
        // Hides both right views, whichever one was showing.
        ImageView btnRight = (ImageView) this.findViewById(R.id.btn_head_right);
        TextView tvHeadRight = (TextView) this.findViewById(R.id.btn_head_right_title);
        btnRight.setVisibility(GONE);
        tvHeadRight.setVisibility(GONE);
    }

    /**
     * 根据参数控制右侧文本显示与隐藏
     */
    public void setRightBtnVisibility(boolean visible) {
        // Changes only the text view; the right icon is untouched.
        TextView rightBtnTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        rightBtnTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 修改导航右侧按钮文字
     *
     * @param title 修改文字信息
     */
    public void setRightBtn(String title) {
        // A nonempty title shows the text and hides the icon; a null or empty title shows the icon
        // and hides the text, so setRightBtn(null) switches back to the icon.
        TextView btnRightTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        ImageView btnRight = (ImageView) this.findViewById(R.id.btn_head_right);
        if (btnRightTitle != null && NullUtils.isNotEmpty(title)) {
            btnRightTitle.setText(title);
            btnRightTitle.setVisibility(VISIBLE);
            btnRight.setVisibility(GONE);
        } else {
            btnRight.setVisibility(VISIBLE);
            btnRightTitle.setVisibility(GONE);
        }
    }

    /**
     * 修改导航右侧按钮文字
     *
     * @param title 修改文字信息
     */
    public void setRightBtn(String title, final OnHeadBtnRightClickListener onClickListener) {
        // Shows the text or the icon like setRightBtn(String). The listener is subscribed only on
        // the text view, even when the icon ends up visible.
        final TextView btnRightTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        ImageView btnRight = (ImageView) this.findViewById(R.id.btn_head_right);
        if (btnRightTitle != null && NullUtils.isNotEmpty(title)) {
            btnRightTitle.setText(title);
            btnRightTitle.setVisibility(VISIBLE);
            btnRight.setVisibility(GONE);
        } else {
            btnRight.setVisibility(VISIBLE);
            btnRightTitle.setVisibility(GONE);
        }
        if (onClickListener != null) {
            RxView.clicks(btnRightTitle).throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    onClickListener.onHeadBtnRightClick(btnRightTitle);
                }
            });
        }
    }


    /**
     * 设置右侧文字按钮属性
     *
     * @param color 字体颜色
     * @param alpha 不透明度 0f-1f
     */
    public void setRightText(@ColorInt int color, @FloatRange(from = 0, to = 1) float alpha) {
        // Also makes the text visible without hiding the icon; alpha applies to the whole view,
        // from 0 (transparent) to 1 (opaque).
        TextView btnRightTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        if (btnRightTitle != null) {
            btnRightTitle.setVisibility(View.VISIBLE);
            btnRightTitle.setTextColor(color);
            btnRightTitle.setAlpha(alpha);
        }
    }

    /**
     * 设置右侧文字按钮字号
     */
    public void setRightTextSize(float dpSize) {
        TextView btnRightTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        if (btnRightTitle != null) {
            // TextView.setTextSize(float) treats the value as scaled pixels (sp).
            btnRightTitle.setTextSize(dpSize);
        }
    }

    /**
     * 设置右侧文字按钮字号
     */
    public void setRightTextSize(float dpSize, @ColorInt int color) {
        TextView btnRightTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        if (btnRightTitle != null) {
            btnRightTitle.setTextSize(dpSize);
            btnRightTitle.setTextColor(color);
        }
    }

    /**
     * 设置文字左侧的图标
     */
    public void setRightTextDrawable(Drawable drawable, int marginRight) {
        // The drawable is placed at the left of the text at its intrinsic size; marginRight,
        // passed through Res.dp2px, becomes the padding between icon and text.
        TextView btnRightTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        if (btnRightTitle != null) {
            btnRightTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            btnRightTitle.setCompoundDrawablePadding(Res.dp2px(marginRight));
        }
    }

    /**
     * 修改导航左侧文字按钮文字
     *
     * @param leftBtnTitle 修改文字信息
     */
    public void setLeftBackBtn(String leftBtnTitle) {
        // Toggles between the left text button and the back icon: nonempty text shows the text,
        // otherwise the back icon shows.
        TextView headLeftBtn = (TextView) this.findViewById(R.id.btn_head_left_title);
        ImageView btnBack = (ImageView) this.findViewById(R.id.btn_head_back);
        if (headLeftBtn != null && NullUtils.isNotEmpty(leftBtnTitle)) {
            headLeftBtn.setText(leftBtnTitle);
            headLeftBtn.setVisibility(VISIBLE);
            btnBack.setVisibility(GONE);
        } else {
            btnBack.setVisibility(VISIBLE);
            headLeftBtn.setVisibility(GONE);
        }
    }

    /**
     * 修改导航左侧文字按钮文字
     *
     * @param leftBtnTitle 修改文字信息
     */
    public void setLeftBtn(String leftBtnTitle) {
        // Same toggle as setLeftBackBtn, but against the left icon btn_head_left rather than the
        // back icon.
        TextView headLeftBtn = (TextView) this.findViewById(R.id.btn_head_left_title);
        ImageView btnBack = (ImageView) this.findViewById(R.id.btn_head_left);
        if (headLeftBtn != null && NullUtils.isNotEmpty(leftBtnTitle)) {
            headLeftBtn.setText(leftBtnTitle);
            headLeftBtn.setVisibility(VISIBLE);
            btnBack.setVisibility(GONE);
        } else {
            btnBack.setVisibility(VISIBLE);
            headLeftBtn.setVisibility(GONE);
        }
    }


    /**
     * 修改导航右侧按钮文字
     *
     * @param rightBtnTitle 修改文字信息
     */
    public void setRightBtn(Spanned rightBtnTitle) {
        // Changes only the text view and never shows the icon; text that is empty as a string
        // hides it.
        TextView btnRightTitle = (TextView) this.findViewById(R.id.btn_head_right_title);
        if (btnRightTitle != null && NullUtils.isNotEmpty(rightBtnTitle.toString())) {
            btnRightTitle.setText(rightBtnTitle);
            btnRightTitle.setVisibility(VISIBLE);
        } else {
            btnRightTitle.setVisibility(GONE);
        }
    }

    /**
     * The one listener shared by all callbacks the constructor installs.
     */
    private OnHeadClickListener onHeadClickListener;

    public void setOnHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    /**
     * One callback per header region; onHeadBtnLeftClick receives the back icon, the left icon or
     * the left text view.
     */
    public interface OnHeadClickListener {
        void onHeadBtnLeftClick(View v);// 导航左边按钮点击监听事件

        void onHeadBtnRightClick(View v); // 导航右边按钮点击监听事件

        void onHeadBtnSearchClick(View v);

        void onHeadTitleClick(View v);
    }

    /**
     * Used by the setRightBtn overloads that take their own listener instead of the shared field.
     */
    public interface OnHeadBtnRightClickListener {
        void onHeadBtnRightClick(View v);
    }
}
