/*
 * A KeyboardView that lets the stock view draw every key and then paints each key whose first code
 * is -10 with the keyboard_bg colour. This makes blank keys look like empty keyboard space rather
 * than buttons.
 */
package com.tallavia.android.widget.KeyBoard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.tallavia.android.R;
import com.widget.lib.utils.Res;

import java.util.List;

/**
 * 键盘中的空白key(-10)绘制为键盘背景色
 */
public class CustomKeyboardView extends KeyboardView {

    /**
     * This matches the -10 code that both keyboards' onKey ignores.
     */
    private static final int KEYCODE_EMPTY = -10;

    private Context context;

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before a keyboard is attached there are no keys to overdraw.
        if (getKeyboard() == null) {
            return;
        }
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == KEYCODE_EMPTY) {
                // 此处顶部距离为10
                drawKeyBackground(key, canvas, context.getResources().getColor(R.color.keyboard_bg));
            }
        }
    }

    private void drawKeyBackground(Keyboard.Key key, Canvas canvas, int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        // Both the top and bottom edges move down by Res.dp2px(10), so the patch keeps the key's
        // height and width.
        colorDrawable.setBounds(key.x, key.y + Res.dp2px(10),
                                key.x + key.width, key.y + key.height + Res.dp2px(10));
        colorDrawable.draw(canvas);
    }

}
