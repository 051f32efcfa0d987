/*
 * Pages through a list of picture urls, loading each into a rounded banner image with Glide.
 * Tapping a picture opens a full-screen ImageViewer over the whole list. The adapter keeps its own
 * list, filled by setmData, and every page shares the one RequestOptions built in the constructor.
 */
package com.tallavia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.transformer.AlphaPageTransformer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tallavia.android.R;
import com.tallavia.android.util.Constants;
import com.tallavia.android.util.OssGlideUrl;
import com.tallavia.android.widget.RoundedCornersTransform;
import com.tallavia.android.widget.imageload.ItemImageLoad;
import com.jakewharton.rxbinding.view.RxView;
import com.liudengjian.imageviewer.ImageViewer;
import com.liudengjian.imageviewer.config.ITConfig;
import com.widget.lib.utils.Res;
import com.widget.lib.widget.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderPicAdapter extends RecyclingPagerAdapter {
    private Context mContext;
    private List<String> mData;
    private RequestOptions options;

    public OrderPicAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, Res.dp2px(10));
        // All four corners are rounded, with a 10 dp radius.
        transform.setNeedCorner(true, true, true, true);
        this.options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transform)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.mipmap.icon_order_banner_empty)
                .error(R.mipmap.icon_order_banner_empty);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            // Views are inflated once and then reused through the ViewHolder stored as the view's
            // tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_banner_item, null);
            holder = new ViewHolder();
            holder.ivBanner = convertView.findViewById(R.id.iv_banner);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Taking the index modulo the list size keeps any non-negative position inside the list;
        // this requires a non-empty list.
        String mPicUrl = mData.get(position % mData.size());
        Glide.with(mContext)
                .load(new OssGlideUrl(mPicUrl))
                .thumbnail(0.2f)
                .apply(options)
                .into(holder.ivBanner);
        ViewHolder finalHolder = holder;
        // Taps are throttled with throttleFirst: only the first tap within Constants.THROTTLE_TIME
        // milliseconds opens the viewer, which starts at this page's position.
        RxView.clicks(holder.ivBanner)
                .throttleFirst(Constants.THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .subscribe(v -> ImageViewer
                        .with(mContext)
                        .setImageList(mData)
                        .setSourceImageView(imageView -> finalHolder.ivBanner)
                        .setNowIndex(position)
                        .setShowScreen(false)
                        .setConfig(new ITConfig().enableReadMode(false))
                        .setPageTransformer(new AlphaPageTransformer())
                        .setImageLoad(new ItemImageLoad())
                        .setShowMore(false)
                        .show());
        return convertView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<String> getmData() {
        return mData;
    }

    public void setmData(List<String> mData) {
        // Copies the given urls into the internal list instead of keeping the caller's list, so
        // later changes to that list do not reach the adapter.
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        ImageView ivBanner;
    }
}
