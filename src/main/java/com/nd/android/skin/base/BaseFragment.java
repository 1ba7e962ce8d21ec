/*
 * Fragment base that inflates with its activity's LayoutInflater and looks up the activity's Skin.
 */
package com.nd.android.skin.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.nd.android.skin.Skin;

@Deprecated
public class BaseFragment extends Fragment {

	@Override
	public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		super.getLayoutInflater(savedInstanceState);
		// 此处可重写，扩展自定义的LayoutInflater
		return getActivity().getLayoutInflater();
	}

	/**
	 * 获取当前Activity的skin
	 */
	public Skin getActivitySkin(){
		// Returns null when the fragment is detached, because getActivity is then null, or when
		// the activity does not implement SkinActivityImpl.
		if(getActivity() instanceof SkinActivityImpl)
			return ((SkinActivityImpl)getActivity()).getSkin();
		return null;
	}
}
