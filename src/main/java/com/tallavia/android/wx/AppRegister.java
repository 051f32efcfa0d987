/*
 * On any broadcast it receives, registers the app ID held in WXManager.WX_KEY with the WeChat API,
 * whatever the intent carries.
 */
package com.tallavia.android.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(WXManager.WX_KEY);
	}

}
