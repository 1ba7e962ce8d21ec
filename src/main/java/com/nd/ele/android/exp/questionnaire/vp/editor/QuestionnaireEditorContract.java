package com.nd.ele.android.exp.questionnaire.vp.editor;

import android.view.MenuItem;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface QuestionnaireEditorContract {

    interface View extends BaseView<Presenter> {
        void showMessage(String message);


        void showError(Throwable e);

        void initData(QuestionnaireVo vo);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        void finishPage();

        void dismissProgressDialog();

        void showProgressDialog();

        void setNeedUploadCover(boolean isNeedUpload);

        void onMenuItemClick(MenuItem item);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void saveQuestionnaire(QuestionnaireParam questionnaireParam, boolean needUploadCover);
    }
}
