package com.nd.ele.android.exp.period.vp.offline.prepare.intro;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface OfflineExamIntroContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable error);

        void showToast(String tips);

        void refreshView(OfflineExamDetail examDetail);

        void setRefreshing(boolean refreshing);

        void showDiscountInfoView(boolean isShow);

        void showPriceInfoView(boolean isShow);

        void setPriceType(boolean isFree);

        void showVipInfoView(boolean isShow);

        void showPayinfoDivider(boolean isShow);

        void showEnrollInfoView(boolean isShow);
    }

    interface Presenter extends BasePresenter {

        void refreshEnrollInfo(MapScriptable enrollInfo);

        void requestData();

        void start();

        void unSubscribe();
    }
}
