/*
 * Hosts the exam-list fragment as the single fragment of an activity; start launches it with a
 * plain explicit intent, so callers pass no extras.
 */
package com.nd.hy.android.elearning.mystudy.view.exam;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

/**
 * Description :我的试卷列表
 */

public class EleMyStudyExamCenterActivity extends BaseSingleFragmentActivity<EleMyStudyExamCenterFragment>
{
    @Override
    protected EleMyStudyExamCenterFragment onCreateFragment() {
        return EleMyStudyExamCenterFragment.newInstance();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, EleMyStudyExamCenterActivity.class));
    }
}
