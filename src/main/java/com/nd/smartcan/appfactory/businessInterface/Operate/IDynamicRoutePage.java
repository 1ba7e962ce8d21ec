package com.nd.smartcan.appfactory.businessInterface.Operate;

import android.app.Application;

import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 动态路由，在 page_routing_agent_provider_a_class 中配置
 */
public interface IDynamicRoutePage {

    /**
     * 获取页面的动态路由
     *
     * @param application  Application
     * @param orginPageUri 原始页面地址
     * @param action       动作，如 go_page、go_page_for_result、get_fragment
     * @return 新的页面地址，不需要改变时返回null
     */
    PageUri getPageRoute(Application application, PageUri orginPageUri, String action);
}
