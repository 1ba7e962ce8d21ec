package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.component.ComponentEntry;

import java.util.List;

/**
 * 按语言提供组件条目列表
 */
public interface IComponentEntryInterface {

    /**
     * 获取指定语言的组件条目列表
     *
     * @param language 语言，如 zh-CN
     * @return 组件条目列表，该语言没有配置时返回null
     */
    List<ComponentEntry> getComponentEntryList(String language);
}
