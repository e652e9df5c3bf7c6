// Stand-in for the Downjoy channel SDK (sign-in and billing), which no registry serves.
// It logs each call with what it got, and each dialog answers at once with the state
// set here: login 2000 with one account, logout success, exit confirmed; payment always unpaid.
package com.downjoy;

import android.app.Activity;
import android.util.Log;

public class Downjoy {

	private static Downjoy instance;

	/** What the dialogs answer; a caller may set them. */
	public int loginState = 2000;
	public LoginInfo loginInfo = new LoginInfo("dj+token+1", "10001");
	/** When set, logout fails with this message. */
	public String logoutError;
	public int exitState = 2000;
	private int payState = 2001;

	private LogoutListener logoutListener;

	public static Downjoy getInstance() {
		return instance;
	}

	public static Downjoy getInstance(Activity activity, String merchantId, String appId, String serverSeqNum,
			String appKey, InitListener initListener) {
		log("init mid=" + merchantId + " appId=" + appId + " snum=" + serverSeqNum + " appKey=" + appKey);
		instance = new Downjoy();
		initListener.onInitComplete();
		return instance;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
		log("showDownjoyIconAfterLogined " + show);
	}
	public void setInitLocation(int location) {
		log("setInitLocation " + location);
	}
	public void setLogoutListener(LogoutListener listener) {
		log("setLogoutListener");
		logoutListener = listener;
	}
	public void resume(Activity activity) {
		log("resume");
	}
	public void pause() {
		log("pause");
	}
	public void destroy() {
		log("destroy");
	}

	public void openLoginDialog(Activity activity, CallbackListener<LoginInfo> listener) {
		log("openLoginDialog answers " + loginState);
		listener.callback(loginState, loginInfo);
	}

	public void logout(Activity activity) {
		log("logout error=" + logoutError);
		if (logoutError == null) {
			logoutListener.onLogoutSuccess();
		} else {
			logoutListener.onLogoutError(logoutError);
		}
	}

	public void openPaymentDialog(Activity activity, float amount, String productName, String productDesc,
			String transactionNo, String serverName, String userName, CallbackListener<String> listener) {
		String asked = "amount=" + amount + " product=" + productName + " transactionNo=" + transactionNo;
		log("openPaymentDialog " + asked + " desc=" + productDesc + " server=" + serverName + " user=" + userName);
		listener.callback(payState, asked);
	}

	public void openExitDialog(Activity activity, CallbackListener<String> listener) {
		log("openExitDialog answers " + exitState);
		listener.callback(exitState, null);
	}

	private static void log(String msg) {
		Log.i("Downjoy", msg);
	}
}
