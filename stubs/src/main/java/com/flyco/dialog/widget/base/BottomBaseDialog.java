// Stand-in for BottomBaseDialog of FlycoDialog (com.flyco.dialog, not on Maven Central): a dialog
// along the bottom edge, full width, whose body the subclass makes.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BottomBaseDialog extends Dialog {

    protected Context mContext;

    public BottomBaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** The dialog's body. */
    public abstract View onCreateView();

    /** Called once the body is in place, before the dialog first shows. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setUiBeforShow();
    }
}
