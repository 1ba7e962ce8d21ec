/*
 * Shows the app's permission list. onCreate sets up the toolbar, the ListView with its
 * PermissionAdapter, and the explanation text. Each onResume loads a PermissionData in the
 * background through ApfPermissionUtils. The loaded object is kept in mData, so a row tap can open
 * PermissionDetailActivity with the row's texts plus the two shared explanations. onDestroy
 * cancels the load and drops the view and data references.
 */
package com.nd.sdp.android.apf.permission.setting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.nd.sdp.android.apf.permission.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

public class PermissionListActivity extends CommonBaseCompatActivity {
	/**
	 * 权限列表控件
	 */
	private ListView mListView;
	/**
	 * 权限列表适配器
	 */
	private PermissionAdapter mAdapter;

	/**
	 * 获取权限列表的异步任务
	 */
	private GetPermissionTask mTask;
	/**
	 * Set only when a load returns non-null; row clicks read its two shared texts, which works
	 * because rows reach the adapter only after a load has set it.
	 */
	private PermissionData mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apfpermissioncomponent_activity_permission_list);
		initView();
	}


	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the list after returning from the detail page or
		// system settings; initData skips starting a new load while one is still running.
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != mTask) {
			mTask.cancel(true);
		}

		mListView = null;
		mAdapter = null;
		mData = null;
	}

	private void initView() {
		initTitle();
		mListView = (ListView) findViewById(R.id.lv_permission);
		// The adapter gets the application context, which it uses only to obtain its layout
		// inflater.
		mAdapter = new PermissionAdapter(getApplicationContext());
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object object = mListView.getItemAtPosition(position);
				if (null != object) {
					if (object instanceof PermissionItem) {
						PermissionItem item = (PermissionItem) object;
						Intent intent = new Intent(PermissionListActivity.this, PermissionDetailActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("InformationSecurity", mData.getStrInformationSecurity());
						intent.putExtra("PermissionSettingExplain", mData.getStrPermissionSettingExplain());
						intent.putExtra(PermissionDetailActivity.KEY_TITLE, item.getStrDetailTitle());
						intent.putExtra(PermissionDetailActivity.KEY_DETAIL, item.getStrDetail());
						intent.putExtra(PermissionDetailActivity.KEY_SPECIAL, item.isSpecialPermission());
						startActivity(intent);
					}
				}
			}
		});
		String appName = ApfPermissionUtils.getAppName(getApplicationContext());
		String explain = String.format(getString(R.string.apfpermissioncomponent_permission_explain), appName);
		final TextView tvExplain = (TextView) findViewById(R.id.tv_explain);
		tvExplain.setText(explain);
	}


	private void initTitle() {
		View v = findViewById(R.id.toolbar);
		if (v instanceof Toolbar) {
			Toolbar toolbar = (Toolbar) v;
			setSupportActionBar(toolbar);
		}
		final ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			actionbar.setHomeButtonEnabled(true);
			actionbar.setTitle(R.string.apfpermissioncomponent_system_permission);
		}
	}


	private void initData() {
		if (null == mTask || mTask.getStatus() == AsyncTask.Status.FINISHED) {
			mTask = new GetPermissionTask();
			mTask.execute();
		}
	}

	/**
	 * 获取权限列表
	 */
	private class GetPermissionTask extends AsyncTask<Void, Void, PermissionData> {
		@Override
		protected PermissionData doInBackground(Void... params) {
			return ApfPermissionUtils.getPermissionDatas(PermissionListActivity.this);
		}

		@Override
		protected void onPostExecute(PermissionData result) {
			super.onPostExecute(result);
			if (isFinishing()) {
				return;
			}

			// onDestroy nulls mAdapter, so a result that lands late is dropped here instead of
			// touching a torn-down list.
			if (null == mAdapter) {
				return;
			}

			if (null != result) {
				mData = result;
				// A result whose item list is null clears the adapter, since setData treats null
				// as empty.
				mAdapter.setData(mData.getPermissionItems());
			}
		}
	}
}
