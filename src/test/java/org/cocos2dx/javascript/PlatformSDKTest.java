/*
 * Drives PlatformSDK through the stub channel SDK and the logging engine stubs, and checks the
 * results from outside. It looks at evaluated scripts, COCOS_KAPAI log lines, the role held by the
 * stub User, toasts, dialogs and the clipboard. Each test starts from a freshly set-up, focused
 * game screen whose onCreate has already started the SDK. The stubs answer before returning, so
 * each effect can be asserted right after the call that causes it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.PayNotifier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Plays the game scripts' part: PlatformSDK is called with AppActivity.instance, and what the
 * engine stand-in was asked to evaluate is read from its log.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
	/**
	 * Role JSON in the single-quoted form org.json accepts. subType '2' is the value that makes
	 * submitExtendData create the role, and every other value reappears under its SDK name; for
	 * example, zoneId 'z1' becomes serverID=z1.
	 */
	private static final String ROLE = "{subType:'2',roleId:'r1',roleName:'Ann',roleLevel:'9',zoneId:'z1',zoneName:'Zone',"
			+ "roleVip:'3',accountId:'a1',partyName:'P',partyId:'p1',createTime:'100',fightPower:'77'}";
	/**
	 * count is filled in with String.format, so one test can pass both a number ('2') and text
	 * that cannot be parsed ('two').
	 */
	private static final String ORDER = "{code:'0',message:'ok',data:{amount:'6',goodsName:'Gems',goodsID:'g1',"
			+ "goodsdesc:'60 gems',cpOrderID:'o1',count:'%s',extrasParams:'x'}}";
	private ActivityController<AppActivity> game;

	@Before
	public void openGameScreen() {
		// isluaend is static, so each test sets it again. With true, a login reaches the scripts
		// at once instead of waiting for the SDK init callback.
		PlatformSDK.isluaend = true;
		// Focus is given after setup because a login made while the window is unfocused is held
		// back.
		game = Robolectric.buildActivity(AppActivity.class).setup().windowFocusChanged(true);
	}

	/**
	 * Each script the engine stub was asked to evaluate, oldest first, read from the stub's log
	 * tag.
	 */
	private static List<String> scripts() {
		return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static String lastScript() {
		List<String> scripts = scripts();
		return scripts.get(scripts.size() - 1);
	}

	/**
	 * Counts every enterGame call so far, so the deferral tests can tell zero, one and duplicate
	 * deliveries apart.
	 */
	private static long enterGameCount() {
		return scripts().stream().filter(script -> script.startsWith("window.enterGame(")).count();
	}

	@Test
	public void gameScreenStartsTheSdkAndForwardsEveryLifecycleCall() {
		assertSame(game.get(), AppActivity.instance);
		// The first script is the init call. Each JSON quote reaches the script as a backslash and
		// a quote, which this Java literal spells as three backslashes and a quote.
		assertEquals("window.onInitPlatform(\"{\\\"dist\\\":\\\"quick\\\",\\\"sku\\\":\\\"XXHY1Y\\\",\\\"channelId\\\":\\\"0\\\","
				+ "\\\"GLOBAL_VERSION\\\":\\\"1.0.0\\\",\\\"login_type\\\":\\\"quick\\\"}\")", scripts().get(0));
		game.get().startActivityForResult(new Intent(), 7);
		// Delivers a result for the request started above, so onActivityResult goes through the
		// activity into PlatformSDK.
		shadowOf(game.get()).receiveResult(new Intent(), 0, null);
		// restart is only valid after stop, so the chain stops, restarts and resumes before the
		// final stop and destroy.
		game.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
		// PlatformSDK logs each forwarded call under this tag as the call name followed by =====,
		// with names spelled exactly as logged, such as initsuccesss.
		String log = ShadowLog.getLogsForTag("COCOS_KAPAI").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
		for (String call : new String[] {"initsuccesss", "onstart", "onRestart", "onResume", "onPause", "onStop",
				"onDestroy", "onNewIntent", "onActivityResult", "sdk onWindowFocusChanged"}) {
			assertTrue(call, log.contains(call + "====="));
		}
	}

	@Test
	public void loginHandsTheLoginJsonToTheScripts() {
		// The space in the model name is dropped on the way into deviceType.
		ShadowBuild.setModel("Pixel 7");
		PlatformSDK.loginSDK(AppActivity.instance);
		String script = lastScript();
		assertTrue(script, script.startsWith("window.enterGame(\"{\\\"deviceOs\\\":"));
		assertTrue(script, script.contains("\\\"deviceType\\\":\\\"Pixel7\\\",") && script.contains("\\\"versionCode\\\":1,"));
		// The stub signs in a random account on every login, so the expected accountId is read
		// back from the login log line instead of being predicted.
		String account = ShadowLog.getLogsForTag("COCOS_KAPAI").stream().filter(item -> item.msg.startsWith("login succ account"))
				.findFirst().get().msg.replace("login succ account=====", "");
		assertTrue(script, script.contains("\\\"accountId\\\":\\\"" + account + "\\\",\\\"sku\\\":\\\"XXHY1Y\\\""));
	}

	@Test
	public void loginAskedBeforeTheScriptsAreReadyWaitsForTheInitCallback() {
		PlatformSDK.isluaend = false;
		PlatformSDK.loginSDK(AppActivity.instance);
		assertEquals(0L, enterGameCount());
		PlatformSDK.isluaend = true;
		// Fires the init callback as the channel SDK would. The held login is now sent exactly
		// once.
		QuickSDK.getInstance().getInitNotifier().onSuccess();
		assertEquals(1L, enterGameCount());
	}

	@Test
	public void loginWhilePausedIsDeliveredOnceOnResume() {
		// A login made while paused is held until the screen is both resumed and focused.
		game.pause();
		PlatformSDK.loginSDK(AppActivity.instance);
		assertEquals(0L, enterGameCount());
		game.resume().windowFocusChanged(true);
		assertEquals(1L, enterGameCount());
	}

	@Test
	public void loginWhileUnfocusedIsDeliveredOnceWhenFocusComesAfterResume() {
		game.windowFocusChanged(false);
		PlatformSDK.loginSDK(AppActivity.instance);
		// Resuming without focus is not enough, so nothing is sent yet.
		game.pause().resume();
		assertEquals(0L, enterGameCount());
		// After focus the login is sent, and the further pause and resume does not send it a
		// second time.
		game.windowFocusChanged(true).pause().resume();
		assertEquals(1L, enterGameCount());
	}

	@Test
	public void reloginLogsOutAndClosesTheSocketFromBothPaths() {
		PlatformSDK.reloginSDK(AppActivity.instance);
		// One closeSocket comes from reloginSDK itself and one from the logout callback, which the
		// stub User fires before logout returns.
		assertEquals(2, Collections.frequency(scripts(), "window.closeSocket()"));
	}

	@Test
	public void switchAccountClosesTheSocketThenEntersWithTheNewAccount() {
		UserInfo user = new UserInfo();
		user.setUID("u2");
		user.setToken("t2");
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user);
		List<String> scripts = scripts();
		// closeSocket must be the script right before the enterGame that carries the new account.
		assertEquals("window.closeSocket()", scripts.get(scripts.size() - 2));
		assertTrue(lastScript().contains("\\\"token\\\":\\\"t2\\\",\\\"accountId\\\":\\\"u2\\\""));
	}

	@Test
	public void submitRoleHandsTheRoleToTheSdk() throws Exception {
		PlatformSDK.submitExtendData(AppActivity.instance, new JSONObject(ROLE));
		// gameBalance=0 does not come from ROLE, so submitExtendData sets it itself. Each other
		// field is mapped from its JSON key.
		assertEquals("GameRoleInfo{serverID=z1, serverName=Zone, gameRoleName=Ann, gameRoleID=r1, gameBalance=0, vipLevel=3, "
				+ "gameUserLevel=9, partyName=P, roleCreateTime=100, partyId=p1, gameRolePower=77}",
				User.getInstance().getGameRoleInfo().toString());
		assertTrue(User.getInstance().isCreateRole());
	}

	@Test
	public void submitRoleCreatesOnlyForSubTypeTwoAndIgnoresAMissingKey() throws Exception {
		// subType '1' stores the role without marking it as created.
		PlatformSDK.submitExtendData(AppActivity.instance, new JSONObject(ROLE.replace("'2'", "'1'")));
		assertFalse(User.getInstance().isCreateRole());
		GameRoleInfo role = User.getInstance().getGameRoleInfo();
		JSONObject missing = new JSONObject(ROLE);
		missing.remove("fightPower");
		// A missing fightPower makes submitExtendData give up without an exception escaping. The
		// role stored by the previous call stays the same object.
		PlatformSDK.submitExtendData(AppActivity.instance, missing);
		assertSame(role, User.getInstance().getGameRoleInfo());
		assertFalse(User.getInstance().isCreateRole());
	}

	@Test
	public void payBuildsTheOrderAndPaysWithTheCurrentRole() throws Exception {
		PlatformSDK.submitExtendData(AppActivity.instance, new JSONObject(ROLE));
		final List<String> answers = new ArrayList<>();
		// The stub Payment answers through this notifier before pay returns, so answers is already
		// filled when payForVcoin comes back.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String orderId, String productID, String msg) {
				answers.add("paid");
			}

			@Override
			public void onFailed(String orderId, String productID, String msg) {
				answers.add(orderId + " " + productID + " " + msg);
			}

			@Override
			public void onCancel(String message) {
				answers.add("cancel");
			}
		});
		PlatformSDK.payForVcoin(AppActivity.instance, String.format(ORDER, "2"));
		assertEquals(List.of("o1 g1 unpaid"), answers);
		// The second message under tag vadadad is the order and the role joined by ---. count '2'
		// became the int 2, and amount '6' became the double 6.0.
		assertEquals("OrderInfo{cpOrderID=o1, goodsName=Gems, count=2, amount=6.0, goodsID=g1, goodsDesc=60 gems, "
				+ "extrasParams=x}---" + User.getInstance().getGameRoleInfo(), ShadowLog.getLogsForTag("vadadad").get(1).msg);
		// Count text that is not a number makes the parse throw NumberFormatException, and the
		// exception comes out of payForVcoin.
		assertThrows(NumberFormatException.class, () -> PlatformSDK.payForVcoin(AppActivity.instance, String.format(ORDER, "two")));
	}

	@Test
	public void alertShowsAToast() {
		PlatformSDK.showAlert(AppActivity.instance, "hello", Toast.LENGTH_LONG);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void exitDialogsKeepPlayingOrExitThroughTheSdk() {
		PlatformSDK.showExit(AppActivity.instance, true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// In this dialog the negative button exits and the positive one keeps playing.
		assertEquals("狠心退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the dismissal and any posted work finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing() || AppActivity.instance.isFinishing());

		final List<String> exits = new ArrayList<>();
		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				exits.add("exit");
			}

			@Override
			public void onFailed(String message, String arg1) {
			}
		});
		PlatformSDK.exit(AppActivity.instance);
		// In the exit dialog the positive button confirms. Exiting goes through the SDK, whose
		// stub calls onSuccess on the notifier set above.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("exit"), exits);
	}

	@Test
	public void copyPutsTheTextOnTheClipboard() {
		PlatformSDK.copyString("ABC-123", AppActivity.instance);
		ClipboardManager clipboard = (ClipboardManager) AppActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("ABC-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}
}
