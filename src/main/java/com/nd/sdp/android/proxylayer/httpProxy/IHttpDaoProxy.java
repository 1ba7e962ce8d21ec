package com.nd.sdp.android.proxylayer.httpProxy;

import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.Map;

/**
 * REST calls: uri with ${name} placeholders filled from args, abs is the request body, the answer
 * is read into cls.
 */
public interface IHttpDaoProxy {
    <R> R put(String uri, Object abs, Map<String, Object> args, Class<R> cls) throws ProxyException;

    <R> R put(String uri, Object abs, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException;

    <R> R get(String uri, Map<String, Object> args, Class<R> cls) throws ProxyException;

    <R> R get(String uri, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException;

    <R> R post(String uri, Object abs, Map<String, Object> args, Class<R> cls) throws ProxyException;

    <R> R post(String uri, Object abs, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException;

    <R> R patch(String uri, Object abs, Map<String, Object> args, Class<R> cls) throws ProxyException;

    <R> R patch(String uri, Object abs, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException;

    <R> R delete(String uri, Map<String, Object> args, Class<R> cls) throws ProxyException;

    <R> R delete(String uri, Map<String, Object> args, Map<String, String> headers, Class<R> cls) throws ProxyException;
}
