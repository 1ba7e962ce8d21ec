/*
 * Provides one shared entry point for downloading files and for decrypting files once they are
 * downloaded. Downloads by path or by object id go to PathDownloader or IdDownloader, each given a
 * new Authorization built from the caller's token and session providers. The temporary-URL
 * overloads check their arguments and derive a task id from a key. They then either attach the
 * caller's listener to a task DataTransfer already knows, or build a protected data processor,
 * wrap it with CollectDecorator and start a new transfer through DataTransfer. The static listener
 * map, keyed by task id, is the shared state that lets later add and remove calls reach a running
 * task's listener. The decryptFile overloads check their input by throwing, then run a decryption
 * task on a new thread that reports through the caller's listener.
 */
package com.nd.smartcan.content.obj;

import android.text.TextUtils;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.collect.CollectDecorator;
import com.nd.smartcan.content.obj.decrypt.DecryptByRangeTask;
import com.nd.smartcan.content.obj.decrypt.DecryptTask;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.download.DownloadDataProcessorByProtect;
import com.nd.smartcan.content.obj.download.DownloadDataProcessorByRange;
import com.nd.smartcan.content.obj.download.FileDownLoaderByProtect;
import com.nd.smartcan.content.obj.download.downloader.IdDownloader;
import com.nd.smartcan.content.obj.download.downloader.PathDownloader;
import com.nd.smartcan.content.obj.listener.CollectableDownloadProcessListener;
import com.nd.smartcan.content.obj.listener.DownloadDataProcessListener;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 下载方法管理类
 */
public class CSDownLoader {
    private static final String TAG = CSDownLoader.class.getSimpleName();

    /**
     * 本类的唯一对象，实现单例模式
     */
    private volatile static CSDownLoader instance;

    /**
     * 下载监听对象列表
     */
    public static final Map<String, DownloadDataProcessListener> mDataProcessListenerMap = Collections.synchronizedMap(new HashMap<String, DownloadDataProcessListener>());

    /**
     * 获得下载管理器
     *
     * @return CSDownLoader对象
     */
    protected static CSDownLoader getInstance() {
        // Double-checked creation. The unlocked check skips locking once the instance exists. The
        // recheck inside the lock stops two threads that both saw null from each building an
        // instance.
        if (instance == null) {
            // The monitor taken here is the class object of CSUploader, so creation is serialised
            // with any other code that locks on that same class object.
            synchronized (CSUploader.class) {
                if (instance == null) {
                    instance = new CSDownLoader();
                    // Runs only on the call that actually creates the instance, so CsBaseManager
                    // is initialised with a null argument once for as long as the static field
                    // holds this instance.
                    CsBaseManager.initialize(null);
                }
            }
        }
        return instance;
    }

    /**
     * 通过下载路径下载文件（异步）
     *
     * @param downLoadPath 下载路径
     * @param serviceName  服务名称
     * @param accessKey    身份标识
     * @param filePath     文件路径
     * @param size         尺寸
     * @param listener     下载回调进度处理接口
     * @param getTokenTmpl 用于获取token接口类
     * @param getSessionTmpl 用于获取session接口类
     * @param isAuth       是否需要token验证
     * @return 生成任务带的taskid
     */
    protected String downloadByPath(String downLoadPath, String serviceName, String accessKey,
                                    String filePath, int size,
                                    IDownLoadProcessListener listener,
                                    IGetToken getTokenTmpl,IGetSession getSessionTmpl, boolean isAuth) {
        // Asynchronous: the caller's listener goes into the PathDownloader, and download() returns
        // the task id. Each call wraps the token and session providers in a new Authorization, and
        // isAuth passes through unchanged.
        return new PathDownloader(downLoadPath, serviceName, accessKey,
                filePath, size, listener, new Authorization(getTokenTmpl, getSessionTmpl), isAuth).download();
    }

    /**
     * 通过下载路径下载文件（同步）
     *
     * @param downLoadPath 下载路径
     * @param serviceName  服务名称
     * @param accessKey    身份标识
     * @param filePath     文件路径
     * @param size         尺寸
     * @param getTokenTmpl 用于获取token接口类
     * @param getSessionTmpl 用于获取session接口类
     * @param isAuth       是否需要token验证
     * @return 下载文件
     */
    protected File downloadByPathSync(String downLoadPath, String serviceName, String accessKey,
                                      String filePath, int size,
                                      IGetToken getTokenTmpl,IGetSession getSessionTmpl, boolean isAuth) throws Exception {

        // Synchronous form of the path download. No listener is passed, so the result comes back
        // as the returned File or as a thrown exception rather than through callbacks.
        return new PathDownloader(downLoadPath, serviceName, accessKey,
                filePath, size, null, new Authorization(getTokenTmpl, getSessionTmpl), isAuth).downloadSync();
    }

