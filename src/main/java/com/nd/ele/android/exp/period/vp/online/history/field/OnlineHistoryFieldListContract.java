package com.nd.ele.android.exp.period.vp.online.history.field;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionUserVo;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionVo;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface OnlineHistoryFieldListContract {

    interface View extends BaseView<Presenter> {

        void addHistoryListAndClearOld(List<UserExamSession> data);

        void addHistoryList(List<UserExamSession> data);

        void setLoadingMoreIndicator(boolean isShow);

        void refreshSessionInfo(OnlineExamSessionVo sessionVo, OnlineExamSessionUserVo sessionUserVo);

        void setLoadingIndicator(boolean isShow);

        void showEmpty();

        void showErrorIndicator(Throwable throwable);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void onRefreshing();

        void onLoadingMore(int position);
    }
}
