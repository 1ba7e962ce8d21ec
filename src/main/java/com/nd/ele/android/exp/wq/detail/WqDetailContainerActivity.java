/*
 * Hosts a single WqDetailContainerFragment for browsing wrong questions. launch puts the
 * questions, current index, total, config, user id and other values into intent extras. The
 * @Restore fields read these back under the same keys, and onCreateFragment packs the fields into
 * a WqDetailContainerConfig for the fragment. The activity does no setup of its own, so everything
 * the fragment needs must pass through these extras.
 */
package com.nd.ele.android.exp.wq.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.wq.base.BaseWqSingleFragmentActivity;
import com.nd.ele.android.exp.wq.model.WrongQuestionConfig;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;

public class WqDetailContainerActivity extends BaseWqSingleFragmentActivity<WqDetailContainerFragment> {

    private static final String WRONG_QUESTIONS = "wrong_questions";
    private static final String CURRENT_QUESTION_INDEX = "current_question_index";
    private static final String COMPONENT = "component";
    private static final String TOTAL = "total";
    private static final String CONFIG = "config";
    /**
     * Public, unlike the other keys, so code outside this class can refer to the user-id extra.
     */
    public static final String USER_ID = "user_id";
    private static final String QUESTION_SET_TYPE = "question_set_type";

    @Restore(WRONG_QUESTIONS)
    private ArrayList<WrongQuestion> mWrongQuestions;

    @Restore(CURRENT_QUESTION_INDEX)
    private int mCurrentIndex;

    @Restore(COMPONENT)
    private String mComponent;

    @Restore(TOTAL)
    private int mTotal;

    @Restore(CONFIG)
    private WrongQuestionConfig mWrongQuestionConfig;

    @Restore(USER_ID)
    private String mUserId;

    @Restore(QUESTION_SET_TYPE)
    private String mQuestionSetType;

    public static void launch(Context context,
                              ArrayList<WrongQuestion> wrongQuestions,
                              int currentIndex,
                              String component,
                              int total,
                              WrongQuestionConfig config,
                              String userId, String questionSetType) {
        Intent intent = new Intent(context, WqDetailContainerActivity.class);

        Bundle extras = new Bundle();
        // Put as Serializable, so every WrongQuestion in the list must be serializable at runtime,
        // and so must the config passed below.
        extras.putSerializable(WRONG_QUESTIONS, wrongQuestions);
        extras.putInt(CURRENT_QUESTION_INDEX, currentIndex);
        extras.putString(COMPONENT, component);
        extras.putSerializable(CONFIG, config);
        extras.putInt(TOTAL, total);
        extras.putString(USER_ID, userId);
        extras.putString(QUESTION_SET_TYPE, questionSetType);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Left empty because all the state the fragment needs reaches it through onCreateFragment.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected WqDetailContainerFragment onCreateFragment() {
        // Every restored field is copied into one config object, so the fragment gets all its
        // inputs in a single argument.
        WqDetailContainerFragment containerFragment = WqDetailContainerFragment.newInstance(new WqDetailContainerConfig.Builder()
                .setWrongQuestions(mWrongQuestions)
                .setCurrentIndex(mCurrentIndex)
                .setComponent(mComponent)
                .setTotal(mTotal)
                .setWrongQuestionConfig(mWrongQuestionConfig)
                .setUserId(mUserId)
                .setQuestionSetType(mQuestionSetType)
                .build()
        );
        return containerFragment;
    }
}
