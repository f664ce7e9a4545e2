/*
 * A plain holder of five public string fields for one pay item, with no checks and no defaults, so
 * all start null.
 */
package com.solritia.game.payment;

public class PayItem {
	public String payid;
	public String payname;
	public String price;
	public String payDec;
	public String feeCode;
}
