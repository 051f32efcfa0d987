/*
 * Feeds an endless-looking banner pager: each page loads an item's picture with Glide and, on tap,
 * logs analytics events, then opens the item's URL as a web page or opens an in-app screen named
 * by a keyword in that URL. With two or more items, getCount reports Integer.MAX_VALUE and each
 * position wraps onto a real item by modulo; with zero or one item the real size is used. Views
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.tallavia.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.activity.my.CouponActivity;
import com.tallavia.android.activity.my.IntegralExchangeActivity;
import com.tallavia.android.activity.my.PlateManagerActivity;
import com.tallavia.android.entity.BannerEntity;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.widget.RecyclingPagerAdapter;

import java.util.ArrayList;

public class BannerAdapter extends RecyclingPagerAdapter {

    private BaseActivity mActivity;
    /**
     * The constructor stores the caller's list itself rather than a copy, so this initial empty
     * list is replaced and later changes to the caller's list are the ones read here.
     */
    private ArrayList<BannerEntity.BannerItem> mData = new ArrayList<BannerEntity.BannerItem>();

    public BannerAdapter(BaseActivity activity, ArrayList<BannerEntity.BannerItem> list) {
        mActivity = activity;
        mData = list;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return mData.size() <= 1 ? mData.size() : Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.layout_banner_item, null);
            holder = new ViewHolder();
            holder.ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Maps the virtual position onto a real item: with three items, position 7 gives 7 % 3 =
        // 1. For an empty list getCount is 0, so no position reaches this modulo.
        final BannerEntity.BannerItem entity = mData.get(position % mData.size());
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_banner_default);
        Glide.with(mActivity).load(new OssGlideUrl(entity.getPicture())).apply(options).into(holder.ivBanner);
        // The listener is set again on every bind because a recycled view may now be showing a
        // different item.
        holder.ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mActivity, "000001000010");//首页Banner点击
                // 友盟事件统计
                if (!TextUtils.isEmpty(entity.getEventId())) {
                    MobclickAgent.onEvent(mActivity, entity.getEventId());
                }
                // The general banner event above is logged even when the item has no URL; only the
                // navigation is skipped.
                if (TextUtils.isEmpty(entity.getUrl()))
                    return;
                // Skip type 0 treats the URL as a web address; any other type treats it as a
                // keyword, and keywords not matched below do nothing.
                if (entity.getSkipType() == 0) {
                    OpenUtils.openWebPageActivity(mActivity, entity.getUrl());
                } else {
                    if ("recharge".equals(entity.getUrl())) {
                        //充值
                        if (Utils.isFastDoubleClick()) {
                            return;
                        }


                    } else if ("voucher".equals(entity.getUrl())) {
                        //立即领取代金卷
                        if (!Utils.isFastDoubleClick()) {
                            mActivity.startActivity(CouponActivity.class, null);
                        }

                    } else if ("redeem".equals(entity.getUrl())) {
                        //赏金兑换
                        if (!Utils.isFastDoubleClick()) {
                            mActivity.startActivity(IntegralExchangeActivity.class, null);
                        }

                    } else if ("mycar".equals(entity.getUrl())) {
                        //车牌管理
                        if (!Utils.isFastDoubleClick()) {
                            mActivity.startActivity(PlateManagerActivity.class, null);
                        }
                    }
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        ImageView ivBanner;
    }
}
