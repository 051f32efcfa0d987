package com.tallavia.android.activity.appoint;

import android.os.Bundle;
import android.text.TextUtils;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;
import com.tallavia.android.entity.InClome;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收益明细: the earnings of the leased space, page by page.
 */
public class InclomeActivity extends PresenterActivity<InclomeDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[0];
    }

    @Override
    protected Class<InclomeDelegate> getDelegateClass() {
        return InclomeDelegate.class;
    }

    /**
     * InClomeModel posts an InClome carrying "childOver" in place of a page; it opens the notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InClome event) {
        if (!TextUtils.isEmpty(event.getChildOver())) {
            Bundle bundle = new Bundle();
            bundle.putString("childOver", event.getChildOver());
            startActivity(AppointOutTimeActivity.class, bundle);
        }
    }
}
