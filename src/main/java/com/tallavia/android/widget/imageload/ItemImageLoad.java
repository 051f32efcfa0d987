/*
 * Loads each image for the image viewer: the URL is wrapped in OssGlideUrl and loaded by Glide
 * into the given view, fit-centered so the whole picture keeps its aspect ratio, with a default
 * image shown on error.
 */
package com.tallavia.android.widget.imageload;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.liudengjian.imageviewer.listener.ImageLoad;
import com.tallavia.android.R;
import com.tallavia.android.util.OssGlideUrl;

/**
 * 大图浏览里加载每张图：用 Glide 按原图比例显示，加载失败显示默认图。
 */
public class ItemImageLoad implements ImageLoad {

    @Override
    public void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(new OssGlideUrl(url))
                .apply(new RequestOptions().fitCenter().error(R.mipmap.icon_order_banner_empty))
                .into(imageView);
    }
}
