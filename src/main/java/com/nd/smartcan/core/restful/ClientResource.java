package com.nd.smartcan.core.restful;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.android.smartcan.network.mime.TypedJson;
import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.android.smartcan.network.retry.RetryPolicy;
import com.nd.smartcan.commons.util.dataRelay.BizConstant;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.http.MafRealCall;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;

/**
 * REST 请求资源。uri 中的 ${key} 由 bindArgument(本次请求)或 bindGlobalArgument(全局, 如各服务的基础地址)替换;
 * 请求发送前经过 SecurityDelegate 的发送钩子(认证头等)和拦截器, 应答用 Jackson 转换;
 * 应答不是 2xx 时抛出带状态码的 ResourceException
 */
public class ClientResource {

    private static final String TAG = "ClientResource";

    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;
    public static final int HEAD = 4;
    public static final int PATCH = 7;

    private static final Pattern ARGUMENT = Pattern.compile("\\$\\{([^}]*)\\}");

    private static final Map<String, String> sGlobalArguments = new ConcurrentHashMap<String, String>();
    private static volatile String sDefaultUserAgent;
    private static volatile String sAppName;

    private final String mUri;
    private final String mCAString;
    private final String mProtocol;
    private final Map<String, Object> mArguments = new HashMap<String, Object>();
    private final List<Header> mHeaders = new ArrayList<Header>();
    private final Map<String, String> mCookies = new LinkedHashMap<String, String>();
    private final Map<String, Object> mFields = new LinkedHashMap<String, Object>();
    private Object mContent;
    private Map<String, Object> mOptions = new HashMap<String, Object>();
    private ParamsType mParamsType = ParamsType.JSON;
    private int mConnectionTimeout = NetworkRequest.DEFAULT_TIMEOUT_MS;
    private int mReadTimeout = NetworkRequest.DEFAULT_TIMEOUT_MS;
    private int mRetryAttempts = 0;
    private int mRetryDelay = 0;
    private final List<Interceptor> mInterceptors = new ArrayList<Interceptor>();
    private final List<Interceptor> mNetworkInterceptors = new ArrayList<Interceptor>();
    private final String mTraceId = UUID.randomUUID().toString();
    private final NetworkClient mNetworkClient = new NetworkClientOkImpl();
    /**
     * 本次的网络请求, 子类可在发送前通过反射修改(字段名不能改)
     */
    private final NetworkRequest mNetworkRequest;

    public ClientResource(String uri) {
        this(uri, null, null, null);
    }

    /**
     * @param caString  证书内容(保留)
     * @param protocol  协议(保留)
     * @param traceInfo 附加的请求头
     */
    public ClientResource(String uri, String caString, String protocol, List<Header> traceInfo) {
        mUri = uri;
        mCAString = caString;
        mProtocol = protocol;
        mNetworkRequest = NetworkRequest.url(uri);
        List<Interceptor> networkInterceptors = SecurityDelegate.getInstance().getNetworkInterceptor();
        if (networkInterceptors != null) {
            mNetworkInterceptors.addAll(networkInterceptors);
        }
        addHeader(traceInfo);
    }

    public static void bindGlobalArgument(String key, String value) {
        if (key != null) {
            if (value == null) {
                sGlobalArguments.remove(key);
            } else {
                sGlobalArguments.put(key, value);
            }
        }
    }

    public static void setDefaultUserAgent(String userAgent) {
        sDefaultUserAgent = userAgent;
    }

    public static String getDefaultUserAgent() {
        return sDefaultUserAgent;
    }

    public static void setAppName(String appName) {
        sAppName = appName;
    }

    public static String getAppName() {
        return sAppName;
    }

    public void bindArgument(String key, Object value) {
        if (key != null) {
            mArguments.put(key, value);
        }
    }

    public void bindArgument(Map<String, ?> arguments) {
        if (arguments != null) {
            mArguments.putAll(arguments);
        }
    }

    /**
     * 添加一个请求体字段; 字段中有 File 时请求体为 multipart/form-data
     */
    public void addField(String key, Object value) {
        if (key != null) {
            mFields.put(key, value);
        }
    }

    /**
     * 添加多个请求体字段
     */
    public void addField(Map<String, Object> fields) {
        if (fields != null) {
            mFields.putAll(fields);
        }
    }

