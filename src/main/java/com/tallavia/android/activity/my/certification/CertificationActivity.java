/*
 * Hosts the owner-certification screen by pairing a CertificationPresenter with a
 * CertificationViewDelegate. When the certificate camera returns a photo, the activity hands the
 * file to the delegate, which shows it and enables saving.
 */
package com.tallavia.android.activity.my.certification;

import android.content.Intent;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

import java.io.File;

import win.smartown.android.library.certificateCamera.CameraActivity;

public class CertificationActivity extends PresenterActivity<CertificationViewDelegate> {

    @Override
    protected IPresenter[] getPresenters() {
        return new IPresenter[]{new CertificationPresenter()};
    }

    @Override
    protected Class<CertificationViewDelegate> getDelegateClass() {
        return CertificationViewDelegate.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request/result pair counts as a captured photo; any other result leaves the
        // screen unchanged.
        if(requestCode == 19 && resultCode == 20){
            String path = CameraActivity.getResult(data);
            viewDelegate.compress(new File(path));
        }
    }
}
