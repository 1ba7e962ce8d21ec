/*
 * Holds a set of transfer settings in final fields: task executor, downloader, uploader, callback
 * Handler, thread pool size, priority, queue order and application Context. The nested Builder
 * assembles them. build() fills an unset executor, downloader or uploader from
 * DefaultConfigurationFactory and supplies a main-thread Handler, or throws when no Handler was
 * given and the call is off the main thread. newBuilder copies an existing configuration's values
 * back into a Builder, so a variant can be derived without changing the original.
 */
package com.nd.smartcan.datatransfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.datatransfer.assist.QueueProcessingType;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;
import com.nd.smartcan.datatransfer.utils.L;

import java.util.concurrent.Executor;

final public class DataTransferConfiguration {

    private static final String ERROR_DOWN_HANDLER_WITH_NULL="DataTransferConfiguration build() 必须在UI线程中执行，如果不是，需要在UI线程  new Handler() 配置进来 ";
    final Executor mTaskExecutor;
    /**
     * True only when build() found an executor supplied by the caller; in that case
     * DataTransferEngine.stop leaves the executor running.
     */
    final boolean customExecutor;
    final IFileDownloader mIFileDownloader;
    final IFileUpLoader mIFileUpLoader;
    /**
     * Never null in a built configuration, because build() either keeps the handler the caller set
     * or creates one on the main thread.
     */
    final Handler handler;
    final int threadPoolSize;
    final int threadPriority;
    final QueueProcessingType tasksProcessingType;
    final Context context;

    /**
     * Reached only from build(), so the fields copied here already have their defaults filled in.
     */
    private DataTransferConfiguration(Builder builder) {
        mIFileDownloader = builder.mIFileDownloader;
        mIFileUpLoader = builder.mIFileUpLoader;
        mTaskExecutor = builder.mTaskExecutor;
        customExecutor = builder.customExecutor;
        tasksProcessingType = builder.tasksProcessingType;
        threadPoolSize = builder.threadPoolSize;
        threadPriority = builder.threadPriority;
        context = builder.context;
        handler = builder.handler;

    }

    /**
     * The copy carries every field, including the executor and the customExecutor flag, so a
     * rebuilt configuration keeps the same executor instance.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static class Builder {
        public static final int DEFAULT_THREAD_POOL_SIZE = 3;
        /**
         * NORM_PRIORITY is 5, so the default priority works out to 3.
         */
        public static final int DEFAULT_THREAD_PRIORITY = Thread.NORM_PRIORITY - 2;
        public static final QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = QueueProcessingType.FIFO;

        private static final String WARNING_OVERLAP_EXECUTOR = "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls "
                + "can overlap taskExecutor()  calls.";

        private Context context;
        private Executor mTaskExecutor= null;
        private IFileDownloader mIFileDownloader = null;
        private IFileUpLoader mIFileUpLoader= null;

        private boolean customExecutor = false;
        private Handler handler = null;

        private int threadPoolSize = DEFAULT_THREAD_POOL_SIZE;   //默认
        private  int threadPriority = DEFAULT_THREAD_PRIORITY;  //默认
        private QueueProcessingType tasksProcessingType = DEFAULT_TASK_PROCESSING_TYPE;

        public Builder(Context context){
            // Only the application Context is kept, so no shorter-lived context is held by the
            // configuration; a null context throws NullPointerException here.
            this.context=context.getApplicationContext();
        }


        /**
         * Package-private copy constructor used by newBuilder; it takes no Context argument
         * because it reuses the stored one.
         */
        Builder(DataTransferConfiguration configuration) {
            context = configuration.context;
            mIFileDownloader= configuration.mIFileDownloader;
            mIFileUpLoader= configuration.mIFileUpLoader;
            mTaskExecutor = configuration.mTaskExecutor;
            customExecutor = configuration.customExecutor;
            handler=configuration.handler;

            tasksProcessingType = configuration.tasksProcessingType;
            threadPoolSize = configuration.threadPoolSize;
            threadPriority = configuration.threadPriority;

        }
        /**
         * 主要用来配置 handler  这个handler 主要用来 将回调 调节去UI线程执行
         */
        public Builder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder fileDownloader(IFileDownloader iFileDownloader) {
            this.mIFileDownloader = iFileDownloader;
            return this;
        }
        public Builder fileUpLoader(IFileUpLoader iFileUpLoader) {
            this.mIFileUpLoader = iFileUpLoader;
            return this;
        }

