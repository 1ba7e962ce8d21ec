package com.nd.ele.android.exp.ability.vp.result;

import android.content.Context;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.ability.AbilityResult;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface AbilityResultContract {

    interface View extends BaseView<Presenter> {

        void refreshView(AbilityResult result);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);

        void showToast(String message);

        void initHeaderMenuPopWindow(List<NewModuleSetting> moduleSettings);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        String getExamName();

        void clickShareBtn(Context context);

        void clickHistoryBtn(Context context);

        void clickRedoBtn(Context context);
    }
}
