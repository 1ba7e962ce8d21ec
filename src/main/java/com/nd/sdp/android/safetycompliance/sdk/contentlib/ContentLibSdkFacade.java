/*
 * Public entry point for content-library loading, holding the injected capability in one volatile
 * static field. init stores the capability and sets up DBFlow with the generated database holder,
 * so storage is ready before any load. Every load method first calls check, which rejects the main
 * thread and then an uninitialized facade. It then forwards the request's library id to
 * ContentLibController. The cache-first methods return local data when present. The Remote and
 * Local variants go straight to one source.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib;

import android.content.Context;
import android.os.Looper;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.imodel.IContentLibRequest;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.ChannelResItemListVo;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.TagVo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.config.EduSafetyComplianceAndroidComponentGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

/**
 * ContentLibSdkFacade 调用入口
 * 加载SDK Adapter 接口形式为替换原内容库功能
 * 注意：接口中包含对数据库的读取和写入数据，需要在子线程中调用
 */
public class ContentLibSdkFacade {
    private static final String TAG = "ContentLibSdkFacade";

    /**
     * Volatile so a capability set by init on one thread is seen by load methods on worker
     * threads.
     */
    private static volatile AbsExternalCapabilityInjection mCapability;

    public ContentLibSdkFacade() {
    }


    /**
     * 加载数据规则为优先加载本地数据，若无则加载远程数据
     * 注意：接口中包含对数据库的读取和写入数据，需要在子线程中调用
     */
    public static ChannelResItemListVo loadCDNAdapterData(final IContentLibRequest iRequest) throws Throwable {
        check();
        // The library id is read before the controller validates the request, so a null request
        // throws NullPointerException here.
        return ContentLibController.getContentResources(mCapability, iRequest.getLibraryId(), iRequest);

    }

    /**
     * 加载数据规则为优先加载本地数据，若无则加载远程数据
     * 注意：接口中包含对数据库的读取和写入数据，需要在子线程中调用
     */
    public static TagVo loadCDNCatalogsData(final IContentLibRequest iRequest) throws Throwable {
        check();
        return ContentLibController.getContentResourcesTags(mCapability, iRequest.getLibraryId());
    }


    /**
     * 以下接口为数据加载不以本地数据优先的接口调用
     * 注意：接口中包含对数据库的读取和写入数据，需要在子线程中调用
     */

    /**
     * 请求远程接口以加载数据
     * 注意：接口中包含对数据库的写入数据，需要在子线程中调用
     */
    public static ChannelResItemListVo loadCDNAdapterDataRemote(final IContentLibRequest iRequest) throws Throwable {
        check();
        return ContentLibController.getRemoteContentResources(mCapability, iRequest.getLibraryId(), iRequest);
    }

    /**
     * 以本地数据加载形式加载数据
     * 注意：接口中包含对数据库的读取数据，需要在子线程中调用
     */
    public static ChannelResItemListVo loadCDNAdapterDataLocal(final IContentLibRequest iRequest) throws Throwable {
        check();
        return ContentLibController.getLocalContentResources(iRequest.getLibraryId(), iRequest);
    }

    /**
     * 请求远程接口以加载数据
     * 注意：接口中包含对数据库的写入数据，需要在子线程中调用
     */
    public static TagVo loadCDNCatalogsDataRemote(final IContentLibRequest iRequest) throws Throwable {
        check();
        return ContentLibController.getRemoteContentResourcesTags(mCapability, iRequest.getLibraryId());
    }

    /**
     * 以本地数据加载形式加载数据
     * 注意：接口中包含对数据库的读取数据，需要在子线程中调用
     */
    public static TagVo loadCDNCatalogsDataLocal(String library_id) throws Throwable {
        // Unlike the other loaders this takes the library id directly; a blank id is rejected by
        // the controller.
        check();
        return ContentLibController.getLocalContentResourcesTags(library_id);
    }

    public static synchronized boolean haveInit() {
        LogHandler.w(TAG, "haveInit, " + (mCapability != null));
        return mCapability != null;
    }

    /**
     * 初始化方法
     *
     * @return true 成功； false 失败
     */
    public static synchronized boolean init(AbsExternalCapabilityInjection host) {
        LogHandler.w(TAG, "init, host=" + host);
        mCapability = host;
        // Uses the application context from AppContextUtils, not a caller-supplied one.
        initDbFlow(AppContextUtils.getContext());
        return haveInit();
    }

    private static void initDbFlow(Context context) {
        FlowManager.init(new FlowConfig.Builder(context)
                .addDatabaseHolder(EduSafetyComplianceAndroidComponentGeneratedDatabaseHolder.class)
                .build());
        new DbflowBrite();
    }

    /**
     * Thread is checked before init, so a main-thread call fails on the thread check even when the
     * facade is not initialized.
     */
    private static void check() throws Throwable {
        // 1、判断不可为main线程
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LogHandler.w(TAG, "checkThread, current thread is main thread");
            throw new RuntimeException("current thread is main thread, please call on work thread");
        }
        // 2、mCapability 不可为空
        if (!haveInit()) {
            throw new RuntimeException("you have not init");
        }
    }
}
