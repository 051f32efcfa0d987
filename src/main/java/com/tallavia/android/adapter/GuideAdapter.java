/*
 * Supplies the guide pages to a pager, reusing page views through a ViewHolder kept in each view's
 * tag. Every page loads its image resource with Glide. Only the last page shows the start button,
 * which opens NewHostMainAty and finishes the hosting activity.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallavia.android.R;
import com.tallavia.android.activity.newhost.NewHostMainAty;
import com.tallavia.android.entity.GuideItem;
import com.widget.lib.activity.BaseActivity;
import com.widget.lib.widget.AlphaImageView;
import com.widget.lib.widget.RecyclingPagerAdapter;

import java.util.ArrayList;

/**
 * 引导页
 */

public class GuideAdapter extends RecyclingPagerAdapter {
    private ArrayList<GuideItem> mData = new ArrayList<>();
    private Context mContext;

    public GuideAdapter(Context mContext, ArrayList<GuideItem> mData) {
        this.mContext = mContext;
        // The passed list replaces the empty default, so getCount and getView follow the caller's
        // list.
        this.mData = mData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.layout_guide_item, null);
            mHolder = new ViewHolder();
            mHolder.ivImg = convertView.findViewById(R.id.iv_img);
            mHolder.ivStart = convertView.findViewById(R.id.iv_start);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        GuideItem mGuideIem = mData.get(position);
        Glide.with(mContext).load(mGuideIem.getResId()).into(mHolder.ivImg);
        // Visibility is set both ways because a recycled view may come from the last page with the
        // button still shown.
        if (position == getCount() - 1) {
            mHolder.ivStart.setVisibility(View.VISIBLE);
        } else {
            mHolder.ivStart.setVisibility(View.GONE);
        }
        // The listener is attached on every page but can only be tapped where the button is
        // visible. mContext must be a BaseActivity, or the cast before finish fails.
        mHolder.ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewHostMainAty.class);
                mContext.startActivity(intent);
                ((BaseActivity) mContext).finish();
            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    static class ViewHolder {
        private ImageView ivImg;
        private AlphaImageView ivStart;
    }
}
