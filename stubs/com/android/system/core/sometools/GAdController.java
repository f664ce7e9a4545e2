// Stand-in for the ad SDK: starting it only logs.
package com.android.system.core.sometools;

import android.app.Activity;
import android.util.Log;

public class GAdController {
	private static final GAdController instance = new GAdController();

	public static GAdController getInstance() {
		return instance;
	}

	public void init(Activity activity, boolean debug) {
		Log.d("GAdController", "init");
	}
}
