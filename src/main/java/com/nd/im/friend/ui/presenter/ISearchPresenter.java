package com.nd.im.friend.ui.presenter;

import java.util.List;

/**
 * 搜索presenter
 */
public interface ISearchPresenter {

    /**
     * 模糊搜索，同时检测输入字符串
     * @param s 需要搜索的字符串
     */
    void search(String s);
    /**
     * 用于view层退出前 主动释放资源,View.onDestroy时调用
     */
    void quit();

    /**
     * Results are delivered through onSearchSucs or onSearchFaild.
     */
    interface IView {
        /** 搜索成功 */
        void onSearchSucs(List<SearchResult> uidS);
        /** 搜索失败 */
        void onSearchFaild(Throwable e);
    }
}
