package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

/**
 * js 的缓存数据访问（列表、翻页、详情、清缓存），结果通过 nativeContext 返回
 */
public interface ICacheDaoJsInterface {

    void list(INativeContext nativeContext, JSONObject param);

    void nextPage(INativeContext nativeContext, JSONObject param);

    void get(INativeContext nativeContext, JSONObject param);

    void clearListCache(INativeContext nativeContext, JSONObject param);

    void clearDetailCache(INativeContext nativeContext, JSONObject param);

    /** 本次访问的链路跟踪 id */
    String getTraceId();
}
