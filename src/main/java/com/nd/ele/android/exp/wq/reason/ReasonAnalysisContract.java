package com.nd.ele.android.exp.wq.reason;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.wq.model.PieData;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface ReasonAnalysisContract {

    interface View extends BaseView<Presenter> {

        void showReasonPieChart(List<PieData> pieDatas);

        void showHint(String percent, String reason);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        void setEmptyViewVisible(boolean visible);

        boolean isAddedFragment();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void loadData();
    }
}
