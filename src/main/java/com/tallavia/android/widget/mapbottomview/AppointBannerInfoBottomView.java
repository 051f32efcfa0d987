/*
 * A hideable map bottom sheet (type 3, 100dp peek) with a search bar that opens MainSearchActivity
 * and an advert image grid built by setData. setData drops a leading location-1 advert and shows a
 * following location-2 advert at full width. The remaining adverts go two per row, each opening
 * its url in a web page on tap. An empty list produces only a 30dp transparent spacer. Whenever
 * the sheet is hidden, the host NewHostMainAty is asked to show its banner.
 */
package com.tallavia.android.widget.mapbottomview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.activity.main.MainSearchActivity;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.entity.AdvertInfo;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.util.Utils;
import com.widget.lib.utils.NullUtils;
import com.widget.lib.utils.Res;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AppointBannerInfoBottomView extends BaseMapBottomView {

    /**
     * This field must stay without an initializer. initView assigns it during the superclass
     * constructor, and an explicit initializer would run after super() and wipe it.
     */
    private TextView tv_search;


    public AppointBannerInfoBottomView(Context context, FrameLayout contentView) {
        super(context, contentView);

    }

    @Override
    public int getPeekHeight() {
        // This value is positive, so the base init applies it as the behavior's peek height.
        return Res.dp2px(100);
    }

    @Override
    public int getBottomType() {
        return 3;
    }

    @Override
    public View getView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_map_bottom_appoint_banner, null);
    }

    public void setSearchText(String text) {
        if (tv_search != null) {
            tv_search.setText(text);
        }
    }

    @Override
    public void initView() {
        LinearLayout ll_search = mView.findViewById(R.id.ll_search);
        tv_search = mView.findViewById(R.id.tv_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored, so only one search screen is started.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                mContext.startActivity(new Intent(mContext, MainSearchActivity.class));
            }
        });


    }

    @Override
    public boolean getHideAble() {
        return true;
    }

    @Override
    public void onStateChanged(int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                mIsDo = true;
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                mIsDo = true;
                break;
            // Hiding always hands control back to the host's banner, whatever mIsDo was. mIsDo is
            // then cleared for the next open.
            case BottomSheetBehavior.STATE_HIDDEN://关闭状态重新打开所见
                boolean isDo = mIsDo;
                ((NewHostMainAty) mContext).getViewDelegate().showBanner();
                mIsDo = false;
                break;
        }
    }

    public void setData(List<AdvertInfo> data) {
        LinearLayout ll_data = mView.findViewById(R.id.ll_data);
        // The container is cleared first, so a repeated setData call replaces the grid instead of
        // appending to it.
        ll_data.removeAllViews();
        if (NullUtils.isNotEmpty(data)) {
            // Removals below work on a copy, so the caller's list is never modified.
            List<AdvertInfo> infos = new ArrayList<>();
            infos.addAll(data);
            // Only the first advert is checked here; location-1 entries further down are laid out
            // like any other.
            if (infos.get(0).getLocation() == 1) {
                infos.remove(0);
            }
            if (infos.size() == 0) {
                //添加一个占位样式
                ll_data.addView(getEmptyView());
                return;
            }
            // A location-2 advert gets its own row with weightSum 1, and its image uses
            // MATCH_PARENT width.
            if (infos.get(0).getLocation() == 2) {
                LinearLayout layout = createLinearLayout(infos.get(0));
                layout.addView(createImage(infos.get(0), 0));
                ll_data.addView(layout);
                infos.remove(0);
            }

            if (infos.size() == 0) {
                return;
            }
            LinearLayout layout = null;
            // Even indices start a new row with weightSum 2, so three adverts give rows [0,1] and
            // [2]. A lone last image keeps weight 1 of 2, which is half width. The row is never
            // null here because index 0 is even. Indices count within the list after the removals
            // above.
            for (int i = 0; i != infos.size(); i++) {
                if (i % 2 == 0) {
                    layout = createLinearLayout(infos.get(i));
                    ll_data.addView(layout);
                }
                layout.addView(createImage(infos.get(i), i));
            }
        } else {
            ll_data.addView(getEmptyView());
        }
    }

    //获得数据为空时的占位view
    private View getEmptyView() {
        View view = new View(mContext);
        view.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Res.dp2px(30));
        view.setLayoutParams(rl);
        return view;
    }


    private ImageView createImage(final AdvertInfo advertInfo, int i) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder differs by location: the full-width form for location 2, the half-width
        // form otherwise.
        RequestOptions options = advertInfo.getLocation() == 2 ? new RequestOptions()
                .placeholder(R.mipmap.img_banner_em2) : new RequestOptions()
                .placeholder(R.mipmap.img_banner_em3);
        Glide.with(mContext)
                .load(new OssGlideUrl(advertInfo.getPicture()))
                .apply(options)
                .into(imageView);
        imageView.setLayoutParams(getParam(advertInfo, i));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when the advert has no url or come in a rapid double tap.
                if (!Utils.isFastDoubleClick() && !TextUtils.isEmpty(advertInfo.getUrl())) {
                    OpenUtils.openWebPageActivity(mContext, advertInfo.getUrl());
                }
            }
        });
        return imageView;
    }

    //获取宽高
    private LinearLayout.LayoutParams getParam(AdvertInfo advertInfo, int i) {
        if (advertInfo == null) {
            int layoutHeight = (int) ((Res.getScreenX() - 3 * Res.getDimen(R.dimen.map_view_bottom_margin)) / (2 * advertInfo.getProportion()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, layoutHeight);
            layoutParams.weight = 1;
            layoutParams.leftMargin = (int) Res.getDimen(R.dimen.map_view_bottom_margin);
            return layoutParams;
        }
        if (advertInfo.getLocation() == 2) {
            // The full-width height is (screen - 2 margins) / proportion. With a 1080px screen,
            // 30px margins and proportion 2, that gives 1020 / 2 = 510px.
            int layoutHeight = (int) ((Res.getScreenX() - 2 * Res.getDimen(R.dimen.map_view_bottom_margin)) / advertInfo.getProportion());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
            return layoutParams;
        } else {
            // Each half-width image has height (screen - 3 margins) / (2 * proportion). With a
            // 1080px screen, 30px margins and proportion 2, that gives 990 / 4 ≈ 247px.
            int layoutHeight = (int) ((Res.getScreenX() - 3 * Res.getDimen(R.dimen.map_view_bottom_margin)) / (2 * advertInfo.getProportion()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, layoutHeight);
            layoutParams.weight = 1;
            // Only the left image of a pair (even index) gets a right margin, which forms the gap
            // between the two.
            if (i % 2 == 0) {
                layoutParams.rightMargin = (int) Res.getDimen(R.dimen.map_view_bottom_margin);
            }
            return layoutParams;
        }
    }

    private LinearLayout createLinearLayout(AdvertInfo item) {
        LinearLayout layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (item.getLocation() == 2) {
            layout.setWeightSum(1f);
        } else {
            layout.setWeightSum(2f);
        }
        // Every row gets the same top margin, which spaces rows vertically.
        layoutParams.topMargin = (int) Res.getDimen(R.dimen.map_view_bottom_margin);
        layout.setLayoutParams(layoutParams);
        return layout;
    }


}
