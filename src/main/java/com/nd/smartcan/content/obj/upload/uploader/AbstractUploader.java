/*
 * Holds the upload steps shared by path, byte and dentry uploaders, while subclasses supply
 * validation, the task id, the request map and the data processor. upload() validates, derives the
 * task id, reconciles CSUploader.mDataProcessListenerMap with any running task, wraps the
 * processor in a collecting decorator and hands the file to DataTransfer. It then registers its
 * listener under the task id. uploadSync() replaces the listener with one that releases a latch
 * and blocks until the first success or failure. createToken() validates and hashes the file, then
 * asks a token-based or session-based adapter for an upload token.
 */
package com.nd.smartcan.content.obj.upload.uploader;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.CSObjectManager;
import com.nd.smartcan.content.obj.CSUploader;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.collect.CollectDecorator;
import com.nd.smartcan.content.obj.collect.CollectUploadDecorator;
import com.nd.smartcan.content.obj.listener.CollectableUploadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.obj.listener.UploadDataProcessListener;
import com.nd.smartcan.content.obj.upload.adapter.CreateDentryAdapterBySession;
import com.nd.smartcan.content.obj.upload.adapter.CreateDentryAdapterByToken;
import com.nd.smartcan.content.obj.utils.FileUtil;
import com.nd.smartcan.datatransfer.DataProcessOptions;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 上传推送包括同步和异步，抽象出每种上传方式的公共部分，抽象类.
 */
public abstract  class  AbstractUploader {
    protected  IUploadProcessListener mUploadProcessListener;
    protected  INotify  mNotify;
    protected int mScope;
    protected String mTag;
    protected String mServiceName;
    protected String mRemotePath;
    protected String mLocalPath;
    protected String mTaskId;
    protected Authorization mIAuth;
    /**
     * Sent to the subclass data processor through setCoverFlag.
     */
    protected boolean isCover;
    /**
     * Passed to DataTransfer.upFile as the temp-file argument. It is set by getFilePath when the
     * file was copied into the cache, and by ByteUploader.
     */
    protected  boolean mIsTempFile = false;



    public AbstractUploader(String serviceName, String localPath, String remoteDstPath, String tag,
                            int scope,
                            Authorization iAuth,  IUploadProcessListener uploadProcessListener, INotify notify,boolean isCover) {
        this.mServiceName = serviceName;
        this.mRemotePath = remoteDstPath;
        this.mLocalPath = localPath;
        this.mIAuth = iAuth;
        this.mScope = scope;
        this.mTag = tag;
        this.mUploadProcessListener = uploadProcessListener;
        this.isCover = isCover;
    }


    public AbstractUploader(String serviceName, String localPath, String remoteDstPath, String tag,
                                int scope,
                                Authorization iAuth,  IUploadProcessListener uploadProcessListener, INotify notify) {
        this(serviceName,localPath,remoteDstPath,tag,scope,iAuth,uploadProcessListener,notify,false);
    }


    /**
     * upload 时验证参数的有效性，子类必须实现.
     */
    protected abstract void validArguments() throws IllegalArgumentException;

    /**
     * upload 时产生 AbstractUploadTransfer必须的taskId，子类必须实现.
     * @return
     */
    protected abstract String generateTaskId();

    /**
     *  upload 时产生 AbstractUploadTransfer调用时交互的getRestRequestParam，子类必须实现.
     * @return
     */
    protected abstract Map<String, Object> makeRequestMap();

    /**
     * 获取不同的数据转换器
     *
     * @return
     */
    protected abstract IDataProcessor getDataProcessor();


    protected void checkTaskExist()
    {
        // A task already running under this id gets the caller's listener appended to its mapped
        // listener, or a new mapped listener if none is mapped. If the task is not running, any
        // leftover mapping for the id is dropped.
        if (DataTransfer.getInstance().isTaskExist(mTaskId)) { // 情况1 任务存在 正在跑
            // 向已有的监听器追加回调
            if (CSUploader.mDataProcessListenerMap.containsKey(mTaskId)) {
                UploadDataProcessListener listener = CSUploader.mDataProcessListenerMap.get(mTaskId);
                listener.addProcessListener(mUploadProcessListener);
            }
            //如果不存在之前的映射关系，新建映射关系
            else {
                CollectableUploadProcessListener uploadDataProcessListener = new
                        CollectableUploadProcessListener(mTaskId);
                uploadDataProcessListener.addProcessListener(mUploadProcessListener);
                CSUploader.mDataProcessListenerMap.put(mTaskId, uploadDataProcessListener);
            }

        } else {// 情况5 任务不存在 任务结束或者已经被销毁
            if (CSUploader.mDataProcessListenerMap.containsKey(mTaskId)) {
                CSUploader.mDataProcessListenerMap.remove(mTaskId);
            }
        }
    }

    /**
     * 是否使用沙盒的缓存文件.
     * @param isTempFile
     */
    protected void setUseTempFile(boolean isTempFile){
        mIsTempFile = isTempFile;
    }

