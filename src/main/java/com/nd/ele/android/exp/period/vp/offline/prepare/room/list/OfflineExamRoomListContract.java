package com.nd.ele.android.exp.period.vp.offline.prepare.room.list;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.period.vp.model.OfflineExamRoomAggregatedItem;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface OfflineExamRoomListContract {

    interface View extends BaseView<Presenter> {

        void showLeastRooms(List<OfflineExamRoomAggregatedItem> offlineExamRoomAggregatedItems);

        void showMoreRooms(List<OfflineExamRoomAggregatedItem> offlineExamRoomAggregatedItems);

        int getItemCount();

        void setRecyclerViewBottomState(int bottomState);

        void setLoadingIndicator(boolean active);

        void setRefreshing(boolean active);

        void showErrorIndicator(Throwable throwable);

        void setEmptyViewVisible(boolean visible);
    }

    interface Presenter extends BasePresenter {

        void setOfflineExamDetail(OfflineExamDetail offlineExamDetail);

        void start();

        void unSubscribe();

        void loadLeastData();

        void loadMoreData();

        void refreshStatus(int status);
    }
}
