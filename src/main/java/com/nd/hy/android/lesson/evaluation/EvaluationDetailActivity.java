/*
 * Opens the instructor review detail screen from a serialized EvaluationDetailConfig and hosts one
 * EvaluationDetailFragment built from it. launch puts the config in the intent extras under
 * EVALUATION_CONFIG, the key the @Restore annotation names for mEvaluationDetailConfig.
 * onCreateFragment then passes that field to the fragment.
 */
package com.nd.hy.android.lesson.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.activity.BaseCourseSingleFragmentActivity;

/**
 * 指导老师点评详情页面
 */
public class EvaluationDetailActivity extends BaseCourseSingleFragmentActivity<EvaluationDetailFragment> {

	@Restore( EVALUATION_CONFIG )
	private EvaluationDetailConfig mEvaluationDetailConfig;
	private static final String EVALUATION_CONFIG = "evaluation_config";

	public static void launch(Context context, EvaluationDetailConfig config){
		Intent intent = new Intent(context, EvaluationDetailActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putSerializable(EVALUATION_CONFIG, config);
		intent.putExtras(mBundle);
		context.startActivity(intent);
	}

	@Override
	protected EvaluationDetailFragment onCreateFragment() {

		return EvaluationDetailFragment.newInstance(mEvaluationDetailConfig);
	}

	@Override
	protected void afterCreate( Bundle savedInstanceState ) {
	}

}
