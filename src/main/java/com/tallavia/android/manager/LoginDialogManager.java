/*
 * Shows at most one LoginDialog at a time through a static flag; the flag is cleared on dismiss,
 * when showing throws, or by chear.
 */
package com.tallavia.android.manager;

import android.app.Activity;
import android.content.DialogInterface;

import com.tallavia.android.widget.dialog.LoginDialog;

public class LoginDialogManager {

	private static boolean isShowing = false;
	
	public static void chear(){
		isShowing = false;
	}
	
	public static void init(Activity activity,int code){
		if(isShowing){
			return;
		}
		
		isShowing = true;
		
		LoginDialog dialog = new LoginDialog(activity,code);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				isShowing = false;
			}
		});
		try {
			dialog.showDilog();
		} catch (Exception e) {
			e.printStackTrace();
			chear();
		}
	}
}