    /**
     * 根据文件ID下载文件（异步）
     *
     * @param serviceName  服务名
     * @param objId        文件ID
     * @param accessKey    身份标识
     * @param filePath     文件路径
     * @param size         尺寸
     * @param listener     下载回调进度处理接口
     * @param getTokenTmpl 用于获取token接口类
     * @param getSessionTmpl 用于获取session接口类
     * @param isAuth       是否需要token验证
     * @return 生成任务带的taskid
     */
    protected String downloadById(String serviceName, UUID objId, String accessKey, String filePath, int size, IDownLoadProcessListener listener, IGetToken getTokenTmpl, IGetSession getSessionTmpl, boolean isAuth) {
        // objId is turned into its canonical UUID string before the downloader is built. A null
        // objId therefore throws a NullPointerException here, before any download or authorization
        // object exists.
        return new IdDownloader(serviceName, objId.toString(), accessKey, filePath, size, listener, new Authorization(getTokenTmpl, getSessionTmpl), isAuth).download();
    }

    /**
     * 根据文件ID下载文件（同步）
     *
     * @param serviceName  服务名
     * @param objId        文件ID
     * @param accessKey    身份标识
     * @param filePath     文件路径
     * @param size         尺寸
     * @param getTokenTmpl 用于获取token接口类
     * @param getSessionTmpl 用于获取session接口类
     * @param isAuth       是否需要token验证
     * @return 下载文件
     */
    protected File downloadByIdSync(String serviceName, UUID objId, String accessKey, String filePath, int size, IGetToken getTokenTmpl, IGetSession getSessionTmpl, boolean isAuth) throws Exception {
        // Same construction as the asynchronous id download, but with a null listener;
        // downloadSync supplies the File or throws.
        return new IdDownloader(serviceName, objId.toString(), accessKey, filePath, size, null, new Authorization(getTokenTmpl, getSessionTmpl), isAuth).downloadSync();
    }

    /**
     * 尝试快速下载。 如果本地缓存数据表中有相同md5的文件，则把该文件返回；否则返回null
     *
     * @param md5Value 文件的md5值
     * @return 下载文件
     * @throws Exception 异常信息
     */
    protected File tryQuickDownload(String md5Value) throws Exception {
        // Looks up a cached task record by the given digest. A miss returns null without touching
        // the file system.
        TaskRecord taskRecord = TaskOrmDao.queryByMd5(md5Value);
        if (taskRecord == null) {
            return null;
        }
        // The record must carry a non-empty local path. A null or "" path falls through to the
        // final null, even when a record was found.
        if (taskRecord.getLocalFilePath() != null && !taskRecord.getLocalFilePath().equals("")) {
            File file = new File(taskRecord.getLocalFilePath());
            // The file must exist, and its digest is recomputed from its current content and
            // compared with md5Value. A file changed or replaced since the record was written is
            // therefore not returned. The comparison is a case-sensitive String.equals, so
            // md5Value must use the same letter case that Md5.getFileMD5 produces.
            if (file.exists() && Md5.getFileMD5(file).equals(md5Value)) {
                return file;
            }
        }
        return null;
    }

    /**
     * 添加进度回调接口
     *
     * @param taskId           任务id
     * @param downLoadListener 下载回调进度处理接口
     */
    protected boolean addDownloadProcessListener(String taskId, IDownLoadProcessListener downLoadListener) throws Exception{
        // A null listener is rejected with an exception before the map is read. A false return
        // therefore means only that no entry exists for taskId.
        if(downLoadListener == null){
            throw new Exception("listener must not be null");
        }
        DownloadDataProcessListener listener;
        // Entries are put into this map by the downloadByTempUrl overloads. For a task id with no
        // entry, the listener is not stored anywhere and the method returns false.
        if(mDataProcessListenerMap.containsKey(taskId)){
            listener = mDataProcessListenerMap.get(taskId);
            // The caller's listener joins the task's shared DownloadDataProcessListener, the
            // object that was handed to DataTransfer when the task started or was joined.
            listener.addProcessListener(downLoadListener);
            return true;
        }else{
            return false;
        }
    }

