package com.nd.uc.account.internal.bean.response.org;

import java.util.List;

/**
 * 列表结果
 */
public interface IListResponse<T> {

    /**
     * 列表项；服务端未返回 items 时为 null
     */
    List<T> getItems();
}
