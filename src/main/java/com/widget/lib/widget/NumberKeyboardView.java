/*
 * Inflates one of three number-pad layouts chosen by the "type" attribute, then wires every
 * TextView in the inflated tree to the two listener interfaces by its label. The view tree is
 * collected recursively and each key is handled according to its text. "中文" triggers onChange,
 * "查询" triggers onSearch, and every other label is passed to onText. The ll_delete container
 * triggers onDelete. Listeners are looked up when a key is clicked, so the setters may be called
 * after construction.
 */
package com.widget.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.lib.listener.KeyboardWatchListener;
import com.widget.lib.listener.PlateInputSearchListener;
import com.widget.sun.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Number pad whose layout is chosen by the PlateInputViewStyle "type" attribute. Key presses are
 * reported through KeyboardWatchListener, the "查询" key through PlateInputSearchListener.
 */
public class NumberKeyboardView extends LinearLayout {

    /**
     * Layout selector read from the attributes; 1, 2 and 3 map to the three layouts, and any other
     * value inflates none of them.
     */
    private int type = 1;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    private KeyboardWatchListener mKeyboardWatchListener;

    public void setKeyboardWatchListener(KeyboardWatchListener keyboardWatchListener) {
        this.mKeyboardWatchListener = keyboardWatchListener;
    }

    private PlateInputSearchListener mPlateInputSearchListener;

    public void setPlateInputSearchListener(PlateInputSearchListener plateInputSearchListener) {
        this.mPlateInputSearchListener = plateInputSearchListener;
    }

    public NumberKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlateInputViewStyle);
        type = typedArray.getInteger(R.styleable.PlateInputViewStyle_type, 1);
        if (type == 1) {
            LayoutInflater.from(context).inflate(R.layout.layout_number_key, this, true);
        } else if (type == 2) {
            LayoutInflater.from(context).inflate(R.layout.layout_number_key2, this, true);
        } else if (type == 3) {
            LayoutInflater.from(context).inflate(R.layout.layout_number_key3, this, true);
        }
        typedArray.recycle();

        // Must run after inflation, because init walks the inflated children and looks up
        // ll_delete.
        init();
    }

    private void init() {
        List<View> allChildViews = getAllChildViews(this);
        for (final View view : allChildViews) {
            if (view instanceof TextView) {
                // Labels are compared exactly, so this key must read "中文" in the layout to switch
                // keyboards rather than send text.
                if (((TextView) view).getText().toString().equals("中文")) {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mKeyboardWatchListener != null) {
                                mKeyboardWatchListener.onChange();
                            }
                        }
                    });
                } else {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "查询" key goes to the search listener.
                            if (mPlateInputSearchListener != null && ((TextView) view).getText().toString().equals("查询")) {
                                mPlateInputSearchListener.onSearch();
                            }
                            if (mKeyboardWatchListener != null) {
                                // The label is read at click time, so a key whose text is changed
                                // later sends its new text.
                                String text = ((TextView) view).getText().toString();
                                // Keeps the search key from also being typed as text, so "查询"
                                // reaches only onSearch.
                                if (!text.equals("查询")) {
                                    mKeyboardWatchListener.onText(text);
                                }
                            }
                        }
                    });
                }
            }
        }
        // The delete key is matched by id, not by text, so it gets its own listener after the
        // label scan.
        LinearLayout ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        ll_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mKeyboardWatchListener != null) {
                    mKeyboardWatchListener.onDelete();
                }
            }
        });
    }

    private List<View> getAllChildViews(View view) {
        // Depth-first, pre-order, excluding the starting view: a root holding A (containing a1)
        // and B yields [A, a1, B].
        List<View> allChildViews = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                allChildViews.add(viewChild);
                //再次 调用本身（递归）
                allChildViews.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildViews;
    }
}
