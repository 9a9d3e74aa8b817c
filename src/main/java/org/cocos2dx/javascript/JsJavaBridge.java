/*
 * Builds a call to a window function, with the JSON as one quoted string argument, and evaluates
 * it on the engine's GL thread. The JSON is inserted unchanged, so an unescaped quote would end
 * that string early.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Calls into the game's scripts. The JSON arrives already escaped for a JavaScript string.
 */
public class JsJavaBridge {
	public static void callJsFuncOnInitPlatform(String json) {
		evalOnGLThread("window.onInitPlatform(\"" + json + "\")");
	}

	public static void callJsFuncEnterGame(String json) {
		evalOnGLThread("window.enterGame(\"" + json + "\")");
	}

	private static void evalOnGLThread(final String script) {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}
}
