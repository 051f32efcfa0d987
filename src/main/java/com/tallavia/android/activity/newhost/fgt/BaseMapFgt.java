/*
 * Base for map card fragments: setLoaderService is left empty, and each subclass must report its
 * pixel height.
 */
package com.tallavia.android.activity.newhost.fgt;

import com.tallavia.android.fragment.BaseFragment;

public abstract class BaseMapFgt extends BaseFragment {

    @Override
    public void setLoaderService() {

    }

    public abstract int getHeight();
}