    public String upload(){
        try {
            // Validation failures are reported to the listener with an empty task id, and "" is
            // returned so no transfer starts.
            validArguments();
        }catch (IllegalArgumentException e){
            if(mUploadProcessListener != null) {
                mUploadProcessListener.onNotifyFail("", e);
            }
            return "";
        }

        // mTaskId must be set before checkTaskExist and the decorator use it.
        mTaskId = generateTaskId();
        checkTaskExist();
        IDataProcessor processor = getDataProcessor();
        //获得CollectDataProcessor
        CollectUploadDecorator mCollectDataProcessor = CollectDecorator.getUploadDataProcessor(mServiceName, mTaskId, mRemotePath, processor);
        Map<String,Object> requestMap = makeRequestMap();

        DataProcessOptions mUploadOptions = new DataProcessOptions.Builder()
                .dataProcessor(mCollectDataProcessor)
                .requestPropertyHashMap(requestMap)
                .build();


        CollectableUploadProcessListener uploadDataProcessListener = new CollectableUploadProcessListener
                (mTaskId);
        uploadDataProcessListener.addProcessListener(mUploadProcessListener);

        try {
            // If upFile throws, the listener hears of the failure, but the listener is still
            // mapped below and the task id is still returned.
            DataTransfer.getInstance().upFile(mRemotePath, mLocalPath, uploadDataProcessListener,
                    mUploadOptions, mIsTempFile, true);
        } catch (Exception e) {
            if (mUploadProcessListener != null) {
                mUploadProcessListener.onNotifyFail(mTaskId, e);
            }
        }
        // Map.put replaces any entry that checkTaskExist placed for the same id.
        CSUploader.mDataProcessListenerMap.put(mTaskId, uploadDataProcessListener);

        return mTaskId;
    }

    public Dentry uploadSync(){

        return Observable.create(new Observable.OnSubscribe<Dentry>() {
            @Override
            public void call(Subscriber<? super Dentry> subscriber) {
                final CountDownLatch latch = new CountDownLatch(1);
                final Subscriber<? super Dentry> finalSubscriber = subscriber;

                // The field itself is reassigned, so this listener stays on the instance after the
                // call. Any listener given to the constructor is no longer used afterwards.
                mUploadProcessListener = new IUploadProcessListener() {
                    @Override
                    public void onNotifySuccess(String taskId, Dentry dentry) {
                        finalSubscriber.onNext(dentry);
                        latch.countDown();
                    }

                    @Override
                    public void onNotifyFail(String taskId, Exception exception) {
                        // A failure emits null, so the blocking call below yields null instead of
                        // throwing.
                        finalSubscriber.onNext(null);
                        latch.countDown();
                    }

                    @Override
                    public void onNotifyProgress(String taskId, long arg1, long arg2, float arg3) {

                    }
                };

                // If validation fails, onNotifyFail runs synchronously inside upload(). The latch
                // is then already at zero and await returns at once.
                upload();
                try {
                    latch.await();
                } catch (InterruptedException e) {
                   e.printStackTrace();
                   Thread.currentThread().interrupt();
                }

                // If the wait was interrupted before any callback, nothing was emitted and
                // null is returned.
                finalSubscriber.onCompleted();
            }
        }).toBlocking().firstOrDefault(null);
    }

    protected static void addAppIdIntoJsonInfo(Map<String, Object> requestPropertyJsonHashMap) {
        // If put throws JSONException, the object stays empty and "{}" is stored under infoJson.
        JSONObject jsonInfoJsonObject = new JSONObject();

        try {
            jsonInfoJsonObject.put("sensitive_word_lib", CSObjectManager.getSdpAppId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestPropertyJsonHashMap.put("infoJson", jsonInfoJsonObject.toString());
    }

    public 	String createToken() throws Exception{
        // Unlike upload(), validation errors here are thrown to the caller.
        validArguments();
        File file = new File(mLocalPath);
        // The MD5 is computed before the size check. A file of zero length, which includes one
        // that does not exist, or one that cannot be read, then raises IllegalArgumentException.
        String  md5 = Md5.getFileMD5(file);
        if (file.length() <= 0|| !file.canRead()) {
            throw new IllegalArgumentException("file is not allow to upload");
        }

        Map<String,Object> requestMap = makeRequestMap();
        mTaskId = generateTaskId();
        // The Authorization object decides whether the token string or the session string is sent,
        // and with it which adapter builds the request.
        if (mIAuth.isToken()) {

            CreateDentryAdapterByToken adapter = new CreateDentryAdapterByToken(
                    mServiceName, mTaskId);
            return adapter
                    .
                            createUploadToken(mServiceName, mIAuth.getToken(),
                                    (String) requestMap.get("name"),
                                    (String) requestMap.get("path"), requestMap, file, md5);
        } else {
            CreateDentryAdapterBySession adapter = new CreateDentryAdapterBySession(mServiceName, mTaskId);
            return adapter
                    .
                            createUploadToken(mServiceName, mIAuth.getSession().getSession(),
                                    (String) requestMap
                                            .get("name"), (String) requestMap.get("path"), requestMap, file, md5);

        }
    }

    protected String getFilePath(String filePath) {
        String localFilePath = "";
        // When the path needs sandbox handling, the file is copied to a generated cache path and
        // marked temporary. Otherwise the path is resolved in place. Subclass constructors call
        // this, so mLocalPath and the temp flag are ready before upload().
        if (FileUtil.adaptSandBox(filePath)) {
            localFilePath = FileUtil.generateCacheFilePath(AppContextUtils.getContext(), filePath);
            FileUtil.copyFile(AppContextUtils.getContext(), filePath, localFilePath);

            setUseTempFile(true);
        } else {
            localFilePath = FileUtil
                    .resolveLocalFilePath(filePath);
        }
        return localFilePath;
    }

    protected static String strFilter(String str) {
        if(str != null && !"".equals(str)) {
            try {
                // The class matches backslash, slash, colon, asterisk, question mark, double
                // quote, angle brackets and pipe. Each is replaced by "-" and the result is
                // trimmed, so "a:b?.txt " becomes "a-b-.txt". Null and "" are returned unchanged,
                // as is the input if matching throws.
                String regex = "[\\\\/:*?\"<>|]";
                Pattern pattern = Pattern.compile(regex);// 文件名中不允许的字符替换为 -
                Matcher match = pattern.matcher(str);
                str = match.replaceAll("-").trim();
            } catch(Exception e) {}
        }
        return str;
    }
}
