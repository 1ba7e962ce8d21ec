/*
 * Hosts EleStudyMineCompletedFragment, created with newInstance(true, false), as the single
 * fragment of this activity.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleMyStudyCompletedActivity extends BaseSingleFragmentActivity<EleStudyMineCompletedFragment>{

    @Override
    protected EleStudyMineCompletedFragment onCreateFragment() {
        return EleStudyMineCompletedFragment.newInstance(true, false);
    }

    public static void start(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added here, so callers need to pass an Activity context.
        Intent intent = new Intent(context, EleMyStudyCompletedActivity.class);
        context.startActivity(intent);
    }


}
