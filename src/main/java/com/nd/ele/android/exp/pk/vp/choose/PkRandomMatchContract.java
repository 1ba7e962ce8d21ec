package com.nd.ele.android.exp.pk.vp.choose;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PkRandomMatchContract {

    interface View extends BaseView<Presenter> {

        void setPkUser(PkUser pkUser);

        void addHistoryList(List<PkRandomUser> dataList);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void onRefreshing();
    }
}
