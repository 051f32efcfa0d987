/*
 * Shows the feedback images as thumbnails, loading each path through OssGlideUrl with Glide.
 */
package com.tallavia.android.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.util.OssGlideUrl;
import com.widget.lib.adapter.recyclerview.BaseQuickAdapter;
import com.widget.lib.adapter.recyclerview.BaseViewHolder;
import com.widget.lib.utils.Res;

import java.util.List;

/**
 * 举报图片适配器
 */

public class FeedbackAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedbackAdapter(List<String> infoList) {
        super(R.layout.iten_feed_back_img, infoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, String imgPath, int position) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the cropped
        // image. The override decodes at 65dp by 65dp converted to pixels, and icon_default shows
        // until the load finishes.
        Glide.with(mContext).load(new OssGlideUrl(imgPath))
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10))
                        .placeholder(R.mipmap.icon_default)
                        .override(Res.dip2px(65),
                                Res.dip2px(65)))
                .into(ivImage);
    }
}
