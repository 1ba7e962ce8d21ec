/*
 * Holds one process-wide set of request hooks and the retry rules that go with them. Before a
 * request is sent, the before-send handlers run in the order they were added, then the single
 * final handler runs, then the keyed send interceptors can cancel the request by throwing. When a
 * request fails, the error handlers are tried newest first until one returns 1. The static retry
 * helpers decide whether to retry from the HTTP method, option values on the request, the status
 * code and the Location header. The instance also keeps a MAC content calculator, the application
 * and network interceptor lists and two Retrofit handlers, each guarded by its own lock or by
 * none.
 */
package com.nd.smartcan.core.security;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.http.IMafRetrofitHandler;
import com.nd.smartcan.core.http.IMaintenanceRetrofitHandler;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.AbsExtendedRequestDelegate;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtendedResourceException;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.Header;

/**
 * 安全代理类
 */
public final class SecurityDelegate
{
    /**
     * 类名
     */
    private static final String TAG = "SecurityDelegate";
    /**
     * 单例
     */
    private static volatile SecurityDelegate sInstance;
    /**
     * 发送前处理钩子列表
     */
    private List<BeforeSendHandler> mBeforeSendHandlers = Collections.synchronizedList(new ArrayList<BeforeSendHandler>());
    /**
     * finalBeforeSendHandler
     */
    private IFinalBeforeSendHandler finalBeforeSendHandler = null;

    /**
     * maf拦截器管理.（value 为是否可用）
     */
    private Map<String, Boolean> mSendInterceptorStatusMap = new HashMap<String, Boolean>();
    /**
     * 发送拦截器
     */
    private Map<String, SendInterceptor> mSendInterceptorMap = new HashMap<String, SendInterceptor>();

    /**
     * 错误处理器
     */
    private List<ErrorHandler> mErrorHandlers = new CopyOnWriteArrayList<ErrorHandler>();
    /**
     * MAC算法内容计算器
     */
    private volatile ICalculateMACContent mCalculateMACContent;
    /**
     * application拦截器
     */
    private List<Interceptor> mApplicationInterceptors = new ArrayList<>();
    /**
     * network拦截器
     */
    private List<Interceptor> mNetworkInterceptors = new ArrayList<>();
    /**
     * okhttp3 Retrofit
     */
    private IMafRetrofitHandler mMafRetrofitHandler;

    /**
     * Maintenance Retrofit 处理器
     */
    private IMaintenanceRetrofitHandler mMaintenanceRetrofitHandler;

    @Deprecated
    public static final String DEFAULT_BEFORE_SEND_HANDLER_KEY = "DEFAULT_BEFORE_SEND_HANDLER_KEY";

    /**
     * 构造函数
     */
    private SecurityDelegate() {
        //默认加上重试处理钩子
        addErrorHandler(new RetryErrorHandler());
    }

    /**
     * 获取实例(单例)
     * 
     * @return 返回当前实例
     */
    public static SecurityDelegate getInstance()
    {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops a second thread that waited on the lock from building another
        // instance; volatile makes the constructed object visible to other threads.
        if (null == sInstance)
        {
            synchronized (SecurityDelegate.class)
            {
                if (null == sInstance)
                {
                    sInstance = new SecurityDelegate();
                }
            }
        }
        return sInstance;
    }

    /**
     * 处理发送前的钩子
     * 
     * @throws ResourceException
     */
    public void handleBeforeSend(IRequestDelegate delegate) throws ResourceException
    {
        // Iterating a Collections.synchronizedList requires holding the list's own lock, so adds
        // and deletes through the wrapper wait until the loop finishes.
        synchronized (mBeforeSendHandlers)
        {
            for (BeforeSendHandler beforeSendHandler : mBeforeSendHandlers) {
                // A handler that throws ResourceException skips every handler after it and passes
                // the exception to the caller.
                beforeSendHandler.handle(delegate);
            }
        }
    }

    /*
    * 处理发送前的最后一个钩子
    * */
    public void finalHandleBeforeSend(IExtendedRequestDelegate delegate) throws ResourceException {
        // Only one final handler is kept, and a null handler means this step does nothing.
        if (finalBeforeSendHandler != null) {
            finalBeforeSendHandler.handle(delegate);
        }
    }

