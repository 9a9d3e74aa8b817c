/*
 * Shows either the user agreement or the privacy policy in a WebView, picking the page from the
 * static sIndex that the caller sets before starting it. Tapping lblTitle1 goes back to
 * YinSiTipsActivity and finishes this screen.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.xxhy.hazf.R;

public class XieYiInfoActivity extends Activity {
	public static String S_INDEX_XIEYI = "xy";
	public static String S_INDEX_YINSI = "ys";
	/**
	 * Read in onCreate; a value other than the two constants leaves the title unset and loads no
	 * page.
	 */
	public static String sIndex = "xy";
	private TextView tTitle;
	private WebView webView;
	private TextView lblTitle1;
	private Button btnClose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xieyi_info_activity);
		tTitle = findViewById(R.id.lblTitle);
		lblTitle1 = findViewById(R.id.lblTitle1);
		webView = findViewById(R.id.webView);
		if (sIndex.equals(S_INDEX_YINSI)) {
			tTitle.setText("隐私政策");
			webView.loadUrl("https://legal.example/ys/privacy.htm");
		} else if (sIndex.equals(S_INDEX_XIEYI)) {
			tTitle.setText("用户协议");
			webView.loadUrl("https://legal.example/ys/service.htm");
		}
		lblTitle1.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v) {
				// The consent screen finished itself before opening this one, so it is started
				// again here.
				Intent intent = new Intent(XieYiInfoActivity.this,  YinSiTipsActivity.class);
					XieYiInfoActivity.this.startActivity(intent);
					XieYiInfoActivity.this.finish();
			}
		});

	}

	public int getBackgroundColor() {

		return Color.WHITE;
	}
}
