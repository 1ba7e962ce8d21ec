package com.nd.ele.android.exp.core.extra.submit;

import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface SubmitContract {

    interface View extends BaseView<Presenter> {
        void onSubmitSuccess(UserPaperAnswer result);

        void onSubmitError(String message);


        boolean isViewAdd();

        void setLoadingIndicator(boolean active);

        void setLoadingContent(int strRes);

        void disableBack(boolean disable);

        void showToast(String content);

        void exitByStateError(String message);

        boolean isDialogFragmentShowing();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void submitAnswerAndPaper(boolean isAutoSubmitted);
    }
}
