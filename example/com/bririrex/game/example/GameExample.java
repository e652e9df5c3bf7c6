/*
 * Runs a whole game session under Robolectric against the Downjoy stub. GameActivity passes each
 * lifecycle event to the DANGLEActivityStubImpl singleton. start builds that Activity and moves
 * the main looper's clock past the splash. play then logs in, pays twice, logs out and exits
 * through DANGLEWrapper and DANGLEExiter. The listeners and SGVar globals are set before start,
 * because results come back through static listeners, and each result is printed as its code and
 * message.
 */
package com.bririrex.game.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bririrex.game.DANGLEActivityStubImpl;
import com.bririrex.game.DANGLEExiter;
import com.bririrex.game.DANGLEWrapper;
import com.bririrex.game.SGGameProxy;
import com.bririrex.game.SplashDialog;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGMoney;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;

/** A game's part: its Activity hands its lifecycle to the adapter, then it plays each job. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	/**
	 * Each override calls super before forwarding, so the adapter sees the event after Activity's
	 * own handling; Android throws if super is skipped in these four.
	 */
	public static class GameActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			DANGLEActivityStubImpl.instance().onCreate(this);
		}
		@Override
		protected void onResume() {
			super.onResume();
			DANGLEActivityStubImpl.instance().onResume(this);
		}
		@Override
		protected void onPause() {
			super.onPause();
			DANGLEActivityStubImpl.instance().onPause(this);
		}
		@Override
		protected void onDestroy() {
			super.onDestroy();
			DANGLEActivityStubImpl.instance().onDestroy(this);
		}
	}

	/** Starts the game Activity and waits out the splash. */
	public static Activity start() {
		Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// In Robolectric's paused looper mode, delayed tasks wait until the clock moves, so tasks
		// queued for up to SHOW_MILLIS, such as the splash's close, run before start returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashDialog.SHOW_MILLIS));
		return game;
	}

	@Test
	public void play() {
		// Set before start, because the init result is reported to this listener during start.
		SGGameProxy.setInitListener(r -> print("init", r));
		DANGLEWrapper.setUserListener(new SGUserListenerInf() {
			public void onLogin(SGResult r) { print("login", r); }
			public void onLogout(SGResult r) { print("logout", r); }
		});
		SGPayCallBackInf pay = r -> print("pay", r);
		SGVar.serverName = "server-1";
		SGVar.meUser = new SGUser("player-1");
		Activity game = start();
		DANGLEWrapper.instance().login(game, new Bundle());
		// 650 fen is 6.50 yuan; DANGLEWrapperTest shows 6.5 reaching the payment dialog, and with
		// the stub both payments answer unpaid.
		DANGLEWrapper.instance().payFixed(game, new SGPayParam("Gems", "60 gems", "order-1", new SGMoney(650), pay));
		// DANGLEWrapperTest shows payUnFixed sending amount 0.0 whatever the money holds, so this
		// 0 sets nothing.
		DANGLEWrapper.instance().payUnFixed(game, new SGPayParam("Gold", "any amount", "order-2", new SGMoney(0), pay));
		DANGLEWrapper.instance().logout(game, new Bundle());
		// With the stub's confirmed exit this starts the home screen and calls System.exit(0), as
		// DANGLEExiterTest shows, so it must stay the last step.
		new DANGLEExiter().exit(game, new SGExitCallbackInf() {});
	}

	static void print(String job, SGResult r) {
		System.out.println(job + ": " + r.getCode() + " " + r.getMsg());
	}
}
