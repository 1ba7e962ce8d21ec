package com.nd.ele.android.barrier.main.vp.list;

import com.nd.ele.android.barrier.data.model.CommonLevelGame;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenter;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierView;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface BarrierListContract {

    interface View extends BaseBarrierView {

        void refreshBarrierList(List<CommonLevelGame> levelGameList);

        void loadMoreBarrierList(List<CommonLevelGame> levelGameList);

        void setLoadingMoreIndicator(boolean loadingMore);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(int errorMsg);

        void showErrorIndicator(String errorMsg);
    }

    interface Presenter<V extends View> extends BaseBarrierPresenter<V> {

        void start();

        void refresh();

        void onLoadingMore(int itemCount);

        String getForbidStartBarrierMsg(CommonLevelGame commonLevelGame);
    }
}
