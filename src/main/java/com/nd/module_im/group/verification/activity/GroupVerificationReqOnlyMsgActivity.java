/*
 * Supplies the hint shown in the join-request message field. On first creation the hint is read
 * from the launching intent, and after recreation it is read from saved state. It is written back
 * on every state save so that a recreated screen shows the same hint.
 */
package com.nd.module_im.group.verification.activity;

import android.os.Bundle;
import android.text.TextUtils;

import nd.sdp.android.im.group_joinpolicy.R;

/**
 * 只有信息的申请入群申请
 */
public abstract class GroupVerificationReqOnlyMsgActivity extends GroupVerificationReqMsgBaseActivity {

	private String mHintMsg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mHintMsg is set before super.onCreate runs, so it is already in place for any view setup
		// the base class does during creation.
		if(savedInstanceState == null){
			mHintMsg =  getIntent().getStringExtra("PARAM_GROUP_HINT_MSG");
		}else{
			mHintMsg = savedInstanceState.getString("PARAM_GROUP_HINT_MSG", "");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
		
		// An empty or null hint leaves the layout's own hint on mReqMessage unchanged.
		if(!TextUtils.isEmpty(mHintMsg)){
			mReqMessage.setHint(mHintMsg);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("PARAM_GROUP_HINT_MSG", mHintMsg);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.im_chat_activity_group_verification_request_msg;
	}

}
