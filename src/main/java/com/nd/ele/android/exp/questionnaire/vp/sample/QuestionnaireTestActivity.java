package com.nd.ele.android.exp.questionnaire.vp.sample;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.questionnaire.R;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity;

/**
 * 问卷调查测试界面
 */
public class QuestionnaireTestActivity extends QuestionnaireBaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_questionnaire_activity_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // The field is final so the click listener below can read its text at click time, not at
        // setup time.
        final  EditText etQuestionnaireId = findView(R.id.et_questionnaire_id);
        View btnQuestionnaire = findView(R.id.btn_questionnaire);

        btnQuestionnaire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String questionnaireId = etQuestionnaireId.getText().toString();
                // TextUtils.isEmpty treats only an empty string as missing, so an input of only
                // spaces still passes and is appended to the address unchanged.
                if (!TextUtils.isEmpty(questionnaireId)) {
                    ExpGoPageHelper.goPage(QuestionnaireTestActivity.this,
                            "cmp://com.nd.sdp.component.elearning-exam-player/questionnaire_prepare?questionnaire_id="
                            + questionnaireId);
                } else {
                    Toast.makeText(QuestionnaireTestActivity.this, "请输入问卷id", Toast.LENGTH_SHORT).show();
                }
            }
        });

        final  EditText etOfflineExamId = findView(R.id.et_offline_exam_id);
        View btnOfflineExam = findView(R.id.btn_offline_exam);

        btnOfflineExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String offlineExamId = etOfflineExamId.getText().toString();
                if (!TextUtils.isEmpty(offlineExamId)) {
                    // The %1$s placeholder is filled with the typed id, so entering 42 gives
                    // ...offline_exam_new?offline_exam_id=42.
                    ExpGoPageHelper.goPage(QuestionnaireTestActivity.this,
                            String.format("cmp://com.nd.sdp.component.elearning-exam-player/offline_exam_new?offline_exam_id=%1$s",
                            offlineExamId));
                } else {
                    Toast.makeText(QuestionnaireTestActivity.this, "请输入线下考试id", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
