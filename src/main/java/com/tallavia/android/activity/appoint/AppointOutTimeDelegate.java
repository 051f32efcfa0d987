/*
 * Fills the bound content view once, in initWidget, from the hosting activity's parameters.
 */
package com.tallavia.android.activity.appoint;

import android.widget.TextView;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.base.view.ViewDelegate;

/**
 * Shows the server's "childOver" message passed in the launch bundle.
 */
public class AppointOutTimeDelegate extends ViewDelegate {

    @Bind(R.id.tv_content)
    TextView mTvContent;

    @Override
    public void initWidget() {
        super.initWidget();
        // Without the parameter, the text keeps whatever the layout sets. The value is cast to
        // String, so it must be passed as one.
        if (getActivity().hasParam("childOver")) {
            mTvContent.setText((String) getActivity().getParam("childOver"));
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_out_time;
    }
}
