/*
 * Defines the view and presenter interfaces of the wrong-question detail container. The view shows
 * question pages, the answer card, messages and loading states, and the presenter handles
 * answer-card clicks, page changes and paged loading.
 */
package com.nd.ele.android.exp.wq.detail;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;

import java.util.List;

public interface WqDetailContainerContract {
    interface View extends BaseView<Presenter> {
        void showDetailFragment(List<WrongQuestion> wrongQuestions);

        /**
         * 显示答题卡
         */
        void showAnswerCard(int currentPosition, int total);

        /**
         * 刷新答题卡
         * @param position
         * @param idsCurrentCount
         */
        void setCardView( int position, int idsCurrentCount);

        /**
         * 切换到指定位置
         * @param position
         */
        void setCurrentPage(int position);

        void showMessage(String msg);

        void showMessage(int data);

        void showErrorIndicator(Throwable throwable);

        void setLoadingIndicator(boolean active);

        void setProgressDialogVisible(boolean active);
    }

    /**
     * Methods the view calls on its presenter in response to user actions such as page changes and
     * answer-card taps.
     */
    interface Presenter extends BasePresenter {

        void handleAnswerCardClick();

        //刷新当前的 Fragment
        void onCurrentWqChanged(int currentPosition);

        //加载更多错题
        void loadMoreData(int page);

        /**
         * Sets a flag telling the presenter whether data already loaded should be cleared.
         */
        void setNeedClearOldData(boolean need);
    }
}
