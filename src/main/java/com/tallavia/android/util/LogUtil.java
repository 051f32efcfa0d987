/*
 * Wraps android.util.Log so that it writes only when Constants.IS_DEBUG is true and drops null
 * messages. The single-argument overloads log under the fixed tag "Car APP".
 */
package com.tallavia.android.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "Car APP";

	public static void e(String tag, String msg) {
		// The null check runs before the debug check, so null messages are dropped in every build.
		if (msg == null) return;
		if (Constants.IS_DEBUG) {
			Log.e(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (msg == null) return;
		if (Constants.IS_DEBUG) {
			Log.v(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (msg == null) return;
		if (Constants.IS_DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (msg == null) return;
		if (Constants.IS_DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void v(String msg) {
		v(TAG, msg);
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void d(String msg) {
		d(TAG, msg);
	}
}