        /**
         * Once an executor is set, build() does not use the pool size, priority or order; calling
         * those setters after this method logs a warning, but calling them before does not.
         */
        public Builder taskExecutor(Executor taskExecutor) {
            this.mTaskExecutor=taskExecutor;
            return this;
        }
        public Builder threadPoolSize(int threadPoolSize) {
            if (mTaskExecutor != null) {
                L.w(WARNING_OVERLAP_EXECUTOR);
            }

            // No range check: any value, including zero or a negative number, reaches the default
            // executor factory unchanged.
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        /**
         * Sets custom {@linkplain Thread threads} priority for thread pool. Default value -
         * {@link Thread#NORM_PRIORITY} minus <b>2</b>. <br />
         * <i>This method overlaps {@link #taskExecutor(Executor)} option.</i>
         */
        public Builder threadPriority(int threadPriority) {
            if (mTaskExecutor != null) {
                L.w(WARNING_OVERLAP_EXECUTOR);
            }

            // Clamps into Thread.MIN_PRIORITY..MAX_PRIORITY (1..10): 0 becomes 1, 12 becomes 10,
            // and 7 stays 7.
            if (threadPriority < Thread.MIN_PRIORITY) {
                this.threadPriority = Thread.MIN_PRIORITY;
            } else {
                if (threadPriority > Thread.MAX_PRIORITY) {
                    this.threadPriority = Thread.MAX_PRIORITY;
                } else {
                    this.threadPriority = threadPriority;
                }
            }
            return this;
        }
        /**
         * Sets type of queue processing for tasks for loading which runs in {@link Executor executors} (thread pools). <br />
         * Default value - {@link QueueProcessingType#FIFO}. <br/>
         * <i>This method overlaps {@link #taskExecutor(Executor)} option.</i>
         */
        public Builder tasksProcessingOrder(QueueProcessingType tasksProcessingType) {
            if (mTaskExecutor != null) {
                L.w(WARNING_OVERLAP_EXECUTOR);
            }
            this.tasksProcessingType = tasksProcessingType;
            return this;
        }

        /**
         * Builds configured {@link DataTransferConfiguration} object
         */
        public DataTransferConfiguration build() {
            initEmptyFieldsWithDefaultValues();
            return new DataTransferConfiguration(this);
        }

        private void initEmptyFieldsWithDefaultValues() {
            // A missing executor is built from pool size, priority and order; a supplied one marks
            // the configuration as custom.
            if (mTaskExecutor == null) {
                mTaskExecutor = DefaultConfigurationFactory
                        .createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
            } else {
                customExecutor = true;
            }

            if (mIFileDownloader == null) {
                mIFileDownloader = DefaultConfigurationFactory.createIFileDownloader(context);
            }
            if (mIFileUpLoader == null) {
                mIFileUpLoader = DefaultConfigurationFactory.createIFileUpLoader(context);
            }

            // Looper.myLooper() returns null on a thread without a Looper, and null also differs
            // from the main Looper, so building on any non-main thread without a handler throws
            // IllegalArgumentException.
            if (handler == null && Looper.myLooper() != Looper.getMainLooper()){
                throw new IllegalArgumentException(ERROR_DOWN_HANDLER_WITH_NULL);
            }
            if (handler == null && Looper.myLooper() == Looper.getMainLooper()){
                // new Handler() binds to the calling thread's Looper, which the check above has
                // already confirmed is the main one.
                handler = new Handler();
            }
        }
    }
}
