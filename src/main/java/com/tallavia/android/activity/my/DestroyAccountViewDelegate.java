/*
 * Supplies the account-destroy layout and adds nothing to the base delegate's widget setup.
 */
package com.tallavia.android.activity.my;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;

public class DestroyAccountViewDelegate extends ViewDelegate {
    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_destroy_account;
    }
}
