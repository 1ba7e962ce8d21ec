package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ComponentEntry;

import java.util.List;

/**
 * 容器初始化
 */
public interface IApfInitialize {

    /**
     * 用配置初始化容器
     */
    void init(AppFactoryConfig config);

    /**
     * 用配置及组件条目列表初始化容器
     */
    void init(AppFactoryConfig config, List<ComponentEntry> entries);

    /**
     * 初始化之后的处理
     *
     * @param startTime 起始时间
     */
    void initializeAppFacAfter(AppFactoryConfig config, long startTime);

    /**
     * 初始化之前获取语言类型
     */
    String getLangBeforeInit(Context context);

    /**
     * 组件构建之前的处理
     */
    void buildBefore(AppFactoryConfig config);

    /**
     * 组件构建之后的处理
     */
    void buildAfter(AppFactoryConfig config);
}
