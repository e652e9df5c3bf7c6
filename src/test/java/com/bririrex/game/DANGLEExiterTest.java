/*
 * Checks exit and logout against the Downjoy stub. A confirmed exit, or a logout when productId is
 * "lwsd", starts the home screen and ends the process with status 0. A null callback or an
 * unconfirmed exit does neither. System.exit is caught by a short-lived SecurityManager that turns
 * the status into a string, and the home Intent is read from Robolectric's record of started
 * activities.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.downjoy.Downjoy;

@RunWith(RobolectricTestRunner.class)
public class DANGLEExiterTest {

	private Activity activity;

	@Before
	public void setUp() {
		SGGameProxy.setInitListener(r -> {});
		DANGLEWrapper.setUserListener(new SGUserListenerInf() {
			public void onLogin(SGResult r) {}
			public void onLogout(SGResult r) {}
		});
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// exitState 2002 set below is never reset, so the tests rely on this setup leaving a
		// Downjoy instance with the stub's default states.
		DANGLEWrapper.instance().init(activity);
	}

	/** Runs the job with System.exit trapped: the status it exited with, or null. */
	@SuppressWarnings("removal")
	private static String exitStatus(Runnable job) {
		// checkPermission allows everything, so only checkExit acts, throwing before the exit with
		// the status as the message. On JDK 18 and later setSecurityManager throws
		// UnsupportedOperationException unless the JVM runs with java.security.manager=allow.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {}
			@Override
			public void checkExit(int status) { throw new SecurityException("" + status); }
		});
		try {
			job.run();
			return null;
		} catch (SecurityException e) {
			return e.getMessage();
		} finally {
			// Runs even when the job throws something else, so later code can exit normally.
			System.setSecurityManager(null);
		}
	}

	private void assertWentHome() {
		// Takes the earliest recorded start and removes it, or gives null. Because the trap throws
		// at System.exit, a home Intent found here was started before the exit call.
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// Exact equality, so any extra flag fails the check.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
	}

	@Test
	public void confirmedExitGoesHomeAndEndsTheProcess() {
		assertEquals("0", exitStatus(() -> new DANGLEExiter().exit(activity, new SGExitCallbackInf() {})));
		assertWentHome();
	}

	@Test
	public void exitWithoutCallbackOrConfirmationDoesNothing() {
		assertNull(exitStatus(() -> new DANGLEExiter().exit(activity, null)));
		Downjoy.getInstance().exitState = 2002;
		// With 2002 the exit is not confirmed, so nothing exits and nothing is started.
		assertNull(exitStatus(() -> new DANGLEExiter().exit(activity, new SGExitCallbackInf() {})));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void logoutOfLwsdGoesHomeAndEndsTheProcess() {
		SGVar.productId = "lwsd";
		try {
			assertEquals("0", exitStatus(() -> DANGLEWrapper.instance().logout(activity, new Bundle())));
		} finally {
			// SGVar is static, so this resets it even when the assertion fails, and later tests
			// keep the default product.
			SGVar.productId = "";
		}
		assertWentHome();
	}
}