    /**
     * 移除回调进度接口
     *
     * @param taskId           任务id
     * @param downLoadListener 下载回调进度处理接口
     */
    protected boolean removeDownloadProcessListener(String taskId, IDownLoadProcessListener downLoadListener) throws Exception{
        // Same null check as in the add method, so an exception and a false return stay distinct
        // outcomes.
        if(downLoadListener == null){
            throw new Exception("listener must not be null");
        }
        DownloadDataProcessListener listener;
        if(mDataProcessListenerMap.containsKey(taskId)){
            listener = mDataProcessListenerMap.get(taskId);
            // Returns true whenever the task has an entry, even if this listener was never
            // registered on it; the map entry itself stays in place.
            listener.removeProcessListener(downLoadListener);
            return true;
        }else{
            return false;
        }
    }

    /**
     * 下载文件(万能下载器)
     *
     * @param serviceName  服务名
     * @param temporaryURL 源路径
     * @param localPath    保存路径
     * @param isAuth       是否需要token验证(只针对privilege下载路径)
     * @param processListener 二进制下载回调进度接口
     * @return 生成任务带的taskid
     */
    protected String downloadByTempUrl(String serviceName, String temporaryURL, String localPath, boolean isAuth,
                                       IBytesDownLoadProcessListener processListener) {

        // 生成taskid
        DefaultKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // The id is derived from the URL and the local path. The join step below relies on a
        // repeated call with the same URL and path giving this same id.
        String taskId = keyGenerator.generate(temporaryURL, localPath, true);
        // With no listener, the id is returned at once: nothing is checked, nothing is registered
        // and no transfer starts.
        if (processListener == null) {
            return taskId;
        }
        //判断参数
        if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            // Each blank argument (null, empty, or only whitespace after trim) is reported through
            // the listener with the computed id, which is then returned; no exception reaches the
            // caller. For example, a localPath of "  " passes the first two checks and fails the
            // third.
            processListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return taskId;
        } else if (TextUtils.isEmpty(temporaryURL) || TextUtils.isEmpty(temporaryURL.trim())) {
            processListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
            return taskId;
        } else if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            processListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            return taskId;
        }
        // 判断任务是否已存在
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // A task DataTransfer already runs under this id is joined, not restarted. The
            // caller's listener is added to the registered listener, or to a new
            // CollectableDownloadProcessListener that is then registered if the map had no entry.
            // The existing id is returned.
            DownloadDataProcessListener listener;
            if (mDataProcessListenerMap.containsKey(taskId)) {
                listener = mDataProcessListenerMap.get(taskId);
                listener.addProcessListener(processListener);
            }else{
                listener = new CollectableDownloadProcessListener(taskId);
                listener.addProcessListener(processListener);
                mDataProcessListenerMap.put(taskId, listener);
            }
            return taskId;
        }
        // 移除任务ID
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // Reached only when DataTransfer does not know the id, so any entry still held under
            // it refers to no running task. It is dropped so that the new task's listener does not
            // share state with an old one.
            mDataProcessListenerMap.remove(taskId);
        }

        // 生成下载DataProcess
        IDataProcessor dataProcess = CollectDecorator.getDownloadDataProcessor(
                serviceName, taskId, temporaryURL,
                new DownloadDataProcessorByProtect(serviceName, isAuth, null, null, processListener, null));
        // 生成下载选项
        DataProcessOptions options = new DataProcessOptions.Builder()
                .dataProcessor(dataProcess).fileDownloader(new FileDownLoaderByProtect(serviceName, taskId)).build();
        // 初始化监听类
        DownloadDataProcessListener listener = new CollectableDownloadProcessListener(taskId);
        // 添加回调接口
        listener.addProcessListener(processListener);
        // The processor here is DownloadDataProcessorByProtect with null encryption, null key and
        // null decrypt listener, wrapped by CollectDecorator with the service, the id and the URL.
        // The caller's listener is added before downFile, so it is already in the listener
        // DataTransfer receives.
        String tmpTaskId;
        // 执行下载方法
        try {
            // On an exception from downFile, the caller is told the failure under the precomputed
            // id, "" is returned and nothing is put in the map.
            tmpTaskId = DataTransfer.getInstance().downFile(temporaryURL, localPath,
                    listener, options);
        } catch (Exception e) {
            processListener.onNotifyFail(taskId, e);
            return "";
        }
        // The listener is registered under the id DataTransfer returned. Later add and remove
        // calls must use that returned id to reach it.
        mDataProcessListenerMap.put(tmpTaskId, listener);
        return tmpTaskId;
    }

    /**
     * 下载文件(指定加密方式)
     *
     * @param serviceName  服务名
     * @param temporaryURL 源路径
     * @param localPath    保存路径
     * @param isAuth       是否需要token（只针对privilege下载地址）
     * @param encryption   加密方式
     * @param secretKey    密钥
     * @param processListener   二进制下载回调进度接口
     * @param decryptListener   解密回调监听
     */
    protected String downloadByTempUrl(String serviceName, String temporaryURL, String localPath, boolean isAuth,
                                       String encryption, String secretKey,
                                       IBytesDownLoadProcessListener processListener,
                                       IDecryptListener decryptListener) {

        // 生成taskid
        DefaultKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // The key is built exactly as in the plain overload, so a call with the same URL and local
        // path gets the same id as a plain download of that pair.
        String taskId = keyGenerator.generate(temporaryURL, localPath, true);
        // Unlike the plain overload, a missing process listener or decrypt listener returns ""
        // rather than the id, and nothing is checked or started.
        if (processListener == null || decryptListener == null) {
            return "";
        }
        //判断参数
        if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            processListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return taskId;
        } else if (TextUtils.isEmpty(temporaryURL) || TextUtils.isEmpty(temporaryURL.trim())) {
            processListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
            return taskId;
        } else if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            processListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            return taskId;
        } else if(TextUtils.isEmpty(encryption)){
            // Encryption is not trimmed here. It must be non-empty and an exact member of
            // DecryptorFactory's list; otherwise the listener gets the allowed values in the
            // message.
            processListener.onNotifyFail(taskId, new Exception("encryption isEmpty"));
            return taskId;
        } else if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
            processListener.onNotifyFail(taskId, new Exception("encryption has to be one of '"
                    + DecryptorFactory.getInstance().getEncryptions() + "'"));
            return taskId;
        } else if(!encryption.equals("none")) {
            if (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim())) {
                processListener.onNotifyFail(taskId, new Exception("encryption and secretKey mismatching"));
                return taskId;
            }
        }
        // 判断任务是否已存在
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // When joining an existing task, only processListener is attached. The decrypt
            // listener and the encryption settings of this call are not applied to the running
            // task.
            DownloadDataProcessListener listener;
            if (mDataProcessListenerMap.containsKey(taskId)) {
                listener = mDataProcessListenerMap.get(taskId);
                listener.addProcessListener(processListener);
            }else{
                listener = new CollectableDownloadProcessListener(taskId);
                listener.addProcessListener(processListener);
                mDataProcessListenerMap.put(taskId, listener);
            }
            return taskId;
        }
        // 移除任务ID
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // Same clearing of an entry held under an id that DataTransfer no longer runs.
            mDataProcessListenerMap.remove(taskId);
        }

        // 生成下载DataProcess
        IDataProcessor dataProcess = CollectDecorator.getDownloadDataProcessor(
                serviceName, taskId, temporaryURL,
                new DownloadDataProcessorByProtect(serviceName, isAuth, encryption, secretKey, processListener, decryptListener));
        // 生成下载选项
        DataProcessOptions options = new DataProcessOptions.Builder()
                .dataProcessor(dataProcess).fileDownloader(new FileDownLoaderByProtect(serviceName, taskId)).build();
        // 初始化监听类
        DownloadDataProcessListener listener = new CollectableDownloadProcessListener(taskId);
        // 添加回调接口
        listener.addProcessListener(processListener);
        // Here DownloadDataProcessorByProtect receives the encryption, the key and both listeners.
        // The listener stored in the map holds only processListener.
        String tmpTaskId;
        // 执行下载方法
        try {
            // A failure to start is reported through processListener alone; decryptListener is not
            // told. The method then returns "" and leaves the map unchanged.
            tmpTaskId = DataTransfer.getInstance().downFile(temporaryURL, localPath,
                    listener, options);
        } catch (Exception e) {
            processListener.onNotifyFail(taskId, e);
            return "";
        }
        // Registered under DataTransfer's returned id, as in the plain overload.
        mDataProcessListenerMap.put(tmpTaskId, listener);
        return tmpTaskId;

    }

    /**
     * 下载文件(带解密回调)
     *
     * @param serviceName  服务名
     * @param temporaryURL 源路径
     * @param localPath    保存路径
     * @param isAuth       是否需要token（只针对privilege下载地址）
     * @param processListener   二进制下载回调进度接口
     * @param decryptListener   解密回调监听
     */
    protected String downloadByTempUrl(String serviceName, String temporaryURL, String localPath, boolean isAuth,
                                       IBytesDownLoadProcessListener processListener,
                                       IDecryptListener decryptListener) {

        // 生成taskid
        DefaultKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // Same key inputs as the other local-path overloads. This call and a plain or
        // encryption-specified call with the same URL and path share one id and can join each
        // other's task.
        String taskId = keyGenerator.generate(temporaryURL, localPath, true);
        // Both listeners are required; if either is missing, "" comes back and no argument is
        // checked.
        if (processListener == null || decryptListener == null) {
            return "";
        }
        //判断参数
        if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            processListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return taskId;
        } else if (TextUtils.isEmpty(temporaryURL) || TextUtils.isEmpty(temporaryURL.trim())) {
            processListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
            return taskId;
        } else if (TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())) {
            processListener.onNotifyFail(taskId, new Exception("localPath must not be null"));
            return taskId;
        }
        // 判断任务是否已存在
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // Joining attaches only the process listener; decryptListener goes unused on this
            // path.
            DownloadDataProcessListener listener;
            if (mDataProcessListenerMap.containsKey(taskId)) {
                listener = mDataProcessListenerMap.get(taskId);
                listener.addProcessListener(processListener);
            }else{
                listener = new CollectableDownloadProcessListener(taskId);
                listener.addProcessListener(processListener);
                mDataProcessListenerMap.put(taskId, listener);
            }
            return taskId;
        }
        // 移除任务ID
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // Clears an entry whose id DataTransfer does not currently run.
            mDataProcessListenerMap.remove(taskId);
        }

        // 生成下载DataProcess
        IDataProcessor dataProcess = CollectDecorator.getDownloadDataProcessor(
                serviceName, taskId, temporaryURL,
                new DownloadDataProcessorByProtect(serviceName, isAuth, null, null, processListener, decryptListener));
        // 生成下载选项
        DataProcessOptions options = new DataProcessOptions.Builder()
                .dataProcessor(dataProcess).fileDownloader(new FileDownLoaderByProtect(serviceName, taskId)).build();
        // 初始化监听类
        DownloadDataProcessListener listener = new CollectableDownloadProcessListener(taskId);
        // 添加回调接口
        listener.addProcessListener(processListener);
        // Encryption and key are passed as null while decryptListener is passed. The decrypt
        // behaviour is left to DownloadDataProcessorByProtect.
        String tmpTaskId;
        // 执行下载方法
        try {
            // On a start failure only processListener is notified, and "" is returned.
            tmpTaskId = DataTransfer.getInstance().downFile(temporaryURL, localPath,
                    listener, options);
        } catch (Exception e) {
            processListener.onNotifyFail(taskId, e);
            return "";
        }
        // Stored under the returned id so that later listener changes reach this task.
        mDataProcessListenerMap.put(tmpTaskId, listener);
        return tmpTaskId;
    }

    /**
     * 下载文件(万能下载器,支持分片解密)
     *
     * @param serviceName  服务名
     * @param temporaryURL 源路径
     * @param encryption   加密方式，非空，取值参考DecryptorFactory的getEncryptions()接口
     * @param secretKey    密钥
     * @param rangeBegin   开始下载字节
     * @param rangeEnd     结束下载字节
     * @param processListener   二进制下载回调进度接口
     * @param decryptListener   解密回调监听
     * @return 生成任务带的taskid
     */
    protected String downloadByTempUrl(String serviceName, String temporaryURL, String encryption, String secretKey, long rangeBegin, long rangeEnd,
                                       IBytesDownLoadProcessListener processListener,
                                       IDecryptListener decryptListener) {
        // 生成taskid
        DefaultKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // The key is built from the URL and the requested range, which stand in place of a local
        // path. Two calls for the same URL with different ranges get different ids. Only a call
        // for the same URL and range joins a running task.
        String rangeKey = temporaryURL + "#" + rangeBegin + "-" + rangeEnd;
        // Worked example: for URL U, range 0 to 1023 gives rangeKey "U#0-1023" and range 1024 to
        // 2047 gives "U#1024-2047". The two calls therefore get separate ids, even though both
        // request U.
        String taskId = keyGenerator.generate(temporaryURL, rangeKey, true);
        // Either listener missing returns "" before the range or the encryption is looked at.
        if(processListener == null || decryptListener == null){
            return "";
        }
        //判断参数
        if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            processListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return taskId;
        } else if (TextUtils.isEmpty(temporaryURL) || TextUtils.isEmpty(temporaryURL.trim())) {
            processListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
            return taskId;
        } else if(TextUtils.isEmpty(encryption)){
            // No trim here, unlike decryptFile. A whitespace-only encryption passes this check and
            // is then refused by the list-membership check, unless the list holds that exact
            // string.
            processListener.onNotifyFail(taskId, new Exception("encryption isEmpty"));
            return taskId;
        } else if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
            processListener.onNotifyFail(taskId, new Exception("encryption has to be one of '"
                    + DecryptorFactory.getInstance().getEncryptions() + "'"));
            return taskId;
        } else if(!encryption.equals("none")) {
            if (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim())) {
                processListener.onNotifyFail(taskId, new Exception("encryption and secretKey mismatching"));
                return taskId;
            }
        }
        // The range is checked only after the encryption checks, in this order: begin of at least
        // 0, end above 0, begin no greater than end. For example, 0 to 0 fails the second check,
        // 100 to 50 fails the third, and 5 to 5 passes. The id reported on failure is built from
        // these unchecked values.
        if(rangeBegin < 0){
            processListener.onNotifyFail(taskId, new Exception("rangeBegin has to be greater than or equal to 0"));
            return taskId;
        } else if(rangeEnd <= 0){
            processListener.onNotifyFail(taskId, new Exception("rangeEnd has to be greater than 0"));
            return taskId;
        } else if(rangeBegin > rangeEnd){
            processListener.onNotifyFail(taskId, new Exception("rangeEnd has to be greater than or equal rangeBegin"));
            return taskId;
        }
        // 判断任务是否已存在
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // An identical URL and range joins the running task, and only processListener is added
            // to it.
            DownloadDataProcessListener listener;
            if (mDataProcessListenerMap.containsKey(taskId)) {
                listener = mDataProcessListenerMap.get(taskId);
                listener.addProcessListener(processListener);
            }else{
                listener = new CollectableDownloadProcessListener(taskId);
                listener.addProcessListener(processListener);
                mDataProcessListenerMap.put(taskId, listener);
            }
            return taskId;
        }
        // 移除任务ID
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // Clears an entry left under this id when DataTransfer no longer runs it.
            mDataProcessListenerMap.remove(taskId);
        }

        // 生成下载DataProcess
        IDataProcessor dataProcess = CollectDecorator.getDownloadDataProcessor(
                serviceName, taskId, temporaryURL,
                new DownloadDataProcessorByRange(serviceName, encryption, secretKey, rangeBegin, rangeEnd, processListener, decryptListener));
        // 生成下载选项
        DataProcessOptions options = new DataProcessOptions.Builder()
                .dataProcessor(dataProcess).fileDownloader(new FileDownLoaderByProtect(serviceName, taskId)).build();
        // 初始化监听类
        DownloadDataProcessListener listener = new CollectableDownloadProcessListener(taskId);
        // 添加回调接口
        listener.addProcessListener(processListener);
        // DownloadDataProcessorByRange receives the encryption, the key, both bounds and both
        // listeners, and CollectDecorator wraps it with the URL and the id.
        String tmpTaskId;
        // 执行下载方法
        try {
            // The URL and range also fill the local path argument, matching how the key was built above.
            tmpTaskId = DataTransfer.getInstance().downFile(temporaryURL, rangeKey,
                    listener, options);
        } catch (Exception e) {
            // A start failure notifies processListener with the precomputed id and returns "".
            processListener.onNotifyFail(taskId, e);
            return "";
        }
        // Stored under DataTransfer's returned id, like the other temporary-URL overloads.
        mDataProcessListenerMap.put(tmpTaskId, listener);
        return tmpTaskId;
    }

    /**
     * 下载文件(万能下载器,分片下载)
     *
     * @param serviceName  服务名
     * @param temporaryURL 源路径
     * @param rangeBegin   开始下载字节
     * @param rangeEnd     结束下载字节
     * @param processListener 二进制下载回调进度接口
     * @return 生成任务带的taskid
     */
    protected String downloadByTempUrl(String serviceName, String temporaryURL, long rangeBegin, long rangeEnd,
                                       IBytesDownLoadProcessListener processListener) {

        // 生成taskid
        DefaultKeyGenerator keyGenerator = new DefaultKeyGenerator();
        // As above, the key depends on the URL and the range. Only a request for the same URL and
        // range maps to the same id and joins a running task with that id.
        String rangeKey = temporaryURL + "#" + rangeBegin + "-" + rangeEnd;
        // The key inputs match the ranged-decrypt overload. A plain ranged call and a
        // ranged-decrypt call for the same URL and range get the same id, and whichever comes
        // second joins the first task instead of starting its own processor.
        String taskId = keyGenerator.generate(temporaryURL, rangeKey, true);
        // With no listener, the id is returned without checking or starting anything, as in the
        // plain local-path overload.
        if (processListener == null) {
            return taskId;
        }
        //判断参数
        if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            processListener.onNotifyFail(taskId, new Exception("serviceName must not be null"));
            return taskId;
        } else if (TextUtils.isEmpty(temporaryURL) || TextUtils.isEmpty(temporaryURL.trim())) {
            processListener.onNotifyFail(taskId, new Exception("tempUrl must not be null"));
            return taskId;
        } else if(rangeBegin < 0){
            // Same range rules as the ranged-decrypt overload. For example, begin 0 and end 0 is
            // refused because end must be above 0.
            processListener.onNotifyFail(taskId, new Exception("rangeBegin has to be greater than or equal to 0"));
            return taskId;
        } else if(rangeEnd <= 0){
            processListener.onNotifyFail(taskId, new Exception("rangeEnd has to be greater than 0"));
            return taskId;
        } else if(rangeBegin > rangeEnd){
            processListener.onNotifyFail(taskId, new Exception("rangeEnd has to be greater than or equal rangeBegin"));
            return taskId;
        }
        // 判断任务是否已存在
        if (DataTransfer.getInstance().isTaskExist(taskId)) {
            // Joining a running task only adds the caller's listener and returns the existing id.
            DownloadDataProcessListener listener;
            if (mDataProcessListenerMap.containsKey(taskId)) {
                listener = mDataProcessListenerMap.get(taskId);
                listener.addProcessListener(processListener);
            }else{
                listener = new CollectableDownloadProcessListener(taskId);
                listener.addProcessListener(processListener);
                mDataProcessListenerMap.put(taskId, listener);
            }
            return taskId;
        }
        // 移除任务ID
        if (mDataProcessListenerMap.containsKey(taskId)) {
            // Drops a leftover entry for an id with no running task.
            mDataProcessListenerMap.remove(taskId);
        }

        // 生成下载DataProcess
        IDataProcessor dataProcess = CollectDecorator.getDownloadDataProcessor(
                serviceName, taskId, temporaryURL,
                new DownloadDataProcessorByRange(serviceName, null, null, rangeBegin, rangeEnd, processListener, null));
        // 生成下载选项
        DataProcessOptions options = new DataProcessOptions.Builder()
                .dataProcessor(dataProcess).fileDownloader(new FileDownLoaderByProtect(serviceName, taskId)).build();
        // 初始化监听类
        DownloadDataProcessListener listener = new CollectableDownloadProcessListener(taskId);
        // 添加回调接口
        listener.addProcessListener(processListener);
        // DownloadDataProcessorByRange receives null encryption, null key and a null decrypt
        // listener, with only the bounds and the process listener set.
        String tmpTaskId;
        // 执行下载方法
        try {
            // As in the ranged decrypt variant, the URL and range stand in for the local path, in
            // line with the key.
            tmpTaskId = DataTransfer.getInstance().downFile(temporaryURL, rangeKey,
                    listener, options);
        } catch (Exception e) {
            // A start failure is reported under the precomputed id, and "" is returned with the
            // map left unchanged.
            processListener.onNotifyFail(taskId, e);
            return "";
        }
        // Registered under the returned id so that listener add and remove calls reach this ranged
        // task.
        mDataProcessListenerMap.put(tmpTaskId, listener);
        return tmpTaskId;
    }

    /**
     * 解密文件(非分块解密)
     *
     * @param localPath    保存路径
     * @param encryption   加密方式，非空，取值参考DecryptorFactory的getEncryptions()接口
     * @param secretKey    密钥
     * @param decryptListener   解密回调监听
     */
    protected void decryptFile(String localPath, String encryption, String secretKey,
                                       IDecryptListener decryptListener) throws Exception {
        // Checks run in this order, and the first to fail throws to the caller without calling the
        // listener: blank path, missing file, null listener, blank encryption (trimmed here),
        // unlisted encryption, and missing key when the encryption is not "none".
        if(TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())){
            throw new Exception("localPath must not be null");
        }
        if (!new File(localPath).exists()) {
            throw new Exception("localPath File no exists");
        }
        if(decryptListener == null){
            throw new Exception("decryptListener must not be null");
        }
        if(TextUtils.isEmpty(encryption) || TextUtils.isEmpty(encryption.trim())){
            throw new Exception("encryption must not be null");
        }
        if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
            throw new Exception("encryption has to be one of '"
                    + DecryptorFactory.getInstance().getEncryptions() + "'");
        }
        // Only "none" may be used with a null or blank key; any other listed encryption needs a
        // non-blank secretKey.
        if(!encryption.equals("none")){
            if(TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim())){
                throw new Exception("encryption and secretKey mismatching");
            }
        }

        DecryptTask task = new DecryptTask(localPath, encryption, secretKey, decryptListener);
        // Each call starts its own new thread and returns right after start(), so the outcome
        // arrives only through decryptListener. Two calls on the same path are not serialised by
        // this method.
        new Thread(task).start();
    }

    /**
     * 解密文件(使用默认加密方式和密钥)
     *
     * @param localPath    保存路径
     * @param decryptListener   解密回调监听
     */
    protected void decryptFile(String localPath, IDecryptListener decryptListener) throws Exception {
        // Only the path, the file's existence and the listener are checked; there is no encryption
        // or key to check.
        if(TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())){
            throw new Exception("localPath must not be null");
        }
        if (!new File(localPath).exists()) {
            throw new Exception("localPath File no exists");
        }
        if (decryptListener == null) {
            throw new Exception("decryptListener must not be null");
        }
        // Encryption and key are passed to DecryptTask as null, so the choice of scheme is left to
        // that class.
        DecryptTask task = new DecryptTask(localPath, null, null, decryptListener);
        new Thread(task).start();
    }

    /**
     * 解密文件(分块解密)
     *
     * @param localPath    保存路径
     * @param encryption   加密方式，非空，取值参考DecryptorFactory的getEncryptions()接口
     * @param secretKey    密钥
     * @param rangeBegin   该文件对应slice在原加密文件的起始字节位置
     * @param rangeEnd     该文件对应slice在原加密文件的结束字节位置
     * @param decryptListener   解密回调监听
     */
    protected void decryptFile(String localPath, String encryption, String secretKey, long rangeBegin, long rangeEnd,
                                       IDecryptListener decryptListener) throws Exception {

        // Same ordered path, file, listener, encryption and key checks as the whole-file overload,
        // each throwing to the caller.
        if(TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())){
            throw new Exception("localPath must not be null");
        }
        if (!new File(localPath).exists()) {
            throw new Exception("localPath file no exists");
        }
        if(decryptListener == null){
            throw new Exception("decryptListener must not be null");
        }
        if(TextUtils.isEmpty(encryption) || TextUtils.isEmpty(encryption.trim())){
            throw new Exception("encryption must not be null");
        }
        if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
            throw new Exception("encryption has to be one of '"
                    + DecryptorFactory.getInstance().getEncryptions() + "'");
        }
        if(!encryption.equals("none")){
            if(TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim())){
                throw new Exception("encryption and secretKey mismatching");
            }
        }
        // Range rules match the ranged download: begin of at least 0, end above 0, begin no
        // greater than end. For example, 10 to 10 passes and 10 to 9 fails on the last check.
        if(rangeBegin < 0){
            throw new Exception("rangeBegin has to be greater than or equal to 0");
        }
        if(rangeEnd <= 0){
            throw new Exception("rangeEnd has to be greater than 0");
        }
        if(rangeBegin > rangeEnd){
            throw new Exception("rangeEnd has to be greater than or equal rangeBegin");
        }

        DecryptByRangeTask task = new DecryptByRangeTask(localPath, encryption, secretKey, rangeBegin, rangeEnd,
                decryptListener);
        // The ranged task runs on its own new thread, and the result is reported through
        // decryptListener after this method has returned.
        new Thread(task).start();
    }

    /**
     * 解密文件（分块解密，使用默认加密方式和密钥）
     *
     * @param localPath    保存路径
     * @param rangeBegin   该文件对应slice在原加密文件的起始字节位置
     * @param rangeEnd     该文件对应slice在原加密文件的结束字节位置
     * @param decryptListener   解密回调监听
     */
    protected void decryptFile(String localPath, long rangeBegin, long rangeEnd,
                                       IDecryptListener decryptListener) throws Exception {
        // Checks the path, the file's existence and the listener, then the same three range rules,
        // each throwing in that order.
        if(TextUtils.isEmpty(localPath) || TextUtils.isEmpty(localPath.trim())){
            throw new Exception("localPath must not be null");
        }
        if (!new File(localPath).exists()) {
            throw new Exception("localPath File no exists");
        }
        if(decryptListener == null){
            throw new Exception("decryptListener must not be null");
        }
        if(rangeBegin < 0){
            throw new Exception("rangeBegin has to be greater than or equal to 0");
        }
        if(rangeEnd <= 0){
            throw new Exception("rangeEnd has to be greater than 0");
        }
        if(rangeBegin > rangeEnd){
            throw new Exception("rangeEnd has to be greater than or equal rangeBegin");
        }
        // Null encryption and key are passed together with the bounds, leaving the scheme to
        // DecryptByRangeTask.
        DecryptByRangeTask task = new DecryptByRangeTask(localPath, null, null, rangeBegin, rangeEnd,
                decryptListener);
        // Starts a separate thread for each call and returns at once, without waiting for
        // decryption to finish.
        new Thread(task).start();
    }

}
