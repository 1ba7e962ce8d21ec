/*
 * A screen of buttons, each opening one part of the wrong-question feature with fixed inputs.
 * These are a page URL built from a typed user id, the reason analysis activity, the response
 * container, the result dialog, an inline QTI quiz preview and any page URL typed by the user.
 * afterCreate looks up the two text fields once and wires every button; the handlers read the
 * fields only when clicked, so text typed later is what gets used. The preview path reads question
 * JSON from assets through getFileJson, pairs it with a fixed answer in a one-quiz ProblemContext
 * and swaps the built view into fl_container.
 */
package com.nd.ele.android.exp.wq.sample;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.QtiPreviewQuizPlayerAdapterFactory;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.base.BaseWqFragment;
import com.nd.ele.android.exp.wq.reason.ReasonAnalysisActivity;
import com.nd.ele.android.exp.wq.response.WqResponseContainerActivity;
import com.nd.ele.android.exp.wq.response.WqResponseContainerConfig;
import com.nd.ele.android.exp.wq.result.WqResultConfig;
import com.nd.ele.android.exp.wq.result.WqResultDialogFragment;
import com.nd.hy.android.commons.util.IOUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.io.InputStream;

public class WqSampleTestFragment extends BaseWqFragment {

    public static final String TAG = "WqSampleTestFragment";

    public static final String EXAM_ID = "218a107f-5ff4-464f-a40a-90b7c8549e5e";

    /**
     * Source of the user_id query value; it is read and trimmed on each click, not when the view
     * is created.
     */
    EditText mEtUserId;

    /**
     * Holds a complete page URL, passed to ExpGoPageHelper.goPage after trimming only.
     */
    EditText mEtCmp;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_sample_fragment_test;
    }

    @Override
    protected void afterCreate(Bundle saveInstanceState) {
        super.afterCreate(saveInstanceState);
        // Views are looked up once here and kept in fields for the click handlers below.
        mEtUserId = findView(R.id.et_user_id);
        mEtCmp = findView(R.id.et_cmp);

        findView(R.id.btn_wq_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type parameter is sent empty and only user_id varies; typing " u1 " yields
                // user_id=u1 because trim drops the spaces.
                String url = "cmp://com.nd.sdp.component.elearning-exam-player/wq_set?type=&user_id=" + mEtUserId.getText().toString().trim();
                ExpGoPageHelper.goPage(getContext(), url);
            }
        });

        findView(R.id.btn_pie_chart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain explicit intent with no extras.
                Intent intent = new Intent(getActivity(), ReasonAnalysisActivity.class);
                startActivity(intent);
            }
        });

        findView(R.id.btn_response).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the session id is set; every other field keeps whatever the builder gives
                // by default.
                WqResponseContainerConfig config = new WqResponseContainerConfig.Builder()
                        .setSessionId("cdf7eaa1-ca41-4d76-a47d-d533c9981e7b")
                        .build();
                WqResponseContainerActivity.launch(getContext(), config);
            }
        });

        findView(R.id.btn_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WqResultConfig config = new WqResultConfig.Builder()
                        .setUserExamSessionId("df1ae2b2-144b-40e2-9830-c4a0657b9383")
                        .setUserLatestAnswerTime("2017-05-26T17:10:00.000+0800")
                        .setPaperId("c9a1edae-9700-4bda-a68c-c46914327cbc")
                        .setFullScreen(true)
                        .setResponseType(1)
                        .build();
                // The child fragment manager ties the dialog to this fragment rather than to the
                // activity.
                WqResultDialogFragment.showDialog(getChildFragmentManager(), config);
            }
        });

        findView(R.id.btn_show_quiz_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuizPreviewPlayer();
            }
        });

        findView(R.id.btn_cmp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is the whole target, so an empty field passes an empty string.
                ExpGoPageHelper.goPage(getContext(), mEtCmp.getText().toString().trim());
            }
        });

    }

    /**
     * 显示题目预览Player
     */
    private void showQuizPreviewPlayer() {
        // One quiz in total, matching the single index 0 filled below for both quiz and answer.
        ProblemContext problemContext = new ProblemContext();
        problemContext.setTotalQuizCount(1);
        problemContext.setProblemType(17);
        Quiz quiz = new Quiz();
        // Quiz content is the raw asset text; if reading fails, getFileJson returns null and that
        // null becomes the content.
        String quizData = getFileJson("ele/exp/wq/question.json");
        quiz.setContent(quizData);
        problemContext.updateQuizByIndex(0, quiz);

        Answer answer = new Answer();
        // Fixed answer stored at the same index 0 as the quiz, keyed by response id RESPONSE_1-1
        // with state FAILED and value [A].
        String answerData = "{\"RESPONSE_1-1\":{\"state\":\"FAILED\",\"value\":[\"A\"]}}";
        answer.setContent(answerData);
        problemContext.updateAnswerByIndex(0, answer);

        // Builds a QTI adapter over problemContext and asks it only for the view at index 0.
        View quizView = new QtiPreviewQuizPlayerAdapterFactory()
                .buildAdapter(QuizPlayerType.QTI, getContext(), problemContext, null, false)
                .getQuizView(0);
        FrameLayout flContainer = findView(R.id.fl_container);
        // Clearing first makes a repeated tap replace the previous preview instead of stacking a
        // second view.
        flContainer.removeAllViews();
        flContainer.addView(quizView);
    }

    /**
     * Reads a whole asset through the application context's AssetManager and returns it as a
     * string; on IOException it prints the trace and returns null.
     */
    public String getFileJson(String fileName) {
        String content = null;
        InputStream inputStream = null;
        try {
            AssetManager assets = AppContextUtil.getContext().getAssets();
            inputStream = assets.open(fileName);
            content = IOUtils.readToString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure; inputStream is still null here when assets.open
            // threw.
            IOUtils.silentlyClose(inputStream);
        }
        return content;
    }
}
