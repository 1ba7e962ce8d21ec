/*
 * Declares the works list contract for one user id. The first load replaces the View's rows and
 * later page-numbered loads append to them, each with a total. refreshComplete, setRefreshing,
 * setNoMoreData and error report the loading state.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.list.bean.LiveSearchBean;

import java.util.List;

public interface IWorksListPresenter {

    interface View {

        /**
         * 重置数据
         *
         * @param data 数据
         */
        void setListData(List<LiveSearchBean> data, long total);

        /**
         * 增加数据
         *
         * @param data 数据
         */
        void addListData(List<LiveSearchBean> data, long total);

        /**
         * 刷新完成
         */
        void refreshComplete();


        /**
         * 正在加载
         */
        void setRefreshing();

        /**
         * 加载完成
         */
        void setNoMoreData();

        /**
         * 错误信息提示
         *
         * @param e 错误
         */
        void error(Throwable e);

    }

    void getWorksList(String user_id);
    void getMoreWorksList(String user_id, int pageNo);
    void onDestroy();
}
