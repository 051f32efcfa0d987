/*
 * Draws a circular progress ring with optional centred text on a single shared Paint. The
 * constructor reads colours, sizes, max, progress and style from layout attributes. onDraw paints
 * the full background ring, then the text from texttitle, then a progress arc from 12 o'clock
 * sized by progress/max. The synchronized max/progress setters clamp their input, and setProgress
 * and setTexttitle trigger a redraw.
 */
package com.tallavia.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.tallavia.android.R;
import com.tallavia.android.util.NullUtils;

/**
 * 自定义带文字的圆形进度条。
 */
@SuppressLint({ "DrawAllocation", "DrawAllocation" })
public class RentProgressView extends View {
	
	// Colour of the full background ring; the progress arc in roundProgressColor is drawn over it
	// afterwards.
	private int roundColor;
	// One Paint serves the ring, the text and the arc, so every drawing step sets the colour,
	// style, stroke width or text size it needs before use.
	private Paint paint=new Paint();
	
	private int roundProgressColor;
	
	private int textColor;
	
	/**
	 * 圆圈的字体大小
	 */
	private float textSize;
	
	/**
	 * 圆圈的宽度
	 */
	private float roundWidth;
	
	
	// Upper bound for progress; setMax stores zero or less as 1, and onDraw applies the same guard
	// before dividing by it.
	private long max;
	/**
	 * 圆圈的进度
	 */
	private long progress;
	/**
	 * 圆圈内的文字
	 */
	private String[] texttitle;
	/**
	 * 是否显示中间的进度
	 */
	private boolean textIsDisplayable;
	/**
	 * 进度的风格，实心或者空心
	 */
	private int style;
	// Values of style compared in the onDraw switch; any other value draws no progress arc.
	public static final int STROKE = 0;
	public static final int FILL = 1;

	public RentProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read by index: 0 max (default 100), 1 progress (0), 2 ring colour, 3
		// progress colour, 4 ring width (5 px), 5 style (STROKE), 6 text colour, 7 text size (16sp
		// converted to pixels).
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressView);
		roundColor = mTypedArray.getColor(2, Color.parseColor("#ff6200"));
		roundProgressColor = mTypedArray.getColor(3, Color.parseColor("#f6f6f6"));
		textColor = mTypedArray.getColor(6, Color.parseColor("#402911"));
		textSize = mTypedArray.getDimension(7,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		roundWidth = mTypedArray.getDimension(4, 5);
		max = mTypedArray.getInteger(0, 100);
		style = mTypedArray.getInt(5, 0);
		progress = mTypedArray.getInteger(1, 0);
		// Returns the TypedArray for reuse, so it must come after every read above.
		mTypedArray.recycle();
	}

	/**
	 * 绘制操作：根据圆心绘制圆弧、绘制圆形、绘制中心文字标记
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/**
		 * 画圆圈
		 */
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// centre serves as both x and y, so the circle is laid out from the width alone; the
		// stroke straddles the path, so half its width is subtracted to keep it inside, e.g. width
		// 200 and roundWidth 10 give centre 100, radius 95, ring spanning 90 to 100 from the
		// centre.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

		/**
		 * 画中间的文字
		 */
		paint.setStrokeWidth(0);
		paint.setTypeface(Typeface.DEFAULT); // 设置字体
		
		float percent = (float) progress / (float) max;
		// texttitle[0] is parsed as an integer: zero draws only texttitle[1] centred, any other
		// value draws the number with the 天 unit and texttitle[1] on a line below.
		if (NullUtils.isNotEmpty(texttitle)) {
			final String maintip = texttitle[0];
			final String viceTip = texttitle[1];
			if (Integer.parseInt(maintip) == 0) {
				paint.setColor(textColor);
				paint.setTextSize(textSize);

				Rect viceTipRect = new Rect();
				paint.getTextBounds(viceTip, 0, viceTip.length(), viceTipRect);

				// Subtracting half the measured width centres the text horizontally; a baseline at
				// centre plus half the bounds height centres it roughly vertically.
				canvas.drawText(viceTip, centre - viceTipRect.width() / 2, centre + viceTipRect.height() / 2, paint);
			} else {

				paint.setColor(textColor);
				// The number is measured at 30sp and 天 at 16sp because bounds depend on the
				// current text size; each later draw resets the size it needs.
				paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics()));

				Rect rect = new Rect();
				paint.getTextBounds(maintip, 0, maintip.length(), rect);

				paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
				Rect dayRect = new Rect();
				paint.getTextBounds("天", 0, "天".length(), dayRect);

				paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics()));
				// The number starts at centre − (w+d+10)/2 and 天 at that start + w + 10, leaving a
				// 10px gap; e.g. w 60, d 20 puts the number at centre−45..centre+15 and 天 at
				// centre+25.
				canvas.drawText(maintip, centre - (rect.width() + dayRect.width()+10) / 2, centre - 10, paint);

				paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));

				canvas.drawText("天", centre - (rect.width() + dayRect.width()) / 2 + rect.width() + 5, centre - 10, paint);

				// The second line uses a fixed colour at the 16sp still set on the paint, with its
				// baseline at centre+10+height, below the number's baseline at centre−10.
				paint.setColor(Color.parseColor("#978D7B"));
				Rect viceTipRect = new Rect();
				paint.getTextBounds(viceTip, 0, viceTip.length(), viceTipRect);

				canvas.drawText(viceTip, centre - viceTipRect.width() / 2, centre +10+ viceTipRect.height(), paint);
			}
		}
		/**
		 * 画圆弧 ，画圆环的进度
		 */

		// 设置进度是实心还是空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(roundProgressColor); // 设置进度的颜色
		// Same square as the ring's path, so the arc lies exactly on the ring.
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		if (max <= 0) {
			max = 1;
		}

		switch (style) {
		case STROKE: {
			paint.setStyle(Paint.Style.STROKE);
			// Starts at −90 degrees (top) and sweeps clockwise; long division truncates, so
			// progress 25 of 100 gives 90 degrees and 1 of 3 gives 120.
			canvas.drawArc(oval, -90, 360 * progress / max, false, paint); // 根据进度画圆弧
			break;
		}
		case FILL: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// FILL draws a wedge through the centre; nothing is drawn at zero progress.
			if (progress != 0)
				canvas.drawArc(oval, -90, 360 * progress / max, true, paint); // 根据进度画圆弧
			break;
		}
		default:
			break;
		}

	}

	public synchronized long getMax() {
		return max;
	}

	// Does not redraw or re-clamp the stored progress.
	public synchronized void setMax(long max) {
		if (max <= 0) {
			max = 1;
		}
		this.max = max;
	}

	public synchronized long getProgress() {
		return progress;
	}

	// Negative values throw; values above max are stored as max; postInvalidate can be called from
	// a non-UI thread.
	public synchronized void setProgress(long progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}

	public int getCricleColor() {
		return roundColor;
	}

	// The colour and size setters do not invalidate; new values appear on the next draw.
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	
	// Element 0 must parse as an integer and element 1 is the secondary text; invalidate must run
	// on the UI thread.
	public void setTexttitle(String[] texttitle) {
		this.texttitle = texttitle;
		invalidate();
	}
	
	// Wraps the text with "0" so onDraw takes the single-line branch.
	public void setTexttitle(String texttitle) {
		this.texttitle = new String[] { "0",texttitle };
		invalidate();
	}

}
