/*
 * Collects the services and threading settings an AppFactory setup needs through a chained
 * Builder, then freezes them into public final fields. Callers set interfaces and executor options
 * on the Builder in any order. build() first checks that the six required interfaces are present,
 * then, on the main thread only, fills in a default executor and a Handler before copying every
 * Builder field into the config. When a caller supplies its own executor, the pool size, priority
 * and processing order are still stored but are not used; otherwise they feed
 * DefaultConfigurationFactory.createExecutor.
 */
package com.nd.smartcan.appfactory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.smartcan.appfactory.businessInterface.ISkinOp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IApfInitHttp;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.IShareExecutors;
import com.nd.smartcan.appfactory.js.IWebViewJsInterface;
import com.nd.smartcan.appfactory.keying.QueueProcessingType;
import com.nd.smartcan.appfactory.script.webkit.download.IHttpDownloadUtil;
import com.nd.smartcan.appfactory.script.webkit.utils.IWebViewUtils;
import com.nd.smartcan.appfactory.script.webkit.utils.IWebviewForH5AppManager;
import com.nd.smartcan.appfactory.utils.DefaultConfigurationFactory;
import com.nd.smartcan.appfactory.utils.IStatusBarUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;

import java.util.concurrent.Executor;

/**
 * Immutable AppFactory config
 * 可自定义配置AppFactory的相关参数
 * 从构造函数中获取对象，对象中包含了各种相应的业务接口
 */
public final class AppFactoryConfig {
	/**
	 * 配置AppFactory 初始化的参数
	 * 该builder 是通过链式处理来获取一个健壮对象(AppFactoryConfig对象)
	 */
    public static final class Builder {
        private static final String TAG = "AppFactoryConfigBuilder";
        /**
         * Logged, not thrown, by the three thread setters when an executor was already given; the
         * setting is still stored, but build() does not use it to make an executor.
         */
        private static final String WARNING_OVERLAP_EXECUTOR = "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls " + "can overlap taskExecutor()  calls.";
        
        public static final int DEFAULT_THREAD_POOL_SIZE = 5;
        /**
         * With Java's NORM_PRIORITY of 5 this is 3, so default worker threads run below normal
         * priority.
         */
        public static final int DEFAULT_THREAD_PRIORITY = Thread.NORM_PRIORITY - 2;
        public static final QueueProcessingType DEFAULT_TASK_PROCESSING_TYPE = QueueProcessingType.FIFO;

        
        private Context mContext;
        private Executor mTaskExecutor;
        /**
         * Set to true only in build(), and only when the caller passed an executor, so the config
         * can tell a supplied executor from a generated one.
         */
        private boolean customExecutor = false;
        private int threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
        private int threadPriority = DEFAULT_THREAD_PRIORITY;
        private QueueProcessingType tasksProcessingType = DEFAULT_TASK_PROCESSING_TYPE;

        /**
         * No Builder method assigns this, so build() always creates the Handler; build() only gets
         * that far on the main thread, so the Handler is tied to the main Looper.
         */
        private Handler mHandler;

        /* 分享相关的业务接口 */
        private IShareExecutors shareExecutors;
        
        /* 应用相关的接口 */
        private IApfInitHttp apfInitHttp;
        
        /* 换肤业务相关接口 */
        private ISkinOp skinOp;
        
        /* RN相关接口 */
        private IRnForApf rnForApf;
        
        /* H5消息交付 */
        private IWebViewJsInterface webViewJsInterface;

        /* H5 java端发送消息给JS端 */
        private IWebviewForH5AppManager webviewForH5AppManager;
        
        /* 网络相关处理的接口 */
        private IHttpDownloadUtil httpDownloadUtil;

        /* H5应用资源相关的后续操作 */
        private IWebViewUtils webViewUtils;
        
        /* 设置状态栏相关 */
        private IStatusBarUtils statusBarUtils;

        /* 读取子应用资源相关 */
        private IResourceProtocol subAppResourceProtocol;

        /* 读取H5应用资源相关 */
        private IResourceProtocol h5ResourceProtocol;
  
        /**
         * 通过application的上下文来初始化AppFactoryConfig Builder
         * @param context
         */
        public Builder(Context context) {
        	// Keeps the application context rather than the one passed in, so the config does not
        	// hold an Activity; a null context fails here with a NullPointerException.
        	this.mContext = context.getApplicationContext();
        }
        
        /**
         * 换肤业务相关接口 
         * @param skinOp
         * @return
         */
        public Builder skinOp(ISkinOp skinOp){
        	// Optional: build() does not check this one, so the config may carry null for it.
        	this.skinOp = skinOp;
        	return this;
        }

        /**
         * RN相关接口
         * @param rnForApf 
         * @return 
         */
        public Builder RnForApf(IRnForApf rnForApf){
        	// Optional like skinOp; left null unless set.
        	this.rnForApf = rnForApf;
        	return this;
        }
        
