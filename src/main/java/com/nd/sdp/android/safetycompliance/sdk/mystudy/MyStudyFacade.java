/*
 * Entry point for fetching study units. init stores a host capability object in a static field.
 * getStudies and reportStudies each refuse to run until that field is set, then call
 * CommonUtils.checkThread and pass the context, the stored capability and the request to
 * AuxoMyStudyGatewayController. init must therefore run before either request method. init and
 * haveInit are synchronized on the class, while the request methods read the volatile field
 * without taking the lock.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.model.AuxoMyStudyGatewayController;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequest;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.util.CommonUtils;
import com.nd.smartcan.core.restful.LogHandler;

final class MyStudyFacade {

    private static final String TAG = "MyStudyFacade";

    /**
     * The capability handed to the controller on each request; null means not initialised. It is
     * volatile so a value set by init is seen by worker threads calling getStudies.
     */
    private static volatile AbsExternalCapabilityInjection mCapability;

    /**
     * Reports whether init has stored a non-null capability and logs the answer on each call;
     * checkInit relies on it before every request.
     */
    public static synchronized boolean haveInit() {
        LogHandler.w(TAG, "haveInit, " + (mCapability != null));
        return mCapability != null;
    }

    /**
     * 初始化
     *
     * @param capability 外部能力注入，详见{@link AbsExternalCapabilityInjection}
     * @return 是否初始化成功
     */
    public static synchronized boolean init(AbsExternalCapabilityInjection capability) {
        LogHandler.w(TAG, "init, host=" + capability);
        // Passing null here resets the facade, so haveInit then returns false and later requests
        // throw from checkInit.
        mCapability = capability;
        return haveInit();
    }

    /**
     * 我要学-根据条件获取我要学的学习单元
     *
     * @param context 上下文信息
     * @param request 请求参数
     * @return 分页学习数据，包括我要学的学习单元
     * @throws Throwable 请求失败
     */
    public static IPageResultUserStudyUnitWithPageUrlVo getStudies(Context context, IGetStudiesRequest request)
            throws Throwable {
        LogHandler.w(TAG, "getStudies, context=" + context + ",request=" + request);
        // The init check comes before the thread check, so an uninitialised facade fails with the
        // init message even when called on the wrong thread.
        checkInit();
        // 更新必须在子线程
        CommonUtils.checkThread();

        // Whether the page comes from the local cache or from the server is decided inside the
        // controller, not here.
        return AuxoMyStudyGatewayController.getStudies(context, mCapability, request);
    }

    /**
     * 我要学-按照学习安排上报我要学的记录
     *
     * @param context 上下文信息
     * @param request 请求参数
     * @throws Throwable 请求失败
     */
    public static void reportStudies(Context context, IPageResultUserStudyUnitWithPageUrlVo request)
            throws Throwable {
        LogHandler.w(TAG, "reportStudies, context=" + context + ",request=" + request);
        checkInit();
        // 更新必须在子线程
        CommonUtils.checkThread();

        AuxoMyStudyGatewayController.reportStudies(context, mCapability, request);
    }

    /**
     * Throws an unchecked RuntimeException instead of returning a flag, so callers see it through
     * the same throws clause as request failures.
     */
    private static void checkInit() {
        if (!haveInit()) {
            throw new RuntimeException("MyStudyFacade has not init");
        }
    }
}
