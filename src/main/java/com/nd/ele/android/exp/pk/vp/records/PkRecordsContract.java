package com.nd.ele.android.exp.pk.vp.records;

import android.content.Context;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PkRecordsContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void setRefreshing(boolean active);

        void showErrorIndicator(Throwable throwable);

        void setEmptyViewVisible(boolean visible);

        void showNewestPkRecords(List<PkRecord> pkRecords);

        void showMorePkRecords(List<PkRecord> pkRecords);

        int getItemCount();

        void setRecyclerViewBottomState(int state);

        void showPersonInfo(PkUser pkUser);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void loadNewestData();

        void loadMoreData();

        void loadUserData();

        void viewPkItemDetail(Context context, ClickedItemInfo item);
    }
}
