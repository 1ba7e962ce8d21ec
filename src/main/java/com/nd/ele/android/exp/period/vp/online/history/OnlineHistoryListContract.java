package com.nd.ele.android.exp.period.vp.online.history;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

import java.util.List;

/**
 * 练习历史--List Contract
 * <p>
 *     {@link OnlineHistoryListContract.View}
 *     {@link OnlineHistoryListContract.Presenter}
 * </p>
 */
public interface OnlineHistoryListContract {

    /**
     * The lists passed to the view are mixed. They hold SessionInfo, UserExamSession and String
     * entries, and the intermediary renders each type differently.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 清空之前的数据，添加一系列新的数据进入列表
         *
         * @param historys 新的数据 list
         */
        void addHistoryListAndClearOld(List<Object> historys);

        /**
         * 添加一系列数据进入列表
         *
         * @param historys 一系列列表数据
         */
        void addHistoryList(List<Object> historys);

        /**
         * 设置当前是否正在加载 More
         *
         * @param active true or false
         */
        void setLoadingMoreIndicator(boolean active);

        /**
         * 设置当前是否加载列表数据
         *
         * @param active true or false
         */
        void setLoadingIndicator(boolean active);

        /**
         * 显示空
         */
        void showEmpty();

        /**
         * 显示错误
         *
         * @param throwable e
         */
        void showErrorIndicator(Throwable throwable);

    }

    /**
     * For onLoadingMore, the index passed by the activity is the current total row count of the
     * list, not a page number.
     */
    interface Presenter extends BasePresenter {

        /**
         * 下拉刷新
         */
        void onRefreshing();

        /**
         * 上拉加载 More
         *
         * @param index size
         */
        void onLoadingMore(int index);

    }
}
