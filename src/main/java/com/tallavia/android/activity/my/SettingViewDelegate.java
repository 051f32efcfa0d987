/*
 * Supplies the settings layout and shows the logout entry only for a logged-in user. Its three row
 * click handlers each start a sub-screen from the host activity. The clear and logout actions are
 * handled by SettingPresenter through the same views.
 */
package com.tallavia.android.activity.my;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.util.CacheManager;
import com.widget.lib.widget.AlphaTextView;

public class SettingViewDelegate extends ViewDelegate {

    @Bind(R.id.logut_textview)
    AlphaTextView mTvLogout;

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Login state is read from CacheManager when initWidget runs. GONE hides the logout text
        // and also frees its space in the layout.
        if (CacheManager.getInstance().isLogin()) {
            mTvLogout.setVisibility(View.VISIBLE);
        } else {
            mTvLogout.setVisibility(View.GONE);
        }


    }

    /**
     * Each handler starts its target activity with a plain explicit Intent and no extras, using
     * the delegate's host activity as context.
     */
    @OnClick(R.id.notify_layout)
    public void onclickNotifylayout(){
        Intent intent= new Intent(getActivity(), SettingNotifyActivity.class);
        getActivity().startActivity(intent);
    }
    @OnClick(R.id.destroy_layout)
    public void onclickDestroylayout(){
        Intent intent= new Intent(getActivity(), DestroyAccountActivity.class);
        getActivity().startActivity(intent);
    }
    @OnClick(R.id.aboutus_layout)
    public void onclickAboutlayout(){
        Intent intent= new Intent(getActivity(), AboutUsActivity.class);
        getActivity().startActivity(intent);
    }
}
