/*
 * Hosts one EleKeywordSearchFragment built from the "search_type" and "search_name" intent extras,
 * and finishes itself when an activity it started returns RESULT_CODE_FINISH.
 */
package com.nd.hy.ele.android.search.view;

import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;

/**
 * <p/>
 * 关键字搜索某类型的Activity
 *
 */
public class KeywordSearchChannelActivity extends BaseSingleFragmentActivity<EleKeywordSearchFragment> {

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
        // Either extra may be absent, in which case getStringExtra hands null to the fragment.
        return EleKeywordSearchFragment.newInstance(getIntent().getStringExtra("search_type"),
                getIntent().getStringExtra("search_name"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK (-1) and RESULT_CANCELED (0) differ from 1, so those results leave this screen
        // open.
        if (RESULT_CODE_FINISH == resultCode) {
            finish();
        }
    }

}
