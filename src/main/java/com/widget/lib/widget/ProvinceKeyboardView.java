/*
 * Province key pad that inflates one of three key layouts, chosen by the same type attribute
 * PlateInputView reads, default 1. It then attaches click handlers to every TextView found
 * anywhere beneath it. Key presses, the ABC switch key and the delete area all report to one
 * KeyboardWatchListener, which PlateInputView sets. Presses made before a listener is set are
 * dropped.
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
import com.widget.sun.lib.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceKeyboardView extends LinearLayout {

    private KeyboardWatchListener mKeyboardWatchListener;

    public ProvinceKeyboardView(Context context) {
        this(context,null);
    }

    private int type =1;
    public ProvinceKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProvinceKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PlateInputViewStyle);
        type = mTypedArray.getInteger(R.styleable.PlateInputViewStyle_type, 1);
        if (type==1){
            LayoutInflater.from(context).inflate(R.layout.layout_province_key, this, true);
        }else  if (type==2){
            LayoutInflater.from(context).inflate(R.layout.layout_province_key2, this, true);
        }else  if (type==3){
            LayoutInflater.from(context).inflate(R.layout.layout_province_key3, this, true);
        }


        mTypedArray.recycle();
        
        init();
    }

    private void init() {
        //文字按钮设置监听
        for (View view : getAllChildViews(this)) {
            if (view instanceof TextView) {
                if (((TextView) view).getText().toString().equals("ABC")) {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mKeyboardWatchListener != null) {
                                mKeyboardWatchListener.onChange();

                            }
                        }
                    });
                } else {
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View clicked) {
                            if (mKeyboardWatchListener != null) {
                                mKeyboardWatchListener.onText(((TextView) view).getText().toString());
                            }
                        }
                    });
                }
            }
        }
        
        // The delete key is the LinearLayout with id ll_delete, so each of the three layouts needs
        // one.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_delete);
        linearLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mKeyboardWatchListener != null) {
                    mKeyboardWatchListener.onDelete();

                }
            }
        });


    }

    public void setKeyboardWatchListener(KeyboardWatchListener keyboardWatchListener) {
        mKeyboardWatchListener = keyboardWatchListener;
    }

    /**
     * Returns every descendant in depth-first pre-order, not including view itself; a view that is
     * not a ViewGroup gives an empty list. For example, a root with children A (holding A1) and B
     * gives A, A1, B.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<View>();
        if (view instanceof ViewGroup) {
            ViewGroup ll = (ViewGroup) view;
            for (int i = 0; i < ll.getChildCount(); i++) {
                View child = ll.getChildAt(i);
                allChildren.add(child);
                //再次 调用本身（递归）
                allChildren.addAll(getAllChildViews(child));
            }
        }
        return allChildren;
    }
}
