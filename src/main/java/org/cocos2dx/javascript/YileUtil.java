/*
 * Helpers over Android services: a toast, the app's default SharedPreferences and the app's own
 * package info. No field caches anything, so each call reads preferences or the package manager
 * again.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.UUID;

public class YileUtil {
	public static void showToast(Activity activity, String text, int length) {
		Toast.makeText(activity, text, length).show();
	}

	/**
	 * The device id is made on the first call and kept, so every later call returns the same one.
	 */
	public static String getUUID(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String uuid = prefs.getString("deviceId", null);
		// Null marks an absent key, so an id is created only when none was ever stored.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", uuid).commit();
		}
		return uuid;
	}

	public static String getStringForKey(Context context, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 stands for an unknown version when the package manager does not find this app's
			// own package name.
			return 0;
		}
	}
}
