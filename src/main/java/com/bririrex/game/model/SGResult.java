/*
 * A mutable holder of code, message and data; each factory call builds a new one.
 */
package com.bririrex.game.model;

public class SGResult {

	/**
	 * One shared object with code 1000 and message and data both "success"; calling setCodeMsg on
	 * it changes it for every holder.
	 */
	public static SGResult succ = withCodeMsg(1000, "success");

	private int code;
	private String msg;
	private String data;

	public static SGResult withCodeMsg(int code, String msg) {
		// The two-argument form copies msg into data.
		return withCodeMsg(code, msg, msg);
	}
	public static SGResult withCodeMsg(int code, String msg, String data) {
		SGResult result = new SGResult();
		result.setCodeMsg(code, msg, data);
		return result;
	}
	public void setCodeMsg(int code, String msg, String data) {
		this.code = code;
		this.msg = msg;
		this.data = data;
	}
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public String getData() {
		return data;
	}
}
