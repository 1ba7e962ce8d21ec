/*
 * Holds a question and its expected answer, read from and written to the map keys question and
 * answer. initParam overwrites only the fields whose keys are present, and toParam always emits
 * both keys. isValid needs both texts to be non-empty. Equality and hashing are based on the pair
 * of strings.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 验证方式参数-问题答案
 */

public class ParamQA extends ClonableObject implements IParam {

    private String mQuestion;
    private String mAnswer;

    private final String KEY_QUESTION = "question";
    private final String KEY_ANSWER = "answer";

    public ParamQA() {}

    @Override
    public void initParam(Map<String, String> params) {
        // Each key is checked on its own, so a map with only answer updates the answer and keeps
        // the current question.
        if (params.containsKey(KEY_QUESTION)) {
            mQuestion = params.get(KEY_QUESTION);
        }
        if (params.containsKey(KEY_ANSWER)) {
            mAnswer = params.get(KEY_ANSWER);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // Both keys are always written, with null values for fields that were never set.
        params.put(KEY_QUESTION, mQuestion);
        params.put(KEY_ANSWER, mAnswer);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.DOWN;
    }

    @Override
    public boolean isValid() {
        // Both parts are required; a question with a null or "" answer fails, and so does the
        // reverse.
        return !TextUtils.isEmpty(mQuestion) && !TextUtils.isEmpty(mAnswer);
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String mAnswer) {
        this.mAnswer = mAnswer;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String mQuestion) {
        this.mQuestion = mQuestion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParamQA paramQA = (ParamQA) o;

        // The question is compared null-safely first, so a mismatch there returns false before the
        // answer is looked at.
        if (mQuestion != null ? !mQuestion.equals(paramQA.mQuestion) : paramQA.mQuestion != null) {
            return false;
        }
        return mAnswer != null ? mAnswer.equals(paramQA.mAnswer) : paramQA.mAnswer == null;

    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination, with 0 for a null field; for example, a
        // null question with answer "a" hashes to 31 * 0 + "a".hashCode() = 97.
        int result = mQuestion != null ? mQuestion.hashCode() : 0;
        result = 31 * result + (mAnswer != null ? mAnswer.hashCode() : 0);
        return result;
    }
}
