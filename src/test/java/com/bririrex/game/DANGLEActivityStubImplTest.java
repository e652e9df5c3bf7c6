/*
 * Checks that building GameExample's Activity and idling past the splash reports init exactly
 * once, with the success code 1000.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bririrex.game.example.GameExample;
import com.bririrex.game.model.SGResult;

@RunWith(RobolectricTestRunner.class)
public class DANGLEActivityStubImplTest {

	@Test
	public void startReportsInitOnceTheSplashIsOver() {
		List<SGResult> inits = new ArrayList<>();
		// inits::add keeps every report, so a second init would fail the size check.
		SGGameProxy.setInitListener(inits::add);
		GameExample.start();
		assertEquals(1, inits.size());
		assertEquals(1000, inits.get(0).getCode());
	}
}
