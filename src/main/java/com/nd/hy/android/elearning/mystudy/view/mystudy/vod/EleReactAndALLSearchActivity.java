/*
 * Hosts the study search screen as a single-fragment activity, building its fragment with
 * EleMyStudySearchFragment.newInstance.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleReactAndALLSearchActivity extends BaseSingleFragmentActivity<EleMyStudySearchFragment> {

    @Override
    protected EleMyStudySearchFragment onCreateFragment() {
        return EleMyStudySearchFragment.newInstance();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EleReactAndALLSearchActivity.class);
        // A context that is not an activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // required to start the activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
