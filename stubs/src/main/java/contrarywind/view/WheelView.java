// Stand-in for the wheel of Android-PickerView (not on Maven Central): a plain view that draws the
// adapter's items in rows around a centre row, scrolls and flings them by touch, settles on the
// nearest item and reports it.
package contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import contrarywind.adapter.WheelAdapter;
import contrarywind.interfaces.IPickerViewData;
import contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the adapter's items as a wheel the user drags or flings, settles on the nearest item and
 * reports that index to the listener. The library's WheelView draws its rows as if on a turning
 * drum, shrinking and squashing them away from the centre. This stub draws flat rows the same
 * height at even spacing, so only the colour and the optional stroke set the centre row apart.
 */
public class WheelView extends View {

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int visibleCount = 7;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private float centerTextBold;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private boolean isOptions;
    private boolean centerLabel = true;
    private String label;

    /** Position in items: the item at the centre row when whole. */
    private float pos;
    private int selected;
    private ValueAnimator animator;
    private VelocityTracker velocity;
    private float downY;
    private float lastY;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(selected);
        requestLayout();
    }

    /** The adapter and the number of rows shown (made odd, so one row is the centre). */
    public void setAdapter(WheelAdapter adapter, int visibleCount) {
        this.visibleCount = Math.max(1, visibleCount | 1);
        setAdapter(adapter);
    }

    public void setCurrentItem(int index) {
        stopAnimation();
        selected = normalize(index);
        pos = selected;
        invalidate();
    }

    public int getCurrentItem() {
        return selected;
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /** The height of one row; rows stand this far apart from the centre one. */
    public float getItemHeight() {
        return itemHeight();
    }

    /** The text row index shows, its label added (as the centre row shows it). */
    public String getItemText(int index) {
        return textOf(index) + (label == null ? "" : label);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setCurrentItem(selected);
    }

    /** In an options picker the label is drawn beside the centre item only. */
    public void setIsOptions(boolean options) {
        isOptions = options;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        // The library's WheelView multiplies the size by the screen density, treating it as dp,
        // and ignores sizes of 0 or less. This stub converts the size as sp, so it follows the
        // user's font scale, and it takes any value, zero and negative sizes included.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Stroke width in pixels that thickens the centre item's text; 0 draws it plain. */
    public void setCenterTextBold(float strokeWidth) {
        centerTextBold = strokeWidth;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** A unit such as "年" written after the items. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** True: the label only beside the centre item; false: beside every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int n = count();
        if (n == 0) {
            return 0;
        }
        if (cyclic) {
            return ((index % n) + n) % n;
        }
        return Math.max(0, Math.min(n - 1, index));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        float textWidth = 0;
        for (int i = 0; i < count(); i++) {
            textWidth = Math.max(textWidth, paint.measureText(textOf(i) + (label == null ? "" : label)));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
        int n = count();
        if (n == 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int half = visibleCount / 2 + 1;
        int base = Math.round(pos);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = base - half; i <= base + half; i++) {
            if (!cyclic && (i < 0 || i >= n)) {
                continue;
            }
            boolean center = Math.abs(i - pos) < 0.5f;
            String text = textOf(normalize(i));
            if (label != null && (center || !(centerLabel || isOptions))) {
                text += label;
            }
            paint.setColor(center ? textColorCenter : textColorOut);
            if (center && centerTextBold > 0) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(centerTextBold);
            } else {
                paint.setStyle(Paint.Style.FILL);
            }
            float y = centerY + (i - pos) * h - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX, y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                pos -= (event.getY() - lastY) / itemHeight();
                if (!cyclic) {
                    pos = Math.max(-0.5f, Math.min(count() - 0.5f, pos));
                }
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // A tap on a row above or below the centre moves that row to the centre.
                    target = Math.round(pos) + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                } else {
                    velocity.computeCurrentVelocity(1000);
                    // The fling runs on for a quarter of a second at its release speed.
                    target = Math.round(pos - velocity.getYVelocity() * 0.25f / itemHeight());
                }
                velocity.recycle();
                velocity = null;
                settle((int) target);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle(int target) {
        if (!cyclic) {
            target = Math.max(0, Math.min(count() - 1, target));
        }
        final int end = target;
        animator = ValueAnimator.ofFloat(pos, end);
        animator.setDuration(Math.min(600, 100 + (long) (Math.abs(end - pos) * 60)));
        animator.addUpdateListener(a -> {
            pos = (float) a.getAnimatedValue();
            invalidate();
            if (a.getAnimatedFraction() >= 1f) {
                onSettled(end);
            }
        });
        animator.start();
    }

    private void onSettled(int target) {
        animator = null;
        selected = normalize(target);
        pos = selected;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.removeAllUpdateListeners();
            a.cancel();
        }
    }
}
