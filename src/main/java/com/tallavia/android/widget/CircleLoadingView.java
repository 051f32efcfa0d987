/*
 * Draws a semicircular gauge: a faint outer ring, a shaded disc, a two-part track meeting at the
 * top, seven small dots, a type icon, and a progress arc with a dot at its head that an
 * ObjectAnimator sweeps from the left end of the track toward the top. onMeasure picks the radius
 * from the width, onSizeChanged derives the centre and every spacing from it, and onDraw paints
 * the layers back to front. The layers share two Paint objects, so the style, shader, color and
 * stroke set by one layer carry into the next. Each setter stores its value and invalidates.
 */
package com.tallavia.android.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tallavia.android.R;
import com.widget.lib.utils.Res;

public class CircleLoadingView extends View {

    /**
     * Values for setType; drawBitmap picks the icon from them and treats any other value,
     * including the initial -1, like TYPE_PARK.
     */
    public static final int TYPE_PARK = 0;
    public static final int TYPE_CHAGRE = 1;
    public static final int TYPE_NONET_APPOINTMENT = 2;

    private Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerX, centerY;
    /**
     * onMeasure overwrites this before layout, and onSizeChanged and all draw methods derive their
     * geometry from it.
     */
    private float radius = 160;

    /**
     * Set to radius / 9 in onSizeChanged; the track, dots and icon are inset from the edge by
     * multiples of it.
     */
    private float radiusSpce;// 半径间隙

    private float circleGrayRadius;
    private float circleOrangeRadius;

    private int type = -1;

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    private final int DEFAULT_TYPE_TEXT_SIZE = 16;
    private int typeTextSize = DEFAULT_TYPE_TEXT_SIZE;

    private final int DEFAULT_UNIT_TEXT_SIZE = 10;
    private int unitTextSize = DEFAULT_UNIT_TEXT_SIZE;

    private final int DEFAULT_VALUE_TEXT_SIZE = 22;
    private int valueTextSize = DEFAULT_VALUE_TEXT_SIZE;

    private final int DEFAULT_DURATION = 1500;
    private int duration = DEFAULT_DURATION;

    /**
     * Runs progress from 0 to 1 over duration ms; end cancels, so progress and the drawn arc stay
     * wherever they stopped.
     */
    public void start() {
        if (mAnimator != null)
            mAnimator.start();
    }

    public void end() {
        if (mAnimator != null)
            mAnimator.cancel();
    }

    public void setTextSize(int valueTextSize, int unitTextSize, int typeTextSize) {
        this.valueTextSize = valueTextSize;
        this.unitTextSize = unitTextSize;
        this.typeTextSize = typeTextSize;
        invalidate();
    }

    private long time = -1;

    public long getTime() {
        return time;
    }

    public String powerStr;

    public String getPower() {
        return powerStr;
    }

    public void setPower(String power) {
        this.powerStr = power;
        invalidate();
    }

    public void setTime(long time) {
        this.time = time;
        invalidate();
    }

    /**
     * Fraction of the sweep from 0 to 1: the arc spans progress * 90 degrees and the head dot
     * rotates by the same angle.
     */
    private float progress;

    @Keep
    public float getProgress() {
        return progress;
    }

