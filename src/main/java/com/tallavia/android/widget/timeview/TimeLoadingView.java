/*
 * Draws a circular timer ring: a light base circle, and over it a gradient arc with a drop shadow
 * whose sweep equals the elapsed fraction of a full turn. setProgress stores one minus the elapsed
 * fraction. onMeasure derives the ring diameter from the chosen size. onDraw paints the base
 * circle and then the arc around centerX and centerY, using the one shared Paint. setType swaps
 * between two colour sets and redraws.
 */
package com.tallavia.android.widget.timeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.widget.lib.utils.Res;

public class TimeLoadingView extends View {
    private onTimeListener mTimeListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width = Res.dp2px(280);
    private int centerX;
    private int centerY;
    private int circleInWidth = Res.dp2px(10);//内圆宽度
    private int circleOutWidth = Res.dp2px(20);//外圆宽度

    private int shadowColor = Color.parseColor("#40FF8421");
    private int endColor = Color.parseColor("#F76F1D");
    private int startColor = Color.parseColor("#FFA25A");

    public void setTimeListener(onTimeListener mTimeListener) {
        this.mTimeListener = mTimeListener;
    }

    public interface onTimeListener {

        void onTimeEnd();
    }

    public TimeLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeLoadingView(Context context) {
        this(context, null);
    }

    public TimeLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public double progress = 0;

    public void setProgress(double progress) {
        this.progress = 1 - progress;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // Without an exact width the view takes 280dp. The height spec is ignored, so the
                // view is always square.
                size = Res.dp2px(280);
                break;
            case MeasureSpec.EXACTLY:
                break;
        }
        // Subtracting the thick outer stroke on both sides keeps the arc, which is stroked centred
        // on this diameter, inside the bounds: a 280dp size gives a 240dp ring.
        width = size - circleOutWidth * 2;
        setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawDefaultCircle(canvas);
        drawProgressCircle(canvas);
    }

    /**
     * 设置颜色
     *
     * @param type 0 橙色，其他为蓝色
     */
    public void setType(int type) {
        if (type == 0) {
            shadowColor = Color.parseColor("#40FF8421");
            endColor = Color.parseColor("#F76F1D");
            startColor = Color.parseColor("#FFA25A");
        } else {
            shadowColor = Color.parseColor("#403676FF");
            endColor = Color.parseColor("#1D5FF0");
            startColor = Color.parseColor("#4C86FF");
        }
        invalidate();
    }

    /**
     * 画进度圆弧
     */
    private void drawProgressCircle(Canvas canvas) {
        // Shadow layers on stroked shapes need software rendering under hardware acceleration on
        // older platform versions, so the view switches its layer type when drawn on such a
        // canvas.
        if (canvas.isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mPaint.setShadowLayer(Res.dp2px(10), Res.dip2px(-3), 0, shadowColor);
        LinearGradient linearGradient = new LinearGradient(centerX, 0, centerX, width, startColor, endColor, Shader.TileMode.CLAMP);
        mPaint.setShader(linearGradient);
        mPaint.setStrokeWidth(circleOutWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.save();   //将当前的matrix和clip压入“堆栈” 保存
        // Rotating -90 degrees about the centre moves the arc's 0° start from three o'clock to
        // twelve o'clock.
        canvas.rotate(-90, centerX, centerY);  //旋转画布
        // Example: setProgress(0.25) stores 0.75, giving -360+270 = -90, a quarter arc drawn
        // counter-clockwise from the top. setProgress(0) stores 1 and gives 0, so no arc;
        // setProgress(1) gives a full circle.
        float sweepAngle = (float) (-360 + (progress) * 360);
        canvas.drawArc(new RectF(centerX - width / 2
                , centerY - width / 2, centerX + width / 2, centerY + width / 2), 0, sweepAngle, false, mPaint);
        canvas.restore();  //恢复save前的matrix和clip  保证canvas坐标轴的正确性
    }

    /**
     * 画底儿圆圈
     */
    private void drawDefaultCircle(Canvas canvas) {
        // The shared Paint still carries the arc's shadow and shader from the previous frame, so
        // both must be cleared or the base circle would get them too.
        mPaint.clearShadowLayer();
        mPaint.setShader(null);
        mPaint.setColor(Color.parseColor("#ebebeb"));
        mPaint.setStrokeWidth(circleInWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, width / 2, mPaint);
    }
}
