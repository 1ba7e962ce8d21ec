/*
 * Holds a single question text, read from and written to the map key question. isValid treats any
 * non-empty text as valid. The orientation reported for layout is fixed at DOWN.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 验证方式参数-问题
 */

public class ParamQ extends ClonableObject implements IParam {

    private String mQuestion;

    private int mOrientation;

    private final String KEY_QUESTION = "question";

    public ParamQ() {}

    @Override
    public void initParam(Map<String, String> params) {
        // If the key is absent, the current question is kept, so earlier values survive a map
        // without it.
        if (params.containsKey(KEY_QUESTION)) {
            mQuestion = params.get(KEY_QUESTION);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // The key is always written, with a null value if no question was set.
        params.put(KEY_QUESTION, mQuestion);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.DOWN;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty checks only for null or zero length, so a question made of a single
        // space still passes.
        return !TextUtils.isEmpty(mQuestion);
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

        ParamQ paramQ = (ParamQ) o;

        if (mOrientation != paramQ.mOrientation) {
            return false;
        }
        // The question is compared in a null-safe way, after the integer field has matched.
        return mQuestion != null ? mQuestion.equals(paramQ.mQuestion) : paramQ.mQuestion == null;

    }

    @Override
    public int hashCode() {
        int result = mQuestion != null ? mQuestion.hashCode() : 0;
        result = 31 * result + mOrientation;
        return result;
    }
}
