/*
 * Holds the option keys, header names and numeric defaults shared by the REST client code; the
 * class cannot be instantiated.
 */
package com.nd.smartcan.core.restful;

/**
 * 常量定义
 */
public final class CRConstant
{
    /**
     *  成员名称：响应解码使用的字符集名称
     */
    public static final String DEFAULT_DECODE_CHARSET = "default_decode_charset";

    /**
     *  成员名称：连接超时
     */
    public static final String MAF_CONNECTION_TIMEOUT = "_maf_connection_timeout";
    /**
     *  成员名称：读超时时间
     */
    public static final String MAF_READ_TIMEOUT = "_maf_read_timeout";

    /**
     *  成员名称：重试次数
     */
    public static final String MAF_DEFAULT_MAX_NUM_RETRIES = "_maf_default_max_num_retries";

    /**
     *  成员名称：添加的header信息
     */
    public static final String _MAF_HEADER = "_maf_header";

    /**
     *  成员名称：请求处理是否需要合并历史数据
     */
    public static final String _MAF_MERGE_PREVIOUS_DATA = "_maf_merge_previous_data";


    /**
     *  成员名称：UserAgent
     */
    public static final String _MAF_USER_AGENT = "_maf_user_agent";

    /**
     * Option key for a per-request retry count; _MAF_DEFAULT_RETRY_TIMES (1) and
     * _MAF_MAX_RETRY_TIMES (10) below give the documented default and maximum.
     */
    public  static final String _MAF_RETRY_TIMES_KEY = "_maf_max_retry_times";

    /**
     * 容错策略header
     */
    public  static final String _MAF_RETRY_AFTER_KEY = "Retry-After";

    /**
     * 默认重试等待秒数
     */
    public static final int DEFAULT_RETRY_AFTER_SECOND = 60;

    /**
     * 需要重试的http code
      */
    public static final int RETRY_AFTER_CODE = 429;

    /**
     * Option keys are plain strings matched by exact text, so their spelling must not change.
     */
    public static final String _MAF_NO_AUTHORIZATION = "_maf_no_authorization";

    public static final String _MAF_BIZ_CONTEXT = "_maf_biz_context";


    /**
     * A private constructor, so the class serves only as a holder of static constants.
     */
    private CRConstant() { }


    /**
    *  最大重试次数
    */
    public static final int _MAF_MAX_RETRY_TIMES = 10;

    public static final String _MAF_SHOULD_RETRY = "_maf_should_retry";
    public static final String _MAF_SHOULD_RETRY_CODE = "_maf_should_retry_code";

    /**
     * 默认重试次数
     */
    public static final int _MAF_DEFAULT_RETRY_TIMES = 1;

    /**
     * 是否开启JS_URI_编码
     */
    public static final String _MAF_JS_URI_ENCODE = "_maf_js_uri_encode";



    /**
     * The standard HTTP header name for credentials.
     */
    public static final String HEAD_KEY_AUTHORIZATION = "Authorization";


    /**
     * B3 trace header names, all three marked deprecated.
     */
    @Deprecated
    public static final String X_B3_TRACE_ID = "X-B3-TraceId";
    @Deprecated
    public static final String X_B3_SPAN_ID = "X-B3-SpanId";
    @Deprecated
    public static final String X_B3_SAMPLED = "X-B3-Sampled";

    /**
     * Further trace propagation header names.
     */
    public static final String PINPOINT_TRACEID = "Pinpoint-TraceID";
    public static final String PINPOINT_SPANID = "Pinpoint-SpanID";
    public static final String PINPOINT_PROXYAPP = "Pinpoint-ProxyApp";
}
