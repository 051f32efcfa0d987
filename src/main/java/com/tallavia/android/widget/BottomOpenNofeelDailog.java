/*
 * Builds a bottom dialog from layout_show_nofeel_bottom_dialog with cancel and confirm actions.
 * Both actions close the dialog, and confirm then passes the tapped view to the callback when one
 * is given.
 */
package com.tallavia.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.tallavia.android.R;
import com.tallavia.android.listener.DataCallbackInterface;
import com.tallavia.android.widget.dialog.FormBotomDialogBuilder;

public class BottomOpenNofeelDailog extends FormBotomDialogBuilder {
    public BottomOpenNofeelDailog(Activity context, DataCallbackInterface dci) {
        super(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_show_nofeel_bottom_dialog, null, false);
        this.setFB_AddCustomView(customView);
        customView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            this.dismiss();
        });
        customView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Dismisses first so the callback runs with the dialog already closed.
            this.dismiss();
            if (dci != null) dci.onCallbackModel(v);
        });
    }
}
