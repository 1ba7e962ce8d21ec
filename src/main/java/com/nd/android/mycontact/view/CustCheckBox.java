/*
 * Check box drawn only through its background, with three states: unchecked, checked and soncheck.
 * Each constructor starts it unchecked with the normal icon. setState swaps the drawable and
 * records the state, and getState returns the last state stored.
 */
package com.nd.android.mycontact.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.android.mycontact.R;
import com.nd.android.mycontact.bean.CheckNodeState;

public class CustCheckBox extends View{

	public CustCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustCheckBox(Context context) {
		super(context);
		init();
	}

	private void init(){
		//默认选中状态为不选
		mState = CheckNodeState.uncheck;
		setBackgroundResource(R.drawable.general_checkbox_icon_normal);
	}
	
	public void setState(CheckNodeState state){
		switch (state){
		case check:
			setBackgroundResource(R.drawable.general_checkbox_icon_pressed);		
			break;
		case uncheck:
			setBackgroundResource(R.drawable.general_checkbox_icon_normal);
			break;
		case soncheck:
			setBackgroundResource(R.drawable.chat_checkbox_icon_multiple);
			break;
		default:
			break;
		}
		mState = state;
	}
	

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabling only swaps in the unenable icon; mState is left unchanged, so getState still
		// reports the earlier state.
		if(!enabled)
			setBackgroundResource(R.drawable.general_checkbox_icon_unenable);
	}

	public CheckNodeState getState(){
		return mState;
	}
	
	/**
	 * Declared after the methods but assigned by init from every constructor, so it holds a state
	 * from construction onward.
	 */
	private CheckNodeState mState;
}
