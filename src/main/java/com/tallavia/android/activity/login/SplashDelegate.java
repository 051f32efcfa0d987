/*
 * Builds the splash view from its layout and shows the fixed text "2.5.5", formatted with a
 * leading "V", as the version label. It also requests the app config and stores a successful
 * result under the "config" store and key "config_key".
 */
package com.tallavia.android.activity.login;

import android.widget.TextView;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.Config;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.SpUtils;

public class SplashDelegate extends ViewDelegate {
    @Override
    public void initWidget() {
        super.initWidget();
        ((TextView) bindView(R.id.version_view)).setText(String.format("V%1s", "2.5.5"));

        APIManager.get().getConfig(new OnLoadDataListener<Config>() {

            @Override
            public void onSuccess(Config data) {
                SpUtils.put("config", "config_key", data);
            }

            // Failure is ignored, so any previously stored config stays unchanged.
            @Override
            public void onFailure(String info) {

            }
        });
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_splash_new;
    }


}
