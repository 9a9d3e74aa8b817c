/*
 * Consent screen with reject and agree buttons and two underlined links. Agreeing stores
 * KEY_PERAGREE as 1, so WelComeActivity2 skips its privacy step on later launches, and then opens
 * SplashActivity. Rejecting ends the process. Each link sets XieYiInfoActivity.sIndex and opens
 * that screen, which later brings this screen back.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xxhy.hazf.R;

public class YinSiTipsActivity extends Activity {
	private Button btnJuJue;
	private Button btnTongYi;
	private TextView tXieYi;
	private TextView tYinSi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yinsi_tips_activity);

		btnJuJue = findViewById(R.id.btn_jujue);
		btnTongYi = findViewById(R.id.btn_tongyi);
		tXieYi = findViewById(R.id.lblXieYi);
		// setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
		// turned back on afterwards.
		tXieYi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tXieYi.getPaint().setAntiAlias(true);
		tYinSi = findViewById(R.id.lblYinSi);
		tYinSi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tYinSi.getPaint().setAntiAlias(true);
		btnJuJue.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				System.exit(0);
				YinSiTipsActivity.this.finish();
			}
		});
		btnTongYi.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				// Needs WelComeActivity2.instance to be set; it points to the same default
				// preferences that WelComeActivity2 reads.
				SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(WelComeActivity2.instance);
				// commit writes synchronously, so the value is stored before SplashActivity
				// starts.
				mPrefs.edit().putInt("KEY_PERAGREE", 1).commit();
				Intent intent = new Intent(YinSiTipsActivity.this,  SplashActivity.class);
				YinSiTipsActivity.this.startActivity(intent);
				YinSiTipsActivity.this.finish();
			}
		});
		tXieYi.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				// sIndex has to be set before startActivity because XieYiInfoActivity reads it in
				// onCreate.
				XieYiInfoActivity.sIndex = XieYiInfoActivity.S_INDEX_XIEYI;
				Intent intent = new Intent(YinSiTipsActivity.this,  XieYiInfoActivity.class);
				YinSiTipsActivity.this.startActivity(intent);
				YinSiTipsActivity.this.finish();
			}
		});
		tYinSi.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				XieYiInfoActivity.sIndex = XieYiInfoActivity.S_INDEX_YINSI;
				Intent intent = new Intent(YinSiTipsActivity.this,  XieYiInfoActivity.class);
				YinSiTipsActivity.this.startActivity(intent);
				YinSiTipsActivity.this.finish();
			}
		});
	}

	public int getBackgroundColor() {

		return Color.WHITE;
	}
}
