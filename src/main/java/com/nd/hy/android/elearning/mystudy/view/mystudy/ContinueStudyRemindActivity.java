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
     * The reminder event hands in the component's application context: a non-Activity context needs a new task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContinueStudyRemindActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
