/*
 * Two-label switch: tapping the label of the side not currently chosen runs a 300 ms animation
 * that slides the image view by MOVE_WIDTH and trades the two labels' text colors. One
 * ValueAnimator running from 0 to 1 serves both ways. Its update listener reads direction to
 * choose the slide and the color order, and its end listener flips direction and then reports the
 * new side to the OnChooseListener. Taps are ignored while the animator runs, so direction changes
 * once per completed animation.
 */
package com.tallavia.android.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tallavia.android.R;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.Res;

public class SwitchMapRadioButton extends LinearLayout
{
    private ViewHolder mViewHolder;

    private ValueAnimator mValueMoveAnimator;

    /**
     * Slide distance in pixels, taken from Res.dp2px(100) once per instance; after a completed run
     * the image rests at 0 on side 0 and at MOVE_WIDTH on side 1.
     */
    private final int MOVE_WIDTH = Res.dp2px(100);

    /**
     * Current side, 0 or 1; it changes only in onAnimationEnd, so during a run it still names the
     * side being left.
     */
    private int direction = 0;

    private OnChooseListener mChooseListener;

    public void setChooseListener(@Nullable OnChooseListener chooseListener) {
        this.mChooseListener = chooseListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps to the final value and runs onAnimationEnd, so detaching mid-slide still
        // flips direction and may notify the listener.
        if (mValueMoveAnimator != null && mValueMoveAnimator.isStarted()) {
            mValueMoveAnimator.end();
        }
    }

    public SwitchMapRadioButton(Context context) {
        this(context, null);
    }

    public SwitchMapRadioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchMapRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before init, because ViewHolder binds to the children just added to
        // this view.
        LayoutInflater.from(context).inflate(R.layout.switch_map_radiobutton, this, true);
        init(context);
    }

    private void init(final Context context) {
        mViewHolder = new ViewHolder(this);

        mValueMoveAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        mValueMoveAnimator.setDuration(300);
        mValueMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();

                if (mViewHolder == null || mViewHolder.mRlLayout == null) {
                    return;
                }


                // Side 0 slides the image out from 0 to MOVE_WIDTH (MOVE_WIDTH / 2 at val 0.5),
                // and the else branch slides it back from MOVE_WIDTH to 0. In both branches each
                // label runs between the same two colors in opposite order, so the labels swap
                // colors.
                if (direction == 0) {
                    mViewHolder.mImgMove.setTranslationX(MOVE_WIDTH * val);
                    mViewHolder.mTvRight.setTextColor(evaluate(val, 0xffff8838, 0xffffffff));
                    mViewHolder.mTvLeft.setTextColor(evaluate(val, 0xffffffff, 0xffff8838));
                } else {
                    mViewHolder.mImgMove.setTranslationX(MOVE_WIDTH - (MOVE_WIDTH * val));
                    mViewHolder.mTvLeft.setTextColor(evaluate(val, 0xffff8838, 0xffffffff));
                    mViewHolder.mTvRight.setTextColor(evaluate(val, 0xffffffff, 0xffff8838));
                }
            }
        });

        mValueMoveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flip comes after the final update, so every update in the run saw the old
                // side.
                direction = (direction == 0) ? 1 : 0;
                // Reports the side just reached; the construction context is cast to Activity
                // here, and nothing is reported once that Activity is destroyed.
                if (mChooseListener != null && !((Activity) context).isDestroyed()) {
                    mChooseListener.onChoose(direction);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        mViewHolder.mTvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // The animator carries no target, so a tap only starts it when the switch is on
                // the other side; the right label mirrors this with side 1.
                if (direction != 0 && !mValueMoveAnimator.isStarted()) {
                    mValueMoveAnimator.start();
                }
            }
        });

        mViewHolder.mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (direction != 1 && !mValueMoveAnimator.isStarted()) {
                    mValueMoveAnimator.start();
                }
            }
        });
    }

    /**
     * Blends two ARGB colors: alpha is interpolated directly, while red, green and blue are raised
     * to 2.2, interpolated, then raised to 1/2.2 and scaled back to 0..255. Example: a channel
     * going from 0 to 255 at fraction 0.5 gives 0.5 in the raised space and round(0.5^(1/2.2) *
     * 255) = 186, not 128.
     */
    public int evaluate(float fraction, int color1, int color2) {
        int mStartColor = color1, mEndColor = color2;

        float mStartA = (mStartColor >> 24 & 0xFF) / 255.0f;
        float mEndA = (mEndColor >> 24 & 0xFF) / 255.0f;

        // convert from int to float and make linear
        float mStartR = (float) Math.pow((mStartColor >> 16 & 0xFF) / 255.0f, 2.2);
        float mStartG = (float) Math.pow((mStartColor >> 8 & 0xFF) / 255.0f, 2.2);
        float mStartB = (float) Math.pow((mStartColor & 0xFF) / 255.0f, 2.2);

        float mEndR = (float) Math.pow((mEndColor >> 16 & 0xFF) / 255.0f, 2.2);
        float mEndG = (float) Math.pow((mEndColor >> 8 & 0xFF) / 255.0f, 2.2);
        float mEndB = (float) Math.pow((mEndColor & 0xFF) / 255.0f, 2.2);

        // interpolate and convert back to int
        float a = mStartA + fraction * (mEndA - mStartA);
        float r = mStartR + fraction * (mEndR - mStartR);
        float g = mStartG + fraction * (mEndG - mStartG);
        float b = mStartB + fraction * (mEndB - mStartB);

        r = (float) Math.pow(r, 1 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1 / 2.2) * 255.0f;

        return Math.round(a * 255) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

    static class ViewHolder {
        @Bind(R.id.img_move)
        ImageView mImgMove;
        @Bind(R.id.tv_left)
        TextView mTvLeft;
        @Bind(R.id.tv_right)
        TextView mTvRight;
        @Bind(R.id.rl_layout)
        RelativeLayout mRlLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with 0 or 1, the side reached after a completed slide.
     */
    public interface OnChooseListener {
        void onChoose(int position);
    }

}
