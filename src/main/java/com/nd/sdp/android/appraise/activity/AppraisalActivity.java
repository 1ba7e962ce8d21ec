/*
 * Hosts one AppraisalContainerFragment in a single-fragment activity and opens it from other
 * screens, passing a Serializable Config under the "config" key. Both launch helpers build a
 * default Config when given null. They add FLAG_ACTIVITY_NEW_TASK when the context resolves to no
 * Activity, because starting an activity from a non-activity context needs a new task. The back
 * key goes to the fragment's goBack instead of closing the activity.
 */
package com.nd.sdp.android.appraise.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.appraise.base.BaseSingleFragmentActivity;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.utils.ContextUtil;

/**
 * 评价主页面
 *
 */
public class AppraisalActivity extends BaseSingleFragmentActivity {
	/**
	 * Set in createFragment and null until the base class asks for the fragment, which is why
	 * onKeyDown checks it.
	 */
	private AppraisalContainerFragment mAppraisalContainerFragment;
	public static void launch(Context context, AppraisalContainerFragment.Config config){
		if(context==null){
			return;
		}
		if(config==null){
			config = new AppraisalContainerFragment.Config.Builder().build();
		}

		Intent intent = new Intent(context, AppraisalActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("config",config);
		intent.putExtras(bundle);

		if(ContextUtil.getActivity(context)==null){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * The result comes back to the caller's onActivityResult under requestCode.
	 */
	public static void launchForResult(Activity activity, int requestCode, AppraisalContainerFragment.Config config){
		if(config==null){
			config = new AppraisalContainerFragment.Config.Builder().build();
		}
		
		Intent intent = new Intent(activity, AppraisalActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("config",config);
		intent.putExtras(bundle);
        if(ContextUtil.getActivity(activity)==null){
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected Fragment createFragment() {
		mAppraisalContainerFragment = new AppraisalContainerFragment();
		return mAppraisalContainerFragment;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity is not finished here; whatever goBack
		// does replaces the default back action.
		if(keyCode==KeyEvent.KEYCODE_BACK && mAppraisalContainerFragment!=null){
			mAppraisalContainerFragment.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
