/*
 * Opens a screen that hosts a single EleStudyAllFragment; start builds an explicit intent from the
 * caller's context, and onCreateFragment supplies a new fragment with no arguments.
 */
package com.nd.hy.android.elearning.mystudy.view.center;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleStudyAllActivity extends BaseSingleFragmentActivity<EleStudyAllFragment> {

    @Override
    protected EleStudyAllFragment onCreateFragment() {
        return new EleStudyAllFragment();
    }

    public static void start(Context activityContext) {
        Intent intent = new Intent(activityContext, EleStudyAllActivity.class);
        activityContext.startActivity(intent);
    }
}
