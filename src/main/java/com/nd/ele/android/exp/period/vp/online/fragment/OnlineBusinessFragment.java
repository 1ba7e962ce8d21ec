/*
 * Responds to collect and delete question events during an online exam. afterCreate reads the
 * session id, exam id and exam name from mParams. A collect event builds a UserQuestionParam for
 * the question at the given index; on success, the returned UserQuestion is stored in
 * ExpPaperManager under that index. A delete event looks up the stored UserQuestion, deletes it by
 * id and clears that slot on success. Each request shows a success or failure message.
 */
package com.nd.ele.android.exp.period.vp.online.fragment;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BaseCoreBusinessFragment;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.wq.Source;
import com.nd.ele.android.exp.data.model.wq.UserQuestion;
import com.nd.ele.android.exp.data.model.wq.UserQuestionParam;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;

import rx.functions.Action1;

public class OnlineBusinessFragment extends BaseCoreBusinessFragment {
    public static final String PARAM_ONLINE_EXAM_ID = "online_exam_id";
    public static final String PARAM_SESSION_ID = "session_id";
    public static final String PARAM_EXAM_NAME = "exam_name";

    private String mOnlineExamId;
    private String mSessionId;

    private String mExamName;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Without params, the three fields stay null and later requests send null session, exam
        // and label values.
        if (mParams != null) {
            mSessionId = (String) mParams.get(PARAM_SESSION_ID);
            mOnlineExamId = (String) mParams.get(PARAM_ONLINE_EXAM_ID);
            mExamName = (String) mParams.get(PARAM_EXAM_NAME);
        }
    }

    /**
     * Runs when the named event arrives; index is the question's position used by ExpPaperManager.
     */
    @ReceiveEvents(name = {"ele.exp.core.EVENT_COLLECT_USER_QUESTIONS"})
    private void collectUserQuestion(int index) {
        PaperQuestion mPaperQuestion = ExpPaperManager.findPaperQuestionByIndex(index);
        // If no question exists at the index, no request is sent and no message is shown.
        if (mPaperQuestion != null) {
            UserQuestionParam param = new UserQuestionParam();
            param.setQuestionSetType("collect_questions");
            param.setUserId(UcManagerUtil.getUserIdLong());
            param.setQuestionId(mPaperQuestion.getId());
            param.setContainerId(mPaperQuestion.getContainerId());
            param.setSessionId(mSessionId);
            Source source = new Source();
            source.setComponent("online_exam");
            // The source value joins a fixed prefix with the exam id: an exam id of "42" gives
            // "online_exam:42".
            source.setValue("online_exam:" + mOnlineExamId);
            source.setLabel(mExamName);
            param.setSource(source);

            ExpDataLayerHelper.INSTANCE.getWqService().addUserQuestion(param).compose
                    (transformSchedulers()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // The result is cast to UserQuestion and stored under the index, which is
                    // where deleteUserQuestion later finds its id.
                    ExpPaperManager.putUserQuestionByIndex(index, (UserQuestion) o);
                    showMessage(R.string.ele_exp_core_collect_user_question_success);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    showMessage(R.string.ele_exp_core_collect_user_question_fail);
                }
            });
        }
    }

    @ReceiveEvents(name = {"ele.exp.core.EVENT_DELETE_USER_QUESTIONS"})
    private void deleteUserQuestion(int index) {
        UserQuestion mUserQuestion = ExpPaperManager.findUserQuestionByIndex(index);
        // Only a question with a stored UserQuestion can be deleted; otherwise the event does
        // nothing.
        if (mUserQuestion != null) {
            ExpDataLayerHelper.INSTANCE.getWqService().deleteUserQuestion(mUserQuestion.getId()).
                    compose(transformSchedulers()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Storing null clears the slot, so a repeated delete event for the same index
                    // finds nothing and sends no request.
                    ExpPaperManager.putUserQuestionByIndex(index, null);
                    showMessage(R.string.ele_exp_core_delete_user_question_success);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    showMessage(R.string.ele_exp_core_delete_user_question_fail);
                }
            });
        }
    }
}
