/*
 * Creates and holds the single IM core object and hands out its message, query, callback, business
 * and connect services. The enum constant is built on first use of IMCore.instance. Its
 * constructor gets the app context, swaps in a context-bound logger if the default one is still
 * active, creates or fetches each service, and then starts IM. Simply touching the instance
 * therefore starts the connection.
 */
package com.nd.sdp.im.imcore;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.imcore.processor.INotificationProcessor;
import com.nd.sdp.im.imcore.processor.NotifyProcessorFactory;
import com.nd.sdp.im.imcore.services.CoreBusinessService;
import com.nd.sdp.im.imcore.services.CoreBusinessServiceImpl;
import com.nd.sdp.im.imcore.services.CoreCallbackService;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.imcore.services.CoreConnectService;
import com.nd.sdp.im.imcore.services.CoreConnectServiceImpl;
import com.nd.sdp.im.imcore.services.CoreMessageService;
import com.nd.sdp.im.imcore.services.CoreMessageServiceImpl;
import com.nd.sdp.im.imcore.services.CoreQueryService;
import com.nd.sdp.im.imcore.services.CoreQueryServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

public enum IMCore {

    /**
     * Sole constant. The JVM builds it lazily and thread-safely while initializing the enum, so
     * the constructor body runs at most once.
     */
    instance;

    private final static String TAG = "TPL-" + IMCore.class.getSimpleName();

    private CoreMessageServiceImpl mMessageService;
    private CoreQueryServiceImpl mQueryService;
    private CoreCallbackServiceImpl mCallbackService;
    private CoreBusinessService mCoreBusinessServiceImpl;
    private CoreConnectServiceImpl mConnectService;

    IMCore() {
        Context mContext = EnvironmentProxy.getContext();
        // A logger strategy set elsewhere beforehand is kept; only the default logger is replaced.
        if (IMLogger.isDefaultLogger()) {
            IMLogger.setStrategy(new IMLoggerStrategyImp(mContext));
        }
        TransportLogUtils.UploadLogI("TPL-" + IMCore.class.getSimpleName(), "IMCore NEW INSTANCE");
        mMessageService = new CoreMessageServiceImpl(mContext);
        mQueryService = new CoreQueryServiceImpl(mContext);
        // The callback and connect services are shared singletons from getInstance, while the
        // message and query services are built here with the context.
        mCallbackService = CoreCallbackServiceImpl.getInstance();
        mCoreBusinessServiceImpl = new CoreBusinessServiceImpl();
        mConnectService = CoreConnectServiceImpl.getInstance();
        // This runs last, after every service field is assigned. If any step in this constructor
        // throws, enum initialization fails and later uses of IMCore fail too.
        mConnectService.startIM();
    }

    public CoreMessageService getMessageService() {
        return mMessageService;
    }

    public CoreConnectService getConnectService() {
        return mConnectService;
    }

    public CoreQueryService getQueryService() {
        return mQueryService;
    }

    public CoreCallbackService getCallbackService() {
        return mCallbackService;
    }

    public CoreBusinessService getCoreBusinessService() {
        return mCoreBusinessServiceImpl;
    }

    /**
     * 注册处理器
     */
    @Deprecated
    public void registerProcessor(INotificationProcessor processor) {
        // Forwards to the shared factory singleton; IMCore keeps no copy of the processor.
        NotifyProcessorFactory.getInstance().registerProcessor(processor);
    }
}
