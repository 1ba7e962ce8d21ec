package com.nd.sdp.android.common.search_widget.view;

import android.os.Bundle;

import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;

/**
 * 这是一个在SearchActivity, 多个Provider之间共享的类，用于SetResult。在初始化的时候传给SearchActivity。
 * 这个类的子类只提供@code saveData 和 @code goSearch，需要SearchActivity的生命周期等功能还是由SearchActivity提供
 */
public interface ISearchHandler {

    /**
     * 跳转到搜索
     *
     * @param query 查询内容
     */
    void goSearch(String query);

    /**
     * 保存数据
     *
     * @param type 保存的数类型
     * @param data 保存的数据
     */
    void saveData(String type, Object data);

    /**
     * 获取数据
     *
     * @param type 数据的类型
     * @return 代表数据的Object
     */
    Object getData(String type);

    /**
     * Returns the extra parameters bundle of this search. Its keys depend on the implementing
     * class.
     */
    Bundle getExtraParams();

    /**
     * 注册ISearchActivityCallback
     */
    void addSearchActivityCallback(ISearchActivityCallback callback);

    /**
     * 取消注册ISearchActivityCallback
     */
    void removeSearchActivityCallback(ISearchActivityCallback callback);

    /**
     * 删除指定section的内容, 不支持删除多个
     *
     * @param clazz 需要删除的section的class信息
     */
    void removeSection(Class<? extends IPageSectionProvider> clazz);

    /**
     * 在插入搜索内存到历史搜索内容中
     *
     * @param query 保存的数据
     */
    void appendHistory(String query);

    /**
     * 获取本次进入搜索界面的入口及相关信息
     * @return 包含本次进入搜索界面的入口及相关信息对象
     */
    SearchPortal getSearchPortal();

}
