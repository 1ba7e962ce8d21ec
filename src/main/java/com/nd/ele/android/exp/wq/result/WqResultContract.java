package com.nd.ele.android.exp.wq.result;

import android.os.Bundle;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.Result;
import com.nd.ele.android.exp.wq.response.WqResponseContainerConfig;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface WqResultContract {

    interface View extends BaseView<Presenter> {

        void redo(WqResponseContainerConfig wqResponseContainerConfig);

        void refreshView(Result result);

        void setLoadingIndicator(boolean active);

        void setRedoLoadingIndicator(boolean active);

        void showErrorIndicator(int strResId);

        void showErrorIndicator(Throwable e);

        void showToast(String errorMsg);
    }

    interface Presenter extends BasePresenter {

        void start();

        void redo();

        void unSubscribe();
    }
}
