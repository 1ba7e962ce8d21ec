package com.nd.hy.ele.android.search.request;

/**
 * 计数服务接口 (ecounter_host): the search module builds it; none of its screens asks it yet
 */
public interface CounterClientApi {
}
