/*
 * Connects the QuickSDK channel SDK to the Cocos JavaScript layer, with all state held in static
 * fields. initSDK registers handlers for init, login, logout, account switch, payment and exit,
 * picks a product code and key by sku, then starts the SDK. Login is gated on two flags: loginSDK
 * only calls User.login once init has succeeded and isluaend is true, and otherwise defers until
 * the init success handler retries. A successful login goes to onLogin, which builds an escaped
 * JSON payload and sends it to JavaScript straight away, or parks it in loginZKP until onResume or
 * onWindowFocusChanged finds the activity resumed and focused. The remaining methods forward
 * Activity lifecycle calls to Sdk or show exit, toast and clipboard UI.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.xxhy.hazf.R;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK {
	private static String TAG = "COCOS_KAPAI";
	/**
	 * Set only by the init success handler; loginSDK refuses to log in while it is false.
	 */
	private static boolean isInit = false;
	/**
	 * Records that a login was asked for too early; the init success handler reads it and calls
	 * loginSDK again.
	 */
	private static boolean isInitBeforeLogin = false;
	private static String account_id = "";
	private static String token = "";
	/**
	 * When true, the next login success is dropped and the flag is cleared, so onLogin is skipped
	 * once.
	 */
	private static boolean isChangeAccount = false;
	private static boolean mShowExit = false;
	/**
	 * Written only by onWindowFocusChanged; a pending login payload is sent only while this is
	 * true and isPause is false.
	 */
	private static boolean ishasFocus = false;
	private static String mRoleId = "";
	private static String mRoleName = "";
	private static String mRoleLevel = "";
	private static String mZoneId = "";
	private static String mZoneName = "";
	private static String mAccountId = "";
	private static  boolean isPause = false;
	/**
	 * Built by submitExtendData and passed to every payment, so it holds the role from the most
	 * recent submission.
	 */
	private static GameRoleInfo roleInfo = null;
	/**
	 * Pending escaped login payload; the empty string means nothing is waiting to be sent.
	 */
	private static String loginZKP = "";
	private static String loginZKP_temp = "";
	public static boolean isloginScene = false;
	/**
	 * Set outside this class; it is the second gate in loginSDK besides isInit.
	 */
	public static  boolean isluaend = false;
	private static int channelId;
	/**
	 * These defaults stay in effect when the sku matches no case in initSDK.
	 */
	private static String productCode = "YOUR_PRODUCT_CODE";
	private static String productKey = "YOUR_PRODUCT_KEY";

	public static void initSDK(final Activity sActivity){
		
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.d(TAG, "initsuccesss=====");
				isInit = true;
				// If isluaend is still false here, loginSDK just sets this flag again and the
				// login stays deferred.
				if (isInitBeforeLogin) {
					loginSDK(sActivity);
				}
			}

			@Override
			public void onFailed(String code, String message) {
				Log.d(TAG, "initfail=====");
			}
		});
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// The stored UID and token are left unchanged when the flag swallows this result.
				if (isChangeAccount) {
					Log.d(TAG, "[setLoginNotifier] isChangeAccount true =====");
					isChangeAccount = false;
					return;
				}
				Log.d(TAG, "loginsuccess=====");
				account_id = userInfo.getUID();
				token = userInfo.getToken();
                Log.d(TAG, "login succ account=====" + account_id);
                // Called on the SDK callback thread here, whereas the account-switch path calls
                // onLogin from the GL thread.
                onLogin(account_id, token);
			}

			@Override
			public void onFailed(String code, String message) {
				Log.d(TAG, "loginFailed=====" + code);
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "loginCancel=====");
			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.d(TAG, "setLogoutNotifier==");
			    // JavaScript is evaluated through a Runnable posted to the GL thread rather than
			    // on the SDK callback thread.
			    Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
					}
				});
				
			}

			@Override
			public void onFailed(String code, String message) {
			}
		});

		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						account_id = userInfo.getUID();
						token = userInfo.getToken();
                        Log.d(TAG, "setSwitchAccountNotifier account=====" + account_id);
                        // Both steps run in one Runnable, so the old socket is closed before the
                        // new account's login payload is sent.
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
							@Override
							public void run() {
								Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
								onLogin(account_id, token);
							}
						});

					}

					@Override
					public void onFailed(String code, String message) {
					}

					@Override
					public void onCancel() {
					}
				});

		// Payment results are received but not acted on in this class.
		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String orderId, String productID, String msg) {
			}

			@Override
			public void onFailed(String orderId, String productID, String msg) {
			}

			@Override
			public void onCancel(String message) {
			}
		});

		QuickSDK.getInstance().setExitNotifier( new ExitNotifier() {

			@Override
			public void onSuccess() {
				// Reached after Sdk.exit; the activity is finished and then the process is ended.
				sActivity.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String message, String arg1) {
				
			}

		});

		Log.d(TAG, "init===========");
		// Sdk.onCreate is called before Sdk.init, and every notifier above is registered before
		// init starts.
		Sdk.getInstance().onCreate(sActivity);
		String sku = sActivity.getString(R.string.app_sku);
		// Each sku uses its own product code and key
		switch (sku) {
			case "XXHY1Y":
				productCode = "YOUR_PRODUCT_CODE_XXHY1Y";
				productKey = "YOUR_PRODUCT_KEY_XXHY1Y";
				break;
			case "XXHYAQ":
				productCode = "YOUR_PRODUCT_CODE_XXHYAQ";
				productKey = "YOUR_PRODUCT_KEY_XXHYAQ";
				break;
			case "XXHYBT":
				productCode = "YOUR_PRODUCT_CODE_XXHYBT";
				productKey = "YOUR_PRODUCT_KEY_XXHYBT";
				break;
			case "XXHYHA":
				productCode = "YOUR_PRODUCT_CODE_XXHYHA";
				productKey = "YOUR_PRODUCT_KEY_XXHYHA";
				break;
			case "XXHYMG":
				productCode = "YOUR_PRODUCT_CODE_XXHYMG";
				productKey = "YOUR_PRODUCT_KEY_XXHYMG";
				break;
			case "XXHYML":
				productCode = "YOUR_PRODUCT_CODE_XXHYML";
				productKey = "YOUR_PRODUCT_KEY_XXHYML";
				break;
			case "XXHYX7":
				productCode = "YOUR_PRODUCT_CODE_XXHYX7";
				productKey = "YOUR_PRODUCT_KEY_XXHYX7";
				break;
			// This sku reuses the same code and key pair as XXHYAQ.
			case "XXHYAQN":
				productCode = "YOUR_PRODUCT_CODE_XXHYAQ";
				productKey = "YOUR_PRODUCT_KEY_XXHYAQ";
				break;
			case "XXHYBTGO":
				productCode = "YOUR_PRODUCT_CODE_XXHYBTGO";
				productKey = "YOUR_PRODUCT_KEY_XXHYBTGO";
				break;
			default:
				break;
		}
		// Uses the sku-specific pair, or the field defaults when the sku matched no case.
		Sdk.getInstance().init(sActivity, productCode, productKey);
	}

	/**
	 * Sends the platform settings from string resources to JavaScript; on a JSONException the JS
	 * side is not called.
	 */
	public static void initedGameEngine(Activity activity)
	{
		String dist = activity.getString(R.string.platform_id);
		try {
			JSONObject j = new JSONObject();
			j.put("dist", dist);
			j.put("sku", activity.getString(R.string.app_sku));
			j.put("channelId", activity.getString(R.string.channel_id));
			j.put("GLOBAL_VERSION", activity.getString(R.string.GLOBAL_VERSION));
			j.put("login_type", activity.getString(R.string.login_type));
			// Removes every whitespace run, including any inside values, then turns each double
			// quote into backslash-quote; {"dist": "a b"} becomes {\"dist\":\"ab\"}.
			final String json = j.toString().replaceAll("\n|\r|\\s+","").replace("\"","\\\"");

			System.out.println("555555555进入"+json);

			JsJavaBridge.callJsFuncOnInitPlatform(json);
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs in only when both gates are open; otherwise it marks the request as pending for the
	 * init success handler.
	 */
	public static void loginSDK(Activity sActivity) {
		if (isInit && PlatformSDK.isluaend) {
			isInitBeforeLogin = false;
			Log.d(TAG, "loginSDK =====1111");
			User.getInstance().login(sActivity);
		} else {
			Log.d(TAG, "loginSDK =====2222");
			isInitBeforeLogin = true;
		}
	}
	/**
	 * Logs out through the SDK and also tells JavaScript to close its socket on the GL thread.
	 */
	public static void reloginSDK(final Activity sActivity) {
		User.getInstance().logout(sActivity);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
			}
		});
	}

    /**
     * Expects {code, message, data:{...}} with every data field given as a string; a missing key
     * throws JSONException to the caller.
     */
    public static void payForVcoin(final Activity sActivity, String data) throws JSONException {

		Log.i("vadadad", "vaadada1");

    	JSONObject j = new JSONObject(data);
		// code and message are read only so that a payload without them throws before an order is
		// built.
		j.getString("code");
		j.getString("message");
		JSONObject jdata = j.getJSONObject("data");

		String amount = jdata.getString("amount");
		String goodsName = jdata.getString("goodsName");
		String goodsID = jdata.getString("goodsID");
		String goodsdesc = jdata.getString("goodsdesc");
		String cpOrderID = jdata.getString("cpOrderID");
		String count = jdata.getString("count");
		String extrasParams = jdata.getString("extrasParams");

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(cpOrderID);
		orderInfo.setGoodsName(goodsName);
		// For example, count "1" gives 1 and amount "6.00" gives 6.0; a non-numeric value throws
		// NumberFormatException.
		orderInfo.setCount(Integer.parseInt(count));
		orderInfo.setAmount(Double.parseDouble(amount));
		orderInfo.setGoodsID(goodsID);
		orderInfo.setGoodsDesc(goodsdesc);
		orderInfo.setExtrasParams(extrasParams);

		// roleInfo is null until submitExtendData has succeeded, so that call has to come before a
		// payment.
		Log.i("vadadad", orderInfo.toString()+"---"+roleInfo.toString());

		Payment.getInstance().pay(sActivity, orderInfo, roleInfo);
	}

	/**
	 * Caches the role fields and reports a GameRoleInfo to the SDK; all eleven keys are required.
	 */
	public static void submitExtendData(Activity sActivity, JSONObject jsonObject) {
		try {
			String subType = jsonObject.getString("subType");
			String roleId = jsonObject.getString("roleId");
			String roleName = jsonObject.getString("roleName");
			String roleLevel = jsonObject.getString("roleLevel");
			String zoneId = jsonObject.getString("zoneId");
			String zoneName = jsonObject.getString("zoneName");
			String roleVip = jsonObject.getString("roleVip");

			String accountId = jsonObject.getString("accountId");
			String partyName = jsonObject.getString("partyName");
			String partyId = jsonObject.getString("partyId");

			String createTime = jsonObject.getString("createTime");
			String fightPower = jsonObject.getString("fightPower");

			// Every key is read before any field changes, so a missing key leaves the previous
			// role data unchanged.
			mRoleId = roleId;
			mRoleName = roleName;
			mRoleLevel = roleLevel;
			mZoneId = zoneId;
			mZoneName = zoneName;
			mAccountId = accountId;

			roleInfo = new GameRoleInfo();
			roleInfo.setServerID(mZoneId);
			roleInfo.setServerName(mZoneName);
			roleInfo.setGameRoleName(roleName);
			roleInfo.setGameRoleID(roleId);
			// The balance is always reported as "0".
			roleInfo.setGameBalance("0");
			roleInfo.setVipLevel(roleVip);
			roleInfo.setGameUserLevel(mRoleLevel);
			roleInfo.setPartyName(partyName);
			roleInfo.setRoleCreateTime(createTime);
			roleInfo.setPartyId(partyId);
			roleInfo.setGameRolePower(fightPower);
			// Only subType "2" passes true as the flag to setGameRoleInfo; any other value passes
			// false.
			if (subType.equals("2")) {
				User.getInstance().setGameRoleInfo(sActivity, roleInfo, true);
			} else {
				User.getInstance().setGameRoleInfo(sActivity, roleInfo, false);
			}
		}
		catch (JSONException e) {
				e.printStackTrace();
		}
	}

	
	public static void showAlert(Activity activity, String alertStr, int length) {
		YileUtil.showToast(activity, alertStr, length);
	}
	
	/**
	 * Uses the SDK's own exit dialog when it has one; otherwise it shows a local two-button
	 * dialog.
	 */
	public static void showExit(final Activity sActivity, final boolean showPosi) {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(sActivity);
		} else {
		    AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
			builder.setTitle("退出游戏")
			         .setMessage("真的要狠心退出游戏吗？");
		   // The positive button only closes the dialog.
		   builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		   builder.setNegativeButton("狠心退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				    // The local dialog ends the process directly without calling Sdk.exit, unlike
				    // exit().
				    mShowExit = false;
					sActivity.finish();
				    System.exit(0);
				}
			});
			builder.setCancelable(true);
			builder.show();
		}
	}
	
	/**
	 * Synchronized on the class, like onResume and onWindowFocusChanged, because all three read
	 * and clear loginZKP.
	 */
	public static synchronized void onLogin(final String accountId, final String token) {
		// Depends on AppActivity.instance already being set.
		Activity instance = AppActivity.instance;
		String sku = instance.getString(R.string.app_sku);
		String dist = instance.getString(R.string.platform_id);
		try {
			JSONObject j = new JSONObject();
			j.put("deviceOs", Build.VERSION.RELEASE);
			j.put("deviceVender", Build.MANUFACTURER);
			j.put("deviceId", YileUtil.getUUID(instance));
			j.put("deviceType", Build.MODEL);
			j.put("serverVersion", YileUtil.getStringForKey(instance, "serverVersion", "0"));
			j.put("anncVersion", YileUtil.getStringForKey(instance, "anncVersion", "0"));
			j.put("versionCode", YileUtil.getVersionCode(instance));
			j.put("token", token);
			j.put("accountId", accountId);
			j.put("sku", sku);
			j.put("dist", dist);
			j.put("channelId", instance.getString(R.string.channel_id));
			j.put("GLOBAL_VERSION", instance.getString(R.string.GLOBAL_VERSION));
			j.put("login_type", instance.getString(R.string.login_type));
			// Same flattening and quote escaping as initedGameEngine, so whitespace inside the
			// token or device fields is removed too.
			final String json = j.toString().replaceAll("\n|\r|\\s+","").replace("\"","\\\"");
			// While paused or unfocused, keep the login data until onResume / onWindowFocusChanged
	        if (PlatformSDK.isPause || ! ishasFocus) {
	        	loginZKP = json;
	        	Log.d(TAG, "on LoginZk=====111111111");
	        } else {
				// Clears any older parked payload so a later resume cannot send it after this
				// newer one.
				loginZKP = "";
				loginZKP_temp = json;
				Log.d(TAG, "on LoginZk=====222222222");
				JsJavaBridge.callJsFuncEnterGame(json);
	        }
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void onStart(Activity sActivity)
	{
		Log.d(TAG, "onstart=====");
		Sdk.getInstance().onStart(sActivity);
	}
	
	public static void onRestart(Activity sActivity) {
		Log.d(TAG, "onRestart=====");
		Sdk.getInstance().onRestart(sActivity);
	}
	
	/**
	 * Sends a parked payload only if the window also has focus; otherwise it waits for
	 * onWindowFocusChanged.
	 */
	public static synchronized void onResume(Activity sActivity)
	{
		Log.d(TAG, "onResume=====");
		Sdk.getInstance().onResume(sActivity);
		PlatformSDK.isPause = false;
		if (PlatformSDK.loginZKP != null && ! "".equals(PlatformSDK.loginZKP)) {
	        if (! ishasFocus) {
        		Log.d(TAG, "onResume=====ishasFocus is false");
        		return;
	        }
			PlatformSDK.loginZKP_temp = PlatformSDK.loginZKP;
			Log.d(TAG, "on LoginZk==onResume===");
			JsJavaBridge.callJsFuncEnterGame(PlatformSDK.loginZKP_temp);
			PlatformSDK.loginZKP = "";
		} else {
			Log.d(TAG, "onResume=====loginZKP is null");
		}
	}
	
	public static void onPause(Activity sActivity)
	{
		Log.d(TAG, "onPause=====");
		PlatformSDK.isPause = true;
		Sdk.getInstance().onPause(sActivity);
	}
	
	/**
	 * Example: a login that arrives while paused is parked; onResume without focus returns early;
	 * gaining focus afterwards sends it and clears loginZKP.
	 */
	public static synchronized void onWindowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "sdk onWindowFocusChanged=====" + hasFocus);
		ishasFocus = hasFocus;
		if (hasFocus && !isPause) {
			if (PlatformSDK.loginZKP != null && ! "".equals(PlatformSDK.loginZKP)) {
				loginZKP_temp = PlatformSDK.loginZKP;
				Log.d(TAG, "on LoginZk==onWindowFocusChanged===");
				JsJavaBridge.callJsFuncEnterGame(loginZKP_temp);
				loginZKP = "";
			} else {
				Log.d(TAG, "onWindowFocusChanged=====loginZKP is null");
			}
		}
	}
	
	public static void onDestroy(Activity sActivity)
	{
		Log.d(TAG, "onDestroy=====");
		Sdk.getInstance().onDestroy(sActivity);
	}
	
	public static void onStop(Activity sActivity) {
		Log.d(TAG, "onStop=====" + sActivity);
		Sdk.getInstance().onStop(sActivity);
	}
	
	public static void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent=====");
		Sdk.getInstance().onNewIntent(intent);
	}
	
	public static void onActivityResult(Activity sActivity, int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult=====");
		Sdk.getInstance().onActivityResult(sActivity, requestCode, resultCode, data);
	}
	
	/**
	 * With no SDK exit dialog, confirming calls Sdk.exit, whose exit notifier finishes the
	 * activity and ends the process.
	 */
	public static void exit(final Activity sActivity)
	{
		Log.d(TAG, "exit=====");
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(sActivity);
		} else {
			new AlertDialog.Builder(sActivity).setTitle("退出").setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							Sdk.getInstance().exit(sActivity);
						}
					}).setNegativeButton("取消", null).show();
		}
	}
	
	/**
	 * The clipboard and toast work runs on the UI thread, so this may be called from another
	 * thread.
	 */
	public static void copyString(final String copystring, final Activity sActivity) {
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cm = (ClipboardManager) sActivity.getSystemService(Context.CLIPBOARD_SERVICE);

				ClipData mClipData = ClipData.newPlainText("Label", copystring);
				cm.setPrimaryClip(mClipData);
				Toast.makeText(sActivity, "复制成功", Toast.LENGTH_LONG).show();
			}
		});
	}
}
