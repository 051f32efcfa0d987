/*
 * Builds the appointment screen as two fragments in one container, switched by hide and show.
 * initWidget reuses any fragment the manager already holds under its tag, as after the activity is
 * recreated, and adds only the missing ones. It then shows the space tab. showTab compares against
 * the two fragment fields by identity, so initWidget must run before any tab click.
 */
package com.tallavia.android.activity.appoint;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tallavia.android.R;
import com.tallavia.android.activity.appoint.fragment.MyCarportFragment;
import com.tallavia.android.activity.appoint.fragment.RentFragment;
import com.tallavia.android.base.view.ViewDelegate;
import com.tallavia.android.fragment.BaseFragment;
import com.tallavia.android.util.CacheManager;

/**
 * Two tabs: my space (MyCarportFragment) and the rental periods (RentFragment). A sub-account
 * (lease state "3") gets my space under the tag "child".
 */
public class AppointDelegate extends ViewDelegate {

    private static final String STATE_CHILD = "3";

    @Bind(R.id.tv_tab_carport)
    TextView mTvTabCarport;
    @Bind(R.id.tv_tab_rent)
    TextView mTvTabRent;

    private BaseFragment mCarportFragment;
    private BaseFragment mRentFragment;

    @Override
    public void initWidget() {
        super.initWidget();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The tag depends on the cached lease state. With state "3" the space fragment is looked
        // up and added as "child"; any other value, for example "1", gives "main".
        String carportTag = STATE_CHILD.equals(CacheManager.getInstance().getAppointState()) ? "child" : "main";
        mCarportFragment = (BaseFragment) fm.findFragmentByTag(carportTag);
        mRentFragment = (BaseFragment) fm.findFragmentByTag("rent");
        FragmentTransaction trx = fm.beginTransaction();
        if (mCarportFragment == null) {
            mCarportFragment = new MyCarportFragment();
            trx.add(R.id.layout_fragment, mCarportFragment, carportTag);
        }
        if (mRentFragment == null) {
            mRentFragment = new RentFragment();
            trx.add(R.id.layout_fragment, mRentFragment, "rent");
        }
        // commitNow attaches the new fragments synchronously, so the hide/show transaction in
        // showTab finds them already added.
        trx.commitNow();
        showTab(mCarportFragment);
    }

    @OnClick({R.id.tv_tab_carport, R.id.tv_tab_rent})
    public void onClickTab(View view) {
        showTab(view.getId() == R.id.tv_tab_rent ? mRentFragment : mCarportFragment);
    }

    private void showTab(BaseFragment fragment) {
        // Any fragment other than the carport one is treated as the rent tab: passing the rent
        // fragment hides the carport one, and the reverse.
        BaseFragment other = fragment == mCarportFragment ? mRentFragment : mCarportFragment;
        mTvTabCarport.setSelected(fragment == mCarportFragment);
        mTvTabRent.setSelected(fragment == mRentFragment);
        // commitAllowingStateLoss lets a tab switch go through even after the activity state has
        // been saved. onHide and onShow are called right away, without waiting for the transaction
        // to be applied.
        getActivity().getSupportFragmentManager().beginTransaction().hide(other).show(fragment).commitAllowingStateLoss();
        other.onHide();
        fragment.onShow();
    }

    @Override
    public int getRootLayoutID() {
        return R.layout.layout_appoint_main;
    }
}
