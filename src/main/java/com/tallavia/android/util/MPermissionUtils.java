/*
 * Requests runtime permissions through AndPermission with an explanatory dialog. callBack runs
 * when the request succeeds, and closeCallBack runs when the user gives up. If the permissions are
 * already held, callBack runs at once. Otherwise a hint dialog is scheduled for 500 ms later while
 * the system request runs, and both result callbacks close it. After a denial, the rationale check
 * decides between a dialog leading to the app's settings page and calling closeCallBack directly.
 */
package com.tallavia.android.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;

import com.tallavia.android.R;
import com.tallavia.android.widget.dialog.MPermissionAlertDialog;
import com.widget.lib.dialog.MyAlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class MPermissionUtils {

    public interface RequestPermissionCallBack {
        void call();
    }

    public interface RequestPermissionCloseCallBack {
        void call();
    }

    /**
     * 请求权限
     */
    public static void requestPermission(final Context context,
                                         String title, String hintStr, String failedAlertMsg,
                                         final RequestPermissionCallBack callBack,
                                         final RequestPermissionCloseCallBack closeCallBack,
                                         @NonNull String... permissions) {
        if (AndPermission.hasPermission(context, permissions)) {
            if (null != callBack) {
                callBack.call();
            }
        } else {
            final MPermissionAlertDialog mPermissionAlertDialog = new MPermissionAlertDialog(context);
            mPermissionAlertDialog.title(title).content(hintStr);
            // A one-element array lets the delayed lambda and the listener share a mutable flag;
            // if a result arrives within 500 ms, the hint dialog is never shown.
            final boolean[] allowShow = {true};
            new Handler().postDelayed(() -> {
                if (allowShow[0]) mPermissionAlertDialog.show();
            }, 500);

            // Request code 100 is checked again in onSucceed, so callBack runs only for this
            // request.
            AndPermission.with(context)
                    .requestCode(100).callback(new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    mPermissionAlertDialog.dismiss();
                    allowShow[0] = false;
                    if (requestCode == 100 && null != callBack) {
                        callBack.call();
                    }
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    mPermissionAlertDialog.dismiss();
                    allowShow[0] = false;
                    // isTip ends true only if every requested permission, not just the denied
                    // ones, still wants a rationale. The first false stops the loop, and an empty
                    // permission list leaves it false.
                    boolean isTip = false;
                    for (String permission : permissions) {
                        // Requires context to be an Activity; any other Context makes this cast
                        // throw.
                        isTip = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission);
                        if (!isTip) {
                            break;
                        }
                    }
                    // With no rationale to show, asking again will not prompt the user, so the way
                    // forward offered is the settings screen; Close reports the refusal through
                    // closeCallBack.
                    if (!isTip) {
                        MyAlertDialog dialog = new MyAlertDialog(context);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitle("操作提示");
                        dialog.setMessage(failedAlertMsg);
                        dialog.setMessageGravity(Gravity.CENTER_VERTICAL);
                        dialog.setPositiveButton(R.string.open, dialog1 -> {
                            OpenUtils.startActivityAppDetailSetting(context);
                            dialog1.dismiss();
                        });
                        dialog.setNegativeButton(R.string.close, dialog12 -> {
                            if (closeCallBack != null) {
                                closeCallBack.call();
                            }
                            dialog12.dismiss();
                        });
                        dialog.show();
                    } else {
                        // While a rationale is still possible, the refusal is reported at once and
                        // no dialog is shown.
                        if (null != closeCallBack) {
                            closeCallBack.call();
                        }
                    }
                }
            }).permission(permissions).start();
        }
    }

}
