/*
 * Lets the user enter a licence plate into a row of EditText boxes with two on-screen keyboards
 * held in a ViewFlipper, in place of the system keyboard. The host calls setEditText once the row
 * of boxes has been measured. It collects the boxes, sizes them, tags each with its position and
 * makes this view their focus and touch listener. When a box gains focus, its position becomes
 * index. index picks the keyboard shown and is the box that both keyboard listeners write into,
 * clear, and step forward or back from. getData joins the filled, enabled boxes in order.
 */
package com.widget.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.widget.lib.listener.KeyboardWatchListener;
import com.widget.lib.utils.Res;
import com.widget.sun.lib.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 车牌输入自定义view 键盘区域布局显示在 viewfilper 里面，切换index为0显示省份键盘，为1显示数字字母键盘
 * index根据焦点自动切换，点击中文键盘的ABC 按钮也可手动切换
 */
public class PlateInputView extends LinearLayout implements View.OnFocusChangeListener, View.OnTouchListener {
    //viewfilper 切换键盘
    private ViewFlipper mViewFlipper;
    //跟换输入框
    private List<EditText> mEditTexts;
    //输入框计数
    private int index = 1;
    //中文键盘
    private ProvinceKeyboardView mProvinceKeyboardView;
    //数字键盘
    private NumberKeyboardView mNumberKeyboardView;
    //8个输入键
    private List<EditText> mEditTextsList;
    //所在的Activity
    private Activity mActivity;
    //计算输入框宽度时额外扣除的宽度
    private int imgWidth = 0;

    public PlateInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlateInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The type attribute, default 1, picks one of three layouts; the keyboards and ViewFlipper
        // that init looks up come from whichever layout was inflated.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.PlateInputViewStyle);
        int type = mTypedArray.getInteger(R.styleable.PlateInputViewStyle_type, 1);
        if (type == 1) {
            LayoutInflater.from(context).inflate(R.layout.layout_plate_input_view, this, true);
        } else if (type == 2) {
            LayoutInflater.from(context).inflate(R.layout.layout_plate_input_view2, this, true);
        } else if (type == 3) {
            LayoutInflater.from(context).inflate(R.layout.layout_plate_input_view3, this, true);
        }
        mTypedArray.recycle();

