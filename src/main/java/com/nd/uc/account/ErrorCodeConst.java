/*
 * Shared error-code strings, each a namespace prefix, a slash and an upper-case name, covering SDK
 * state (uninitialized, initialized twice, unsupported call), bad parameters or account type,
 * empty or malformed server responses, network failures, rate limiting and sensitive words.
 */
package com.nd.uc.account;

/**
 * Most codes use the NDUC/ prefix, but the user-not-found and network codes use UC/, so checks on
 * the prefix alone split them into two groups; compare whole strings instead.
 */
public interface ErrorCodeConst {

    /**
     * 用户不存在
     */
    public final static String RESPONSE_404_ERROR = "UC/USER_NOT_FOUND";
    /**
     * sdk未初始化
     */
    public final static String UNINITIALIZED_ERROR = "NDUC/UNINITIALIZED_ERROR";
    /**
     * 重复初始化sdk
     */
    public final static String REPEAT_INITIALIZED_ERROR = "NDUC/REPEAT_INITIALIZED_ERROR";
    /**
     * 不支持的方法调用
     */
    public final static String NONSUPPORT_METHOD_ERROR = "NDUC/NONSUPPORT_METHOD_ERROR";
    /**
     * sdk服务内部错误
     */
    public final static String NDUCSDK_INTERNAL_ERROR = "NDUC/NDUCSDK_INTERNAL_ERROR";
    /**
     * 不支持的请求参数
     */
    public final static String PARAMS_ERROR = "NDUC/PARAMS_ERROR";
    /**
     * 不支持的账号类型
     */
    public final static String ACCOUNT_TYPE_ERROR = "NDUC/ACCOUNT_TYPE_ERROR";
    /**
     * 服务端返回的响应为空
     */
    public final static String RESPONSE_NULL_ERROR = "NDUC/RESPONSE_NULL_ERROR";
    /**
     * 服务端返回的响应错误
     */
    public final static String RESPONSE_PARAM_ERROR = "NDUC/RESPONSE_PARAM_ERROR";
    /**
     * UC服务内部错误
     */
    public final static String SERVICE_INTERNAL_ERROR = "NDUC/SERVICE_INTERNAL_ERROR";
    /**
     * 网络错误
     */
    public final static String NETWORK_ERROR = "UC/NETWORK_ERROR";
    /**
     * 太多请求了，被限制访问
     */
    public final static String TOO_MANY_REQUEST_ERROR = "NDUC/TOO_MANY_REQUEST_ERROR";
    /**
     * 敏感词错误
     */
    public final static String CONTAIN_SENSITIVE_WORD_ERROR = "NDUC/CONTAIN_SENSITIVE_WORD";
}
