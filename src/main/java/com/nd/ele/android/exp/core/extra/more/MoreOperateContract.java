package com.nd.ele.android.exp.core.extra.more;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Contract between the more-operations dialog and its presenter.
 */
interface MoreOperateContract {
    interface View extends BaseView<Presenter> {
    }

    /**
     * The presenter persists mark and collect changes for the question at the given position.
     */
    interface Presenter extends BasePresenter {
        /**
         * 处理收藏按钮点击
         *
         * @param isCollected  是否收藏
         * @param curPosition 当前题目Position
         */
        void handleCollectClick(boolean isCollected, int curPosition);

        /**
         * 处理标记按钮点击
         *
         * @param context     习题上下文
         * @param isMarked    是否标记
         * @param curPosition 当前题目Position
         */
        void handleMarkClick(ProblemContext context, boolean isMarked, int curPosition);
    }
}
