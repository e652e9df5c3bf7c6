/*
 * Checks login, logout and both payments against the Downjoy stub. Every result delivered to the
 * user listener and the pay callback is collected. Each test first tunes the stub's Downjoy
 * instance, then reads the result's message, which is JSON text except for the login failure.
 * Failures carry code -990000, success 1000.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGMoney;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.downjoy.Downjoy;
import com.downjoy.LoginInfo;

@RunWith(RobolectricTestRunner.class)
public class DANGLEWrapperTest {

	/**
	 * JUnit makes a new instance for each test, so these lists start empty, index 0 holds the
	 * first answer, and each later answer is appended.
	 */
	private final List<SGResult> logins = new ArrayList<>(), logouts = new ArrayList<>(), pays = new ArrayList<>();
	private Activity activity;

	@Before
	public void setUp() {
		SGGameProxy.setInitListener(r -> {});
		DANGLEWrapper.setUserListener(new SGUserListenerInf() {
			public void onLogin(SGResult r) { logins.add(r); }
			public void onLogout(SGResult r) { logouts.add(r); }
		});
		SGVar.serverName = "server-1";
		SGVar.meUser = new SGUser("player-1");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		DANGLEWrapper.instance().init(activity);
	}

	private SGPayParam gems() {
		// 650 fen, which is 6.50 yuan when priced.
		return new SGPayParam("Gems", "60 gems", "order-1", new SGMoney(650), pays::add);
	}

	private static JSONObject json(SGResult result) throws JSONException {
		// Throws JSONException when the message is plain text, as after a login failure.
		return new JSONObject(result.getMsg());
	}

	@Test
	public void loginPassesTokenUidAndSdkVersion() throws JSONException {
		// The pluses in the token exercise its rewriting; uid comes from getUmid.
		Downjoy.getInstance().loginInfo = new LoginInfo("a+b+c", "u-7");
		DANGLEWrapper.instance().login(activity, new Bundle());
		assertEquals(1000, logins.get(0).getCode());
		JSONObject msg = json(logins.get(0));
		// Each plus in a+b+c comes back replaced by linYouSPR, as the literal shows.
		assertEquals("alinYouSPRblinYouSPRc", msg.getString("token"));
		assertEquals("u-7", msg.getString("uid"));
		// Ties the reported version to sgconfig.properties rather than to a constant.
		assertEquals(SGGameProxy.instance().mProperties.getProperty("sdkVersion"), msg.getString("sdkVersion"));
	}

	@Test
	public void loginFailureReportsIt() {
		// With 2001 the stub's login dialog answers unsuccessfully, and the message is fixed text,
		// so json() is not used on it.
		Downjoy.getInstance().loginState = 2001;
		DANGLEWrapper.instance().login(activity, new Bundle());
		assertEquals(-990000, logins.get(0).getCode());
		assertEquals("登录失败", logins.get(0).getMsg());
	}

	@Test
	public void logoutAfterAnUnpaidPaymentIsStillASuccess() {
		// The stub's payment answers unpaid, yet the logout that follows still succeeds.
		DANGLEWrapper.instance().payFixed(activity, gems());
		DANGLEWrapper.instance().logout(activity, new Bundle());
		assertEquals(1000, logouts.get(0).getCode());
	}

	@Test
	public void logoutErrorCarriesTheSdkMessage() throws JSONException {
		Downjoy.getInstance().logoutError = "timeout";
		DANGLEWrapper.instance().logout(activity, new Bundle());
		assertEquals(-990000, logouts.get(0).getCode());
		assertEquals("timeout", json(logouts.get(0)).getString("msg"));
		// Clearing the error brings success back, and that second answer lands at index 1.
		Downjoy.getInstance().logoutError = null;
		DANGLEWrapper.instance().logout(activity, new Bundle());
		assertEquals(1000, logouts.get(1).getCode());
	}

	/** Checks the unpaid answer names what reached the payment dialog. */
	private void assertUnpaid(String asked) throws JSONException {
		// status is the Downjoy state passed through, and 2001 is the stub's default unpaid
		// answer.
		assertEquals(-990000, pays.get(0).getCode());
		JSONObject msg = json(pays.get(0));
		assertEquals(2001, msg.getInt("status"));
		// startsWith allows text after the dialog's echo, and the message argument shows the
		// actual data when the check fails.
		assertTrue(msg.getString("data"), msg.getString("data").startsWith(asked));
	}

	@Test
	public void payFixedAsksForThePriceInYuan() throws JSONException {
		DANGLEWrapper.instance().payFixed(activity, gems());
		// 650 fen becomes 6.50 yuan, then a float that Java prints as 6.5, not 6.50.
		assertUnpaid("amount=6.5 product=Gems transactionNo=order-1");
	}

	@Test
	public void payUnFixedAsksForNoAmount() throws JSONException {
		DANGLEWrapper.instance().payUnFixed(activity, gems());
		// The same gems() priced at 650 fen still gives 0.0, because payUnFixed ignores the money.
		assertUnpaid("amount=0.0 product=Gems transactionNo=order-1");
	}

	@Test
	public void paidPaymentReportsSuccess() throws Exception {
		// payState is private in the stub and has no setter, so reflection sets it to 2000, the
		// paid answer.
		Field payState = Downjoy.class.getDeclaredField("payState");
		payState.setAccessible(true);
		payState.setInt(Downjoy.getInstance(), 2000);
		DANGLEWrapper.instance().payFixed(activity, gems());
		assertEquals(1000, pays.get(0).getCode());
		// Even on success, the Downjoy status is carried inside the JSON message.
		assertEquals(2000, json(pays.get(0)).getInt("status"));
	}
}
