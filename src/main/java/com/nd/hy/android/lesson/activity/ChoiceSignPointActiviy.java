/*
 * Hosts ChoiceSignFragment as its single fragment and adds no creation steps of its own.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.lesson.fragment.ChoiceSignFragment;

public class ChoiceSignPointActiviy extends BaseCourseSingleFragmentActivity<ChoiceSignFragment> {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected ChoiceSignFragment onCreateFragment() {
		// Each creation builds a new fragment without arguments.
		return new ChoiceSignFragment();
	}
	@Override
	protected void afterCreate(Bundle savedInstanceState) {
	}
	@Override
	public void finish() {
		super.finish();
	}
}
