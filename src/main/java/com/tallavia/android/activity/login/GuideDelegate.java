/*
 * Builds a three-page onboarding banner whose enter button moves on to the main host screen. Each
 * page is a freshly inflated child layout filled with the image, title and text at the same index
 * of three parallel arrays. The loop runs over the image array's length, so the title and content
 * arrays must be at least as long.
 */
package com.tallavia.android.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tallavia.android.R;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.base.view.ViewDelegate;
import com.widget.lib.widget.AlphaTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用户引导页
 */

public class GuideDelegate extends ViewDelegate {

    @Bind(R.id.banner_guide_background)
    BGABanner mGuideBanner;
    @Bind(R.id.btn_guide_enter)
    AlphaTextView mBtnGuideEnter;


    @Override
    public void initWidget() {
        super.initWidget();
        // 设置数据源
        List<View> views = new ArrayList<>();
        int[] guideImgs = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
        String[] guideTitles = {"【余位查询】", "【车场导航】", "【便捷停车】"};
        String[] guideContents = {"空闲车位，智能查找", "精准定位，一键导航", "高效出入，快捷支付"};
        for (int i = 0; i < guideImgs.length; i++) {
            // Inflated with a null parent, so each page view is detached until the banner adds it.
            View view = View.inflate(getActivity(), R.layout.layout_guide_child_view, null);

            ImageView imageView = (ImageView) view.findViewById(R.id.img_view);
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            TextView contentView = (TextView) view.findViewById(R.id.tv_content);

            imageView.setImageResource(guideImgs[i]);
            titleView.setText(guideTitles[i]);
            contentView.setText(guideContents[i]);

            views.add(view);
        }
        mGuideBanner.setData(views);
        // The banner shows the view with id btn_guide_enter and calls onClickEnterOrSkip when it
        // is used.
        mGuideBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                //启动NewHostMainAty，结束GuideActivity
                Intent intent = new Intent(getActivity(), NewHostMainAty.class);
                getActivity().startActivity(intent);
                // finish removes the guide from the back stack, so Back from the main screen does
                // not return here.
                getActivity().finish();
            }
        });
    }


    @Override
    public int getRootLayoutID() {
        return R.layout.layout_guide;
    }
}
