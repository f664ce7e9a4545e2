// Stand-in for Xiaomi's game center SDK: no account here (login -102), every purchase unpaid (-18003),
// the exit dialog confirmed (10001).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	private static MiCommplatform sInstance = new MiCommplatform();

	public static void Init(Context context, MiAppInfo appInfo) {
		Log.d("MiCommplatform", "Init");
	}

	public static MiCommplatform getInstance() {
		return sInstance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(-102, null);
	}

	/**
	 * Answers -18003 at once, unlike Xiaomi's SDK, which opens its payment screen first.
	 */
	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(-18003);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(10001);
	}
}
