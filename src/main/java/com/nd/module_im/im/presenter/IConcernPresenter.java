package com.nd.module_im.im.presenter;

import com.nd.im.friend.sdk.concern.model.Concern;

/**
 * 特别关注Presenter
 */
public interface IConcernPresenter {

    void init(String uri);

    void initConcern();

    void addConcern();

    void removeConcern();

    void setShake(boolean isShake);

    void quit();

    interface IView {
        void showProgress();

        void dismissProgress();

        void toast(int resId);

        void onInitComplete(Concern concern);

        void onAddConcernResult(boolean success);

        void onRemoveConcernResult(boolean success);

        void onSetShake(boolean isShake);

        /**
         * 别处添加了特别关注
         */
        void onAddConcern();

        /**
         * 别处取消了特别关注
         */
        void onRemoveConcern();
    }
}
