/*
 * Drives the game's payment code by hand inside a Robolectric activity. It first sets the SIM
 * operator and, with net=off, removes the active network. It then starts PaySDK, the Xiaomi info
 * and PayUtils in that order and runs the actions word by word. A pay takes the next two words as
 * paycode and button type, and exit asks to end the game. The main looper is drained after each
 * action, so queued handler messages run and their logs reach standard output.
 */
package com.solritia.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.blueshark.sdk.PaySDK;
import com.solritia.game.payment.PayUtils;
import com.solritia.game.xiaomi.Xiaomi_sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The game's part, run by the README's start command: -Dsim=OPERATOR -Dnet=on|off -Dactions="pay 3 21 exit"
@RunWith(RobolectricTestRunner.class)
public class PaymentExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The operator defaults to 46000 when no sim property is given.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(System.getProperty("sim", "46000"));
		if ("off".equals(System.getProperty("net"))) {
			shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		}
		PaySDK.setActivity(activity);
		Xiaomi_sdk.initXMInfo(activity, System.getProperty("appId", "APP_ID"),
				System.getProperty("appKey", "APP_KEY"), System.getProperty("appSecret", "APP_SECRET"));
		PayUtils.init(activity);
		// With no actions, the empty string splits into one empty word that matches neither
		// action, so nothing runs.
		String[] actions = System.getProperty("actions", "").trim().split("\\s+");
		for (int i = 0; i < actions.length; i++) {
			if (actions[i].equals("pay")) {
				// A pay as the last word, or with a button type that is not a number, throws here
				// as an index error or NumberFormatException.
				PayUtils.payments(actions[i + 1], Integer.parseInt(actions[i + 2]));
				// Skips the two words just consumed as arguments.
				i += 2;
			} else if (actions[i].equals("exit")) {
				PayUtils.exitGame(activity);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
