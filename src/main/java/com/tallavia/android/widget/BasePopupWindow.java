/*
 * Sets up a popup window for a given content view that spans the full width, wraps its height and
 * takes focus.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
	
	private Context context;
	
	public BasePopupWindow(Context context, View rootView) {
		this.context = context;
		
		setContentView(rootView);
		init();
	}

	private void init() {
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Color 0 is fully transparent, so only the content view's own background is drawn.
		ColorDrawable dw = new ColorDrawable(0);
		setOutsideTouchable(false);
		setBackgroundDrawable(dw);
	}

}
