/*
 * Changes the parent screen's pick behavior: choosing an organization opens
 * SelNodesActivity_SubOrg to select users in it, passing along all of this activity's own extras.
 * Each RESULT_OK reply from that screen is merged back into this activity's intent. Back or home
 * then returns that intent as a RESULT_OK result, so selections build up across organizations.
 */
package com.nd.android.mycontact.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import com.nd.smartcan.accountclient.core.Organization;

import java.util.ArrayList;

public class SelVOrgActivity_CheckSubOrgUser extends SelVOrgActivity {

	public static final int REQUEST_SUB_ORG_USER_CHECK = 10001;

	/** 选择机构后打开该机构的人员选择 */
	@Override
	public void onSelect(long orgId, String orgName,
			Organization organization) {

		Intent intent = new Intent(this, SelNodesActivity_SubOrg.class);
		// Copying its own extras lets the sub-org screen see the limits and the selections made so
		// far.
		intent.putExtras(getIntent().getExtras());
		intent.putExtra("orgName", organization.getOrgName());
		intent.putExtra("orgId", organization.getOrgId());
		startActivityForResult(intent, REQUEST_SUB_ORG_USER_CHECK);
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_SUB_ORG_USER_CHECK) {
			// Merged extras overwrite same-named keys, so the next sub-org screen and the final
			// result carry the latest selection.
			getIntent().putExtras(data.getExtras());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}

		return super.onOptionsItemSelected(item);
	};

	@Override
	public void onBackPressed() {
		// Always reports RESULT_OK, even when nothing was chosen.
		setResult(RESULT_OK, getIntent());
		finish();
	};

	/**
	 * Only non-null id lists and a non-empty tip are stored; the limit is always stored.
	 */
	public static void start(Activity activity, ArrayList<String> forceUids,
			ArrayList<String> limitUids, int count, int requestCode,
			String tip) {
		Intent intent = new Intent(activity,
				SelVOrgActivity_CheckSubOrgUser.class);
		if (forceUids != null) {
			intent.putStringArrayListExtra(
					"forceSelectedUids",
					forceUids);
		}
		if (limitUids != null) {
			intent.putStringArrayListExtra(
					"selectedUids", limitUids);
		}
		if (!TextUtils.isEmpty(tip)) {
			intent.putExtra("reachLimitTip", tip);
		}
		intent.putExtra("limit",
				count);
		activity.startActivityForResult(intent, requestCode);
	}
}
