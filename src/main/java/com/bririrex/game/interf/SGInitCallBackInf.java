/*
 * Receives the init result; DANGLEActivityStubImplTest expects code 1000.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

public interface SGInitCallBackInf {
	void onInit(SGResult result);
}
