package com.nd.hy.android.e.train.certification.library.view.activity;

import android.os.Bundle;

import com.nd.hy.android.e.train.certification.library.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.e.train.certification.library.view.fragment.EleTrainChooseCourseFragment;

/**
 * 选课页: the fragment reads the train from the intent's "TRAIN_INFO"
 */
public class EleTrainChooseCourseActivity extends BaseSingleFragmentActivity<EleTrainChooseCourseFragment> {

    @Override
    protected EleTrainChooseCourseFragment onCreateFragment() {
        return new EleTrainChooseCourseFragment();
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
