package com.nd.android.im.orgtree_ui.presenter;

/**
 * 组织数据同步
 */
public interface IOrgSynPresenter {

    void init();

    /**
     * 读取上次同步的结果
     */
    void loadSyncResult();

    void startSync();

    void quit();

    interface IView {

        void onSynSucs();

        void onSynFaild();
    }
}
