package com.nd.ele.android.exp.pk.vp.opponent;

import androidx.fragment.app.FragmentActivity;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.pk.vp.result.challenge.PkChallengeResultContract;

/**
 * Contract(选择对手)
 */
interface PkChooseOpponentContract {

    interface View extends BaseView<PkChallengeResultContract.Presenter> {

        /**
         * set loading overlay visibility
         *
         * @param active
         *         true, show
         */
        void setLoadingIndicator(boolean active);

        /**
         * When isCancelable is true, the failure view offers a retry that restarts the presenter.
         * When false, it shows the failure with no retry.
         */
        void showErrorIndicator(Throwable e, boolean isCancelable);

        /**
         * 设置Pk规则
         *
         * @param remainAnswerTimes
         * @param winPoint
         * @param drawnPoint
         * @param losePoint
         */
        void setPkRule(int remainAnswerTimes, String winPoint, String drawnPoint, String losePoint);

        /**
         * Used for both local messages and raw error messages.
         */
        void showToast(String message);

        /**
         * 判断是否添加Fragment
         *
         * @return
         */
        boolean isAddedFragment();

        /**
         * 刷新用户信息
         *
         * @param myUser
         * @param opponentUser
         */
        void refreshView(PkUser myUser, PkUser opponentUser);

        /**
         * fragment 的 Activity.
         *
         * @return activity
         */
        FragmentActivity getActivity();

        /**
         * pkVoName may be null when the Pk detail carries no PkVo.
         */
        void showPkForbidDialog(String pkId, String pkVoName);
    }


    /**
     * Subscriptions are cleared through unSubscribe when the view stops.
     */
    interface Presenter extends BasePresenter {

        /**
         * 获取Pk详情信息、用户信息、Pk积分预测信息
         */
        void getUsers();

        /**
         * 去应战
         */
        void goChallenge();

        /**
         * 随机匹配对手
         */
        void randomMatch();

    }
}
