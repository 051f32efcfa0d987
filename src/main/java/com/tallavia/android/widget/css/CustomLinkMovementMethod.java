/*
 * Routes taps on a TextView to the clickable span under the finger. A touch point is turned into a
 * character offset through the text layout. On press, the first ClickableSpan at that offset is
 * selected; on release, it is clicked. A CSSTextView is also flagged through isClickSpan. Presses
 * and releases outside any span clear the selection and are passed to the parent handling.
 */
package com.tallavia.android.widget.css;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {
    private static CustomLinkMovementMethod sInstance;
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
            MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are relative to the view, so removing padding and adding scroll
            // turns them into layout coordinates. For example, a tap at y=40 with 10 px top
            // padding and 100 px scrolled lands at layout y=130.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                                           buffer.getSpanStart(link[0]),
                                           buffer.getSpanEnd(link[0]));
                }
                if( widget instanceof CSSTextView ){
                    ((CSSTextView)widget).isClickSpan = true;
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
                super.onTouchEvent(widget, buffer, event);
                // Returns false even though the parent has handled the event, so a tap off every
                // link is reported as not consumed.
                return false;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Creates one shared instance on the first call and returns that same instance afterwards.
     */
    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new CustomLinkMovementMethod();

        return sInstance;
    }
}
