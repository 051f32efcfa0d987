/*
 * Shows the arrears screen as one of two fragments inside a ContentLayout: the arrears fragment
 * when the device has a network, the no-network fragment when it doesn't. initWidget picks the
 * starting fragment, passes on the order number, page code and order status, and registers on
 * EventBus. After that, network events switch between the fragments until destroy unregisters.
 */
package com.tallavia.android.activity.appoint;

import android.os.Bundle;

import butterknife.Bind;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.fragment.child.AppointArrearageFragment;
import com.tallavia.android.activity.appoint.fragment.child.AppointArrearageNoNetWorkFragment;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.entity.ApponintOrderStatus;
import com.tallavia.android.widget.ContentLayout;
import com.widget.lib.utils.AppNetwork;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArrearageDelegate extends ViewDelegate {

    @Bind(R.id.layout_content)
    ContentLayout mContentLayout;

    /**
     * Index 0 is AppointArrearageFragment and 1 is the no-network fragment, matching the order of
     * the class names passed to init.
     */
    private int fragmentIndex = 0;

    private ApponintOrderStatus mApponintOrderStatus;
    private String orderNo;
    private String pageCode;

    @Override
    public void initWidget() {
        super.initWidget();
        // This registration must be paired with the unregister in destroy, or the bus keeps a
        // reference to the delegate after the screen is gone.
        EventBus.getDefault().register(this);
        orderNo = (String) getActivity().getParam("orderNo");
        pageCode = (String) getActivity().getParam("code");
        mApponintOrderStatus = (ApponintOrderStatus) getActivity().getParam("data");
        if (!AppNetwork.get().hasNetwork()) {
            fragmentIndex = 1;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("code", pageCode);
        bundle.putSerializable("data", mApponintOrderStatus);
        // Both fragments get the same Bundle instance, so their arguments are identical.
        Bundle[] bundles = {bundle, bundle};
        mContentLayout.init(getActivity().getSupportFragmentManager(),
                new String[]{AppointArrearageFragment.class.getName(), AppointArrearageNoNetWorkFragment.class.getName()},
                bundles, fragmentIndex);
    }

    private void changeFragment(int pos) {
        mContentLayout.setCurrentItem(pos);
    }

    @Subscribe
    public void onEvent(AppNetwork.NetworkEvent event) {
        // Connectivity is checked again instead of reading the event, so any network event moves
        // the layout to the fragment that fits the current state.
        if (AppNetwork.get().hasNetwork()) {
            changeFragment(0);
        } else {
            changeFragment(1);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_reser_arrearage;
    }
}
