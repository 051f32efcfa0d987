/*
 * Glide URL that swaps a null or empty address for a fixed fallback and keys the cache by the URL
 * up to its last question mark.
 */
package com.tallavia.android.util;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

//重写 GlideUrl ，去掉链接参数后作为缓存key，签名参数变化时仍能命中缓存。
public class OssGlideUrl extends GlideUrl {
    public static  final String EMPTY_IMG_URL="http://www.empty.png";
    private String url;
    public OssGlideUrl(String url) {
        super(TextUtils.isEmpty(url) ? EMPTY_IMG_URL : url);
        this.url = TextUtils.isEmpty(url) ? EMPTY_IMG_URL : url;
    }

    @Override
    public String getCacheKey() {
        // The URL is cut at the last ?, so a.png?x=1&y=2 gives a.png. A URL without ? is returned
        // whole.
        if (url.contains("?")) {
            return url.substring(0, url.lastIndexOf("?"));
        }else {
            return url;
        }
    }
}
