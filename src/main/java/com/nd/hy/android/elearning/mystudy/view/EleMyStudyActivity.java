/*
 * Shows the "my study" page as an activity holding one fragment. start() puts the title flag into
 * the intent under "is_show_title", and the isShowTitle field, annotated with that same key, is
 * the value onCreateFragment hands to the new fragment.
 */
package com.nd.hy.android.elearning.mystudy.view;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.util.CleanLeakUtils;
import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;
import com.nd.hy.android.elearning.mystudy.view.mystudy.EleStudyMineFragment;

/**
 * 我的学习页面
 */
public class EleMyStudyActivity extends BaseSingleFragmentActivity<EleStudyMineFragment> {
    /**
     * The key matches the extra written in start(); if the two strings differ, the fragment always
     * gets false.
     */
    @Restore("is_show_title")
    private boolean isShowTitle;

    /**
     * 我的学习页面
     */

    @Override
    protected EleStudyMineFragment onCreateFragment() {
        return EleStudyMineFragment.newInstance(isShowTitle);
    }

    public static void start(Context context, boolean isShowTitle) {
        Intent intent = new Intent(context, EleMyStudyActivity.class);
        intent.putExtra("is_show_title", isShowTitle);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // The input method cleanup runs before the base class teardown.
        CleanLeakUtils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }
}
