/*
 * A plain View with only the two standard constructors; the AttributeSet one lets it be inflated
 * from XML layouts.
 */
package com.tallavia.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
