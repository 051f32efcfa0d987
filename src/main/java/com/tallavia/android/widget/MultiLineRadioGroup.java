/*
 * A LinearLayout that keeps a single selection across RadioButtons at any nesting depth. attach
 * walks the view tree once after inflation, and again for each directly added child, hooking one
 * shared listener onto every RadioButton it finds. When a button becomes checked, setChecked
 * unchecks the previously checked id and notifies the group listener, unless notification is
 * suspended.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可多行排列的单选组：组内任意层级的 RadioButton 互斥，选中变化时通知监听。
 */
public class MultiLineRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MultiLineRadioGroup group, int checkedId);
    }

    /**
     * The id of the checked button, or NO_ID when none is checked; attach picks up a button that
     * starts checked in XML.
     */
    private int checkedId = View.NO_ID;
    /**
     * Set to false only for the duration of setCheckWithoutNotif's call to check.
     */
    private boolean notify = true;
    private OnCheckedChangeListener listener;

    /**
     * Uncheck events are ignored, so setChecked unchecking the old button does not re-enter
     * itself.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (isChecked) {
            setChecked(button.getId());
        }
    };

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attach(this);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This hook is called for direct children only; attach then walks down into any group they
        // contain.
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                checkedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void check(int id) {
        View view = findViewById(id);
        // An id that is missing, or that is not a RadioButton, is ignored. Checking goes through
        // setChecked(true), so childListener updates checkedId.
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

    /** 选中 id 对应的按钮，但不通知监听 */
    public void setCheckWithoutNotif(int id) {
        notify = false;
        check(id);
        notify = true;
    }

    private void setChecked(int id) {
        int old = checkedId;
        checkedId = id;
        // Example: with A checked, checking B sets checkedId to B, unchecks A, and notifies once
        // with B's id. Checking B again changes nothing and notifies no one.
        if (old != View.NO_ID && old != id) {
            View oldView = findViewById(old);
            if (oldView instanceof RadioButton) {
                ((RadioButton) oldView).setChecked(false);
            }
        }
        if (old != id && notify && listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}
