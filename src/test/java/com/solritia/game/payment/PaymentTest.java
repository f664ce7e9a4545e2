/*
 * Starts the payment code as the game would for a chosen SIM operator and network state, then buys
 * or exits. Results are checked through the log lines written by the SDK stubs, PaySDK and the Lua
 * bridge. Each test gets a fresh activity and resets the static control mode to 0, because it is
 * shared state. Logs are read only after the main looper is drained, so that messages the stubs
 * post to handlers have been handled. Exiting is observed through a security manager that turns a
 * JVM exit into an exception.
 */
package com.solritia.game.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.blueshark.sdk.PaySDK;
import com.solritia.game.util.GamePluginUtils;
import com.solritia.game.xiaomi.Xiaomi_sdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	private Activity activity;

	@Before
	public void setUp() {
		GamePluginUtils.GAME_CONTROL_CURRENTS = 0;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	// the game's start on a device with this SIM operator and network
	private void start(String simOperator, boolean network) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator(simOperator);
		// The network is present by default; only the false case clears the active network, so
		// that isNetworkConnecting sees null.
		if (!network) {
			shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		}
		PaySDK.setActivity(activity);
		Xiaomi_sdk.initXMInfo(activity, "APP_ID", "APP_KEY", "APP_SECRET");
		PayUtils.init(activity);
	}

	/**
	 * Returns every message logged under the tag so far in this test, oldest first, after draining
	 * pending handler messages.
	 */
	private static List<String> logged(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> messages = new ArrayList<>();
		ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
		return messages;
	}

	// the fields of the last charge record that reached Lua's uptoServer
	private static List<String> luaRecord() {
		// Takes the last bridge call, strips "uptoServer(" and the closing parenthesis, and splits
		// the rest on '&'. For example, uptoServer(channel=4&chargeResult=2) gives [channel=4,
		// chargeResult=2]. It throws an index error when no call was logged.
		List<String> calls = logged("Cocos2dxLuaJavaBridge");
		String call = calls.get(calls.size() - 1);
		return Arrays.asList(call.substring("uptoServer(".length(), call.length() - 1).split("&"));
	}

	private void exitGame() {
		// The exit is expected to surface as this SecurityException, so assertThrows passes only
		// if the exit path reached a JVM exit.
		System.setSecurityManager(new SecurityManager() {
			// Allows every other permission, including the reset to null in finally, which would
			// otherwise be checked and could be refused.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertThrows(SecurityException.class, () -> {
				PayUtils.exitGame(activity);
				// Drained inside the lambda because the exit can come from a handler message, such
				// as the Migu stub's 1002, and not from exitGame itself.
				shadowOf(Looper.getMainLooper()).idle();
			});
		} finally {
			// Removed in finally so that a failed assertion cannot leave exits blocked for later
			// tests.
			System.setSecurityManager(null);
		}
		// Exactly one bridge call, the exit notice, and no charge record.
		assertEquals(List.of("uptoServer(退出游戏)"), logged("Cocos2dxLuaJavaBridge"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startFillsThePayTable() {
		start("46000", true);
		// The same fee code 004 reaches the Migu stub when paycode 3 is bought in the next test.
		assertEquals("004", Payments.getPayItem("migu_3", Payments.PAY_FEECODE));
	}

	@Test
	public void unpaidChinaMobilePurchaseReachesGameAndLua() {
		start("46000", true);
		PayUtils.payments("3", 21);
		assertEquals(List.of("payments 004"), logged("Migu_sdk"));
		assertEquals(List.of("payback false"), logged("PaySDK"));
		assertTrue(luaRecord().containsAll(List.of("chargeResult=2", "buttonMothed=LQ", "chargeEnter=1",
				"chargeMoney=20", "chargeType=1", "resultMsg=migu%3A", "channel=40000000000")));
	}

	@Test
	public void paidXiaomiPurchaseReachesGameAsTrue() throws Exception {
		start("310260", true);
		Field instance = MiCommplatform.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		Object unpaid = instance.get(null);
		instance.set(null, new MiCommplatform() {
			@Override
			public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
				listener.finishPayProcess(0);
			}
		});
		try {
			PayUtils.payments("6", 11);
		} finally {
			instance.set(null, unpaid);
		}
		assertEquals(List.of("payback true"), logged("PaySDK"));
		assertTrue(luaRecord().containsAll(List.of("chargeResult=1", "chargeMoney=4", "resultMsg=xiaomi%3A")));
	}

	@Test
	public void cloudItemIsPaidAtOnce() {
		start("46001", true);
		PayUtils.payments("8", 11);
		assertEquals(List.of("payback true"), logged("PaySDK"));
		assertTrue(luaRecord().containsAll(List.of("chargeResult=1", "payMothed=NomPay", "buttonMothed=GM")));
	}

	@Test
	public void exitConfirmedWithNetworkGoesThroughTheCarrier() {
		start("46000", true);
		exitGame();
		assertEquals(List.of("exitGame"), logged("Migu_sdk"));
	}

	@Test
	public void exitWithoutNetworkEndsAtOnce() {
		start("46000", false);
		exitGame();
		assertEquals(List.of(), logged("Migu_sdk"));
	}

	@Test
	public void looksUpItemsAndPrices() {
		start("46000", true);
		assertEquals("buy_diamond_2", Payments.getPayItem("uion_4", Payments.PAY_NAME));
		assertEquals("钻石x200", Payments.getPayItem("uion_4", Payments.PAY_DEC));
		assertEquals("14", Payments.getPayItem("uion_4", Payments.PAY_PRICE));
		// A row that exists with an empty id yields "", not null; paycode 12 in
		// unknownPaycodeIsNotReported gets no record at all.
		assertEquals("", Payments.getPayItem("uion_12", Payments.PAY_ID));
		assertEquals("0.1", Payments.getPrice("7"));
		assertTrue(Payments.getPayidCanUse("9"));
		assertFalse(Payments.getPayidCanUse("10"));
	}

	@Test
	public void simOperatorChoosesTheCarrier() {
		// Each row holds the SIM operator, the stub's log tag, the fee code that stub must get for
		// paycode 4, and the message it sends back.
		String[][] cases = { { "46007", "Migu_sdk", "payments 003", "resultMsg=migu%3A" },
				{ "46009", "uion_sdk", "payments 003", "resultMsg=uion%3A" },
				{ "46011", "Egame_sdk", "payments TOOL3", "resultMsg=egame%3A" } };
		// start runs again on the same activity and logs pile up, but each case reads a different
		// tag, so the one-entry check still holds; luaRecord takes the newest record.
		for (String[] c : cases) {
			start(c[0], true);
			PayUtils.payments("4", 21);
			assertEquals(List.of(c[2]), logged(c[1]));
			assertTrue(luaRecord().contains(c[3]));
		}
		// 46010 gives -1 in getSimType, so the purchase falls to Xiaomi.
		start("46010", true);
		PayUtils.payments("4", 21);
		assertTrue(luaRecord().contains("resultMsg=xiaomi%3A"));
	}

	@Test
	public void giftPriceFollowsControlModeAndSim() {
		start("46000", true);
		assertEquals("29", Payments.getPayItem("migu_1", Payments.PAY_PRICE));
		assertEquals("29", Payments.getPrice("1"));
		start("46003", true);
		assertEquals("19", Payments.getPayItem("189_1", Payments.PAY_PRICE));
		assertEquals("19", Payments.getPrice("1"));
		// Offline goes last because start never restores a removed network and nothing in this
		// test resets the control mode.
		start("46003", false);
		assertEquals("30", Payments.getPayItem("189_1", Payments.PAY_PRICE));
		assertEquals("30", Payments.getPrice("1"));
	}

	@Test
	public void buttonTypeAndChargeEnter() {
		assertEquals("GM", Payments.getButtonType(10));
		assertEquals("1", Payments.getChargeEnter(10));
		assertEquals("LQ", Payments.getButtonType(213));
		assertEquals("13", Payments.getChargeEnter(213));
		assertEquals("GM", Payments.getButtonType(35));
	}

	@Test
	public void unknownPaycodeIsNotReported() {
		start("46000", true);
		PayUtils.payments("12", 21);
		assertEquals(List.of("payback false"), logged("PaySDK"));
		assertEquals(List.of(), logged("Cocos2dxLuaJavaBridge"));
	}
}
