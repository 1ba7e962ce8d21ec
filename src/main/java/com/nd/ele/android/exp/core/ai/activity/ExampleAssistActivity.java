/*
 * Shows one quiz from the cached problem context under a skinned header, picked by the index it
 * was started with. start() puts the index into the intent, and afterCreate() reads it back and
 * has QuizPlayerViewHelper inflate a player for that quiz into the frame container.
 */
package com.nd.ele.android.exp.core.ai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.extra.helper.QuizPlayerViewHelper;

/**
 * 示例辅助页
 *
 */
public class ExampleAssistActivity extends BaseCoreCompatActivity {

    /**
     * Intent extra key written by start() and read by afterCreate(); both sides must use the same
     * key.
     */
    private static final String KEY_POSITION = "position";

    private ExpComSkinHeader simpleHeader;
    private FrameLayout flContainer;

    private int position;


    /**
     * 启动辅助
     *
     * @param context
     * @param position
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, ExampleAssistActivity.class);
        // A context that is not an Activity has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_example_assist;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        simpleHeader = (ExpComSkinHeader) findView(R.id.simple_header);
        flContainer = (FrameLayout) findView(R.id.fl_container);

        simpleHeader.setCenterText(R.string.ele_exp_core_assist_examples);
        simpleHeader.bindBackAction(this);

        // If the extra is missing, the index falls back to 0, the first quiz.
        position = getIntent().getIntExtra(KEY_POSITION, 0);

        // The quiz is looked up by index in the shared ExpCacheManager problem context, so that
        // context must already hold the quizzes when this page opens.
        QuizPlayerViewHelper.inflateQuizPlayerView(this,
                ExpCacheManager.getInstance().getProblemContext().getQuiz(position),
                null, flContainer, 32);
    }
}
