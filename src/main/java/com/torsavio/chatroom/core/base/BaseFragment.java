/*
 * Abstract fragment base that keeps the host activity from onAttach and calls the initData hook
 * inside onCreate, after the superclass onCreate, so subclasses can read arguments or saved state
 * before any view is built.
 */
package com.torsavio.chatroom.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.common.res.CommonBaseFragment;

/**
 * 类描述：Fragment基类
 *  
 */
public abstract class BaseFragment extends CommonBaseFragment {

	/**
	 * Host activity, assigned in onAttach; null until the fragment is attached.
	 */
	protected Activity act;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.act = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(savedInstanceState);
	}

	public String getFragmentName() {
		return String.valueOf(hashCode());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void initData(Bundle savedInstanceState) {
	}

	public int getFragmentNameRes() {
		// 0 is never a valid Android resource id, so it means there is no name resource unless a
		// subclass overrides this.
		return 0;
	}
}
