package com.nd.social.rbac.manager;

import java.util.Set;

/**
 * 获取页面权限码的结果
 */
public interface RabcGetResourceListener {

    /**
     * @param resources 用户拥有的权限码
     */
    void onGetResourceSuccess(Set<String> resources);

    void onGetResourceFailed(Throwable e);
}
