package com.nd.module_im.group.presenter;

import android.util.Pair;

import java.util.Map;

/**
 * 搜索到的群的详情
 */
public interface ISearchGroupDetailPresenter {

    void getGroupDetail(long gid);

    void release();

    interface ISearchGroupDetailView {
        void showPending();

        void dismissPending();

        /**
         * @param pair first:是否已在群中 second:群详情
         */
        void setDetailToView(Pair<Boolean, Map<String, Object>> pair);

        void onGetGroupDetailError(Throwable throwable);
    }
}
