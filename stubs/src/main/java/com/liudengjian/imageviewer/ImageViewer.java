// Stand-in for ImageViewer (com.liudengjian.imageviewer, not on Maven Central): a full-window
// dialog that pages through a list of images, one ImageView each filled by the given loader,
// starting at the given index and showing "n/total" below; a tap on an image closes it.
package com.liudengjian.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.liudengjian.imageviewer.config.ITConfig;
import com.liudengjian.imageviewer.listener.ImageLoad;
import com.liudengjian.imageviewer.listener.SourceImageViewGet;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained setters collect the settings, and show builds a black, window-filling dialog around a
 * ViewPager. Each page is an ImageView that first takes the source view's current drawable and is
 * then handed to the loader; in read mode it sits top-aligned inside a ScrollView. An empty list
 * shows nothing, the start index is clamped into the list, and a tap on any page dismisses the
 * dialog.
 */
public class ImageViewer {

    private final Context context;
    private final List<String> images = new ArrayList<>();
    private SourceImageViewGet sourceImageView;
    private int nowIndex;
    private boolean showScreen = true;
    private ITConfig config = new ITConfig();
    private ViewPager.PageTransformer pageTransformer;
    private ImageLoad imageLoad;

    private ImageViewer(Context context) {
        this.context = context;
    }

    public static ImageViewer with(Context context) {
        return new ImageViewer(context);
    }

    public ImageViewer setImageList(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public ImageViewer setSourceImageView(SourceImageViewGet sourceImageView) {
        this.sourceImageView = sourceImageView;
        return this;
    }

    public ImageViewer setNowIndex(int nowIndex) {
        this.nowIndex = nowIndex;
        return this;
    }

    /** True: the viewer covers the status bar too. */
    public ImageViewer setShowScreen(boolean showScreen) {
        this.showScreen = showScreen;
        return this;
    }

    public ImageViewer setConfig(ITConfig config) {
        this.config = config;
        return this;
    }

    public ImageViewer setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    public ImageViewer setImageLoad(ImageLoad imageLoad) {
        this.imageLoad = imageLoad;
        return this;
    }

    /** The more-menu (save the image): the stand-in has none, so the flag changes nothing. */
    public ImageViewer setShowMore(boolean showMore) {
        return this;
    }

    public void show() {
        if (images.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                ImageView source = sourceImageView == null ? null : sourceImageView.getImageView(position);
                if (source != null) {
                    image.setImageDrawable(source.getDrawable());
                }
                if (imageLoad != null) {
                    imageLoad.loadImage(images.get(position), image);
                }
                image.setOnClickListener(v -> dialog.dismiss());
                View page = image;
                if (config.isReadMode()) {
                    image.setAdjustViewBounds(true);
                    image.setScaleType(ImageView.ScaleType.FIT_START);
                    ScrollView scroll = new ScrollView(context);
                    scroll.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    page = scroll;
                } else {
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (pageTransformer != null) {
            pager.setPageTransformer(false, pageTransformer);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        int start = Math.max(0, Math.min(images.size() - 1, nowIndex));
        pager.setCurrentItem(start, false);
        indicator.setText((start + 1) + "/" + images.size());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (showScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog.show();
    }
}