    /**
     * 处理拦截器
     * @throws ResourceException
     */
    public void doIntercept() throws ResourceException {
        // Uses the same monitor as the register and unregister methods, so neither map changes
        // while it is being read.
        synchronized (this) {
            // A key cancels requests only when it has both an enabled status entry and a
            // registered interceptor, so either map being empty means nothing to check.
            if (mSendInterceptorStatusMap.isEmpty() || mSendInterceptorMap.isEmpty()) {
                return;
            }
            // 不为空
            for (String handleKey : mSendInterceptorStatusMap.keySet()) {
                // 启用
                if (mSendInterceptorStatusMap.get(handleKey).booleanValue() == true) {
                    // An enabled status with no interceptor under that key is skipped.
                    if (mSendInterceptorMap.containsKey(handleKey) == false) {
                        continue;
                    }
                    // 拦截器
                    SendInterceptor sendInterceptor = mSendInterceptorMap.get(handleKey);
                    if (sendInterceptor != null) {
                        // A true result means the request is blocked, despite the variable's name.
                        boolean isContinue = false;
                        // 调用接口，异常忽略
                        try {
                            // An exception from intercept leaves the flag false, so a failing
                            // interceptor lets the request through.
                            isContinue = sendInterceptor.intercept();
                        } catch (Exception e) {
                            LogHandler.w(TAG, "handleBeforeSend:" + e.getMessage());
                        }
                        // 拦截
                        if (isContinue) {
                            LogHandler.w(TAG, "sendInterceptor:" + sendInterceptor.getClass().getName() + " intercept the request!");
                            // The first enabled interceptor that returns true ends the check. Keys
                            // are visited in HashMap order, not in registration order.
                            ResourceException resourceException = new ResourceException(
                                    Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR);
                            // The error message is the status description followed by the
                            // interceptor's class name, so the cancelling interceptor can be
                            // identified.
                            ExtraErrorInfo extErrInfo = new ExtraErrorInfo("CUSTOMIZE_CANCLE_BY_INTERCEPTOR", Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getDescription() + ":" + sendInterceptor.getClass().getName(), "", "", "", null);
                            resourceException.setExtraErrorInfo(extErrInfo);
                            throw resourceException;
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理错误
     * 
     * @param e 返回的错误
     * @return 处理结果(当前正常的返回值)
     */
    public int handleError(IRequestDelegate delegate, ResourceException e)
    {
        // Callers without a retry preference get retry checking turned on.
        return handleError(delegate, e, true);
    }

    /**
     * 处理错误
     * 
     * @param e 返回的错误
     * @return 处理结果(当前正常的返回值)
     */
    public int handleError(IRequestDelegate delegate, ResourceException e, boolean shouldRetry) {
        if (null != mErrorHandlers && mErrorHandlers.size() > 0) {
            // The retry flag is stored on the delegate before any handler runs, so handlers can
            // read it; other delegate types get no flag.
            if (delegate != null && (delegate instanceof AbsExtendedRequestDelegate)) {
                ((AbsExtendedRequestDelegate) delegate).setRetryCheck(shouldRetry);
            }
            // 越晚设置的钩子处理优先处理
            for (int i = mErrorHandlers.size() - 1; i >= 0; i--) {
                ErrorHandler errorHandler = mErrorHandlers.get(i);
                // Walks from the last index down, so the RetryErrorHandler added in the
                // constructor at index 0 runs last. A result of 1 means the error was handled and
                // stops the chain; 0 is returned when no handler claims it.
                if (errorHandler != null && errorHandler.handle(delegate, e) == 1) {
                    return 1;
                }
            }
        }

        return 0;
    }

    /**
     * 判断当前 是否应该重试
     * 默认 301,302 要重试
     */
    public static boolean isShouldRetry(IRequestDelegate delegate, ResourceException e) {
        // A missing delegate or exception never leads to a retry.
        if (delegate == null || e == null) {
            Logger.w(TAG, "当前重试传入的参数为空，默认不再重试");
            return false;
        }
        if (e.getStatus() == null) {
            Logger.w(TAG, "获取不到错误码，不做重试");
            return false;
        }
        // The Location header is read up front for every code but is only used for 301 and 302.
        return isShouldRetryByCode(delegate, e.getStatus().getCode(), getLocalUrl(e));
    }

    /**
     * 判断当前code 是否应该重试
     * 默认 301,302 要重试
     */
    public static boolean isShouldRetryByCode(IRequestDelegate delegate, int code, String localRUrl) {
        // Negative codes are rejected the same way as a null delegate.
        if (delegate == null || code < 0) {
            Logger.w(TAG, "当前重试传入的参数为空，默认不再重试");
            return false;
        }
        // 只有 GET(0) 和 HEAD(4) 才重试
        if (delegate.getMethod() != 0 && delegate.getMethod() != 4) {
            // Only GET (0) and HEAD (4) are retried; the numbering matches methodStringToInt.
            Logger.w(TAG, "当前不是GET和HEAD方法不再重试");
            return false;
        }
        // Both the switch and the code list come from the request's options.
        boolean isOpenRetry = isOpenRetry(delegate);
        List<Integer> retryCodeList = getRetryCode(delegate);
        if (!isOpenRetry) {
            Logger.w(TAG, "业务在option中CRConstant._MAF_SHOULD_RETRY传入的开关，不进行重试");
            return false;

        }
        // Example: a 503 with option list [503] returns true; a 302 returns true only if its
        // Location is non-empty and the URL can be rewritten.
        if (retryCodeList.contains(code)) {
            if (code == 301 || code == 302) {
                // A redirect is retried only by pointing the request at the new URL, so this call
                // also changes the delegate.
                return reSetUrl(delegate, localRUrl);
            } else {
                Logger.w(TAG, "业务自定义传入错误码要，重试 " + code);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前重试的code
     */
    public static List<Integer> getRetryCode(IRequestDelegate delegate) {
        // 301 and 302 are always present; options can only add codes, never remove these two.
        List<Integer> retryCodeList = new ArrayList<>();
        retryCodeList.add(301);
        retryCodeList.add(302);
        if (delegate != null && delegate instanceof AbsExtendedRequestDelegate) {
            // The option must be a List. Non-Integer elements are dropped, so [503, "504"] gives
            // [301, 302, 503]; duplicates are kept and do not change contains.
            Object key = ((AbsExtendedRequestDelegate) delegate).getOptionsByKey("_maf_should_retry_code");
            if (key != null && key instanceof List) {
                // 对传过来的list进行校验
                if (((List) key).size() > 0) {
                    for (Object code : (List) key) {
                        if (code instanceof Integer) {
                            retryCodeList.add((Integer) code);
                        }
                    }
                }
            }
        }
        return retryCodeList;
    }

    /**
     * 是否重试
     */
    public static boolean isOpenRetry(IRequestDelegate delegate) {
        // Retry stays on unless the option holds a Boolean false; a missing or non-Boolean value
        // is ignored.
        boolean isOpenRetry = true;
        if (delegate != null && (delegate instanceof AbsExtendedRequestDelegate)) {
            Object key = ((AbsExtendedRequestDelegate) delegate).getOptionsByKey("_maf_should_retry");
            if (key != null && key instanceof Boolean) {
                isOpenRetry = (boolean) key;
            }
        }
        return isOpenRetry;
    }

    /**
     * 获取Location 的值
     */
    public static String getLocalUrl(ResourceException e) {
        String url = null;
        if (e == null) {
            Logger.w(TAG, "getLocalUrl e is null");
            return url;
        }
        // For an okhttp3 exception with a response, that response's header value is returned as
        // is, even if null, and the Apache response is not checked.
        if (e instanceof ExtendedResourceException) {
            Logger.d(TAG, "okhttp3 getLocalUrl ...");
            ExtendedResourceException sdkException = (ExtendedResourceException) e;
            if (sdkException.getResponse() != null) {
                return sdkException.getResponse().header("Location");
            } else {
                // With no okhttp3 response, the lookup continues with the Apache response below.
                Logger.w(TAG, "okhttp3 getLocalUrl response is null...");
            }
        }
        if (e.getHttpResponse() != null) {
            // Among several Location headers, the first non-empty value wins.
            Header locationHeader[] = e.getHttpResponse().getHeaders("Location");
            if (locationHeader != null && locationHeader.length > 0) {
                for (Header header : locationHeader) {
                    if (header != null) {
                        url = header.getValue();
                        if (url != null && url.length() != 0) {
                            return url;
                        }
                    }
                }
            }
        }
        // Reached with null or an empty string; reSetUrl treats both as "no retry".
        return url;
    }

    /**
     * 错误码为301/302的进行的数据处理
     */
    public static boolean dealWith30X(IRequestDelegate delegate, ResourceException e) {
        if (delegate == null || e == null) {
            return false;
        }
        // Same path as the 301/302 branch of isShouldRetryByCode, without the method and option
        // checks.
        String url = getLocalUrl(e);
        return reSetUrl(delegate, url);
    }

    /**
     * On success the delegate's URL is replaced and encoded, so the retry goes to the redirect
     * target. The return value tells whether a retry can happen.
     */
    public static boolean reSetUrl(IRequestDelegate delegate, String url) {

        //修改重试的url
        if (url == null || url.length() == 0) {
            Logger.w(TAG, "当前返回值中没有获取e.getHttpResponse().getHeaders(\"Location\")的值，不在重试");
            return false;
        }else if(delegate != null && (delegate instanceof AbsExtendedRequestDelegate)){
            ((AbsExtendedRequestDelegate) delegate).setUrlAndEncode(url);
            Logger.w(TAG, "当前返回值获取Location值，重试 301 302 "+url);
            return true;

        }else{
            Logger.w(TAG, "当前返回值获取Location值，request 类型不对，不再重试");
            return false;
        }
    }

    /**
     * 增加发送前钩子
     * 
     * @param handler 钩子
     */
    public void addBeforeSendHandler(BeforeSendHandler handler)
    {
        if (null != handler)
        {
            Logger.w(TAG, "addBeforeSendHandler:" + handler.getClass().getName());

            // A handler equal to one already in the list is not added again, so each one runs once
            // per request.
            if (!mBeforeSendHandlers.contains(handler))
            {
                mBeforeSendHandlers.add(handler);
            }
        }
    }

    /**
     * 设置finalBeforeSendHandler
     */
    public void setFinalBeforeSendHandler(IFinalBeforeSendHandler handler) {
        Logger.i(TAG, "setFinalBeforeSendHandler  " + (handler != null ? handler.getClass().getName() : "设置进来的是null"));
        // Replaces any earlier final handler; passing null turns the step off.
        this.finalBeforeSendHandler = handler;
    }

    /**
     * 注册发送拦截
     * 
     * @param key 拦截器key
     * @param sendInterceptor  拦截器接口
     */
    public void registerSendInterceptor(String key, SendInterceptor sendInterceptor) {
        // Null interceptors are ignored. The same key replaces the earlier interceptor, which has
        // no effect until registerSendInterceptorStatus(key, true) is called.
        if (null != sendInterceptor) {
            Logger.w(TAG, "registerSendInterceptor:" + sendInterceptor.getClass().getName());
            synchronized (this) {
                mSendInterceptorMap.put(key, sendInterceptor);
            }
        }
    }

    /**
     * 销毁发送拦截
     * 
     * @param key 拦截器key
     */
    public void unregisterSendInterceptor(String key) {
        synchronized (this) {
            // The key's status entry is left in place; doIntercept skips it because no interceptor
            // is found.
            mSendInterceptorMap.remove(key);
        }
    }

    /**
     * 注册maf 拦截器
     * 
     * @param key 拦截器key
     * @param isEnable 是否可用 true=可用 ， false=不可用
     */
    public void registerSendInterceptorStatus(String key, boolean isEnable) {
        synchronized (this) {
            // Status can be set before or after the interceptor is registered; doIntercept reads
            // both maps on each call.
            mSendInterceptorStatusMap.put(key, isEnable);
        }
    }

    /**
     * 删除maf拦截器
     */
    public void unregisterSendInterceptorStatus(String key) {
        synchronized (this) {
            // Without a status entry, an interceptor under this key is never called.
            mSendInterceptorStatusMap.remove(key);
        }
    }

    /**
     * 删除发送前钩子
     */
    public void deleteBeforeSendHandler(BeforeSendHandler handler)
    {
        if (null != handler)
        {
            Logger.w(TAG, "deleteBeforeSendHandler:" + handler.getClass().getName());

            // Removes the first equal entry; the synchronized list takes its lock, so this waits
            // for a running handleBeforeSend.
            mBeforeSendHandlers.remove(handler);
        }
    }

    /**
     * 增加错误返回处理钩子
     */
    public void addErrorHandler(ErrorHandler handler)
    {
        if (null != handler)
        {
            Logger.w(TAG, "addErrorHandler:" + handler.getClass().getName());

            if (!mErrorHandlers.contains(handler))
            {
                // Appending gives the new handler the highest priority in handleError.
                mErrorHandlers.add(handler);
            }
        }
    }

    /**
     * 删除错误返回处理钩子
     */
    public void deleteErrorHandler(ErrorHandler handler)
    {
        if (null != handler)
        {
            Logger.w(TAG, "deleteErrorHandler:" + handler.getClass().getName());

            mErrorHandlers.remove(handler);
        }
    }

    /**
     * 设置内容计算器
     * 
     * @param calculateMACContent 内容计算器
     */
    public void setCalculateMACContent(ICalculateMACContent calculateMACContent)
    {
        Logger.w(TAG, "deleteErrorHandler:" + (calculateMACContent == null ? "null"
                : calculateMACContent.getClass().getName()));

        // Volatile, so request threads see the latest calculator; null makes calculateMACContent
        // return "".
        mCalculateMACContent = calculateMACContent;
    }

    /**
     * 计算Mac内容
     * 
     * @param method 方法
     * @param host 主机
     * @param resourceID 资源ID
     * @param withSign 签名 根据当前业务逻辑是否需要特殊
     * 
     * @return Mac内容
     */
    public String calculateMACContent(int method, String host, String resourceID, boolean withSign) {
        // A missing host or resource ID, or no calculator, gives an empty string instead of an
        // error.
        if (null == host || null == resourceID) {
            return "";
        }
        if (null == mCalculateMACContent) {
            return "";
        }
        // 外部
        CalculateRequestDelegate request = new CalculateRequestDelegate(method, host, resourceID);
        // 计算
        return mCalculateMACContent.getMACContent(request, withSign);
    }

    // 计算实体/代理类
    private static class CalculateRequestDelegate implements IRequestDelegate
    {
        // 方法
        private int mMethod;
        // 主机
        private String mHost;
        // 资源ID
        private String mResourceID;

        /**
         * Only carries the three values the calculator reads through IRequestDelegate.
         */
        public CalculateRequestDelegate(int method, String host, String resourceID)
        {
            super();
            mMethod = method;
            mHost = host;
            mResourceID = resourceID;
        }

        @Override
        public int getMethod()
        {
            return mMethod;
        }

        @Override
        public String getHost()
        {
            return mHost;
        }

        @Override
        public String getURI()
        {
            // The resource ID is what the calculator sees as the URI.
            return mResourceID;
        }

        /**
         * Headers the calculator tries to set are discarded, because only the returned string is
         * used.
         */
        @Override
        public void setRequestHead(String field, String value)
        {
            //计算用，暂不需要处理
        }
    }

    /**
     * 注册拦截器
     */
    public void registerApplicationInterceptor(Interceptor interceptor) {
        // Null is ignored and duplicates are not checked, so the same interceptor can be added
        // twice.
        if (null != interceptor) {
            synchronized (mApplicationInterceptors) {
                mApplicationInterceptors.add(interceptor);
            }
        }
    }

    /**
     * 获取拦截器列表
     */
    public List<Interceptor> getApplicationInterceptor() {
        // Returns null, not an empty list, when nothing is registered; callers must check for
        // null.
        if (mApplicationInterceptors == null || mApplicationInterceptors.size() == 0) {
            return null;
        }
        // Returning a copy lets callers iterate without holding the lock while registration goes
        // on.
        List<Interceptor> list = new ArrayList<>();
        synchronized (mApplicationInterceptors) {
            list.addAll(mApplicationInterceptors);
        }
        return list;
    }

    /**
     * 注册拦截器
     */
    public void registerNetworkInterceptor(Interceptor interceptor) {
        // Same rules as the application list, kept separately.
        if (null != interceptor) {
            synchronized (mNetworkInterceptors) {
                mNetworkInterceptors.add(interceptor);
            }
        }
    }

    /**
     * 获取拦截器列表
     */
    public List<Interceptor> getNetworkInterceptor() {
        // Null when empty, the same as getApplicationInterceptor.
        if (mNetworkInterceptors == null || mNetworkInterceptors.size() == 0) {
            return null;
        }
        // The copy is made under the list's lock so a concurrent add cannot break the copy.
        List<Interceptor> list = new ArrayList<>();
        synchronized (mNetworkInterceptors) {
            list.addAll(mNetworkInterceptors);
        }
        return list;
    }

    public IMafRetrofitHandler getMafRetrofitHandler() {
        // Null until registerMafRetrofitHandler is called.
        return this.mMafRetrofitHandler;
    }

    /**
     * 注册okhttp3 Retrofit
     * @param mafRetrofitHandler
     */
    public synchronized void registerMafRetrofitHandler(IMafRetrofitHandler mafRetrofitHandler) {
        // Replaces any earlier handler; null clears it.
        this.mMafRetrofitHandler = mafRetrofitHandler;
    }

    /**
     * 注册 Maintenance Retrofit 处理器
     */
    public void registerMaintenanceRetrofitHandler(IMaintenanceRetrofitHandler maintenanceRetrofitHandler) {
        // Replaces any earlier handler; no lock is taken, unlike the Retrofit setter above.
        this.mMaintenanceRetrofitHandler = maintenanceRetrofitHandler;
    }

    /**
     * 获取 Maintenance Retrofit 处理器
     */
    public IMaintenanceRetrofitHandler getMaintenanceRetrofitHandler() {
        // Null until a handler is registered.
        return mMaintenanceRetrofitHandler;
    }
    /***
     * 获取当前的重试次数 默认为1 ， 不能超过10
     */
    public static int get_retry_times(ClientResource resource) {
        // Starts at 1; a missing or non-Integer option leaves it at 1.
        int retryTimes = 1;
        if (resource != null) {
            Object times = resource.getOptionsByKey("_maf_max_retry_times");
            if (times != null && times instanceof Integer) {
                retryTimes = (int) times;
            }
        }
        // The option value is clamped, e.g. 15 becomes 10 and 0 becomes 1.
        return get_retry_times(retryTimes);
    }
    /**
     * 把字符串转成方法
     * @param method
     * @return
     */
    public static int methodStringToInt(String method) {
        int methodInt;
        // Matching is case-sensitive, and a null string throws NullPointerException from the
        // switch.
        switch (method) {
            case "GET":
                methodInt = 0;
                break;
            case "POST":
                methodInt = 1;
                break;
            case "PUT":
                methodInt = 2;
                break;
            case "DELETE":
                methodInt = 3;
                break;
            case "HEAD":
                methodInt = 4;
                break;
            case "OPTIONS":
                methodInt = 5;
                break;
            case "TRACE":
                methodInt = 6;
                break;
            case "PATCH":
                methodInt = 7;
                break;
            default:
                // Unknown or lowercase names such as "patch" map to 0, the GET code, which the
                // retry check then treats as retryable.
                methodInt = 0;

        }
        return methodInt;
    }

    /***
     * 将重试次数限制在1到10之间
     */
    public static int get_retry_times(int times) {
        // Example: 5 stays 5, 11 becomes 10, and 1, 0 or -3 become 1.
        if (times > 1 && times <= 10) {
            return times;
        } else if (times > 10) {
            return 10;
        } else {
            return 1;
        }
    }
}
