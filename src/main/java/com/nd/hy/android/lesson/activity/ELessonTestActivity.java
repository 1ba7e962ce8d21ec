/*
 * Test page that hosts ELessonTestFragment with no extra creation steps.
 */
package com.nd.hy.android.lesson.activity;

import android.os.Bundle;

import com.nd.hy.android.lesson.fragment.ELessonTestFragment;

public class ELessonTestActivity extends BaseCourseSingleFragmentActivity<ELessonTestFragment> {
	@Override
	protected ELessonTestFragment onCreateFragment() {
		return new ELessonTestFragment();
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {

	}
}
