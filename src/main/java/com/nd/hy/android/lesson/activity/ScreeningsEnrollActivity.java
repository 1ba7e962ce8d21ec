package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.lesson.fragment.ScreeningsEnrollFragment;

/**
 * Hosts ScreeningsEnrollFragment, which reads the screening, the offline course and the course
 * from this activity's intent extras.
 */
public class ScreeningsEnrollActivity extends BaseCourseSingleFragmentActivity<ScreeningsEnrollFragment> {

	@Override
	protected ScreeningsEnrollFragment onCreateFragment() {
		return new ScreeningsEnrollFragment();
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {
	}
}
