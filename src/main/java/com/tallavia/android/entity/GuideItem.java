/*
 * One guide-page image identified by an int resource id.
 */
package com.tallavia.android.entity;

/**
 * 引导页图片
 */
public class GuideItem {

    private int resId;

    public int getResId() {
        return resId;
    }
}
