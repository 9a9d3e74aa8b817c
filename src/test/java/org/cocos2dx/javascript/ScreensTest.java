/*
 * Starts each screen before the game under Robolectric and checks the path from the start screen
 * through consent and the agreement pages to splash and the game. Delayed steps are reached by
 * advancing the main looper's clock. Consent is read and written in the app's default
 * SharedPreferences. Every hand-over is checked as the next started activity together with the
 * sending screen finishing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.xxhy.hazf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static void assertOpened(Activity from, Class<?> next) {
		assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	/**
	 * Advances the paused main looper by the given time and runs the posts that fall due. With 0
	 * it runs only what is due now.
	 */
	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void startScreenAsksForConsentAfterTwoSecondsThenOpensSplash() {
		Activity welcome = Robolectric.setupActivity(WelComeActivity2.class);
		// After one second there is no dialog yet; the consent prompt appears only once two
		// seconds have passed.
		idleFor(1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idleFor(1);
		// The positive button agrees, and agreeing leads on to the splash screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(0);
		assertOpened(welcome, SplashActivity.class);
	}

	@Test
	public void startScreenWithConsentGoesStraightToSplash() {
		// A stored 1 under KEY_PERAGREE counts as earlier consent, so no prompt is shown.
		prefs().edit().putInt("KEY_PERAGREE", 1).commit();
		Activity welcome = Robolectric.setupActivity(WelComeActivity2.class);
		idleFor(2);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertOpened(welcome, SplashActivity.class);
	}

	@Test
	public void consentAgreeStoresItAndOpensSplash() {
		Robolectric.setupActivity(WelComeActivity2.class);
		Activity tips = Robolectric.setupActivity(YinSiTipsActivity.class);
		tips.findViewById(R.id.btn_tongyi).performClick();
		assertEquals(1, prefs().getInt("KEY_PERAGREE", 0));
		assertOpened(tips, SplashActivity.class);
	}

	@Test
	public void consentLinksOpenTheAgreementPages() {
		Activity tips = Robolectric.setupActivity(YinSiTipsActivity.class);
		tips.findViewById(R.id.lblXieYi).performClick();
		// The link click records which page to show in the static sIndex, which XieYiInfoActivity
		// reads.
		assertEquals("xy", XieYiInfoActivity.sIndex);
		assertOpened(tips, XieYiInfoActivity.class);
		tips = Robolectric.setupActivity(YinSiTipsActivity.class);
		tips.findViewById(R.id.lblYinSi).performClick();
		assertEquals("ys", XieYiInfoActivity.sIndex);
		assertOpened(tips, XieYiInfoActivity.class);
	}

	private static void assertAgreementPage(String index, String title, String url) {
		// Set before the page is created, because the page reads it during setup.
		XieYiInfoActivity.sIndex = index;
		Activity page = Robolectric.setupActivity(XieYiInfoActivity.class);
		assertEquals(title, ((TextView) page.findViewById(R.id.lblTitle)).getText().toString());
		WebView webView = page.findViewById(R.id.webView);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		// This view acts as the back control and reopens the consent screen.
		page.findViewById(R.id.lblTitle1).performClick();
		assertOpened(page, YinSiTipsActivity.class);
	}

	@Test
	public void agreementPageShowsThePageAskedForAndGoesBack() {
		assertAgreementPage("xy", "用户协议", "https://legal.example/ys/service.htm");
		assertAgreementPage("ys", "隐私政策", "https://legal.example/ys/privacy.htm");
		// An unknown index leaves the title empty and loads no URL.
		assertAgreementPage("other", "", null);
	}

	@Test
	public void splashOpensTheGameScreen() {
		assertOpened(Robolectric.setupActivity(SplashActivity.class), AppActivity.class);
	}
}
