/*
 * Runs the whole app once. It opens the launcher screen, waits for the consent prompt and accepts
 * it, then opens each screen the previous one started until one starts nothing. Finally it asks
 * for a login as the scripts would.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start (README): Robolectric plays Android, starting the launcher and each screen the app asks
 * for; then this plays the game scripts' part and asks for a login.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// Prints every log line, including the evaluated scripts, to standard output.
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The start screen shows its consent prompt after two seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		// Ends at the first opened screen that starts nothing further.
		while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
			screen = open(next);
		}
		PlatformSDK.isluaend = true;
		PlatformSDK.loginSDK(AppActivity.instance);
	}

	private static Activity open(Intent intent) throws Exception {
		String name = intent.getComponent().getClassName();
		System.out.println("Screen opened: " + name);
		// Focus is given too, since a login is held while the window is unfocused.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().windowFocusChanged(true).get();
	}
}
