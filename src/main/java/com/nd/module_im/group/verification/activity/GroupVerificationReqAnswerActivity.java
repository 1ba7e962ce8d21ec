/*
 * Join request screen that shows the group's question above the answer field. Request handling
 * comes from the message base class; this class only adds the question text and keeps it across
 * recreation.
 */
package com.nd.module_im.group.verification.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import nd.sdp.android.im.group_joinpolicy.R;

/**
 * 回答问题的入群申请Activity
 */
public class GroupVerificationReqAnswerActivity extends GroupVerificationReqMsgBaseActivity {
    public static final String PARAM_GROUP_VERIFY_QUESTION = "PARAM_GROUP_VERIFY_QUESTION";

    public static void start(Context context, long groupId, String question) {
        Intent i = new Intent(context, GroupVerificationReqAnswerActivity.class);
        i.putExtra(GroupVerificationReqMsgBaseActivity.PARAM_GROUP_ID, groupId);
        i.putExtra(PARAM_GROUP_VERIFY_QUESTION, question);
        context.startActivity(i);
    }

    private TextView mTvQuestion = null;
    private String mQuestion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The question is read before super.onCreate because initView, which runs inside it, puts
        // the question on screen. On recreation the saved copy is used instead of the intent, with
        // "" when it is absent.
        if(savedInstanceState == null) {
            mQuestion = getIntent().getStringExtra(PARAM_GROUP_VERIFY_QUESTION);
        } else {
            mQuestion = savedInstanceState.getString(PARAM_GROUP_VERIFY_QUESTION, "");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved next to the group id and text that the parent classes store.
        outState.putString(PARAM_GROUP_VERIFY_QUESTION, mQuestion);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_chat_activity_group_verification_request_answer;
    }

    @Override
    protected int getTitleResID() {
        return super.getTitleResID();
    }

    @Override
    protected void initView() {
        super.initView();

        mTvQuestion = (TextView) findViewById(R.id.tv_join_group_question);
        mTvQuestion.setText(mQuestion);
    }
}
