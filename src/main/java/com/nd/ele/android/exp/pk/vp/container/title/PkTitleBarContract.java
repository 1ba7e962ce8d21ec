package com.nd.ele.android.exp.pk.vp.container.title;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PkTitleBarContract {

    interface View extends BaseView<Presenter> {

        void setChallengeScore(float score);

        void setDefenderScore(float score);

        void setChallengeProgress(int progress);

        void setDefenderProgress(int progress);
    }

    interface Presenter extends BasePresenter {

        void start();

        void updateChallengeScoreAndPassRate(QuestionMarkInfo questionMarkInfo);

        void updateDefenderScoreAndPassRate(int position);

        void unSubscribe();
    }
}
