package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class ContinueStudyRemindActivity extends BaseSingleFragmentActivity<ContinueStudyRemindFragment> {

    @Override
    protected ContinueStudyRemindFragment onCreateFragment() {
        return ContinueStudyRemindFragment.newInstance();
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContinueStudyRemindActivity.class);
        context.startActivity(intent);
    }

}
