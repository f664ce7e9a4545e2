/*
 * Holds one purchase's paycode, button type and pay method, with empty defaults. It reports that
 * neither the WY nor the BFG pay SDK is available.
 */
package com.solritia.game.payment;

public class upInfo {
	public static String PAY_WY = "WYPay";
	public static String PAY_BFG = "BFGPay";

	private String _paycode = "";
	private int _buttonType = 0;
	private String _payMethod = "";

	public String getPaycode() {
		return _paycode;
	}

	public void setPaycode(String paycode) {
		_paycode = paycode;
	}

	public int getButtonType() {
		return _buttonType;
	}

	public void setButtonType(int buttonType) {
		_buttonType = buttonType;
	}

	public String getPayMethod() {
		return _payMethod;
	}

	public void setPayMethod(String payMethod) {
		_payMethod = payMethod;
	}

	// no cloud pay SDK is in the project
	public boolean getWYSDK() {
		return false;
	}

	/**
	 * Also fixed at false, so callers never see either SDK.
	 */
	public boolean getBFGSDK() {
		return false;
	}
}
