/*
 * Row-spacing decoration that passes context, spacing in pixels and a color resource unchanged to
 * the library DividerItemDecoration.
 */
package com.tallavia.android.base.adapter;

import android.content.Context;

import com.widget.lib.view.DividerItemDecoration;

/**
 * 行间距：与库的 DividerItemDecoration(Context, 高度px, 颜色资源) 相同
 */
public class SpaceItemDecoration extends DividerItemDecoration {

    public SpaceItemDecoration(Context context, int space, int colorRes) {
        super(context, space, colorRes);
    }
}
