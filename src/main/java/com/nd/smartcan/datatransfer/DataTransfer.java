/*
 * Exposes a process-wide singleton facade for file downloads and uploads and forwards its transfer
 * calls to the singleton of DataTransferImpl. init must run before any transfer. It gives
 * DataTransferImpl adapters that route event reporting, logging, thread-pool creation and
 * network-exception creation to the platform libraries, and then passes on the configuration,
 * putting in a BaseFileDownLoaderByMaf when none is set. The download and upload overloads fill in
 * defaults (no options, no resume) and delegate. The Syn variants make the same calls while
 * holding the DataTransfer class monitor, so such calls from different threads enter
 * DataTransferImpl one at a time. Stop, pause and existence checks identify a task by its key.
 */
package com.nd.smartcan.datatransfer;

import android.content.Context;

import com.nd.android.smartcan.datacollection.EventUtil;
import com.nd.android.smartcan.network.exception.NetworkException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoaderByMaf;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.outerInterface.IEventUtil;
import com.nd.smartcan.datatransfer.outerInterface.ILogger;
import com.nd.smartcan.datatransfer.outerInterface.INetworkException;
import com.nd.smartcan.datatransfer.outerInterface.IThreadPoolExecutor;
import com.nd.smartcan.thread.MAFThreadPoolExecutor;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class DataTransfer {

    public static final String ERROR_INIT_CONFIG_WITH_NULL = "DataTransferManager configuration can not be initialized with null";
    public static final String WARNING_RE_INIT_CONFIG = "Try to initialize DataTransferManager which had already been initialized before. " + "To re-init DataTransferManager with new configuration call DataTransferManager.destroy() at first.";
    public static final String ERROR_NOT_INIT = "DataTransferImpl must be init with configuration before using";
    public static final String ERROR_CAN_NOT_WRITE_SDCARD = "DataTransferImpl find  can not wirte or read sdcard";
    public static final String ERROR_DOWN_PARAM_WITH_NULL = "DataTransferManager downFile param is null";
    public static final String ERROR_DOWN_IDATAPROCESSOR_WITH_NULL = "DataProcessOptions  IDataProcessor is null";
    public static final String ERROR_DOWN_HANDLER_WITH_NULL = "DataProcessOptions  Handler is null";

    public static final String LOG_INIT_CONFIG = "Initialize DataTransferManager with configuration";
    public static final String LOG_DESTROY = "Destroy DataTransferImpl";

    public static final String ERROR_NOT_NETWORK = "DataTransferImpl can't find net work";

    /**
     * Volatile, so a thread that sees a non-null instance in the unlocked check of getInstance
     * also sees the fully constructed object.
     */
    private volatile static DataTransfer instance;

    /**
     * Returns singleton class instance
     */
    public static DataTransfer getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check, made under the class monitor, stops two threads that both saw null from
        // each creating an instance.
        if (instance == null) {
            synchronized (DataTransfer.class) {
                if (instance == null) {
                    instance = new DataTransfer();
                }
            }
        }
        return instance;
    }

    /**
     * Protected, so only this package and subclasses can construct it; other code gets the shared
     * instance through getInstance.
     */
    protected DataTransfer() {
    }

    /**
     * Initializes the transfer implementation with the given configuration.<br />
     * If the configuration has no file downloader, a {@link BaseFileDownLoaderByMaf} is used.
     *
     * @param configuration {@linkplain DataTransferConfiguration DataTransfer configuration}
     */
    public synchronized void init(DataTransferConfiguration configuration) {
        // The four adapters below are installed on DataTransferImpl before the configuration is
        // passed to its init at the end of this method.
        DataTransferImpl.getInstance().setEventUtil(new IEventUtil() {
            @Override
            public void e(Context context, String eventId, String label, Map<String, Object> map) {
                EventUtil.e(context, eventId, label, map);
            }
        });
        DataTransferImpl.getInstance().setLogger(new ILogger() {
            @Override
            public void e(String tag, String message) {
                Logger.e(tag, message);
            }

            @Override
            public void w(String tag, String message) {
                Logger.w(tag, message);
            }
        });
        DataTransferImpl.getInstance().setThreadPoolExecutor(new IThreadPoolExecutor() {
            @Override
            public ExecutorService getMAFOnlyThreadPool(Class owner, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory) {
                // Pool creation goes to the shared MAFThreadPoolExecutor instance, with every
                // parameter passed through unchanged.
                return MAFThreadPoolExecutor.instance().getMAFOnlyThreadPool(owner, corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue,threadFactory);
            }
        });
        DataTransferImpl.getInstance().setNetworkException(new INetworkException() {
            @Override
            public Exception getException(String s) {
                // Each call returns a new NetworkException whose cause carries the given message.
                NetworkException exception = new NetworkException();
                exception.initCause(new Exception(s));
                return exception;
            }
        });

        // 这里支持最简单的参数配置
        DataTransferConfiguration configurationT = configuration;
        // configuration must not be null, since its downloader field is read here. When no
        // downloader is set, the configuration is copied through newBuilder and rebuilt with
        // BaseFileDownLoaderByMaf, and build() then applies its default-filling again; otherwise
        // the caller's object is used as is.
        if (configuration.mIFileDownloader == null) {
            configurationT = configuration.newBuilder().fileDownloader(new BaseFileDownLoaderByMaf()).build();
        }


        DataTransferImpl.getInstance().init(configurationT);
    }

    public void destroy() {
        DataTransferImpl.getInstance().destroy();
    }

    public  void stop() {
        DataTransferImpl.getInstance().stop();
    }

    public boolean isInited() {
        return DataTransferImpl.getInstance().isInited();
    }

    public String downFile(String uri, String dstPath,
                           IDataProcessListener listener) {
        // Plain download with no DataProcessOptions and resume off, routed through the
        // five-argument overload.
        return downFile(uri, dstPath, listener, null, false);
    }
    public String downFile(String uri, String dstPath,
                             IDataProcessListener listener,boolean recovery) {
        // Same as the overload above, except the caller chooses whether the download resumes from
        // a break point.
        return downFile(uri, dstPath, listener, null,recovery);
    }

    public String downFileSyn(String uri, String dstPath,
                                IDataProcessListener listener,
                                DataProcessOptions options) {
        // Locks on DataTransfer.class, the same monitor that getInstance and both upFileSyn
        // overloads use, so only one of these calls is inside DataTransferImpl at a time; the lock
        // is released as soon as the delegate returns.
        synchronized (DataTransfer.class){
            // This delegates to the four-argument download, which per its doc has no resume
            // support, unlike the overload below that takes recovery.
            return downFile(uri,dstPath,listener,options);
        }
    }
    public String downFileSyn(String uri, String dstPath,
                              IDataProcessListener listener,
                              DataProcessOptions options,boolean recovery) {
        synchronized (DataTransfer.class){
            return downFile(uri,dstPath,listener,options,recovery);
        }
    }

    public boolean isTaskExist(String key) {
        return DataTransferImpl.getInstance().isTaskExist(key);
    }

    /**
     * 断点下载
     *
     * @param strUrl
     * @param filePath
     * @param listener
     * @param recovery
     */
    public String downFile(String strUrl,
                           String filePath,
                           IDataProcessListener listener,
                           DataProcessOptions dataProcessOptions,
                           boolean recovery) {
        return DataTransferImpl.getInstance().downFile(strUrl,filePath,listener,dataProcessOptions,recovery);
    }

    /**
     * 下载文件  (没有代成断点的功能)，Option 里没有指定typeClass 返回 string 结果
     *
     * @param strUrl
     * @param dstPath
     * @param listener
     * @param dataProcessOptions
     */
    public String downFile(String strUrl,
                           String dstPath,
                           IDataProcessListener listener,
                           DataProcessOptions dataProcessOptions) {
        return DataTransferImpl.getInstance().downFile(strUrl,dstPath,listener,dataProcessOptions);
    }

    public String upFileSyn(String strUrl,
                       final String filePath,
                       IDataProcessListener listener,
                       DataProcessOptions dataProcessOptions,boolean isRecovery) {
        // Shares the class monitor with downFileSyn, so a synchronous upload and a synchronous
        // download never enter DataTransferImpl at the same time.
        synchronized (DataTransfer.class) {
            return upFile(strUrl, filePath, listener, dataProcessOptions, isRecovery);
        }
    }

    public String upFileSyn(String strUrl,
                            final String filePath,
                            IDataProcessListener listener,
                            DataProcessOptions dataProcessOptions,boolean isRecovery,boolean allRecovery) {
        synchronized (DataTransfer.class) {
            // Same as the overload above, with allRecovery also passed to the six-argument upload.
            return upFile(strUrl, filePath, listener, dataProcessOptions, isRecovery,allRecovery);
        }
    }

    /**
     * 支持断点的上传
     *
     * @param strUrl
     * @param filePath
     * @param dataProcessOptions
     */

    public String upFile(String strUrl, final String filePath, IDataProcessListener listener, DataProcessOptions dataProcessOptions,boolean isRecovery) {
        return DataTransferImpl.getInstance().upFile(strUrl,filePath,listener,dataProcessOptions,isRecovery);
    }

    public String upFile(String strUrl, final String filePath, IDataProcessListener listener, DataProcessOptions dataProcessOptions,boolean isRecovery,boolean allRecovery) {
        return DataTransferImpl.getInstance().upFile(strUrl,filePath,listener,dataProcessOptions,isRecovery,allRecovery);
    }

    /**
     * 根据任务key,停止任务
     *
     * @param key
     */
    public boolean stop(String key) {
        // Defaults isStop to true, so the task under this key is stopped rather than paused.
        return stop(key, true);
    }

    /**
     * 根据任务key,中断任务  isStop true 表示停止任务  false 表示 暂停任务
     *
     * @param key
     * @param isStop
     */
    public boolean stop(String key, boolean isStop) {
        return DataTransferImpl.getInstance().stop(key,isStop);
    }

    /**
     * 根据key 和 isStop 停止任务
     * @param key
     * @param isStop
     */
    public boolean forceStop(String key, boolean isStop) {
        // Delegates to forceStopTask of DataTransferImpl instead of its stop, which the
        // two-argument stop above uses.
        return DataTransferImpl.getInstance().forceStopTask(key,isStop);
    }

}
