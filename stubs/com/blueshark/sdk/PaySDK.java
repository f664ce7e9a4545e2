// Stand-in for the game's own Java side: holds the game's activity and logs the payment results it gets.
package com.blueshark.sdk;

import android.app.Activity;
import android.util.Log;

public class PaySDK {
	private static Activity _activity = null;

	public static void setActivity(Activity activity) {
		_activity = activity;
	}

	public static Activity getActivity() {
		return _activity;
	}

	public static void payback(boolean paid) {
		Log.d("PaySDK", "payback " + paid);
	}
}
