/*
 * Small device helpers: debug logging, a check for a connected active network, and a mapping from
 * the SIM's operator code to a carrier number.
 */
package com.solritia.game.utiltools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneUtils {
	public static final int SIM_TYPE_CNTELT = 2;

	public static void logD(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static boolean isNetworkConnecting(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the lookup gives null, which counts as not connected instead of
		// failing.
		return info != null && info.isConnected();
	}

	// 0 China Mobile, 1 China Unicom, 2 China Telecom, -1 another SIM
	public static int getSimType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into the text "null", which reaches the default
		// case instead of making the switch throw.
		String operator = String.valueOf(tm.getSimOperator());
		switch (operator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 0;
		case "46001":
		case "46006":
		case "46009":
			return 1;
		case "46003":
		case "46005":
		case "46011":
			return SIM_TYPE_CNTELT;
		// Any other code, such as 310260 or 46010, gives -1.
		default:
			return -1;
		}
	}
}
