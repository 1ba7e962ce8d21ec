/*
 * Hosts one EleStudyMineReviewFragment created by its no-argument constructor, and start opens
 * this activity from any Context through an explicit Intent.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class EleMyStudyReviewActivity extends BaseSingleFragmentActivity<EleStudyMineReviewFragment> {

    @Override
    protected EleStudyMineReviewFragment onCreateFragment() {
        return new EleStudyMineReviewFragment();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, EleMyStudyReviewActivity.class));
    }

}
