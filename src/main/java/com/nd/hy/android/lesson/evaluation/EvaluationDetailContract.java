package com.nd.hy.android.lesson.evaluation;

import android.content.Context;

import com.nd.hy.android.lesson.data.model.BusinessCourseStudyActivityVo;
import com.nd.hy.android.lesson.data.model.Evaluation;

/**
 * 测评详情页面 接口
 */
interface EvaluationDetailContract {

    interface View {

        Context getContext();

        boolean isAddedFragment();

        void setRefreshOnResume(boolean isRefresh);

        void showTitleView(String title);

        void showResultStatusView(int levelOfEvaResult);

        void showResultView(int status, String examType, Evaluation.RuleValue ruleValue,
                            BusinessCourseStudyActivityVo.ExtraData extraData);

        void showResponseAndAnalyseView(int status, String examType, BusinessCourseStudyActivityVo.ExtraData extraData);

        void showPaperInfoView(String questionCount, String qualified, String answerCount, String answerTime);

        void setResponseLoadingIndicator(boolean active);

        void showToast(String tip);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(String errorMsg);
    }

    interface Presenter {

        void start();

        /**
         * 获取学习活动（作答）信息
         */
        void getStudyActivityInfo(boolean firstRequest, Long pageNo);

        /**
         * 创建考试会话，进入作答
         */
        void createUserExamSession();

        void clickAnalyseBtn();

        void unSubscribe();
    }
}