    /**
     * 设置整个请求体: 字符串原样发送, 其它对象转成 JSON
     */
    public void addField(Object content) {
        mContent = content;
    }

    public void setParamsType(ParamsType paramsType) {
        if (paramsType != null) {
            mParamsType = paramsType;
        }
    }

    /**
     * 添加请求头, 替换同名的请求头
     */
    public void addHeader(String name, String value) {
        if (name == null) {
            return;
        }
        Iterator<Header> it = mHeaders.iterator();
        while (it.hasNext()) {
            if (it.next().getName().equalsIgnoreCase(name)) {
                it.remove();
            }
        }
        mHeaders.add(new BasicHeader(name, value));
        mNetworkRequest.setHeader(name, value);
    }

    public void addHeader(List<Header> headers) {
        if (headers != null) {
            for (Header header : headers) {
                addHeader(header.getName(), header.getValue());
            }
        }
    }

    public void setCustomRequestHead(String name, String value) {
        addHeader(name, value);
    }

    /**
     * 已添加的请求头
     */
    public List<Header> getHeader() {
        return mHeaders;
    }

    public void setCookie(String name, String value) {
        if (name != null) {
            mCookies.put(name, value);
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> entry : mCookies.entrySet()) {
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                cookie.append(entry.getKey());
                if (entry.getValue() != null) {
                    cookie.append('=').append(entry.getValue());
                }
            }
            mNetworkRequest.setHeader("Cookie", cookie.toString());
        }
    }

    /**
     * 请求选项, 见 CRConstant
     */
    public void setOptions(Map<String, Object> options) {
        mOptions = options == null ? new HashMap<String, Object>() : options;
    }

    public Map<String, Object> getOptions() {
        return mOptions;
    }

    public Object getOptionsByKey(String key) {
        return mOptions == null ? null : mOptions.get(key);
    }

    public void setConnectionTimeout(int timeoutMs) {
        mConnectionTimeout = timeoutMs;
    }

    public void setReadTimeout(int timeoutMs) {
        mReadTimeout = timeoutMs;
    }

    /**
     * 连接失败时的重试次数
     */
    public void setRetryAttempts(int retryAttempts) {
        mRetryAttempts = retryAttempts;
    }

    public void setRetryDelay(int retryDelayMs) {
        mRetryDelay = retryDelayMs;
    }

    public String getTraceId() {
        return mTraceId;
    }

    /**
     * 替换参数后的地址
     */
    public String getURI() {
        return bindUri(mUri);
    }

    /**
     * 与 getURI 相同, 用作缓存的键
     */
    public String getURIBindMap() {
        return bindUri(mUri);
    }

    public NetworkRequest getmNetworkRequest() {
        return mNetworkRequest;
    }

    /**
     * 全局和本资源的应用拦截器
     */
    public List<Interceptor> getInterceptors() {
        List<Interceptor> list = new ArrayList<Interceptor>();
        List<Interceptor> global = SecurityDelegate.getInstance().getApplicationInterceptor();
        if (global != null) {
            list.addAll(global);
        }
        list.addAll(mInterceptors);
        return list;
    }

    /**
     * 网络拦截器列表本身, 可直接添加
     */
    public List<Interceptor> getNetworkInterceptors() {
        return mNetworkInterceptors;
    }

    public boolean isUseNetworkInterceptor() {
        return !mNetworkInterceptors.isEmpty();
    }

    public String get() throws ResourceException {
        return readString(handleRequest(GET));
    }

    public <T> T get(Class<T> clazz) throws ResourceException {
        return toObject(get(), clazz);
    }

    public <T> T get(IJsonConverter converter) throws ResourceException {
        return converter.<T>toObject(get());
    }

    public String post() throws ResourceException {
        return readString(handleRequest(POST));
    }

    public <T> T post(Class<T> clazz) throws ResourceException {
        return toObject(post(), clazz);
    }

    public <T> T post(IJsonConverter converter) throws ResourceException {
        return converter.<T>toObject(post());
    }

    /**
     * 以 content 为请求体
     */
    public String post(Object content) throws ResourceException {
        addField(content);
        return post();
    }

    public <T> T post(Object content, Class<T> clazz) throws ResourceException {
        addField(content);
        return post(clazz);
    }

    /**
     * 请求体由 converter.toJson 转换
     */
    public <T> T post(Object content, IJsonConverter converter) throws ResourceException {
        if (content != null) {
            addField((Object) converter.toJson(content));
        }
        return post(converter);
    }

    public String put() throws ResourceException {
        return readString(handleRequest(PUT));
    }

    public <T> T put(Class<T> clazz) throws ResourceException {
        return toObject(put(), clazz);
    }

    public <T> T put(IJsonConverter converter) throws ResourceException {
        return converter.<T>toObject(put());
    }

    public String put(Object content) throws ResourceException {
        addField(content);
        return put();
    }

    public <T> T put(Object content, Class<T> clazz) throws ResourceException {
        addField(content);
        return put(clazz);
    }

    public String patch() throws ResourceException {
        return readString(handleRequest(PATCH));
    }

    public <T> T patch(Class<T> clazz) throws ResourceException {
        return toObject(patch(), clazz);
    }

    public <T> T patch(IJsonConverter converter) throws ResourceException {
        return converter.<T>toObject(patch());
    }

    public String patch(Object content) throws ResourceException {
        addField(content);
        return patch();
    }

    public <T> T patch(Object content, Class<T> clazz) throws ResourceException {
        addField(content);
        return patch(clazz);
    }

    public String delete() throws ResourceException {
        return readString(handleRequest(DELETE));
    }

    public <T> T delete(Class<T> clazz) throws ResourceException {
        return toObject(delete(), clazz);
    }

    public <T> T delete(IJsonConverter converter) throws ResourceException {
        return converter.<T>toObject(delete());
    }

    /**
     * 发送请求, 返回 2xx 应答
     *
     * @param method 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 7 PATCH
     */
    public HttpResponse handleRequest(int method) throws ResourceException {
        return handleRequest(method, false);
    }

    /**
     * @param onlyPrepare 为 true 时只执行发送前的钩子(生成请求头), 不发送, 返回 null
     */
    public HttpResponse handleRequest(int method, boolean onlyPrepare) throws ResourceException {
        SecurityDelegate securityDelegate = SecurityDelegate.getInstance();
        securityDelegate.doIntercept();
        RequestDelegateImpl delegate = new RequestDelegateImpl(this, method,
                Boolean.TRUE.equals(getOptionsByKey(CRConstant._MAF_NO_AUTHORIZATION)));
        securityDelegate.handleBeforeSend(delegate);
        securityDelegate.finalHandleBeforeSend(delegate);
        if (onlyPrepare) {
            return null;
        }
        prepareRequest(method);
        MafRealCall call = new MafRealCall(this);
        if (isUseNetworkInterceptor()) {
            // MafCallServerInterceptor retries inside the chain.
            return call.getResponseWithInterceptorChain(mNetworkRequest, mNetworkClient, delegate);
        }
        int maxRetryTimes = SecurityDelegate.get_retry_times(this);
        int retryCount = 0;
        while (true) {
            try {
                return call.getResponseWithInterceptorChain(mNetworkRequest, mNetworkClient, delegate);
            } catch (ResourceException e) {
                Logger.w(TAG, "request " + mNetworkRequest.getUrl() + " failed: " + e.getMessage());
                if (retryCount < maxRetryTimes && securityDelegate.handleError(delegate, e) == 1) {
                    retryCount++;
                    continue;
                }
                throw e;
            }
        }
    }

    /**
     * 填充本次网络请求的方法、请求头、请求体和超时
     */
    private void prepareRequest(int method) throws ResourceException {
        NetworkRequest request = mNetworkRequest;
        request.method(method);
        request.timeoutMs(intOption(CRConstant.MAF_CONNECTION_TIMEOUT, mConnectionTimeout));
        request.readTimeoutMs(intOption(CRConstant.MAF_READ_TIMEOUT, mReadTimeout));
        int retries = intOption(CRConstant.MAF_DEFAULT_MAX_NUM_RETRIES, mRetryAttempts);
        request.retryPolicy(new RetryPolicy(retries, mRetryDelay));

        Object userAgent = getOptionsByKey(CRConstant._MAF_USER_AGENT);
        if (userAgent == null) {
            userAgent = sDefaultUserAgent;
        }
        if (userAgent != null && !hasHeader("User-Agent")) {
            request.setHeader("User-Agent", userAgent.toString());
        }
        if (!hasHeader("Accept-Language")) {
            request.setHeader("Accept-Language", ClientResourceUtils.getAppMafAcceptLanguage());
        }
        Object headers = getOptionsByKey(CRConstant._MAF_HEADER);
        if (headers instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) headers).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    request.setHeader(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }
        Object bizId = getOptionsByKey(CRConstant._MAF_BIZ_CONTEXT);
        if (bizId != null) {
            IBizContext bizContext = BizContextManager.getInstance().getBizContext(bizId.toString());
            Map<String, String> bizHeaders = bizContext == null ? null
                    : bizContext.getValue(BizConstant.BizFlag.ADD_HTTP_HEADER);
            if (bizHeaders != null) {
                for (Map.Entry<String, String> entry : bizHeaders.entrySet()) {
                    request.setHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        if (method == POST || method == PUT || method == PATCH) {
            if (mContent != null) {
                String body = mContent instanceof String ? (String) mContent
                        : ClientResourceUtils.turnObjectToJsonParams(mContent);
                request.output(new TypedJson(body));
            } else if (!mFields.isEmpty()) {
                request.output(hasFile(mFields) ? multipart(mFields) : mParamsType == ParamsType.FORM ? new FormBody(mFields)
                        : new TypedJson(ClientResourceUtils.turnObjectToJsonParams(mFields)));
            }
        }
    }

    private static boolean hasFile(Map<String, Object> fields) {
        for (Object value : fields.values()) {
            if (value instanceof File) {
                return true;
            }
        }
        return false;
    }

    /**
     * multipart/form-data 请求体: File 为文件部分(文件名作为 filename), 其它字段为文本部分, null 不发送
     */
    private static TypedMultipart multipart(Map<String, Object> fields) {
        TypedMultipart multipart = new TypedMultipart();
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                multipart.addPart(entry.getKey(),
                        new TypedFile(ClientResourceUtils.mimeTypeForFileName(file.getName()), file));
            } else if (value != null) {
                multipart.addPart(entry.getKey(), new TypedString(value.toString()));
            }
        }
        return multipart;
    }

    private boolean hasHeader(String name) {
        for (Header header : mNetworkRequest.getHeaders()) {
            if (header.getName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    private int intOption(String key, int defaultValue) {
        Object value = getOptionsByKey(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                Logger.w(TAG, "option " + key + " is not a number: " + value);
            }
        }
        return defaultValue;
    }

    private String readString(HttpResponse response) {
        Object charset = getOptionsByKey(CRConstant.DEFAULT_DECODE_CHARSET);
        return ClientResourceUtils.readFromInputStream(response, charset == null ? null : charset.toString());
    }

    /**
     * 空应答返回 null; 需要 String 时原样返回
     */
    @SuppressWarnings("unchecked")
    private static <T> T toObject(String json, Class<T> clazz) throws ResourceException {
        if (clazz == String.class) {
            return (T) json;
        }
        if (ClientResourceUtils.isEmptyString(json)) {
            return null;
        }
        return ClientResourceUtils.stringToObj(json, clazz);
    }

    /**
     * 用本次参数和全局参数替换 ${key}, 没有绑定的替换为空串
     */
    private String bindUri(String uri) {
        if (uri == null) {
            return null;
        }
        Matcher matcher = ARGUMENT.matcher(uri);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String key = matcher.group(1);
            Object value = mArguments.containsKey(key) ? mArguments.get(key) : sGlobalArguments.get(key);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * application/x-www-form-urlencoded 请求体
     */
    private static class FormBody extends TypedString {

        FormBody(Map<String, Object> fields) {
            super(encode(fields), "application/x-www-form-urlencoded; charset=UTF-8");
        }

        private static String encode(Map<String, Object> fields) {
            StringBuilder sb = new StringBuilder();
            try {
                for (Map.Entry<String, Object> entry : fields.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                    if (entry.getValue() != null) {
                        sb.append(URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
                    }
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            return sb.toString();
        }
    }
}
