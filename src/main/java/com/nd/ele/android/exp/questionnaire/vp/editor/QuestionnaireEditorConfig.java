/*
 * Serializable holder for the editor's two inputs, a questionnaire id and a uuid, so both can be
 * written into a Bundle together. A null or empty id means a new questionnaire, and any non-empty
 * id means editing an existing one.
 */
package com.nd.ele.android.exp.questionnaire.vp.editor;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 问卷编辑器配置
 */
public class QuestionnaireEditorConfig implements Serializable {

    private String questionnaireId;
    private String uuid;

    public QuestionnaireEditorConfig() {
    }

    public QuestionnaireEditorConfig(String questionnaireId, String uuid) {
        this.questionnaireId = questionnaireId;
        this.uuid = uuid;
    }

    /**
     * @return 是否是编辑模式
     */
    public boolean isUpdate() {
        // Both null and "" count as not editing; only a non-empty id returns true.
        return !TextUtils.isEmpty(questionnaireId);
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
