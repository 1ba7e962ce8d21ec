package com.nd.ele.android.exp.container.vp.exercise.analyse;

import androidx.fragment.app.FragmentActivity;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface ExCourseAnalyseContainerContract {

    interface View extends BaseView<Presenter> {
        FragmentActivity getActivity();


        void showPaperPlayerFragment(ExpCoreConfig expCoreConfig);

        void showToast(int resId);

        boolean isAddedFragment();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void addWrongSet(String questionId);

        void deleteWrongQuestion(com.nd.ele.android.exp.data.model.wq.WrongQuestion wrongQuestion);

        void editWrongReasons(WrongQuestionInfo wrongQuestionInfo);
    }
}
