/*
 * Two-field question-and-answer row bound to a ParamQA. initEvent caps each field at 60
 * characters, copies any saved question and answer into them, then adds watchers that store the
 * trimmed text on every edit. isValid reads only the stored values, so a field holding only spaces
 * counts as empty and shows its own toast. The question is checked before the answer.
 */
package com.nd.module_im.group.views.groupJoin.param.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.SimpleWatcher;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQA;

public class ParamQuestionAndAnswerView extends ParamBaseView {

    /**
     * Character cap applied to both fields through an InputFilter.LengthFilter.
     */
    private static final int EDIT_TEXT_INPUT_MAX_LENGTH = 60;
    private EditText mEtQuestion;
    private EditText mEtAnswer;

    /**
     * Set only when mParam is a ParamQA; otherwise it stays null, no watchers are added, and
     * isValid returns false with no toast.
     */
    private ParamQA mParamQA;

    public ParamQuestionAndAnswerView(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        if (mParamQA == null){
            return  false;
        }

        if (TextUtils.isEmpty(mParamQA.getQuestion())){
            ToastUtils.display(mContext,R.string.im_chat_group_join_question_empty);
            return false;
        }

        if (TextUtils.isEmpty(mParamQA.getAnswer())){
            ToastUtils.display(mContext,R.string.im_chat_group_join_answer_empty);
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        this.setBackgroundColor(ContextCompat.getColor(mContext,R.color.im_chat_white));
        this.setOrientation(LinearLayout.HORIZONTAL);

        mInflater.inflate(R.layout.im_chat_list_item_group_join_param_question_and_answer,this,true);
        mEtQuestion = (EditText) this.findViewById(R.id.et_question);
        mEtAnswer = (EditText) this.findViewById(R.id.et_answer);
    }

    @Override
    protected void initEvent() {
        if (mParam instanceof ParamQA) {
            mParamQA = (ParamQA) mParam;
            mEtQuestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EDIT_TEXT_INPUT_MAX_LENGTH)});
            mEtAnswer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EDIT_TEXT_INPUT_MAX_LENGTH)});

            // Saved values are written before the watchers are attached, so this seeding does not
            // trigger setQuestion or setAnswer.
            if (!TextUtils.isEmpty(mParamQA.getQuestion())) {
                mEtQuestion.setText(mParamQA.getQuestion());
            }

            if (!TextUtils.isEmpty(mParamQA.getAnswer())) {
                mEtAnswer.setText(mParamQA.getAnswer());
            }

            mEtQuestion.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Because of the trim, the stored value can differ from the field. Typing " hi
                    // " stores "hi", and typing only spaces stores an empty string that isValid
                    // rejects.
                    mParamQA.setQuestion(editable.toString().trim());
                }
            });

            mEtAnswer.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    mParamQA.setAnswer(editable.toString().trim());
                }
            });
        }
    }
}
