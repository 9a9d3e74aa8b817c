/*
 * Creates the game screen, stores it in the static instance, and starts the channel SDK and engine
 * hooks through PlatformSDK. Every later lifecycle callback runs the Activity superclass method
 * first and then passes the same arguments on to PlatformSDK. PlatformSDK therefore sees the
 * events in the order Android delivers them. onNewIntent and onWindowFocusChanged pass no activity
 * along.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game screen. It starts the channel SDK and hands every lifecycle call to PlatformSDK.
 */
public class AppActivity extends Activity {
	/**
	 * Read by PlatformSDK.onLogin and by the game's scripts as their activity.
	 */
	public static AppActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the PlatformSDK calls below, so anything they trigger during onCreate that
		// reads instance finds this activity rather than null or an older, destroyed one.
		instance = this;
		PlatformSDK.initSDK(this);
		PlatformSDK.initedGameEngine(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatformSDK.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformSDK.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformSDK.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformSDK.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		PlatformSDK.onWindowFocusChanged(hasFocus);
	}
}
