/*
 * Animates a header between a default look and a search look over 400 ms, fading a banner in or
 * out, and opens the search screen when a click target is tapped. The constructor looks up the
 * views and reads their heights once layout has run. One animator's update listener reads the
 * shared state field to pick its direction, so showDefault and showSearch set state before
 * starting it. They do nothing while it is running, and onCancle stops it.
 */
package com.tallavia.android.widget.maptopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tallavia.android.R;
import com.tallavia.android.activity.main.MainSearchActivity;
import com.tallavia.android.util.Utils;

public class MapListTopSearch {

    private Context mContext;
    private FrameLayout rootView;
    private View mDefaultView;
    private View mSearchView;
    private View topBanner = null;
    private int state;//0 default state,1 search state
    /**
     * Both heights stay 0 until the posted runnables run after layout, so an animation started
     * earlier translates by zero.
     */
    private int defaultView_height;
    private int searchView_height;

    private ValueAnimator mAnimator;

    public MapListTopSearch(Context mContext,FrameLayout rootview,View topBanner){
        this.rootView = rootview;
        this.topBanner = topBanner;
        this.mContext = mContext;
        init();
    }

    private void init(){
        mDefaultView = rootView.findViewById(R.id.ll_default_top);
        mSearchView = rootView.findViewById(R.id.ll_default_top);
        LinearLayout searchClick = (LinearLayout) rootView.findViewById(R.id.ll_search_click);
        searchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so the search screen opens once.
                if(Utils.isFastDoubleClick()){
                    return;
                }
                mContext.startActivity(new Intent(mContext, MainSearchActivity.class));
            }
        });
        mDefaultView.post(new Runnable() {
            @Override
            public void run() {
                defaultView_height = mDefaultView.getHeight();
            }
        });
        mSearchView.post(new Runnable() {
            @Override
            public void run() {
                searchView_height = mSearchView.getHeight();
                Log.v("result","searchView_height==="+searchView_height);
            }
        });
        // Values 0 to 1 slide the outgoing view up by its height, and values 1 to 2 slide the
        // incoming view from minus its height back to 0; for example, at 1.5 with a height of 100
        // the translation is -100 + 50 = -50.
        mAnimator = ValueAnimator.ofFloat(0.0f, 2.0f);
        mAnimator.setDuration(400);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Without a banner, nothing moves at all, because the return comes before every
                // translation.
                if(topBanner==null) return;
                float fraction = (float) animation.getAnimatedValue();
                if(state==0){//default
                    if(fraction==0){
                        topBanner.setVisibility(View.VISIBLE);
                    }
                    // Alpha is value/2, so the banner fades in from 0 to 1; at 1.5 the alpha is
                    // 0.75.
                    topBanner.setAlpha(1.0f*fraction/2);
                    if(fraction<=1){
                        mSearchView.setTranslationY(-fraction*searchView_height);
                    }else{
                        // During the second half the outgoing view is held at plus its height.
                        if(mSearchView.getTranslationY()!=searchView_height){
                            mSearchView.setTranslationY(searchView_height);
                        }
                        mDefaultView.setTranslationY(-defaultView_height+(fraction-1)*defaultView_height);
                    }
                }else{//search
                    // The banner fades out as 1 - value/2 and is hidden only when a frame reports
                    // exactly 2.
                    topBanner.setAlpha(1-1.0f * fraction/2);
                    if(fraction==2){
                        topBanner.setVisibility(View.GONE);
                    }
                    if(fraction<=1){
                        mDefaultView.setTranslationY(-fraction * defaultView_height);
                    }else{
                        if(mDefaultView.getTranslationY()!=defaultView_height){
                            mDefaultView.setTranslationY(defaultView_height);
                        }
                        mSearchView.setTranslationY(-searchView_height+(fraction-1)*searchView_height);
                    }
                }
            }
        });
    }

    public void showDefault(){
        // The call is ignored if already in this state or while the animator is started, including
        // its start delay.
        if(state==0) return;
        if(isStart()) return;
        state=0;
        mAnimator.setStartDelay(0);
        mAnimator.start();
    }

    public void showSearch(){
        if(state==1) return;
        if(isStart()) return;
        state = 1;
        // The switch to search waits 200 ms, and isStart is already true during that wait.
        mAnimator.setStartDelay(200);
        mAnimator.start();
    }

    public boolean isStart(){
        if(mAnimator!=null)
            return mAnimator.isStarted();
        return false;
    }

    public void onCancle(){
        // Cancelling leaves the views at the last frame drawn, while state keeps the new value.
        if(mAnimator!=null&&mAnimator.isStarted()) mAnimator.cancel();
    }

    public int getState(){
        return state;
    }
}
