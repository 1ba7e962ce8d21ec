package com.nd.smartcan.datatransfer;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.system.BootStorageUtil;
import com.nd.smartcan.datatransfer.SelfException.DuplicateTaskException;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.datatransfer.outerInterface.IEventUtil;
import com.nd.smartcan.datatransfer.outerInterface.ILogger;
import com.nd.smartcan.datatransfer.outerInterface.INetworkException;
import com.nd.smartcan.datatransfer.outerInterface.IThreadPoolExecutor;
import com.nd.smartcan.datatransfer.utils.EvnUtils;
import com.nd.smartcan.datatransfer.utils.L;

/**
 * 
 * 1.检查sdcard读写权限
 * 
 */
public class DataTransferImpl {
	private static final String TAG = "DataTransferImpl";
	/**
	 * volatile is needed for the double-checked lock in getInstance. The class monitor used there
	 * is also the lock taken by the Syn submit methods.
	 */
	private volatile static DataTransferImpl instance;
	// 异常
	public static final String ERROR_CAN_NOT_WRITE_SDCARD = "DataTransferImpl find  can not wirte or read sdcard";// 异常
	public static final String ERROR_NOT_NETWORK = "DataTransferImpl can't find net work";// 异常
	public static final String ERROR_INIT_CONFIG_WITH_NULL = "DataTransferManager configuration can not be initialized with null";
	public static final String ERROR_NOT_INIT = "DataTransferImpl must be init with configuration before using";
	public static final String ERROR_DOWN_PARAM_WITH_NULL = "DataTransferManager downFile param is null";
	public static final String ERROR_DOWN_IDATAPROCESSOR_WITH_NULL="DataProcessOptions  IDataProcessor is null";
	public static final String ERROR_DOWN_HANDLER_WITH_NULL="DataProcessOptions  Handler is null";
	public static final String LOG_INIT_CONFIG = "Initialize DataTransferManager with configuration";
	public static final String WARNING_RE_INIT_CONFIG = "Try to initialize DataTransferManager which had already been initialized before. " + "To re-init DataTransferManager with new configuration call DataTransferManager.destroy() at first.";
	public static final String LOG_DESTROY = "Destroy DataTransferImpl";
	/**
	 * 下载框架配置
	 */
	private DataTransferConfiguration configuration;
	private DataTransferEngine engine;
	// ////////////////////////////////////以下为第三方扩展接口／start//////////////////////////////////
	/**
	 * 错误事件采集
	 */
	private IEventUtil mEventUtil;
	/**
	 * 日志输出接口
	 */
	private ILogger mLogger;
	/**
	 * 线程池
	 */
	private IThreadPoolExecutor mThreadPoolExecutor;
	/**
	 * 网络异常处理
	 */
	private INetworkException mNetworkException;
	
	public static DataTransferImpl getInstance() {
		if (instance == null) {
			synchronized (DataTransferImpl.class) {
				if (instance == null) {
					instance = new DataTransferImpl();
				}
			}
		}
		return instance;
	}
	protected DataTransferImpl() {
	}
	
	/**
	 * Initializes DataTransferManager instance with configuration.
	 * 
	 * @throws IllegalArgumentException
	 *             if <b>configuration</b> parameter is null
	 */
	public synchronized void init(DataTransferConfiguration configuration) {
		if (configuration == null) {
			throw new IllegalArgumentException(ERROR_INIT_CONFIG_WITH_NULL);
		}
		// Only the first configuration is used. Later calls are logged and ignored until destroy
		// clears it.
		if (this.configuration == null) {
			L.d(LOG_INIT_CONFIG);
			engine = new DataTransferEngine(configuration);
			this.configuration = configuration;
		} else {
			L.w(WARNING_RE_INIT_CONFIG);
		}
	}
	/**
	 * Stops submitted tasks and releases the engine and configuration
	 * 
	 */
	public void destroy() {
		if (configuration != null)
			L.d(LOG_DESTROY);
		// Stop tasks before dropping the references; once engine is null, stop() can no longer
		// reach them.
		stop();
		engine=null;
		configuration=null;
	}
	/**
	 * Stop tasks that were submitted
	 * 
	 */
	public void stop() {
		// Read the field once so a concurrent destroy that nulls engine between the check and the
		// call cannot cause a NullPointerException.
		DataTransferEngine engine = this.engine;
		if(engine!=null){
			engine.stop();
		}
	}
	/**
	 * Returns <b>true</b> - if DataTransferImpl is initialized (
	 * {@link #init(DataTransferConfiguration)} method
	 * has been called); otherwise <b>false</b>
	 */
	public boolean isInited() {
		return configuration != null;
	}

