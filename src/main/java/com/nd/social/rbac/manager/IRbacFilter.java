package com.nd.social.rbac.manager;

import com.nd.social.rbacsdk.bean.ResourceInfo;

/**
 * 筛选资源: 资源的比较字段等于 getCompareValue() 时保留
 */
public interface IRbacFilter {

    /**
     * 资源中用于比较的字段
     */
    String getFilter(ResourceInfo resourceInfo);

    String getCompareValue();
}
