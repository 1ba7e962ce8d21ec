/*
 * Operations a data provider uses to update the grid screen: add or remove one item, close the
 * screen, or read its window state.
 */
package com.nd.module_im.im.chatImage.grid;

import java.util.List;

public interface IViewDataOperator<T> {

    void removeData(T t);

    void addData(T t);

    void close();

    /**
     * 获取当前所显示的首条消息的序号
     * @return
     */
    int getOffset();

    /**
     * 获取所有的展示的数据
     * @return
     */
    List<T> getDisplayDatas();

    /**
     * 返回是否有更多的数据了
     * @return
     */
    boolean hasMore();
}
