package com.nd.module_im.group.presenter;

import java.util.List;

/**
 * 分页获取群列表（热门群、兴趣群等）
 */
public interface IGroupPresenter {

    void getGroups(int offset, int limit, boolean append);

    void release();

    interface IGroupView<DATA> {
        void onGetResult(List<DATA> groups, boolean loadMore);

        void onGetError(Throwable t);

        void onGetComplete();
    }
}
