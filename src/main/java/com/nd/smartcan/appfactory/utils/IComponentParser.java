package com.nd.smartcan.appfactory.utils;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentEntry;

import java.util.List;

/**
 * 组件配置的解析
 */
public interface IComponentParser {

    /**
     * 解析配置文件
     *
     * @param buildFileName    组件配置文件，如 zh-CN/components/build.json
     * @param anounceFileName  组件声明文件，如 zh-CN/components/announce.json
     */
    void init(Context context, String buildFileName, String anounceFileName);

    /**
     * 解析出的组件条目列表
     */
    List<ComponentEntry> getComponentEntries();
}
