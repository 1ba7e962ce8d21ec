/*
 * Hosts one EleStudyMineLearningFragment made by newInstance(true, false, StudyStatus.LEARNING),
 * and start opens this activity from any Context with an explicit Intent.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleMyStudyLearningActivity extends BaseSingleFragmentActivity<EleStudyMineLearningFragment> {

    @Override
    protected EleStudyMineLearningFragment onCreateFragment() {
        return EleStudyMineLearningFragment.newInstance(true,false,StudyStatus.LEARNING);
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, EleMyStudyLearningActivity.class));
    }

}
