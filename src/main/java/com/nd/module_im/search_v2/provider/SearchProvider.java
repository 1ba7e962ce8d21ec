package com.nd.module_im.search_v2.provider;

import java.io.Serializable;
import java.util.List;

/**
 * 一种搜索结果的数据来源
 */
public interface SearchProvider<T> extends Serializable {

    List<T> search(String keyword, int offset, int limit) throws Throwable;

    List<T> search(String keyword, int offset, int limit, boolean asc) throws Throwable;

    /**
     * @return 是否支持分页，不支持时一次返回全部结果
     */
    boolean supportPage();
}
