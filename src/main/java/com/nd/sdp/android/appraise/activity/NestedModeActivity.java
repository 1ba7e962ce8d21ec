/*
 * Passes appraisal parameters from the launch intent to whatever handles the
 * "APPRAISE_EVENT_NESTED_WJT" event, along with this activity's fragment manager and the id of its
 * frame layout. The two start overloads differ only in how many extras they set. With the short
 * one, the other keys read back as null in onCreate and are forwarded as null.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.utils.ContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class NestedModeActivity extends AppCompatActivity{

	/**
	 * Sets only object_id and biz_id; the rest stay unset.
	 */
	public static void start(Context context, String objectId, String bizId){
		Intent intent = new Intent(context, NestedModeActivity.class);
		intent.putExtra("object_id", objectId);
		intent.putExtra("biz_id", bizId);
        // NEW_TASK is needed when the context is not an activity, for example an application
        // context.
        if(ContextUtil.getActivity(context)==null){
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
		context.startActivity(intent);
	}

	public static void start(Context context, String objectId, String bizId, String bizCode, String bizContainer, String bizField1, String bizField2, String groupCode, String role){
		Intent intent = new Intent(context, NestedModeActivity.class);
		intent.putExtra("object_id", objectId);
		intent.putExtra("biz_id", bizId);
		intent.putExtra("biz_code", bizCode);
		intent.putExtra("biz_container", bizContainer);
		intent.putExtra("biz_field1", bizField1);
		intent.putExtra("biz_field2", bizField2);
		intent.putExtra("group_code", groupCode);
		intent.putExtra("role", role);
        if(ContextUtil.getActivity(context)==null){
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apc_activity_nested_mode);

		// getStringExtra returns null for any key the chosen start overload did not set.
		String bizId = getIntent().getStringExtra("biz_id");
		String bizCode = getIntent().getStringExtra("biz_code");
		String objectId = getIntent().getStringExtra("object_id");
		String bizContainer = getIntent().getStringExtra("biz_container");
		String bizField1 = getIntent().getStringExtra("biz_field1");
		String bizField2 = getIntent().getStringExtra("biz_field2");
		String groupCode = getIntent().getStringExtra("group_code");
		String role = getIntent().getStringExtra("role");

		// The event payload is keyed by strings that match the intent extra names, so receivers
		// read the same keys the launcher wrote.
		MapScriptable scriptable = new MapScriptable();
		scriptable.put("object_id", objectId);
		// These two entries are not strings: the live FragmentManager and the int resource id of
		// the frame layout.
		scriptable.put("FRAGMENT_MANAGER", getSupportFragmentManager());
		scriptable.put("FRAME_LAYOUT_ID", R.id.frameLayout);
		scriptable.put("biz_id", bizId);
		scriptable.put("biz_code", bizCode);
		scriptable.put("biz_container", bizContainer);
		scriptable.put("biz_field1", bizField1);
		scriptable.put("biz_field2", bizField2);
		scriptable.put("group_code", groupCode);
		scriptable.put("role", role);

		// Fired after setContentView, so the view with R.id.frameLayout already exists when any
		// receiver uses the id.
		AppFactory.instance().triggerEvent(this, "APPRAISE_EVENT_NESTED_WJT", scriptable);
	}
}