	private void checkConfiguration() {
		if (configuration == null) {
			throw new IllegalStateException(ERROR_NOT_INIT);
		}
	}

	private boolean checkEvn() {
		// Storage is needed only when boot storage is not in use. configuration.context is read
		// below, so this must run after checkConfiguration.
		if (!BootStorageUtil.isUseBootStorage()&&!EvnUtils.isSdCanWrite()) {
			throw new IllegalStateException(ERROR_CAN_NOT_WRITE_SDCARD);
		}
		if (!EvnUtils.isNetworkAvailable(configuration.context)) {
			L.w(TAG, ERROR_NOT_NETWORK);
			return false;
		}
		return true;
	}
	/**
	 *  下载文件，如果已有相同的任务还没有执行结束则不会重复提交，并且返回任务ID,如果没有，则提交下载任务并返回任务id 
	 * @param hostURL 请求地址
	 * @param filePath 本地文件保存地址
	 * @param listener 参见 @see IDataProcessListener
	 * @return 返回任务ID
	 */
	public String downFile(String hostURL,String filePath,IDataProcessListener listener){
		return downFile(hostURL,filePath,listener,null,false);
	}
	/**
	 * 
	 * 下载文件，如果已有相同的任务还没有执行结束则不会重复提交，并且返回任务ID,如果没有，则提交下载任务并返回任务id 
	 * @param hostURL 请求地址
	 * @param filePath 本地文件保存地址
	 * @param listener 参见 @see IDataProcessListener
	 * @param highPriority 是否拥有高优先级
	 * @return 返回任务ID
	 */
	public String downFile(String hostURL,String filePath,IDataProcessListener listener,boolean highPriority){
		return downFile(hostURL,filePath,listener,null,highPriority);
	}
	
	/**
	 * 下载文件(同步提交)，如果已有相同的任务还没有执行结束则不会重复提交，并且返回任务ID,如果没有，则提交下载任务并返回任务id 
	 * @param hostURL 请求地址
	 * @param filePath 本地文件保存地址
	 * @param listener 参见 @see IDataProcessListener
	 * @return 返回任务ID
	 */
	public String downFileSyn(String hostURL,String filePath, IDataProcessListener listener,DataProcessOptions option){
		//对调用downFile方法加锁，保证downFile中任务重复检测有效。
		synchronized (DataTransferImpl.class) {
			return downFile(hostURL, filePath, listener, option);
		}
	}
	
	/**
	 * 下载文件(同步提交)，如果已有相同的任务还没有执行结束则不会重复提交，并且返回任务ID,如果没有，则提交下载任务并返回任务id 
	 * @param hostURL 请求地址
	 * @param filePath 本地文件保存地址
	 * @param listener 参见 @see IDataProcessListener
	 * @param highPriority 是否拥有高优先级
	 * @return 返回任务ID
	 */
	public String downFileSyn(String hostURL,String filePath, IDataProcessListener listener,DataProcessOptions option,boolean highPriority){
		//对调用downFile方法加锁，保证downFile中任务重复检测有效。
		synchronized (DataTransferImpl.class) {
			return downFile(hostURL, filePath, listener, option,highPriority);
		}
	}
	
	/**
	 * 
	 * 当前的任务是否存在
	 * @param taskId
	 * @return true 表示存在 false表示不存在。
	 */
	public boolean isTaskExist(String taskId){
		checkConfiguration();
		// Runs after checkConfiguration, so a blank id still throws when not initialized.
		if(taskId==null||taskId.trim().length()==0) return false;
		DataTransferEngine engine = this.engine;
		if(engine!=null){
			return engine.haveExist(taskId);
		}
		return false;
	}
	
	/**
	 * 下载文件，并返回任务ID
	 * @param hostURL 远程URL
	 * @param filePath 本地完整路径
	 * @param listener 监听器
	 * @param option 自定义下载参数
	 * @return 返回任务id
	 */
	public String downFile(String hostURL,String filePath,IDataProcessListener listener,DataProcessOptions option){
		return downFile(hostURL,filePath,listener,option,false);
	}
	
