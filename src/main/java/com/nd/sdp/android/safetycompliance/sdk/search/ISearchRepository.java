package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;

import java.util.List;

/**
 * Search backend contract. searchTab returns counts per group, searchList returns a page of
 * results, and updateSearchList applies the libraryNames map from the request. Each method
 * receives the injection and property so the implementation can look up configuration, and any
 * failure propagates as Throwable.
 */
public interface ISearchRepository {

    /**
     * 领域数据 - 数据检索.
     *
     * @param context 上下文本
     * @param injection 接口注入
     * @param property 检索配置
     * @param request 检索入参
     * @return 检索结果
     */
    List<IAppGlobalResourceTypeVo> searchTab(Context context,
                                             AbsExternalCapabilityInjection injection,
                                             ISearchProperty property,
                                             ISearchTabRequest request) throws Throwable;

    /**
     * 文件搜索 - 文件检索.
     *
     * @param context 上下文本
     * @param injection 接口注入
     * @param property 检索配置
     * @param request 检索入参
     * @return 检索结果
     */
    IPagerResultResource4GlobalVo searchList(Context context,
                                             AbsExternalCapabilityInjection injection,
                                             ISearchProperty property,
                                             ISearchListRequest request) throws Throwable;

    /**
     * 数据更新 - 名字.
     *
     * @param context 上下文本
     * @param injection 接口注入
     * @param request 请求值
     */
    void updateSearchList(Context context,
                          AbsExternalCapabilityInjection injection,
                          ISearchProperty property,
                          ISearchUpdateRequest request) throws Throwable;

}
