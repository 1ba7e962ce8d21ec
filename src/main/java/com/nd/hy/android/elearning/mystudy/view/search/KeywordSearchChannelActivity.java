/*
 * Hosts one keyword-search fragment, built from the "search_type" and "search_name" intent extras,
 * and closes itself when an activity it started returns result code 1.
 */
package com.nd.hy.android.elearning.mystudy.view.search;

import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

public class KeywordSearchChannelActivity extends BaseSingleFragmentActivity<EleKeywordSearchFragment> {

    /**
     * A child activity that returns this code makes this screen finish as well; see
     * onActivityResult.
     */
    public static final int RESULT_CODE_FINISH = 1;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
    }

    @Override
    protected EleKeywordSearchFragment onCreateFragment() {
        // If an extra is absent, getStringExtra yields null, and that null is passed on to the
        // fragment factory.
        return EleKeywordSearchFragment.newInstance(getIntent().getStringExtra("search_type"),
                getIntent().getStringExtra("search_name"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_CODE_FINISH == resultCode) {
            finish();
        }
    }
}
