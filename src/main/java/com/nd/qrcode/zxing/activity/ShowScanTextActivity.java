package com.nd.qrcode.zxing.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.nd.qrcode.R;
import com.nd.qrcode.module.QRCodeManager;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 显示扫描得到的文字(无法跳转的内容)
 */
public class ShowScanTextActivity extends CommonBaseCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_show_scan_text_activity);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(R.string.qrcode_scan_result);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		TextView textView = (TextView) findViewById(R.id.tv_scan_text);
		textView.setText(getIntent().getStringExtra(QRCodeManager.BUNDLEKEY_SCANURL));
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}
}
