package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

/**
 * Http网点接口
 */
public interface StarHttpDao {

    /**
     * Reserved reqParams key. A Map stored under it is added to the request as headers.
     */
    String KEY_HEADERS = "$headers";

    /**
     * Adding a value also needs a case in StarHttpDaoImpl.doRequest, where an unhandled type
     * leaves the result null.
     */
    public enum RequestType{
        GET,
        POST,
        PUT,
        PATCH,
        DELETE,
    }
    /**
     * get方法
     * @param url
     * @param reqParams
     * @param responseType
     * @return
     * @throws Exception
     */
    <T> T doGet(String url, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception;

    /**
     * Post方法，body中为json串。如果为null，则不发送body
     */
    <T> T doPost(String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception;

    /**
     * Put方法，body中为json串。如果为null，则不发送body
     * @param url
     * @param body
     * @param reqParams
     * @param responseType
     * @param <T>
     * @return
     * @throws Exception
     */
    <T> T doPut(String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception;

    /**
     * Patch方法，body中为json串。如果为null，则不发送body
     * @param url
     * @param body
     * @param reqParams
     * @param responseType
     * @param <T>
     * @return
     * @throws Exception
     */
    <T> T doPatch(String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception;

    /**
     * Delete方法，body中为json串。如果为null，则不发送body。如果body和reqParams都有则后者会被忽略。
     * @param url
     * @param body
     * @param reqParams
     * @param responseType
     * @param <T>
     * @return
     * @throws Exception
     */
    <T> T doDelete(String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception;

    /**
     * 通用的访问方法。
     */
    <T> T doRequest(RequestType type, String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception;

}
