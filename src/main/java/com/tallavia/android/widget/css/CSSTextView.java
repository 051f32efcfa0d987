/*
 * Styles parts of this view's current text. Each setTextArr* call builds one or more spans and
 * passes them to setSpans, which finds the first occurrence of a substring, applies the spans over
 * that range and sets the text back. When getText already returns a SpannableString, that object
 * is reused, so repeated calls stack their styles. The clickable variant also installs
 * CustomLinkMovementMethod, and onTouchEvent then uses isClickSpan and the view's own click
 * listeners to decide whether a touch is consumed.
 */
package com.tallavia.android.widget.css;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.widget.lib.widget.AlphaTextView;

/**
 * 文字中的部分内容单独设置颜色、大小、字体样式或点击事件。
 * 先 setText 整段文字，再用 setTextArr* 给其中第一次出现的那段加样式；多次调用样式叠加。
 */
public class CSSTextView extends AlphaTextView {

    /** 本次触摸是否落在可点击的文字上（由 CustomLinkMovementMethod 置位） */
    public boolean isClickSpan;

    public CSSTextView(Context context) {
        super(context);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 点击某段文字的回调，参数为被点的那段文字 */
    public interface OnTextClickListener {
        void onClick(String text);
    }

    public void setTextArrColor(String text, int color) {
        setSpans(text, new ForegroundColorSpan(color));
    }

    /**
     * updateDrawState paints the matched text in color with no underline, replacing the default
     * link look. The listener receives the searched substring, not the whole text, and a null
     * listener makes the tap do nothing.
     */
    public void setTextArrColor(final String text, final int color, final OnTextClickListener listener) {
        setSpans(text, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(text);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        });
        // A transparent highlight removes the colored background a tapped link would otherwise
        // get. The movement method is what delivers taps to the ClickableSpan at all.
        setHighlightColor(Color.TRANSPARENT);
        setMovementMethod(CustomLinkMovementMethod.getInstance());
    }

    public void setTextArrSize(String text, int sizeSp) {
        // The true flag makes AbsoluteSizeSpan read the size as density-independent pixels.
        setSpans(text, new AbsoluteSizeSpan(sizeSp, true));
    }

    public void setTextArrColorSize(String text, int color, int sizeSp) {
        setSpans(text, new ForegroundColorSpan(color), new AbsoluteSizeSpan(sizeSp, true));
    }

    /**
     * typeface is a style constant such as Typeface.BOLD, as StyleSpan expects.
     */
    public void setTextArrColorStyle(String text, int color, int typeface) {
        setSpans(text, new ForegroundColorSpan(color), new StyleSpan(typeface));
    }

    public void setTextArrColorSizeStyle(String text, int color, int sizeSp, int typeface) {
        setSpans(text, new ForegroundColorSpan(color), new AbsoluteSizeSpan(sizeSp, true), new StyleSpan(typeface));
    }

    /** 在当前文字里找到 text 第一次出现的位置并加上样式；找不到则不变 */
    private void setSpans(String text, Object... spans) {
        CharSequence current = getText();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(current)) {
            return;
        }
        // Only the first match is styled. For example, with current text "a-b-a" and text "a", the
        // range 0..1 gets the spans and the second "a" stays plain. An empty argument, empty
        // current text or no match leaves the view unchanged.
        int start = current.toString().indexOf(text);
        if (start < 0) {
            return;
        }
        SpannableString spannable = current instanceof SpannableString
                ? (SpannableString) current : new SpannableString(current);
        for (Object span : spans) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking
            // on the style.
            spannable.setSpan(span, start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Setting the text again makes the view lay out and draw with the new spans, even when the
        // existing SpannableString was changed in place.
        setText(spannable);
    }

    /**
     * 有可点击文字时，只有点在那段文字上才消费触摸，其余触摸交给自身的点击监听或父布局（如列表行）。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before dispatch so that only a span hit during this event can set it to true.
        isClickSpan = false;
        boolean handled = super.onTouchEvent(event);
        if (getMovementMethod() instanceof CustomLinkMovementMethod) {
            // When clickable spans are active, a touch outside them counts as handled only if this
            // view has its own click listener. Otherwise it returns false, so a parent such as a
            // list row can take the touch.
            return isClickSpan || (handled && hasOnClickListeners());
        }
        return handled;
    }
}
