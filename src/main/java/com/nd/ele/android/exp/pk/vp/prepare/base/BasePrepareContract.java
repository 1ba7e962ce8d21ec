package com.nd.ele.android.exp.pk.vp.prepare.base;

import androidx.fragment.app.FragmentActivity;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.type.PkTimeZoneType;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface BasePrepareContract {

    interface View extends BaseView<Presenter> {
        FragmentActivity getActivity();

        int getEnrollContainerId();

        void setEnrollVisibility(boolean isVisible);

        boolean isEnrollContainChild();

        void setEnrollHintVisibility(boolean isVisible);


        void onReadyResume();

        boolean isAddedFragment();

        void onRefresh();

        void refreshView(PkDetailV2 detail);

        void enablePkRank(PkDetailV2 pkDetail);

        void setResponseBtnContent(int stringRsId, boolean enable);

        void setResponseBtnContent(String content, boolean enable);

        void setExamTimeZoneType(PkTimeZoneType pkTimeZoneType);

        void setResponseBtnEnable(boolean enable);

        void setIsRefreshByResume(boolean isRefreshByResume);

        void setRefreshing(boolean isRefreshing);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        void showToast(String msg);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void getPkDetail();

        void refreshExamDetailByErrorStatus();

        void onResume();
    }
}