        /**
         * 分享相关的业务接口
         * @param shareExecutors
         * @return
         */
        public Builder ShareExecutors(IShareExecutors shareExecutors){
        	this.shareExecutors = shareExecutors;
        	return this;
        }
        
        /**
         * 设置http请求初始化相关
         * @param apfInitHttp
         * @return
         */
        public Builder ApfInitHttp(IApfInitHttp apfInitHttp){
        	this.apfInitHttp= apfInitHttp;
        	return this;
        }
        
        /**
         * 设置webViewJsInterface
         * @param webViewJsInterface
         * @return
         */
        public Builder WebViewJsInterface(IWebViewJsInterface webViewJsInterface){
        	this.webViewJsInterface = webViewJsInterface;
        	return this;
        }
        
        /**
         * 设置WebviewForH5AppManager
         * @param webviewForH5AppManager
         * @return
         */
        public Builder WebviewForH5AppManager(IWebviewForH5AppManager webviewForH5AppManager){
        	// Optional; build() does not require it.
        	this.webviewForH5AppManager = webviewForH5AppManager;
        	return this;
        }

        /**
         * 设置网络http请求相关
         * @param httpDownloadUtil
         * @return
         */
        public Builder HttpDownloadUtil(IHttpDownloadUtil httpDownloadUtil){
            	this.httpDownloadUtil = httpDownloadUtil;
            	return this;
        }
        
        /**
         * 设置H5应用资源相关的后续操作
         * @param webViewUtils
         * @return
         */
        public Builder WebViewUtils(IWebViewUtils webViewUtils){
        	this.webViewUtils = webViewUtils;
        	return this;
        }
        
        /**
         * 设置状态栏相关
         * @param statusBarUtils
         * @return
         */
        public Builder StatusBarUtils(IStatusBarUtils statusBarUtils){
        	this.statusBarUtils = statusBarUtils;
        	return this;
        }

        /**
         * 设置读取子应用资源相关
         * @param subAppResourceProtocol
         * @return
         */
        public Builder subAppResourceProtocol(IResourceProtocol subAppResourceProtocol){
        	// Optional; no check in build(), so null is allowed.
        	this.subAppResourceProtocol = subAppResourceProtocol;
        	return this;
        }

        /**
         * 设置读取H5应用资源相关
         * @param h5ResourceProtocol
         * @return
         */
        public Builder h5ResourceProtocol(IResourceProtocol h5ResourceProtocol){
        	// Optional; no check in build(), so null is allowed.
        	this.h5ResourceProtocol = h5ResourceProtocol;
        	return this;
        }
        
        /**
         * 提交一个 runnable executor
         * 决定你运行一个runnable所使用的executor 
         * @param executor the executor to use.
         * @return
         */
        public Builder taskExecutor(Executor executor) {
            // When non-null, build() uses this executor as given and sets customExecutor; passing
            // null leaves build() to create the default executor.
            this.mTaskExecutor = executor;
            return this;
        }
        
