/*
 * Bottom dialog offering delete or cancel. Delete calls the registered listener and then closes
 * the dialog; with no listener set, tapping delete does nothing and the dialog stays open. Cancel
 * always closes it.
 */
package com.tallavia.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tallavia.android.R;
import com.tallavia.android.widget.dialog.FormBotomDialogBuilder;

/**
 * @Des 是否删除的弹窗
 */
public class DeletePopMenu extends FormBotomDialogBuilder {
    private View mView;
    private DeleteOnClickListener mDeleteOnClickListener;

    public DeletePopMenu(Context context) {
        super(context);
        // Inflated without a parent; setFB_AddCustomView places it in the dialog.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_delete_popview, null, false);
        setFB_AddCustomView(mView);
        init();
    }

    private void init() {
        mView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteOnClickListener != null) {
                    mDeleteOnClickListener.onDeleteClick();
                    // The dialog closes only after the listener has run.
                    cancel();
                }
            }
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.mDeleteOnClickListener = deleteOnClickListener;
    }

    public interface DeleteOnClickListener {
        public void onDeleteClick();
    }
}
