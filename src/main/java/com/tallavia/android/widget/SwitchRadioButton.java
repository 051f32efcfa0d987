/*
 * Two-label switch like SwitchMapRadioButton, except that the OnChooseListener hears the chosen
 * side at tap time, before the 300 ms slide begins. A tap on the other side's label must pass the
 * throttle and busy checks; it then reports 0 or 1 and starts the shared 0-to-1 ValueAnimator.
 * That animator's update listener moves the image by up to MOVE_WIDTH and trades the label colors,
 * and its end listener only flips direction.
 */
package com.tallavia.android.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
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

public class SwitchRadioButton extends LinearLayout
{
    private ViewHolder mViewHolder;

    private ValueAnimator mValueMoveAnimator;

    /**
     * Slide distance in pixels, taken from Res.dp2px(80) once per instance; the image rests at 0
     * on side 0 and at MOVE_WIDTH on side 1.
     */
    private final int MOVE_WIDTH = Res.dp2px(80);

    /**
     * Side currently shown, 0 or 1. It flips only at animation end, so while the slide runs it
     * still holds the old side even though the listener has already been told the new one.
     */
    private int direction = 0;

    private OnChooseListener mChooseListener;

    public void setChooseListener(@Nullable OnChooseListener chooseListener) {
        this.mChooseListener = chooseListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() snaps to the final frame and runs onAnimationEnd, so after a detach mid-slide
        // direction still matches the side already reported.
        if (mValueMoveAnimator != null && mValueMoveAnimator.isStarted()) {
            mValueMoveAnimator.end();
        }
    }

    public SwitchRadioButton(Context context) {
        this(context, null);
    }

    public SwitchRadioButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchRadioButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.switch_radiobutton, this, true);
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


                // From side 0 the image goes from 0 to MOVE_WIDTH (MOVE_WIDTH / 2 at val 0.5).
                // Meanwhile the left label's color goes from 0xffff8838 to 0xffffffff and the
                // right label's goes the other way. The else branch runs the reverse, and the
                // color order is the opposite of SwitchMapRadioButton's.
                if (direction == 0) {
                    mViewHolder.mImgMove.setTranslationX(MOVE_WIDTH * val);
                    mViewHolder.mTvLeft.setTextColor(evaluate(val, 0xffff8838, 0xffffffff));
                    mViewHolder.mTvRight.setTextColor(evaluate(val, 0xffffffff, 0xffff8838));
                } else {
                    mViewHolder.mImgMove.setTranslationX(MOVE_WIDTH - (MOVE_WIDTH * val));
                    mViewHolder.mTvRight.setTextColor(evaluate(val, 0xffff8838, 0xffffffff));
                    mViewHolder.mTvLeft.setTextColor(evaluate(val, 0xffffffff, 0xffff8838));
                }
            }
        });

        mValueMoveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the side changes here; the listener was already called in onClick, so a run
                // that completes or is ended by end() causes no second report.
                direction = (direction == 0) ? 1 : 0;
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
                // The left label acts only from side 1 with the animator idle; the listener is
                // called before start(), so it learns the new side while the slide is still to
                // run.
                if (direction != 0 && !mValueMoveAnimator.isStarted()) {
                    if (mChooseListener != null) {
                        mChooseListener.onChoose(0);
                    }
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
                    if (mChooseListener != null) {
                        mChooseListener.onChoose(1);
                    }
                    mValueMoveAnimator.start();
                }
            }
        });
    }

    /**
     * Same power-curve blend as SwitchMapRadioButton.evaluate: alpha is linear, and each color
     * channel is raised to 2.2 before interpolation and to 1/2.2 after. Example: at fraction 0.25
     * a channel from 0 to 255 becomes 0.25 in the raised space and round(0.25^(1/2.2) * 255) =
     * 136.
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

        // Alpha 255 shifted left 24 lands in the sign bit, so opaque results are negative ints;
        // setTextColor reads them as packed ARGB.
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
     * Receives the side chosen by a tap, 0 for the left label and 1 for the right.
     */
    public interface OnChooseListener {
        void onChoose(int position);
    }
}
