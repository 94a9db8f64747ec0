/*
 * Shows a screen whose text view, when tapped, swaps its text for a fixed string set by
 * loadWeatherData.
 */
package com.wuxiaolong.module2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tn.omg.common.activity.BaseActivity;

/**
 * ARouter registers this screen under this path, so callers can open it by the path string.
 */
@Route(path = "/module2/MainActivity")
public class MainActivity extends BaseActivity {

	TextView module2Textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module2_activity_main);
		// The lookup must follow setContentView, since the view exists only once the layout is
		// inflated.
		module2Textview = (TextView) findViewById(R.id.module2_textview);
		module2Textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadWeatherData();
			}
		});
	}

	/**
	 * Only sets a literal on the text view; nothing is loaded.
	 */
	private void loadWeatherData() {
		module2Textview.setText("天气测试");
	}
}