	/**
	 * 下载文件，并返回任务ID
	 * @param hostURL 远程URL
	 * @param filePath 本地完整路径
	 * @param listener 监听器
	 * @param option 自定义下载参数
	 * @param highPriority 是否拥有高优先级
	 * @return 返回任务id
	 */
	public String downFile(String hostURL,String filePath,IDataProcessListener listener,DataProcessOptions option,boolean highPriority) {
		
		checkConfiguration();
		// The storage check throws, but missing network only returns "". The listener is then told
		// on the caller's thread, not through the handler. Because this runs before argument
		// validation, bad arguments give "" with no network rather than an exception.
		if(!checkEvn()) {
			if (listener != null) {
				if(getNetworkException()!=null) {
					listener.onNotifyPostFail(hostURL, filePath, true, getNetworkException().getException(ERROR_NOT_NETWORK));
				}else{
					listener.onNotifyPostFail(hostURL, filePath, true, new Exception(ERROR_NOT_NETWORK));
				}
			}
			// "" is never a task id: isTaskExist and stop both return false for it.
			return "";
		}
		if (TextUtils.isEmpty(hostURL)||TextUtils.isEmpty(filePath)) {
			throw new IllegalArgumentException(ERROR_DOWN_PARAM_WITH_NULL);
		}
		if(option!=null && option.getIDataProcessor()==null){
			throw new IllegalArgumentException(ERROR_DOWN_IDATAPROCESSOR_WITH_NULL);
		}
		// Downloads fall back to a default option; an option that is given must carry a processor.
		if (option == null) {
			option = DataProcessOptions.createSimpleDownOption();
		}
		String dataProcessKey =new DefaultKeyGenerator().generate(hostURL, filePath,true);
		// The key comes from the URL, path and download flag, and the task id equals this key, so
		// a duplicate call returns the running task's id. resetStatus clears that task's stop and
		// pause flags, so a repeat request resumes a paused task instead of queuing a second one.
		if(engine.haveExist(dataProcessKey)){
			engine.resetStatus(dataProcessKey);
			L.w(TAG,"已经有相同的下载任务还没有执行结束，请不要重复执行相同的任务");
			if(listener!=null){
				listener.onNotifyPostFail(hostURL, filePath, true, new DuplicateTaskException("已经有相同的下载任务还没有执行结束，请不要重复执行相同的任务"));
			}
			return dataProcessKey;
		}
		// Tasks with the same key share one lock from the engine, so they run one after another.
		DataProcessInfo dataProcessInfo = new DataProcessInfo(hostURL, filePath, listener, option, true,engine.getLockForUri(dataProcessKey),dataProcessKey);
		DataTransferTask displayTask = new DataTransferTask(engine, dataProcessInfo);
		engine.submit(displayTask,highPriority);
		return displayTask.getTaskId();
	}
	/**
	 * 上传文件
	 * @param hostURL 上传服务器的地址
	 * @param filePath 文件路径
	 * @param listener  监听器
	 * @param option	上传自定义的参数
	 * @param isDeleteAfterUpfile 文件是否自动删除
	 * @return 返回任务id
	 */
	public String upFileSyn(String hostURL, String filePath, IDataProcessListener listener,DataProcessOptions option ,boolean isDeleteAfterUpfile) {
		//对调用upFile方法加锁，保证upFile中任务重复检测有效。
		synchronized (DataTransferImpl.class) {
			return upFile(hostURL, filePath, listener, option,isDeleteAfterUpfile);
		}
	}
	/**
	 * 上传文件
	 * @param hostURL 上传服务器的地址
	 * @param filePath 文件路径
	 * @param listener  监听器
	 * @param option	上传自定义的参数
	 * @param isDeleteAfterUpfile 文件是否自动删除
	 * @param highPriority 是否拥有高优先级
	 * @return 返回任务id
	 */
	public String upFileSyn(String hostURL, String filePath, IDataProcessListener listener,DataProcessOptions option ,boolean isDeleteAfterUpfile,boolean highPriority) {
		//对调用upFile方法加锁，保证upFile中任务重复检测有效。
		synchronized (DataTransferImpl.class) {
			return upFile(hostURL, filePath, listener, option,isDeleteAfterUpfile,highPriority);
		}
	}
	
	/**
	 * 上传文件
	 * @param hostURL 上传服务器的地址
	 * @param filePath 文件路径
	 * @param listener  监听器
	 * @param option	上传自定义的参数
	 * @param isDeleteAfterUpfile 文件是否自动删除
	 * @return 返回任务id
	 */
	public String upFile(String hostURL, String filePath, IDataProcessListener listener,DataProcessOptions option ,boolean isDeleteAfterUpfile){
		return upFile(hostURL, filePath, listener, option,isDeleteAfterUpfile,false);
	}
	
