/*
 * Base class for the library's dialogs: it defaults to the BaseDialog style and registers itself
 * with ActivityEndHelper, so that onActivityDestroyed dismisses the dialog when the owning
 * activity's destruction is reported.
 */
package com.widget.lib.dialog;

import android.app.Dialog;
import android.content.Context;

import com.widget.lib.utils.ActivityEndHelper;
import com.widget.sun.lib.R;

public abstract class BaseDialog extends Dialog implements ActivityEndHelper.OnActivityDestroyListener{

    public  Context mContext;

    public BaseDialog(Context context) {
        this(context,R.style.BaseDialog);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext=context;
        new ActivityEndHelper(context,this);

    }

    @Override
    public void onActivityDestroyed() {
        // Dismissing here keeps the dialog from outliving its activity.
        dismiss();
    }
}
