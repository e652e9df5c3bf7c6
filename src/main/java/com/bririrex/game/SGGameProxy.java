/*
 * Builds a singleton on first use that loads the channel settings once, turns a login Bundle into
 * JSON text, and passes the init result to a static listener. The listener is separate from the
 * instance, so it can be set before instance() is first called.
 */
package com.bririrex.game;

import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

import com.bririrex.game.interf.SGInitCallBackInf;
import com.bririrex.game.model.SGResult;

public class SGGameProxy {

	/**
	 * The game sets this before the splash ends, because initCallBack calls it with no null check.
	 */
	public static SGInitCallBackInf initListener;
	public static void setInitListener(SGInitCallBackInf initListener) {
		SGGameProxy.initListener = initListener;
	}
	private static SGGameProxy uniqueInstance = null;
	public static SGGameProxy instance() {
		if (uniqueInstance == null) {
			uniqueInstance = new SGGameProxy();
		}
		return uniqueInstance;
	}

	/** The channel's settings, from sgconfig.properties on the class path. */
	public Properties mProperties = new Properties();

	private SGGameProxy() {
		// A missing resource gives a null stream; try-with-resources then skips the close, but
		// Properties.load rejects null with a NullPointerException, not the wrapped error below.
		try (InputStream in = SGGameProxy.class.getResourceAsStream("/sgconfig.properties")) {
			mProperties.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("sgconfig.properties", e);
		}
	}

	/** The bundle's keys and values as one JSON object. */
	public String getLoginSuccString(Bundle param) {
		// Values keep their types in the JSON, so an int stays a number; an empty Bundle gives {},
		// and HashMap keys come out in no fixed order.
		Map<String, Object> values = new HashMap<String, Object>();
		for (String key : param.keySet()) {
			values.put(key, param.get(key));
		}
		return new JSONObject(values).toString();
	}

	public void initCallBack(SGResult result) {
		initListener.onInit(result);
	}
}
