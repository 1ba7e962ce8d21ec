/*
 * Full-screen dialog that hosts the exercise master container so the user can answer one particle
 * question. showDialog puts a serializable Config into the fragment arguments. afterCreate then
 * finds the header views, sets listeners, builds the container and its listener, and only then
 * loads the question, so the container exists before loadQuestion uses it. The container asks
 * getAnswer for any stored answer. When it reports a result through onGetAnswerResult,
 * saveUserAnswer writes it to the ProblemContext and the database and posts answer-change events
 * for the position, and the dialog closes.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.utils.SdpFontHelper;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.view.util.DialogUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.ExerciseMasterContainer;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Question;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * 粒子答题组件
 */

public class ParticleResponseDialogFragment extends BaseCoreDialogFragment {

    public static final String TAG = "ParticleResponseDialogFragment";

    //配置横屏或竖屏
    private static final String SCREEN_ORIENTATION_PORTRAIT = "portrait";
    private static final String SCREEN_ORIENTATION_LANDSCAPE = "landscape";

    private static final String CONFIG = "config";

    //header
    private View mViewHeader;
    private TextView mTvCancel;
    private TextView mTvSave;

    //answer container
    private ExerciseMasterContainer mExerciseMasterContainer;

    /**
     * Filled from the argument under CONFIG, the same key that showDialog writes.
     */
    @Restore(CONFIG)
    private Config mConfig;

    /**
     * Taken from ExpCacheManager in initParticle; used by getUserAnswer and for the index lookup
     * and database save.
     */
    private ProblemContext mProblemContext;

