/*
 * Hosts the scanning screen, whose widgets and scan handling live in PilePlateEntryViewDelegate,
 * and ties the scanner camera to the activity lifecycle.
 */
package com.tallavia.android.activity.pile;

import com.tallavia.android.base.activity.PresenterActivity;
import com.tallavia.android.base.presenter.IPresenter;

public class PilePlateEntryActivity extends PresenterActivity<PilePlateEntryViewDelegate> {

    @Override
    protected Class<PilePlateEntryViewDelegate> getDelegateClass() {
        return PilePlateEntryViewDelegate.class;
    }

    @Override
    protected IPresenter[] getPresenters() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover a delegate or scanner view that is not yet bound; on resume the
        // camera restarts, the scan frame is shown and recognition starts again.
        if (null != viewDelegate && null != viewDelegate.mQRCodeView) {
            viewDelegate.mQRCodeView.startCamera();
            viewDelegate.mQRCodeView.showScanRect();
            viewDelegate.mQRCodeView.startSpot();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != viewDelegate && null != viewDelegate.mQRCodeView) {
            // Releases the camera whenever the screen leaves the foreground.
            viewDelegate.mQRCodeView.stopCamera();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
