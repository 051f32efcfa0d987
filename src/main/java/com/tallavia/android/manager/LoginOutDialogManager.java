/*
 * Shows one login-error prompt at a time. Confirming it closes the database, clears the cached
 * user and posts logout and login-check events. The flag is cleared only by the second callback,
 * by chear, or when showing fails.
 */
package com.tallavia.android.manager;

import android.app.Activity;

import com.tallavia.android.db.base.DBHelper;
import com.tallavia.android.listener.interfaceiml.CallbackInterfaceImpl;
import com.tallavia.android.util.CacheManager;
import com.tallavia.android.widget.dialog.CommonPromptDialog;
import com.widget.lib.event.LoginCheckEvent;
import com.widget.lib.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginOutDialogManager {

	private static boolean isShowing = false;

	public static void chear(){
		isShowing = false;
	}
	
	public static void init(Activity activity,String from){
		if(isShowing){
			return;
		}
		
		isShowing = true;

		final CommonPromptDialog promptDialog = new CommonPromptDialog(activity,"登录异常",new CallbackInterfaceImpl() {
			@Override
			public void onCallbackModel(Object object){
				// This path does not clear isShowing.
				DBHelper.get().onDestory();
				CacheManager.getInstance().clearUserInfo();
				EventBus.getDefault().post(new LogoutEvent());
				EventBus.getDefault().post(new LoginCheckEvent(0));
			}

			@Override
			public void onCallbackModel2(Object object){
				isShowing = false;
			}
		});

		promptDialog.setTvContent(from);
		promptDialog.setCancleVisibility(true);

		try {
			promptDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			chear();
		}
	}

}