    public static void showDialog(final FragmentManager fm, final Config config) {
        // The fragment is created inside the builder callback, with the config stored under CONFIG
        // in its arguments, and shown under TAG.
        DialogUtils.safeShowDialogFragment(fm, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return (DialogFragment) FragmentBuilder.create(new ParticleResponseDialogFragment())
                        .putSerializable(CONFIG, config)
                        .build();
            }
        }, TAG);
    }

    /**
     * Serializable so it can travel in the argument bundle. Carries the session id for the
     * database save, the question id, the quiz position and the question URL used as duplicate
     * data.
     */
    public static class Config implements Serializable {
        private String mSessionId;
        private String mQuestionId;
        private int mQuizPosition;
        private String mQuestionUrl;

        public String getSessionId() {
            return mSessionId;
        }

        public String getQuestionId() {
            return mQuestionId;
        }

        public int getQuizPosition() {
            return mQuizPosition;
        }

        public String getQuestionUrl() {
            return mQuestionUrl;
        }

        /**
         * Unset strings stay null and the position stays 0, so a config built without
         * setQuizPosition points at the quiz at position 0.
         */
        public static class Builder {
            private String mSessionId;
            private String mQuestionId;
            private int mQuizPosition;
            private String mQuestionUrl;

            public Builder setSessionId(final String sessionId) {
                this.mSessionId = sessionId;
                return this;
            }

            public Builder setQuestionId(final String questionId) {
                this.mQuestionId = questionId;
                return this;
            }

            public Builder setQuizPosition(final int quizPosition) {
                this.mQuizPosition = quizPosition;
                return this;
            }

            public Builder setQuestionUrl(final String questionUrl) {
                this.mQuestionUrl = questionUrl;
                return this;
            }

            /**
             * Copies the builder's current values into a new Config, so setter calls made later do
             * not change configs already built.
             */
            public Config build() {
                Config config = new Config();
                config.mSessionId = mSessionId;
                config.mQuestionId = mQuestionId;
                config.mQuizPosition = mQuizPosition;
                config.mQuestionUrl = mQuestionUrl;

                return config;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_particle_respone;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.EleExpComFullDialog);
    }

    @Override
    protected void afterCreate(final Bundle savedInstanceState) {
        // Order matters: the listeners need the header views, and loadQuestion needs the container
        // created in initParticle.
        initView();
        initListener();
        initParticle();

        //获取数据
        loadQuestion();
    }

    private void initView() {
        mViewHeader = findView(R.id.view_header);
        mTvSave = findView(R.id.tv_save);
        mTvCancel = findView(R.id.tv_cancel);
    }

    private void initListener() {
        // Tapping the header area closes the dialog without saving, the same as cancel.
        mViewHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //保存用户答案
                mExerciseMasterContainer.getCurrentAnswerData();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //退出答题组件
                dismiss();
            }
        });
    }

    /**
     * 加载试题
     */
    private void loadQuestion() {
        //构造Config, 并设置横竖屏, 字体大小
        com.nd.sdp.courseware.exercisemaster.model.Config config = new com.nd.sdp.courseware.exercisemaster.model.Config();
        // Orientation is read from the current resources each time the question loads; anything
        // but portrait sends the landscape value.
        config.orientation = isScreenOrientationPortrait() ? SCREEN_ORIENTATION_PORTRAIT : SCREEN_ORIENTATION_LANDSCAPE;

        //设置字体差值
        FontSize fontSize = new FontSize();
        fontSize.diff = SdpFontHelper.getParticleFontDiff();
        config.fontSize = fontSize;

        //交互题对question对象进行装配
        Question question = new Question();
        // Only the id is filled in; the question URL goes separately in config.duplicateData.
        question.questionId = mConfig.getQuestionId();

        // With an empty URL, duplicateData is left unset and the gap is only logged, and the load
        // still goes ahead.
        if (!TextUtils.isEmpty(mConfig.getQuestionUrl())) {
            config.duplicateData = mConfig.getQuestionUrl();
        } else {
            ExpLog.d(TAG, "config.duplicateData is empty");
        }

        mExerciseMasterContainer.loadQuestion(question, config);
    }

    /**
     * 保存用户回答的结果
     *
     * @param answer 回答结果
     */
    private void saveUserAnswer(final com.nd.sdp.courseware.exercisemaster.model.Answer answer) {
        // A null answer or null content returns early and leaves the stored answer and the
        // database unchanged.
        if (answer == null) {
            ExpLog.e(TAG, "answer is null.");
            return;
        }

        Object userAnswerObj = answer.userAnswer;
        if (userAnswerObj == null) {
            ExpLog.d(TAG, "answer content is null.");
            return;
        }

        // toString is used only for the log line; the stored content is serialised by Jackson
        // below.
        String userAnswerJson = userAnswerObj.toString();
        ExpLog.d(TAG, "#saveUserAnswer(), userAnswerJson=" + userAnswerJson);

        ProblemContext problemContext = ExpCacheManager.getInstance().getProblemContext();
        // An answer slot is created if the position has none, so the writes below always have a
        // target.
        com.nd.hy.android.problem.core.model.answer.Answer eleAnswer = problemContext.getUserAnswerIfNullCreate(mConfig.getQuizPosition());
        String userAnswerContent = null;
        // If serialisation fails, the content stays null and null is still stored with the
        // wait-submit state set.
        try {
            userAnswerContent = ObjectMapperUtils.getMapperInstance().writeValueAsString(userAnswerObj);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        eleAnswer.syncSetContentAndSetWaitSubmitState(userAnswerContent);
        // The result is derived from the raw answer object, not from the JSON string.
        eleAnswer.setResult(ExpAnswerObtainManager.formatParticleUserAnswerResult(userAnswerObj));

        // The database save works by quiz index, so the configured position is converted first.
        int answerIndex = mProblemContext.getQuizIndexByPosition(mConfig.getQuizPosition());
        ExpAnswerDbManager.saveAnswerToDb(mProblemContext, answerIndex, mConfig.getSessionId());

        // 通知更新答题提示信息
        EventBus.postEvent("ele.exp.core.PARTICLE_USER_ANSWER_CHANGE", mConfig.getQuizPosition());
        // The plain event has the name that setUserAnswerResult in the indirect adapter receives,
        // which refreshes the done hint for that position; a sticky copy is posted under a second
        // name.
        EventBus.postEventSticky("ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE", mConfig.getQuizPosition());
    }

    /**
     * 获取用户答案
     *
     * @return 答案
     */
    private com.nd.sdp.courseware.exercisemaster.model.Answer getUserAnswer() {
        // Rebuilds the container's answer from the stored JSON; returns null when no answer
        // exists, its content is null, or parsing fails.
        com.nd.hy.android.problem.core.model.answer.Answer answer = mProblemContext.getUserAnswer(mConfig.getQuizPosition());
        if (answer == null) {
            return null;
        }

        String userAnswerJson = answer.getContentStr();
        if (userAnswerJson == null) {
            return null;
        }

        ExpLog.d(TAG, "#getUserAnswer(), userAnswerJson=" + userAnswerJson);

        try {
            com.nd.sdp.courseware.exercisemaster.model.Answer result = new com.nd.sdp.courseware.exercisemaster.model.Answer();
            result.questionId = mConfig.getQuestionId();
            // Content such as {"a":1} becomes a Map holding a=1, handed to the container as the
            // user answer.
            result.userAnswer = ObjectMapperUtils.getMapperInstance().readValue(userAnswerJson, Map.class);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 初始化粒子功能
     */
    private void initParticle() {
        //添加交互题视图
        FrameLayout layout = findView(R.id.fl_container);
        // The container is created with the hosting activity and attached to fl_container.
        mExerciseMasterContainer = new ExerciseMasterContainer(getActivity(), layout);

        //注入监听器
        mExerciseMasterContainer.setExerciseMasterListener(new IExerciseMasterListener() {
            @Override
            public Answer getAnswer(final String questionId) {
                //答案返回
                return getUserAnswer();
            }

            @Override
            public void onGetAnswerResult(Answer userAnswer) {
                ExpLog.d(TAG, "onGetAnswerResult");
                saveUserAnswer(userAnswer);
                // The dialog closes right after the save attempt, even when saveUserAnswer
                // returned early.
                dismiss();
            }

            @Override
            public void onPageLoaded(String s) {
                //页面加载成功
            }

            @Override
            public void onPageLoadedError(JSONObject jsonObject) {
                //页面加载失败
            }

            @Override
            public void onPlayerAnswerChanged(String s) {
                //监听用户作答内容的变化
            }
        });

        // Set here, before loadQuestion runs, because getAnswer and saveUserAnswer read it through
        // the container's callbacks.
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
    }

    /**
     * 是否是竖屏
     *
     * @return true:竖屏, false:横屏
     */
    private boolean isScreenOrientationPortrait() {
        // Any orientation other than portrait, including undefined, counts as landscape.
        return getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }
}