    @Keep
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Created during construction with this view as target; renaming getProgress or setProgress
     * would break the reflective lookup.
     */
    private ObjectAnimator mAnimator = ObjectAnimator.ofFloat(this, "progress", 0f, 1f);

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCirclePaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStyle(Paint.Style.FILL);
        // Applies the default of 1500 ms; setDuration later updates both the field and the
        // animator.
        mAnimator.setDuration(duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
        if (mAnimator != null)
            mAnimator.setDuration(duration);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width spec is read; the height is always derived, showing the upper half of the
        // circle plus a strip 10 degrees below the horizontal. Wrap-content or unspecified widths
        // use an 80dp radius.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            radius = Res.dp2px(80);
            setMeasuredDimension((int) (2 * radius + getPaddingLeft() + getPaddingRight()),
                    (int) (radius + radius * Math.sin(Math.toRadians(10)) + getPaddingBottom() + getPaddingTop()));
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // Example: an exact width of 320px with no padding gives radius 160 and height
            // (int)(160 + 160 * sin 10°) = (int)187.78 = 187.
            radius = (widthSize - getPaddingLeft() - getPaddingRight()) / 2;
            setMeasuredDimension(widthSize,
                    (int) (radius + radius * Math.sin(Math.toRadians(10)) + getPaddingTop() + getPaddingBottom()));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.centerX = w / 2;
        // The centre sits radius * sin 10° above the bottom edge, leaving room for the track ends
        // below the horizontal; for the 187px example centerY = (int)(187 - 27.78) = 159.
        this.centerY = (int) (h - radius * Math.sin(Math.toRadians(10)));
        // With radius 160 the gap is about 17.78, the dot radius about 4.44 and the head dot
        // radius about 10.67.
        radiusSpce = radius / 9;
        circleGrayRadius = radius / 36;
        circleOrangeRadius = radius / 15;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawAnimatorArc sets no stroke width and reuses the radius / 34 set by drawGrayArc, so
        // reordering these calls changes the progress arc's thickness.
        drawOutArc(canvas);
        drawArea(canvas);
        drawGrayArc(canvas);
        drawGrayCircle(canvas);
        drawBitmap(canvas);
        drawAnimatorArc(canvas);
        drawAnimatorCircle(canvas);
    }

