/*
 * Holds a static catalog of purchase items for four key prefixes, each with the same seven ids,
 * names and prices but its own fee code. init clears and rebuilds the map, so repeated calls do
 * not leave stale entries. The price of item 1 is computed when init runs and is stored in the
 * map, while getPrice recomputes it on every call, so the two can differ if the control mode or
 * SIM changes later. The button-type helpers split a number such as 25 into a method taken from
 * its first digit and an entry taken from the rest.
 */
package com.solritia.game.payment;

import com.blueshark.sdk.PaySDK;
import com.solritia.game.util.GamePluginUtils;
import com.solritia.game.utiltools.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class Payments {
	private static Map<String, PayItem> _map = new HashMap<String, PayItem>();
	/**
	 * These strings are the selectors accepted by getPayItem's value argument.
	 */
	public static String PAY_ID = "payid";
	public static String PAY_NAME = "payname";
	public static String PAY_PRICE = "price";
	public static String PAY_DEC = "payDec";
	public static String PAY_FEECODE = "payCode";
	
	public static void init() {
		_map.clear();
		_map.put("migu_1", newPayItem("1", "buy_playgift", getPlaygiftPrice(), "闯关礼包","005"));
		_map.put("migu_2", newPayItem("2", "buy_toolgift", "20", "道具礼包","006"));
		_map.put("migu_3", newPayItem("3", "buy_diamond_1", "20", "购买钻石500", "004"));
		_map.put("migu_4", newPayItem("4", "buy_diamond_2", "14", "购买钻石200", "003"));
		_map.put("migu_5", newPayItem("5", "buy_diamond_3", "10", "购买钻石140", "002"));
		_map.put("migu_6", newPayItem("6", "buy_diamond_4", "4", "购买钻石40", "001"));
		_map.put("migu_7", newPayItem("7", "buy_yhgift", "0.1", "优惠礼包", "007"));

		_map.put("uion_1", newPayItem("1", "buy_playgift", getPlaygiftPrice(), "闯关礼包","005"));
		_map.put("uion_2", newPayItem("2", "buy_toolgift", "20", "道具礼包","006"));
		_map.put("uion_3", newPayItem("3", "buy_diamond_1", "20", "钻石x500", "004"));
		_map.put("uion_4", newPayItem("4", "buy_diamond_2", "14", "钻石x200", "003"));
		_map.put("uion_5", newPayItem("5", "buy_diamond_3", "10", "钻石x140", "002"));
		_map.put("uion_6", newPayItem("6", "buy_diamond_4", "4", "钻石x40", "001"));
		_map.put("uion_7", newPayItem("7", "buy_yhgift", "0.1", "优惠礼包", "007"));

		_map.put("189_1", newPayItem("1", "buy_playgift", getPlaygiftPrice(), "闯关礼包","TOOL5"));
		_map.put("189_2", newPayItem("2", "buy_toolgift", "20", "道具礼包","TOOL6"));
		_map.put("189_3", newPayItem("3", "buy_diamond_1", "20", "钻石x500", "TOOL4"));
		_map.put("189_4", newPayItem("4", "buy_diamond_2", "14", "钻石x200", "TOOL3"));
		_map.put("189_5", newPayItem("5", "buy_diamond_3", "10", "钻石x140", "TOOL2"));
		_map.put("189_6", newPayItem("6", "buy_diamond_4", "4", "钻石x40", "TOOL1"));
		_map.put("189_7", newPayItem("7", "buy_yhgift", "0.1", "优惠礼包", "TOOL7"));
		
		_map.put("xm_1", newPayItem("1", "buy_playgift", getPlaygiftPrice(), "闯关礼包","jm1_."));
		_map.put("xm_2", newPayItem("2", "buy_toolgift", "20", "道具礼包","jb1_."));
		_map.put("xm_3", newPayItem("3", "buy_diamond_1", "20", "钻石x500", "hb4_."));
		_map.put("xm_4", newPayItem("4", "buy_diamond_2", "14", "钻石x200", "cb3_."));
		_map.put("xm_5", newPayItem("5", "buy_diamond_3", "10", "钻石x140", "jy2_."));
		_map.put("xm_6", newPayItem("6", "buy_diamond_4", "4", "钻石x40", "yq1_."));
		_map.put("xm_7", newPayItem("7", "buy_yhgift", "0.1", "优惠礼包", "jb3_."));
	}
	
	/**
	 * The offline check comes first, so offline play gives "30" even on a SIM_TYPE_CNTELT SIM,
	 * which would otherwise give "19"; any other case gives "29".
	 */
	private static String getPlaygiftPrice(){
		String price = "29";
		if (GamePluginUtils.GAME_CONTROL_CURRENTS == GamePluginUtils.GAME_CONTROL_OFFLINE){
			price = "30";
		} else if (PhoneUtils.getSimType(PaySDK.getActivity()) == PhoneUtils.SIM_TYPE_CNTELT){
			price = "19";
		}
		return price;
	}

	/**
	 * An empty payid gives "". Ids outside 1 to 9 match no case and also give "". A non-numeric
	 * payid makes parseInt throw NumberFormatException. Ids 8 and 9 are priced here even though
	 * init has no map entries for them.
	 */
	public static String getPrice(String payid) {
		String price = "";
		if (payid.isEmpty()) {
			price = "";
		} else {
			switch (Integer.parseInt(payid)) {
			case 1:
				price =getPlaygiftPrice(); 
				break;
			case 2:
				price = "20";
				break;
			case 3:
				price = "20";
				break;
			case 4:
				price = "14";
				break;
			case 5:
				price = "10";
				break;
			case 6:
				price = "4";
				break;
			case 7:
				price = "0.1";
				break;
			case 8:
				price = "20";
				break;
			case 9:
				price = "20";
				break;
			}
		}
		return price;
	}

	private static PayItem newPayItem(String payid, String payname, String price,
			String payDec,String feeCode) {
		PayItem item = new PayItem();
		item.payid = payid;
		item.payname = payname;
		item.price = price;
		item.payDec = payDec;
		item.feeCode=feeCode;
		return item;
	}

	/**
	 * Returns "" both when the key is missing and when value matches none of the PAY_ selectors.
	 */
	public static String getPayItem(String key, String value) {
		String ret = "";

		PayItem item = _map.get(key);
		if (item != null) {
			if (value.equals(PAY_ID)) {
				ret = item.payid;
			} else if (value.equals(PAY_NAME)) {
				ret = item.payname;
			} else if (value.equals(PAY_DEC)) {
				ret = item.payDec;
			} else if (value.equals(PAY_PRICE)) {
				ret = item.price;
			}
			else if(value.equals(PAY_FEECODE)){
				ret=item.feeCode;
			}
		}
		return ret;
	}

	/**
	 * Accepts only ids 1 to 9. An empty or non-numeric string throws NumberFormatException rather
	 * than returning false.
	 */
	public static boolean getPayidCanUse(String payid) {
		boolean ret = false;
		int id = Integer.parseInt(payid);
		switch (id) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			ret = true;
			break;
		}
		return ret;
	}

	// the first digit of the button type picks the method; values up to 10 count as 11
	public static String getButtonType(int buttontype) {
		// Example: 25 gives first digit 2, index 1, so the result is "LQ"; 11 gives index 0 and 35
		// gives index 2, both "GM". Only index 1 ever maps to "LQ".
		String ret = "";
		if (buttontype <= 10) {
			buttontype = 11;
		}
		String s = String.valueOf(buttontype);
		s = s.substring(0, 1);
		int tyIndex = Integer.parseInt(s);
		tyIndex--;
		if (tyIndex <= 0) {
			tyIndex = 0;
		}
		ret = tyIndex == 1 ? "LQ" : "GM";
		return ret;
	}

	// the digits after the first one name the charge entry
	public static String getChargeEnter(int buttontype) {
		// Example: 25 gives "5" and 1203 gives "203". Any value up to 10, including zero and
		// negatives, becomes 11 and gives "1".
		String ret = "";
		if (buttontype <= 10) {
			buttontype = 11;
		}
		String s = String.valueOf(buttontype);
		ret = s.substring(1, s.length());
		return ret;
	}
}
