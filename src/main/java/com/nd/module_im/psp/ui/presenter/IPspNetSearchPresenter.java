package com.nd.module_im.psp.ui.presenter;

/**
 * Searches public accounts over the network and loads recommended ones, page by page.
 */
public interface IPspNetSearchPresenter {


    /**
     * 开始搜索
     * @param key  搜索的key
     * @param pageNumber  起始页
     * @param pageSize  每页大小
     * @param isResearch 是否重新搜索，可能是点键盘上的搜索，也可能是上拉加载
     */
    void startSearch(String key, int pageNumber, int pageSize, boolean isResearch);


    /**
     *  获取推荐的公众号
     * @param pageNumber  起始页
     * @param pageSize   每页的数量
     * @param isResearch 是否有搜索框，
     */
    void getRecommendPspList(int pageNumber, int pageSize, boolean isResearch);


    /**
     * 释放资源
     */
    void release();
}
