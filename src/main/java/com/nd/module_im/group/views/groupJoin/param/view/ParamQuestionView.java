/*
 * Single question field bound to a ParamQ. initEvent limits it to 60 characters, restores any
 * saved question, and from then on stores the trimmed text on every edit. isValid rejects an empty
 * stored question with a toast.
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
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamQ;

public class ParamQuestionView extends ParamBaseView {

    private static final int EDIT_TEXT_INPUT_MAX_LENGTH = 60;
    private EditText mEtQuestion;

    /**
     * Null unless mParam is a ParamQ; in that case no watcher is added and isValid returns false
     * without a toast.
     */
    private ParamQ mParamQ;

    public ParamQuestionView(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        if (mParamQ == null){
            return  false;
        }

        if (TextUtils.isEmpty(mParamQ.getQuestion())){
            ToastUtils.display(mContext,R.string.im_chat_group_join_question_empty);
            return false;
        }

        return true;
    }

    @Override
    protected void initView() {
        this.setBackgroundColor(ContextCompat.getColor(mContext,R.color.im_chat_white));
        this.setOrientation(LinearLayout.HORIZONTAL);

        mInflater.inflate(R.layout.im_chat_list_item_group_join_param_question,this,true);
        mEtQuestion = (EditText) this.findViewById(R.id.et_question);
    }

    @Override
    protected void initEvent() {
        if (mParam instanceof ParamQ) {
            mParamQ = (ParamQ) mParam;
            mEtQuestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(EDIT_TEXT_INPUT_MAX_LENGTH)});

            // The saved question is restored before addTextChangedListener, so seeding does not
            // write back to the parameter.
            if (!TextUtils.isEmpty(mParamQ.getQuestion())) {
                mEtQuestion.setText(mParamQ.getQuestion());
            }

            mEtQuestion.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Trimmed, so input made only of spaces is stored as empty and fails isValid.
                    mParamQ.setQuestion(editable.toString().trim());
                }
            });
        }
    }
}