        init();

    }

    /**
     * Wires both keyboards to the shared index. A key press replaces the whole text of the focused
     * box instead of appending, so each box holds only the text of the last key pressed in it.
     */
    private void init() {
        mNumberKeyboardView = findViewById(R.id.number_key);
        mProvinceKeyboardView = findViewById(R.id.province_view);
        mViewFlipper = (ViewFlipper) findViewById(R.id.viewfilper);


        mProvinceKeyboardView.setKeyboardWatchListener(new KeyboardWatchListener() {
            @Override
            public void onText(String text) {


                Editable editable = mEditTexts.get(index).getText();
                editable.clear();
                editable.insert(0, text);

                // Moves on only when this is not the last box and the next one is enabled; the
                // requestFocus then runs onFocusChange, which updates index and may flip the
                // keyboard.
                if (index != mEditTexts.size() - 1 && mEditTexts.get(index + 1).isEnabled()) {
                    mEditTexts.get(index + 1).requestFocus();
                }

            }

            @Override
            public void onDelete() {
                mEditTexts.get(index).getText().clear();
                // Stepping back stops at box 1, so delete never moves focus into box 0, the box
                // that setEditText fills from its datas argument.
                if (index > 1) {
                    mEditTexts.get(index - 1).requestFocus();
                }

            }

            @Override
            public void onChange() {
                // The ABC key shows the number and letter keyboard without moving focus.
                mViewFlipper.setDisplayedChild(1);
            }
        });
        mNumberKeyboardView.setKeyboardWatchListener(new KeyboardWatchListener() {
            @Override
            public void onText(String text) {
                Editable editable = mEditTexts.get(index).getText();
                editable.clear();
                editable.insert(0, text);
                // Unlike the province keyboard, this also stops at the second-to-last box. With
                // eight boxes, a key pressed in box 6 fills it but leaves focus there, so box 7 is
                // reached only by tapping it or through setCheckedElectric.
                if (index != mEditTexts.size() - 1 && index != mEditTexts.size() - 2 && mEditTexts.get(index + 1).isEnabled()) {
                    mEditTexts.get(index + 1).requestFocus();
                }
            }

            @Override
            public void onDelete() {

                // index is read into position before requestFocus, which changes index through
                // onFocusChange.
                int position = index;
                mEditTexts.get(position).getText().clear();

                if (position > 1) {
                    mEditTexts.get(position - 1).requestFocus();

                }
            }

            @Override
            public void onChange() {
                // Switches back to the province keyboard.
                mViewFlipper.setDisplayedChild(0);
            }
        });

    }

    /**
     * Must run after linearLayout has been measured, because the box size comes from its measured
     * width. Only direct EditText children are collected, in child order. setEditTexts needs at
     * least seven of them, and box 7 is used directly elsewhere, so eight are expected. activity
     * is kept so onFocusChange can hide the system keyboard.
     */
    public void setEditText(Activity activity, LinearLayout linearLayout, String datas) {
        mActivity = activity;


        mEditTextsList = new ArrayList<>();
        for (int k = 0; k < linearLayout.getChildCount(); k++) {
            View view = linearLayout.getChildAt(k);
            if (view instanceof EditText) {
                mEditTextsList.add((EditText) view);
            }
        }
        //根据总宽度算出每个输入框的宽度
        int itemWidth = (linearLayout.getMeasuredWidth() - (Res.dp2px(8) * 6 + imgWidth + Res.dp2px(20))) / 8;

        for (int i = 0, len = mEditTextsList.size(); i < len; i++) {

            // Each box is a square of itemWidth: the row width minus six 8dp gaps, imgWidth and
            // 20dp, split eight ways. For instance, with a width of 1080 px, dp2px(8) = 24,
            // dp2px(20) = 60 and imgWidth 0, this gives (1080 - 204) / 8 = 109 px after integer
            // division.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            EditText editText = mEditTextsList.get(i);
            // The tag is the box position; onFocusChange parses it back into index, so it must
            // stay an integer.
            editText.setTag(i);

            layoutParams.rightMargin = Res.dp2px(8);
            editText.setLayoutParams(layoutParams);
            // With the cursor hidden, and the system keyboard suppressed in onFocusChange, focus
            // alone shows which box is being typed into.
            editText.setCursorVisible(false);
            editText.setOnFocusChangeListener(this);
            editText.setOnTouchListener(this);

            //监听新能源位的输入
            if (i == 7) {
                // Only box 7, the extra new-energy box, gets a watcher. Its background shows
                // whether it holds text, and the electric listener is told on each change.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        boolean hasInput = s.toString().length() > 0;
                        if (!hasInput) {
                            editText.setBackgroundResource(R.drawable.add_new_car_input);
                        } else {
                            editText.setBackgroundResource(R.drawable.app_input);

                        }
                        if (mElectricInputListener != null) {
                            mElectricInputListener.onInput(hasInput);

                        }
                    }
                });

            }
        }
        // Passing true makes mEditTexts the full list, so all eight boxes take part in input and
        // in getData.
        setEditTexts(true);
        //界面初始化获取焦点
        mEditTextsList.get(0).setText(datas);
        // Box 0 takes datas directly. Focus starts at box 1, which shows the number and letter
        // keyboard and sets index to 1.
        mEditTextsList.get(1).requestFocus();

    }

    /**
     * Position of the last box to gain focus; 1 until a box is focused.
     */
    public int getIndex() {
        return index;
    }

    //开启新能源或者否
    private void setEditTexts(boolean is) {
        // subList(0, 7) is evaluated even when is is true, so the list must hold at least seven
        // boxes.
        mEditTexts = mEditTextsList.subList(0, 7);
        if (is) {
            mEditTexts = mEditTextsList;
        }
    }

    // 根据是否新能源来 强制获取焦点
    public void setCheckedElectric(boolean isChecked) {
        //如果是选中，就获取焦点显示键盘。否则，将自动获取到文本框的空的地方
        if (isChecked) {
            // Focusing box 7 runs onFocusChange, which reports onInput(true).
            mEditTexts.get(7).requestFocus();
        } else {
            // Box 7 is cleared first, so its watcher sees it empty. Focus then goes to the first
            // empty box, or to box 6 when box 7 is the only empty one. For example, if boxes 0 to
            // 3 are filled and box 4 is empty, box 4 gets focus.
            mEditTexts.get(7).getText().clear();
            for (int i = 0; i < mEditTexts.size(); i++) {
                EditText e = mEditTextsList.get(i);
                if (TextUtils.isEmpty(e.getText().toString().trim())) {
                    if (i == 7) {
                        mEditTexts.get(6).requestFocus();
                    } else {
                        e.requestFocus();
                    }
                    break;
                }
            }
        }

    }

    /**
     * 返回结果
     */
    public String getData() {
        // Appends the trimmed text of each non-blank, enabled box in order, so blank or disabled
        // boxes leave no gap. Boxes "X", "A", "1", "2", "3", "4", "5" and an empty box 7 give
        // "XA12345".
        StringBuilder s = new StringBuilder();
        for (EditText e : mEditTexts) {
            if (!TextUtils.isEmpty(e.getText().toString().trim())) {
                if (e.isEnabled()) {
                    s.append(e.getText().toString().trim());
                }
            }
        }

        return s.toString();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Only gaining focus is handled; the next box's gain does the switching.
        if (hasFocus) {
            EditText editText = (EditText) v;
            // Box 0 is the province box and shows child 0; every other box shows child 1.
            int type = Integer.parseInt(editText.getTag().toString());
            if (type == 0) {
                mViewFlipper.setDisplayedChild(0);
            } else {
                mViewFlipper.setDisplayedChild(1);
            }
            // The first call stops this box from opening the system keyboard on focus, and the
            // second hides one already open. mActivity must already be set by setEditText.
            hideSystemSoftKeyboard(editText);
            PlateInputView.hideSoftKeyboard(mActivity);
            index = type;

            // Only the focused box is marked selected, so its background can highlight it.
            for (int p = 0; p < mEditTexts.size(); p++) {
                if (p == index) {
                    mEditTexts.get(p).setSelected(true);
                } else {
                    mEditTexts.get(p).setSelected(false);
                }
            }


            // Focus on box 7 reports input even while it is empty. Focus on any other box reports
            // no input only while box 7 is still empty.
            if (index == 7 && mElectricInputListener != null) {
                mElectricInputListener.onInput(true);
            }
            if (index != 7 && mElectricInputListener != null && mEditTexts.get(7).getText().length() == 0) {
                mElectricInputListener.onInput(false);
            }


        }

    }

    /**
     * 隐藏系统键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        // A window token is taken from the focused view; with no focused view nothing is hidden.
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 隐藏系统键盘
     */
    public static void hideSystemSoftKeyboard(EditText editText) {
        // On API 10 and below the input type is cleared, so no system keyboard opens. Later
        // versions call setShowSoftInputOnFocus(false) through reflection. Any exception is
        // printed and ignored, which leaves the system keyboard able to show.
        if (Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            if (Build.VERSION.SDK_INT >= 11) {
                // 3.0以上版本
                try {
                    Class<?> cls = EditText.class;
                    Method setShowSoftInputOnFocus;
                    setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus"
                            , boolean.class);
                    setShowSoftInputOnFocus.setAccessible(true);
                    setShowSoftInputOnFocus.invoke(editText, false);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void hideSoftInput(Context context, IBinder token) {
        // A null token returns at once, and the manager is null-checked before use.
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching a box shows this view again if it was GONE. Returning false leaves the touch to
        // the EditText, so it still takes focus.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);

        }
        return false;
    }


    public String getEditTextString() {
        StringBuilder s = new StringBuilder();
        for (EditText e : mEditTexts) {
            if (!TextUtils.isEmpty(e.getText().toString().trim())) {
                if (e.isEnabled()) {
                    s.append(e.getText().toString().trim());
                }
            }
        }

        return s.toString();
    }

    /**
     * Told whether box 7 counts as having input, both from its text watcher and from focus
     * changes.
     */
    public interface ElectricInputListener {

        void onInput(boolean hasInput);

    }

    private ElectricInputListener mElectricInputListener;

    /**
     * Optional; every use checks it for null.
     */
    public void setElectricInputListener(ElectricInputListener electricInputListener) {
        mElectricInputListener = electricInputListener;
    }
}
