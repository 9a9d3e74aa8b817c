/*
 * Launch screen that shows the logo layout and, after 2 seconds, routes by the stored KEY_PERAGREE
 * preference. At 0 it shows the SDK privacy dialog and goes to SplashActivity on success or ends
 * the process on failure; any other value goes straight to SplashActivity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Sdk;
import com.xxhy.hazf.R;

public class WelComeActivity2 extends Activity {
	/**
	 * YinSiTipsActivity uses this as the context for the same default preferences.
	 */
	static WelComeActivity2   instance;
	static SharedPreferences mPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logo_welcome2);
		instance = this;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Read once here, before the delay, so a later change does not affect this launch.
		final int keyPer = mPrefs.getInt("KEY_PERAGREE", 0);
		Log.i("KEY_PERAGREE","----"+keyPer);
		(new Handler()).postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if(keyPer == 0){
						Sdk.getInstance().showPrivace(instance, new BaseCallBack() {
							@Override
							public void onSuccess(Object... objects) {
								Intent intent=new Intent(WelComeActivity2.this, SplashActivity.class);
								startActivity(intent);
								WelComeActivity2.this.finish();
							}

							@Override
							public void onFailed(Object... objects) {
								System.exit(0);
								WelComeActivity2.this.finish();
							}
						});
					}else {
						Intent intent=new Intent(WelComeActivity2.this, SplashActivity.class);
						startActivity(intent);
						WelComeActivity2.this.finish();
					}
				} catch (Exception e) {
					return;
				}
			}
		}, 2000L);
	}

}
