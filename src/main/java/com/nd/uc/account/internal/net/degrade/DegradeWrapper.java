/*
 * Runs requests through a DegradeHandler kept per request type. When checking is requested and
 * that type is degraded, the listener's mockData is returned without calling the server. Otherwise
 * the real request runs: a success resets the type's handler, and an NdUcSdkException caused by a
 * DaoException with a 5xx status raises the count before it is rethrown. Handlers are created on
 * first use, share the threshold and interval given to the constructor, and live as long as the
 * wrapper.
 */
package com.nd.uc.account.internal.net.degrade;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.util.CommonUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 降级处理的包装器。
 */
public class DegradeWrapper {

    private static final String TAG = DegradeWrapper.class.getSimpleName();

    /**
     * 降级处理Map，key：请求类型，value：降级处理器
     */
    private Map<Integer, DegradeHandler> mDegradeHandlerMap;

    /**
     * 接口降级时，允许单个接口错误次数：比如，某个接口出错次数达到该次数，即触发降级。
     */
    private final int mErrorCount;

    /**
     * 降级间隔，单位：s
     */
    private final long mIntervalTime;

    public DegradeWrapper(int errorCount, long interval) {

        mErrorCount = errorCount;
        mIntervalTime = interval;
        mDegradeHandlerMap = new HashMap<>();
    }

    /**
     * 包装请求，实现降级处理
     *
     * @param checkDegradeFlag 是否检查降级
     * @param requestType  请求类型
     * @param onDegradeRequestListener 监听
     */
    public <T> T wrapperDegradeRequest(boolean checkDegradeFlag, int requestType, OnDegradeRequestListener<T> onDegradeRequestListener)
            throws NdUcSdkException {

        // 默认不降级处理，如果发起请求，服务器异常时，则触发降级处理
        DegradeHandler degradeHandler = this.getDegradeHandler(requestType);

        // With checkDegradeFlag false, the request runs even inside a window, and a success then
        // resets the handler, ending the window early.
        if (checkDegradeFlag && degradeHandler.isDegrade()) {
            Logger.d(TAG, "触发降级，返回mock数据");
            return onDegradeRequestListener.mockData();
        }

        try {
            T result = onDegradeRequestListener.request();
            // 1、正常，则重置计数。2、不正常，则升级计数
            degradeHandler.reset();
            Logger.d(TAG, "接口正常，重置降级计数");

            return result;
        } catch (NdUcSdkException e) {

            Logger.d(TAG, "接口异常，错误：" + e.getMessage());

            // A non-DaoException cause, a missing status or a non-5xx status leaves the count
            // unchanged. Unchecked exceptions other than NdUcSdkException are not caught, so they
            // neither reset nor count.
            Throwable throwable = e.getCause();
            if (throwable instanceof DaoException) {
                DaoException daoException = (DaoException) throwable;
                // 服务器异常时，升级错误次数；其他错误（如客户端网络超时）不计数
                if (daoException.getStatus() != null && CommonUtil.is5xx(daoException.getStatus().getCode())) {
                    degradeHandler.upgradeErrorCount();
                }
            }

            throw e;
        }
    }

    private DegradeHandler getDegradeHandler(int requestType) {

        // mDegradeHandlerMap is a plain HashMap, so the lookup and insertion share one lock. That
        // way two first calls for the same type get the same handler.
        synchronized (this) {
            DegradeHandler handler = mDegradeHandlerMap.get(requestType);
            if (handler == null) {
                handler = new DegradeHandler(mErrorCount, mIntervalTime);
                mDegradeHandlerMap.put(requestType, handler);
            }

            return handler;
        }
    }

    // 请求监听
    public interface OnDegradeRequestListener<T> {

        /**
         * 发起请求
         *
         * @throws NdUcSdkException 可能抛出的异常
         */
        T request() throws NdUcSdkException;

        /**
         * 模拟数据。如果发生降级，则需要返回mock数据
         */
        T mockData();
    }
}
