/*
 * Fills the about page with a contact phone number and the app version, opens web pages for the
 * agreement and privacy links, and places a call from the phone row. The phone number comes from a
 * Config cached in shared preferences. When nothing is cached, it comes from the server, and the
 * reply is cached so later visits skip the request.
 */
package com.tallavia.android.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.api.APIManager;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.Config;
import com.tallavia.android.util.OpenUtils;
import com.tallavia.android.util.Utils;
import com.tallavia.android.widget.textwatcher.TelephoneTextWatcher;
import com.widget.lib.listener.OnLoadDataListener;
import com.widget.lib.utils.SpUtils;

public class AboutUsViewDelegate extends ViewDelegate {

    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    public void initWidget() {
        super.initWidget();
        // The watcher is attached before any setText, so it also sees the number set below,
        // whether that number comes from the cache or from the network reply.
        tvPhone.addTextChangedListener(new TelephoneTextWatcher("",tvPhone));
        Config config = SpUtils.getObject("config", "config_key", Config.class);
        if (config != null) {
            tvPhone.setText(config.getPhone());
        } else {
            // On failure nothing is shown or cached, so the phone field keeps its layout text and
            // the next visit asks the server again.
            APIManager.get().getConfig(new OnLoadDataListener<Config>() {
                @Override
                public void onSuccess(Config config) {
                    SpUtils.put("config", "config_key", config);
                    tvPhone.setText(config.getPhone());
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }


        tvVersion.setText(Utils.getVersion(getActivity()));
    }

    /**
     * One handler serves three ids, and the switch picks the action from the tapped view's id; any
     * other id does nothing.
     */
    @OnClick({R.id.tv_protocol, R.id.tv_privacy, R.id.layout_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                OpenUtils.openWebPageActivity(getActivity(), "http://www.company.example/UserAgreements.html");
                break;
            case R.id.tv_privacy:
                OpenUtils.openWebPageActivity(getActivity(), "http://www.company.example/privacyAgreement.html");
                break;
            case R.id.layout_phone:
                OpenUtils.callPhone(getActivity());
                break;
        }
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.activity_about_us;
    }
}
