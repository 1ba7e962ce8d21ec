package com.nd.module_im.psp.ui.presenter;

/**
 * 在本地已订阅的公众号中检索
 */
public interface IPspLocalSearchPresenter {

    /**
     * 开始检索
     *
     * @param key    关键字
     * @param offset 起始位置
     * @param size   数量
     * @param append 是否要在末尾继续添加数据
     */
    void startSearch(String key, int offset, int size, boolean append);

    /**
     * 释放资源
     */
    void release();

    /**
     * 是否正在检索
     */
    boolean isSearching();
}
