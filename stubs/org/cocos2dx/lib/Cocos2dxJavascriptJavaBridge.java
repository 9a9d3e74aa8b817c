package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the Cocos engine (not rebuilt here): no scripts run, the script is only logged. */
public class Cocos2dxJavascriptJavaBridge {
	/**
	 * Cocos's version is native and returns a boolean; this returns void.
	 */
	public static void evalString(String script) {
		Log.d("Cocos2dxJavascriptJavaBridge", script);
	}
}