    private void drawBitmap(Canvas canvas) {
        Bitmap mapRes;
        switch (type) {
            case TYPE_CHAGRE:
                mapRes = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_circle_type_charge);
                break;
            case TYPE_NONET_APPOINTMENT:
                mapRes = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_circle_type_appoint);
                break;
            default:
                mapRes = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_circle_type_park);
                break;
        }
        // The icon is centred horizontally, and its top edge sits radius - 4 * radiusSpce, that is
        // 5/9 of the radius, above the centre.
        canvas.drawBitmap(mapRes, centerX - mapRes.getWidth() / 2, centerY - (radius - radiusSpce * 4), null);
    }

    private void drawAnimatorCircle(Canvas canvas) {

        canvas.save();
        // The head dot starts at the left end of the track; -5 degrees moves it 5 degrees below
        // the horizontal to meet the arc start, and at progress 1 it reaches 85 degrees, 5 degrees
        // short of the top, matching the arc's end.
        canvas.rotate(-5 + progress * 90, centerX, centerY);
        // A glow that fades to full transparency over radius / 10 fills a circle of
        // circleOrangeRadius, and a solid dot of radius / 30 is drawn over it.
        RadialGradient shader = new RadialGradient(centerX - radius + radiusSpce, centerY, radius / 10,
                Color.parseColor("#4dff8838"), Color.parseColor("#00ff8838"), Shader.TileMode.CLAMP);
        mCirclePaint.setShader(shader);

        canvas.drawCircle(centerX - radius + radiusSpce, centerY, circleOrangeRadius, mCirclePaint);
        // The color is set only after the glow is drawn; drawGrayCircle resets it on the next
        // frame.
        mCirclePaint.setColor(Color.parseColor("#ff8838"));
        mCirclePaint.setShader(null);
        canvas.drawCircle(centerX - radius + radiusSpce, centerY, radius / 30, mCirclePaint);

        canvas.restore();
    }

    private void drawAnimatorArc(Canvas canvas) {
        mArcPaint.setStyle(Paint.Style.STROKE);
        // The gradient runs from the left end to the top point, so the arc grows more opaque
        // toward the top.
        Shader linearGradient = new LinearGradient(centerX - radius, centerY, centerX, centerY - radius,
                Color.parseColor("#1aff8838"), Color.parseColor("#ff8838"), Shader.TileMode.CLAMP);
        mArcPaint.setShader(linearGradient);
        RectF rectAF = new RectF(centerX - radius + radiusSpce, centerY - radius + radiusSpce,
                centerX + radius - radiusSpce, centerY + radius - radiusSpce);
        // -185 is the same angle as 175, 5 degrees below the left horizontal; the sweep runs
        // clockwise, so progress 0.5 gives a 45-degree arc.
        canvas.drawArc(rectAF, -185, progress * 90, false, mArcPaint);
    }

    private void drawGrayCircle(Canvas canvas) {
        mCirclePaint.setShader(null);
        mCirclePaint.setColor(Color.parseColor("#d6d6d6"));
        // Seven dots at 30-degree steps counter-clockwise from the rightmost point: i = 3 lands at
        // the top and i = 6 at the left, on a circle inset by 2 * radiusSpce.
        for (int i = 0; i < 7; i++) {
            canvas.save();
            canvas.rotate(-30 * i, centerX, centerY);
            canvas.drawCircle(centerX + radius - radiusSpce * 2, centerY, circleGrayRadius, mCirclePaint);
            canvas.restore();
        }
    }

    private void drawGrayArc(Canvas canvas) {
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(radius / 34);
        Shader linearGradient = new LinearGradient(centerX - radius, centerY, centerX, centerY - radius,
                Color.parseColor("#1ae4e4e4"), Color.parseColor("#e4e4e4"), Shader.TileMode.CLAMP);
        // Mirror of the first gradient for the right half, fading from the right end toward the
        // top.
        Shader linearGradient1 = new LinearGradient(centerX + radius, centerY, centerX, centerY - radius,
                Color.parseColor("#1ae4e4e4"), Color.parseColor("#e4e4e4"), Shader.TileMode.CLAMP);
        mArcPaint.setShader(linearGradient);
        RectF rectAF = new RectF(centerX - radius + radiusSpce, centerY - radius + radiusSpce,
                centerX + radius - radiusSpce, centerY + radius - radiusSpce);
        // The left half sweeps 95 degrees clockwise from 5 degrees below the left horizontal; the
        // right half sweeps -95 from 5 degrees below the right horizontal, so the two meet at the
        // top.
        canvas.drawArc(rectAF, -185, 95, false, mArcPaint);
        mArcPaint.setShader(linearGradient1);
        canvas.drawArc(rectAF, 5, -95, false, mArcPaint);
    }

    private void drawOutArc(Canvas canvas) {
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(Res.dp2px(1));
        Shader linearGradient = new LinearGradient(centerX - radius, centerY, centerX, centerY - radius,
                Color.parseColor("#1adcdcdc"), Color.parseColor("#80dcdcdc"), Shader.TileMode.CLAMP);
        Shader linearGradient1 = new LinearGradient(centerX + radius, centerY, centerX, centerY - radius,
                Color.parseColor("#1adcdcdc"), Color.parseColor("#80dcdcdc"), Shader.TileMode.CLAMP);
        mArcPaint.setShader(linearGradient);
        // The bounds are inset by 1dp so the 1dp stroke, centred on the path, stays inside the
        // view at the sides and the top.
        canvas.drawArc(new RectF(centerX - radius + Res.dp2px(1), centerY - radius + Res.dp2px(1),
                centerX + radius - Res.dp2px(1), centerY + radius - Res.dp2px(1)), -185, 95, false, mArcPaint);
        mArcPaint.setShader(linearGradient1);
        canvas.drawArc(new RectF(centerX - radius + Res.dp2px(1), centerY - radius + Res.dp2px(1),
                centerX + radius - Res.dp2px(1), centerY + radius - Res.dp2px(1)), 5, -95, false, mArcPaint);
    }

    private void drawArea(Canvas canvas) {
        mArcPaint.setStyle(Paint.Style.FILL);
        // The gradient runs vertically from 1.5 radii above the centre to 0.5 below; the part of
        // the disc below the bottom edge is clipped.
        Shader linearGradient = new LinearGradient(centerX, centerY - radius * 1.5f, centerX, centerY + radius * 0.5f,
                Color.parseColor("#80f3f3f3"), Color.parseColor("#00ffffff"), Shader.TileMode.CLAMP);
        mArcPaint.setShader(linearGradient);
        // With FILL style a 360-degree sweep paints the whole disc.
        canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 0, 360, false, mArcPaint);
    }

    /**
     * Splits milliseconds into whole hours and zero-padded minutes of the hour: 5,400,000 gives
     * {"1", "30"}, 3,660,000 gives {"1", "01"}, and zero or negative gives {"0", "00"}.
     */
    private String[] calTime(long time) {
        String[] resultTime = new String[2];
        if (time <= 0) {
            resultTime[0] = "0";
            resultTime[1] = "00";
            return resultTime;
        }
        long hours = time / 60 / 60 / 1000;
        long minutes = time / 60000 % 60;
        resultTime[0] = String.valueOf(hours);
        resultTime[1] = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        return resultTime;
    }
}