	/**
	 * 上传文件
	 * @param hostURL 上传服务器的地址
	 * @param filePath 文件路径
	 * @param listener  监听器
	 * @param option	上传自定义的参数
	 * @param isDeleteAfterUpfile 文件是否自动删除
	 * @param highPriority 是否拥有高优先级
	 * @return 返回任务id
	 */
	public String upFile(String hostURL, String filePath, IDataProcessListener listener,DataProcessOptions option ,boolean isDeleteAfterUpfile,boolean highPriority){
		checkConfiguration();
		if(!checkEvn()) {
			if (listener != null) {
				if(getNetworkException()!=null) {
					listener.onNotifyPostFail(hostURL, filePath, false, getNetworkException().getException(ERROR_NOT_NETWORK));
				}else{
					listener.onNotifyPostFail(hostURL, filePath, false, new Exception(ERROR_NOT_NETWORK));
				}
			}
			return "";
		}
		// Unlike downloads there is no default option, because the upload processor must come from
		// the caller.
		if(option == null || option.getIDataProcessor()==null){
			throw new IllegalArgumentException("上传文件，一定需要自定义option,并且上传处理句柄不能为空");
		}
		String dataProcessKey = new DefaultKeyGenerator().generate(hostURL, filePath,false);
		if(engine.haveExist(dataProcessKey)){
			engine.resetStatus(dataProcessKey);
			L.w(TAG,"已经有相同的上传任务还没有执行结束，请不要重复执行相同的任务");
			if(listener!=null){
				listener.onNotifyPostFail(hostURL, filePath, false, new DuplicateTaskException("已经有相同的上传任务还没有执行结束，请不要重复执行相同的任务"));
			}
			return dataProcessKey;
		}
		DataProcessInfo dataProcessInfo = new DataProcessInfo(hostURL, filePath, listener, option, false,engine.getLockForUri(dataProcessKey),dataProcessKey);
		DataTransferTask displayTask = new DataTransferTask(engine, dataProcessInfo,isDeleteAfterUpfile);
		engine.submit(displayTask,highPriority);
		return displayTask.getTaskId();
	}
	
	/**
	 * 
	 * 停止当前的任务
	 * @param taskId 任务ID
	 * @return 参见 @see DataTransferImpl#stop(String, boolean)
	 */
	public boolean stop(String taskId){
		// The default is to pause, not stop.
		return stop(taskId,true);
	}
	
	/**
	 * 停止当前的任务
	 * @param taskId 任务ID
	 * @param isPause 是否是暂停 true表示暂停 false表示停止
	 * @return 返回 true表示操作成功 false表示失败
	 */
	public boolean stop(String taskId,boolean isPause){
		// The blank-id check comes before checkConfiguration, so a blank id returns false even
		// before init.
		if(TextUtils.isEmpty(taskId)){
			L.w(TAG,"want stop task find taskId is null or empty");
			return false;
		}
		checkConfiguration();
		return engine.stopTask(taskId, isPause);
		
	}
	/**
	 * 
	 * 停止当前的任务
	 * @param taskId 任务ID
	 * @param isPause 是否是暂停 true表示暂停 false表示停止
	 * @return 返回 true表示操作成功 false表示失败
	 */
	public boolean forceStopTask(String taskId,boolean isPause){
		if(TextUtils.isEmpty(taskId)){
			L.w(TAG," forceStopTask want stop task find taskId is null or empty");
			return false;
		}
		checkConfiguration();
		return engine.forceStopTask(taskId, isPause);
	}
	// ////////////////////////////////////以下为第三方扩展接口／start//////////////////////////////////
	public void setEventUtil(IEventUtil eventUtil) {
		mEventUtil = eventUtil;
	}

	public void setLogger(ILogger logger) {
		mLogger = logger;
	}

	public void setThreadPoolExecutor(IThreadPoolExecutor threadPoolExecutor) {
		mThreadPoolExecutor = threadPoolExecutor;
	}

	public void setNetworkException(INetworkException networkException) {
		this.mNetworkException = networkException;
	}

	public IEventUtil getEventUtil() {
		return mEventUtil;
	}

	public ILogger getLogger() {
		return mLogger;
	}

	public IThreadPoolExecutor getThreadPoolExecutor() {
		return mThreadPoolExecutor;
	}

	public INetworkException getNetworkException() {
		return mNetworkException;
	}
}
