/*
 * Hosts EleMyStudyMyEnrollFragment as its single fragment. start puts the caller's header title
 * into the intent extras, @Restore reads it back into headerTitle, and onCreateFragment forwards
 * it to the fragment's arguments.
 */
package com.nd.hy.android.elearning.mystudy.view.enroll;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

/**
 * 我的已报名首页Activity
 */
public class EleMyStudyMyEnrollActivity extends BaseSingleFragmentActivity<EleMyStudyMyEnrollFragment> {

    /**
     * Uses the fragment's key constant, so the extra written by start is the one read here.
     */
    @Restore(EleMyStudyMyEnrollFragment.HEADER_TITLE_FROM_EXTERNAL)
    private String headerTitle;

    @Override
    protected EleMyStudyMyEnrollFragment onCreateFragment() {
        return EleMyStudyMyEnrollFragment.newInstance(headerTitle);
    }

    /**
     * 启动我的报名主界面
     * @param context 上下文
     * @param headerTitle 外界决定标题
     */
    public static void start(Context context
            , String headerTitle) {
        // A null headerTitle is passed through, and the fragment then shows its default title.
        Intent intent = new Intent(context,EleMyStudyMyEnrollActivity.class);
        intent.putExtra(EleMyStudyMyEnrollFragment.HEADER_TITLE_FROM_EXTERNAL,headerTitle);
        context.startActivity(intent);
    }

}
