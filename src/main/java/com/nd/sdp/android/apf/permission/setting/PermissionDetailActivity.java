/*
 * Shows the explanation page for one permission, built from intent extras that the list screen
 * sets. It offers three actions: expanding a third answer, opening system settings, and fetching a
 * privacy policy URL to open as a page. initView reads the extras and wires the click listeners
 * once, from onCreate. The privacy fetch runs on a GetPrivacyPolicyTask held in mTask, which
 * onDestroy cancels.
 */
package com.nd.sdp.android.apf.permission.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.android.apf.permission.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.Agreement;

import java.util.List;

public class PermissionDetailActivity extends CommonBaseCompatActivity {
	public static final String KEY_TITLE = "key_title";
	public static final String KEY_DETAIL = "key_detail";
	public static final String KEY_SPECIAL = "key_special";
	/**
	 * Tracks whether the third answer is expanded; each tap on its header flips it and swaps the
	 * arrow between up and down.
	 */
	private boolean mIsShowAnswer3 = false;
	private GetPrivacyPolicyTask mTask;
	private boolean isSpecialPermission;
	private static final String TAG = PermissionDetailActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apfpermissioncomponent_activity_permission_detail);
		initView();
	}

	private void initTitle(String strTitle) {
		View v = findViewById(R.id.toolbar);
		if (v instanceof Toolbar) {
			Toolbar toolbar = (Toolbar) v;
			setSupportActionBar(toolbar);
		}
		final ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			actionbar.setHomeButtonEnabled(true);
			if (strTitle != null) {
				actionbar.setTitle(strTitle);
			}
		}
	}

	private void initView() {
		final View answer3 = findViewById(R.id.tv_answer3);
		final ImageView iv_arrow = (ImageView) findViewById(R.id.iv_arrow);

		Intent intent = getIntent();
		if (null != intent) {
			String strInfo = getString(R.string.apfpermissioncomponent_info);
			String strRealTitle = intent.getStringExtra(KEY_TITLE);
			isSpecialPermission = intent.getBooleanExtra(KEY_SPECIAL, false);
			strRealTitle = String.format(strInfo, strRealTitle);
			if (!TextUtils.isEmpty(strRealTitle)) {
				initTitle(strRealTitle);
				String strQuestion1 = getString(R.string.apfpermissioncomponent_permission_detail_question1);
				// Formatted from the already formatted title, so the question embeds the full
				// title text rather than the raw extra.
				strQuestion1 = String.format(strQuestion1, strRealTitle);
				TextView tvContent = (TextView) findViewById(R.id.tv_question1);
				tvContent.setText(strQuestion1);
			}

			String strAnswer1 = intent.getStringExtra(KEY_DETAIL);
			if (!TextUtils.isEmpty(strAnswer1)) {
				TextView tvContent = (TextView) findViewById(R.id.tv_answer1);
				tvContent.setText(strAnswer1);
			}

			// This key and InformationSecurity are plain strings matching the ones
			// PermissionListActivity puts, not the KEY_ constants, so renaming either side
			// silently loses the text.
			String strAnswer2 = intent.getStringExtra("PermissionSettingExplain");
			if (!TextUtils.isEmpty(strAnswer2)) {
				// Turns each literal pair of characters backslash and n into a real line break, so
				// text holding that pair between two sentences shows on two lines.
				strAnswer2 = strAnswer2.replace("\\n", "\n");
				TextView tvContent = (TextView) findViewById(R.id.tv_answer2);
				tvContent.setText(strAnswer2);
			}

			String strAnswer3 = intent.getStringExtra("InformationSecurity");
			if (!TextUtils.isEmpty(strAnswer3)) {
				TextView tvContent = (TextView) findViewById(R.id.tv_answer3);
				tvContent.setText(strAnswer3);
			}

		}

		this.findViewById(R.id.rl_question3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mIsShowAnswer3 = !mIsShowAnswer3;
				if (mIsShowAnswer3) {
					answer3.setVisibility(View.VISIBLE);
					iv_arrow.setImageResource(R.drawable.skin_apfpermissioncomponent_gray_up_arrow);
				} else {
					answer3.setVisibility(View.GONE);
					iv_arrow.setImageResource(R.drawable.skin_apfpermissioncomponent_gray_down_arrow);
				}
			}
		});

		this.findViewById(R.id.rl_set).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openAppSetting();
			}
		});

		this.findViewById(R.id.rl_read_privacy_policy).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An AsyncTask instance can execute only once, so a new task is made when none
				// exists or the last one finished; taps while one is pending are ignored.
				if (null == mTask || mTask.getStatus() == AsyncTask.Status.FINISHED) {
					mTask = new GetPrivacyPolicyTask();
					mTask.execute();
				}
			}
		});
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mTask) {
			// A task cancelled this way gets onCancelled instead of onPostExecute, so no toast or
			// page opens after the screen is gone.
			mTask.cancel(true);
		}
	}

	/**
	 * 打开系统权限设置页面
	 */
	private void openAppSetting() {
		//特殊权限跳转系统设置界面
		if(isSpecialPermission){
			// Special permissions open only the top-level system settings screen, with no
			// app-specific target.
			Intent intent = new Intent(Settings.ACTION_SETTINGS);
			startActivity(intent);
		}else {
			Intent intent = new Intent();
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// Builds a URI of the form package:<this app's package name>, which the app details
			// settings screen uses to pick the app to show.
			Uri uri = Uri.fromParts("package", getPackageName(), null);
			intent.setData(uri);
			startActivity(intent);
		}
	}

	/**
	 * 获取隐私政策相关信息任务
	 */
	private class GetPrivacyPolicyTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String acceptLanguage = ClientResourceUtils.getAppMafAcceptLanguage();
			try {
				// Requests the agreement list in the app's accept language, forcing a network
				// fetch; only the first item's content URL is used.
				List<Agreement.AgreementDetail> agreementDetails = NdUc.getIOtherManager().getAgreement(acceptLanguage,
						OtherParamsBuilder.create().withForceNet(true).build(), 3).getItems();
				if (agreementDetails != null && !agreementDetails.isEmpty()) {
					Agreement.AgreementDetail detail = agreementDetails.get(0);
					return detail.getAgContentUrl();
				}
			} catch (NdUcSdkException e) {
				Logger.e(TAG, e.getMessage());
			} catch (Exception e) {
				Logger.e(TAG, e.getMessage());
			}
			// Any exception is logged and ends up here, as does a null or empty item list, so null
			// means no usable URL and leads to the failure toast.
			return null;
		}

		@Override
		protected void onPostExecute(String url) {
			super.onPostExecute(url);
			// The result may arrive after the user left the screen; a finishing activity shows
			// nothing.
			if (isFinishing()) {
				return;
			}
			if (TextUtils.isEmpty(url)) {
				Toast.makeText(PermissionDetailActivity.this, R.string.apfpermissioncomponent_get_privacy_policy_fail,
						Toast.LENGTH_SHORT).show();
			} else {
				AppFactory.instance().getIApfPage().goPageWithReturn(PermissionDetailActivity.this, url);
			}
		}
	}
}
