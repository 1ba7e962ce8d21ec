package com.nd.social.rbac.inner;

import com.nd.social.rbacsdk.bean.ResourceListItem;

import java.util.List;

/**
 * 用户资源列表的更新结果
 */
public interface RbacResourceUpdateListener {

    void onUpdate(List<ResourceListItem> resourceList);

    void onError(Throwable e);
}