        /** 
         * 该方法用于设置线程池大小去处理任务（ 引用默认大小）
         */
        public Builder threadPoolSize(int threadPoolSize) {
            // Only an executor set earlier is detected; if taskExecutor() is called afterwards,
            // this value is ignored and no warning is logged.
            if (mTaskExecutor != null) {
                Log.w(TAG, WARNING_OVERLAP_EXECUTOR);
            }
            // No range check here: the value reaches DefaultConfigurationFactory unchanged, and
            // only when no executor was given.
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        /**
         * 设置线程优先级类型  (the default is {@link #DEFAULT_THREAD_PRIORITY DEFAULT_THREAD_PRIORITY}).
         * <br />
         * Other priority levels exists in {@link Thread} class.
         *
         * @see Thread#MIN_PRIORITY
         * @see Thread#NORM_PRIORITY
         * @see Thread#MAX_PRIORITY
         */
        public Builder threadPriority(int threadPriority) {
            if (mTaskExecutor != null) {
                Log.w(TAG, WARNING_OVERLAP_EXECUTOR);
            }

            // Clamps into Thread.MIN_PRIORITY..MAX_PRIORITY, that is 1..10: for example 0 becomes
            // 1, 12 becomes 10, and 7 is kept.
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
         * 配置线程的处理任务方式  (the default is {@link #DEFAULT_TASK_PROCESSING_TYPE QueueProcessingType.FIFO}).
         * @see QueueProcessingType
         */
        public Builder tasksProcessingOrder(QueueProcessingType tasksProcessingType) {
            if (mTaskExecutor != null) {
                Log.w(TAG, WARNING_OVERLAP_EXECUTOR);
            }
            // A null argument is stored as given; the FIFO default applies only if this is never
            // called.
            this.tasksProcessingType = tasksProcessingType;
            return this;
        }
        
        /**
         * 组装AppFactoryConfig对象（其中包含了各类接口的参数设置） -- 具体包括：接口参数的非空判断，及AppFactoryConfig的构造函数，里面对相关变量
         * 进行赋值
         * @return
         */
        public AppFactoryConfig build() {
            // The null checks run before the main-thread check, so a missing interface is reported
            // even off the main thread, and no executor or Handler is created unless every check
            // passes.
            checkAssembleParam();
        	initEmptyFieldsWithDefaultValues();
            // The constructor copies the Builder's current values into final fields, so later
            // calls on the same Builder do not change this config.
            return new AppFactoryConfig(this);
        }
        
        /**
         * 对相关的参数进行初始化（初始化一个runnable executor等）
         */
        private void initEmptyFieldsWithDefaultValues() {
            // Guards the Handler created below, which binds to the calling thread's Looper; a
            // build off the main thread fails here before any executor is made.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalArgumentException("必须在主线程中对AppFactoryConfig 初始化");
            }
            
            if (mTaskExecutor == null) {
                // The pool size, priority and processing order take effect only on this branch.
                mTaskExecutor = DefaultConfigurationFactory.createExecutor(threadPoolSize, threadPriority, tasksProcessingType);
            } else {
                customExecutor = true;
            }
            
            if (mHandler == null) {
                mHandler = new Handler();
            }
        }
        
        /**
         * 检测参数是否为空（各类接口的非空判断）
         */
        private void checkAssembleParam() throws IllegalArgumentException {
            // The checks run in this fixed order and stop at the first missing interface, so each
            // failure names one field only.
            if (null == shareExecutors) {
                throw new IllegalArgumentException(
                        "初始化参数没有设置 shareExecutors，它必须要设置,不能为空");
            }
            if (null == apfInitHttp) {
                throw new IllegalArgumentException(
                        "初始化参数没有设置 apfInitHttp，它必须要设置,不能为空");
            }
            if (null == webViewJsInterface) {
                throw new IllegalArgumentException(
                        "初始化参数没有设置 webViewJsInterface，它必须要设置,不能为空");
            }
            if (null == httpDownloadUtil) {
                throw new IllegalArgumentException(
                        "初始化参数没有设置 httpDownloadUtil，它必须要设置,不能为空");
            }
            if (null == webViewUtils) {
                throw new IllegalArgumentException(
                        "初始化参数没有设置 webViewUtils，它必须要设置,不能为空");
            }
            if (null == statusBarUtils) {
                throw new IllegalArgumentException(
                        "初始化参数没有设置 statusBarUtils，它必须要设置,不能为空");
            }
        }
    }
    
    public final Context context;
    public final Executor mTaskExecutor;
    /**
     * True when the executor came from taskExecutor() rather than from
     * DefaultConfigurationFactory.
     */
    final boolean customExecutor;
    final QueueProcessingType tasksProcessingType;
    final int threadPoolSize;
    final int threadPriority;
    public final Handler mHandler;
    
    public final ISkinOp skinHandler;
    public final IRnForApf rnForApf;
    public final IShareExecutors shareExecutors;
    public final IApfInitHttp apfInitHttp;
    public final IWebViewJsInterface webViewJsInterface;
    public final IWebviewForH5AppManager webviewForH5AppManager;
    public final IHttpDownloadUtil httpDownloadUtil;
    public final IWebViewUtils webViewUtils;
    public final IStatusBarUtils statusBarUtils;

    public final IResourceProtocol subAppResourceProtocol;
    public final IResourceProtocol h5ResourceProtocol;

    /**
     * Returns the same application context as the public context field; both are copied from the
     * Builder.
     */
    public Context getContext() {
        return mContext;
    }
    
    private Context mContext;

    /**
     * Builder参数初始化，并对AppFactoryConfig中的参数进行初始化
     * @param builder 得到经过Builder初始化的AppFactoryConfig构造函数中的变量
     */
    private AppFactoryConfig(Builder builder){
        // Each value is copied once into a final field, so the config cannot be reassigned after
        // build(); the interface objects themselves are the same references the Builder held.
        this.context = builder.mContext;
        this.mContext = builder.mContext;
    	this.mTaskExecutor = builder.mTaskExecutor;
        this.customExecutor = builder.customExecutor;
        this.tasksProcessingType = builder.tasksProcessingType;
        this.threadPoolSize = builder.threadPoolSize;
        this.threadPriority = builder.threadPriority;
        this.mHandler = builder.mHandler;
        
    	this.rnForApf = builder.rnForApf;
    	this.shareExecutors = builder.shareExecutors;
    	this.apfInitHttp = builder.apfInitHttp;
    	this.webViewJsInterface = builder.webViewJsInterface;
    	this.webviewForH5AppManager = builder.webviewForH5AppManager;
    	this.httpDownloadUtil = builder.httpDownloadUtil;
    	this.webViewUtils = builder.webViewUtils;
    	this.statusBarUtils = builder.statusBarUtils;
        // The Builder's skinOp is exposed here under the name skinHandler.
        this.skinHandler = builder.skinOp;

        this.subAppResourceProtocol = builder.subAppResourceProtocol;
        this.h5ResourceProtocol = builder.h5ResourceProtocol;
    }
}
