/*
 * Two-option toggle with a left and a right label and an image that slides between them. Tapping
 * the unselected label starts one 300 ms animator that shifts the image by 50 dp. When the
 * animator ends, the shared direction field flips, the chosen label is drawn bold and the listener
 * gets the new side. setChoose sets the side at once, with no animation and no listener call. The
 * same animator serves both directions and reads direction on every frame to pick which way to
 * move.
 */
package com.zalvania.demo.lot;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMapRadioButton extends LinearLayout{

    private ImageView mImgMove;
    private TextView mTvLeft;
    private TextView mTvRight;
    /**
     * Slide distance in pixels, converted from 50 dp in init; at a density of 2.0 this is 100 px.
     */
    private int MOVE_WIDTH;
    private Context mContext;
    private ValueAnimator mValueMoveAnimator;
    /**
     * Keeps its old value for the whole animation and only flips in onAnimationEnd, which lets the
     * update listener use it to choose the path.
     */
    private int direction = 0;//左边为0，右边为1

    private OnChooseListener mChooseListener;

    public void setChooseListener(@Nullable OnChooseListener chooseListener) {
        mChooseListener = chooseListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // end() jumps the animator to its final value and fires onAnimationEnd, so direction flips
        // and the listener may still be called as the view detaches.
        if (mValueMoveAnimator != null && mValueMoveAnimator.isStarted()){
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
        // Attaches the inflated children to this view, so the findViewById calls in init can find
        // them.
        LayoutInflater.from(context).inflate(R.layout.switch_nav_type_radiobutton, this, true);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        // mContext must be set before this call, because dp2px reads its resources.
        MOVE_WIDTH = dp2px(50);
        mImgMove = findViewById(R.id.img_move);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        // One animator running from 0 to 1 is reused for both directions.
        mValueMoveAnimator = ValueAnimator.ofFloat(0, 1.0f);
        mValueMoveAnimator.setDuration(300);
        mValueMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (mImgMove == null){
                    return;
                }
                // With MOVE_WIDTH = 100, progress 0.5 gives 50 px going left to right (0 → 100)
                // and 100 - 50 = 50 px going right to left (100 → 0).
                if (direction == 0){
                    mImgMove.setTranslationX(progress * MOVE_WIDTH);
                } else {
                    mImgMove.setTranslationX(MOVE_WIDTH - progress * MOVE_WIDTH);
                }
            }
        });
        mValueMoveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                direction = direction == 0 ? 1 : 0;
                if (direction == 0){
                    mTvLeft.getPaint().setFakeBoldText(true);
                    mTvRight.getPaint().setFakeBoldText(false);
                } else {
                    mTvLeft.getPaint().setFakeBoldText(false);
                    mTvRight.getPaint().setFakeBoldText(true);
                }
                // The Paint is changed directly, so a redraw is requested explicitly.
                mTvLeft.postInvalidate();
                mTvRight.postInvalidate();
                // The listener is called only while the hosting context, cast to Activity, is not
                // destroyed.
                if (mChooseListener != null)
                    if (!((Activity) context).isDestroyed())
                    mChooseListener.onChoose(direction);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the side already selected, and taps while the slide is running, are
                // ignored, so a slide is never restarted midway.
                if (!(direction == 0)){
                    if (!mValueMoveAnimator.isStarted()){
                        mValueMoveAnimator.start();
                    }
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(direction == 1)){
                    if (!mValueMoveAnimator.isStarted()) {
                        mValueMoveAnimator.start();
                    }
                }
            }
        });
    }

    /**
     * Index 0 selects the left side; any other value draws the right side and is stored in
     * direction as given.
     */
    public void setChoose(int index) {
        direction = index;
        if (direction == 0) {
            mTvRight.getPaint().setFakeBoldText(false);
            mTvLeft.getPaint().setFakeBoldText(true);
            mImgMove.setTranslationX(0f);
        } else {
            mTvRight.getPaint().setFakeBoldText(true);
            mTvLeft.getPaint().setFakeBoldText(false);
            mImgMove.setTranslationX(MOVE_WIDTH);
        }
        mTvLeft.postInvalidate();
        mTvRight.postInvalidate();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(int dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 50 dp at density 1.33 is
        // 66.5, plus 0.5 gives 67.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, mContext.getResources().getDisplayMetrics()) + 0.5);
    }

    public interface OnChooseListener{
        /**
         * type is the new direction, 0 for left and 1 for right.
         */
        void onChoose(int type);
    }

}
