package com.nd.ele.android.exp.pk.vp.result.answer;

import android.content.Context;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PkAnswerResultContract {

    interface View extends BaseView<Presenter> {
        Context getContext();


        void refreshView(PkAnswerResult pkAnswerResult);

        void showShareBtn();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);

        void showToast(String s);

        boolean isAddedFragment();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void goChallenge();

        void clickShareBtn(Context context);
    }
}
