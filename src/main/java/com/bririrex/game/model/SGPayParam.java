/*
 * Holds one purchase request, fixed at construction, for DANGLEWrapper's pay calls, which answer
 * through its callback. The constructor checks nothing, so nulls pass through.
 */
package com.bririrex.game.model;

import com.bririrex.game.interf.SGPayCallBackInf;

/** What the game asks to be paid for, and where the result goes. */
public class SGPayParam {
	/**
	 * DANGLEWrapperTest shows this reaching the payment dialog as the product name.
	 */
	private final String itemName;
	private final String desc;
	/**
	 * DANGLEWrapperTest shows this reaching the dialog as transactionNo.
	 */
	private final String orderId;
	/**
	 * payFixed sends this as yuan, while payUnFixed sends 0.0.
	 */
	private final SGMoney money;
	private final SGPayCallBackInf payCallback;

	public SGPayParam(String itemName, String desc, String orderId, SGMoney money, SGPayCallBackInf payCallback) {
		this.itemName = itemName;
		this.desc = desc;
		this.orderId = orderId;
		this.money = money;
		this.payCallback = payCallback;
	}
	public String getItemName() {
		return itemName;
	}
	public String getDesc() {
		return desc;
	}
	public String getOrderId() {
		return orderId;
	}
	public SGMoney getMoney() {
		return money;
	}
	public SGPayCallBackInf getPayCallback() {
		return payCallback;
	}
}
