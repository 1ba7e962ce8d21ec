/*
 * Runs file uploads through the transmit SDK, allowing one in-flight upload per local path and
 * broadcasting progress, success and failure to registered listeners. doUpload hands the work to
 * the IM network executor, where upload builds a task, registers it under its path in
 * mUploadSupportMap and in mTaskInfos, subscribes to the task's status stream and then submits it.
 * The map holds only in-flight uploads and loses a path's entry on success, failure, stream error
 * or submit error. mTaskInfos keeps records for getUploadInfoList and getUploadInfoByMD5 until
 * deleteUploadInfo removes them. Listeners are copied per upload, so a listener added after an
 * upload starts hears nothing from that upload.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.text.TextUtils;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.bean.Dentry;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.utils.SyncArrayList;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * <p>Description:SDP 文件上传管理类</p>
 */
public class CSFileUploadManager {
    /**
     * Keyed by local path; an entry means an upload is in flight, which is what isUploading,
     * cancelUpload and both duplicate checks read.
     */
    private final ConcurrentHashMap<String, TaskInfo> mUploadSupportMap = new ConcurrentHashMap<>();
    /**
     * Shared listeners; addUploadListener skips duplicates, and each upload works on its own copy
     * taken when it starts.
     */
    private final SyncArrayList<ICSFileUploadListener> mCommonListeners = new SyncArrayList();
    /**
     * Entries are removed only by deleteUploadInfo, so getUploadInfoList and getUploadInfoByMD5 also
     * see tasks that have finished.
     */
    private List<TaskInfo> mTaskInfos = new CopyOnWriteArrayList<>();

    /**
     * Passed to groupBy for every task built by this manager, so all its tasks share one group.
     */
    private String mUploadId;

    /**
     * Package-private, so only classes in this package create managers.
     */
    CSFileUploadManager(String pImSdkFileUploadManagerName){
        mUploadId=pImSdkFileUploadManagerName;
    }
    /**
     * Builds, but does not start, a public upload task from the local file to fileName, with
     * quickMD5 given for quick transmit; upload calls submit separately.
     */
    protected IUploadTask genUploadTask(String sdpServiceName, String filePath, String quickMD5, String fileName, IGetSession iGetSession) {

        return TransmitManager
                .<IUploadTaskBuilder>taskBuilder(sdpServiceName)
                .forUpload()
                .setPublic()
                .fromPath(filePath)
                .quickTransmitBy(quickMD5)
                .toPath(fileName)
                .getSessionBy(iGetSession)
                .groupBy(mUploadId)
                .build(IMSDKGlobalVariable.getContext());
    }
    private void upload(final IUploadSupport support)throws Exception{
        final String path=support.getLocalPath();
        final IUploadTask task;
        // The check and the registration happen under one lock, so two uploads of the same path
        // cannot both build and register tasks.
        synchronized (mUploadSupportMap) {
            //判断是否已有上传任务，没有在继续
            if (getSupportFromCache(path) != null) {
                // Runs on the executor thread, so a second doUpload that passed its own check before
                // the first registered still ends here and returns without uploading.
                return;
            }
            task = genUploadTask(support.getServiceName(), support.getLocalPath(), support.getMd5(), support.getRemotePath(),support.getSessionGetter());
            addUpload(path, support, task);
        }

        //防止因公共监听释放引起的并发异常
        final SyncArrayList<ICSFileUploadListener> tempList = new SyncArrayList<>();
        // The copy is taken after registration; a listener removed later still receives this
        // upload's callbacks.
        tempList.addAll(mCommonListeners);

        // takeUntil passes the SUCCESS or FAIL item on and then completes, so onNext sees one
        // terminal status and onCompleted needs no work.
        task.getBean().asObservable().takeUntil(new Func1<IUploadTaskInfo, Boolean>() {
            @Override
            public Boolean call(IUploadTaskInfo iUploadTaskInfo) {
                TransmitStatus transmitStatus = iUploadTaskInfo.getTransmitStatus();
                return transmitStatus == TransmitStatus.SUCCESS || transmitStatus == TransmitStatus.FAIL;
            }
        }).subscribe(new Subscriber<IUploadTaskInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                notifyFail(path,new Exception(throwable), tempList);
                removeUploadSupport(path);
            }

            @Override
            public void onNext(IUploadTaskInfo iUploadTaskInfo) {
                TransmitStatus transmitStatus = iUploadTaskInfo.getTransmitStatus();

                    switch (transmitStatus) {
                        case SUCCESS:

                            Dentry dentry = iUploadTaskInfo.getData();
                            notifySuccess(dentry, path, tempList);
                            removeUploadSupport(path);
                            break;
                        case FAIL:
                            Exception exception = iUploadTaskInfo.getError();
                            notifyFail(path, exception, tempList);
                            removeUploadSupport(path);
                            break;
                        // Every non-terminal status reports the task's current values, for example
                        // progress 512 with total 2048.
                        default:
                            long progress = iUploadTaskInfo.getProgress();
                            long total = iUploadTaskInfo.getTotal();
                            notifyProgress(progress, total, path, tempList);
                            break;
                    }
                }

        });
        // Subscribing first wires the listeners before the task starts; a submit exception frees
        // the path just as a failed upload does.
        try {
            task.submit();
        } catch (Exception e) {
            e.printStackTrace();
            notifyFail(path,e, tempList);
            removeUploadSupport(path);
        }
    }
    public void doUpload(final IUploadSupport support) {
        //判断是否已有上传任务，没有在继续
        final String path=support.getLocalPath();
        // A quick check without the lock avoids posting work for a path that is already uploading;
        // upload repeats the check under the lock.
        if (getSupportFromCache(path) != null) {
            return;
        }
        RxJavaUtils.startActionWithExcutor(new Action0() {
            @Override
            public void call() {
                try {
                    upload(support);
                } catch (Exception e) {
                    // For example, when genUploadTask throws, nothing is registered yet and no
                    // per-upload copy exists, so listeners are copied here and there is no entry
                    // to remove.
                    e.printStackTrace();
                    SyncArrayList<ICSFileUploadListener> tempList = new SyncArrayList<>();
                    tempList.addAll(mCommonListeners);
                    notifyFail(path,e, tempList);
                }
            }
        }, ImComExecutor.getInstance().getNetThreadExector());
    }

    private void removeUploadSupport(String key) {
        mUploadSupportMap.remove(key);
    }

    private void notifySuccess(Dentry pDentry, String path, SyncArrayList<ICSFileUploadListener> pListSyncArrayList) {
        if (ArrayUtils.isEmpty(pListSyncArrayList)) return;
        for (int i = 0, size = pListSyncArrayList.size(); i < size; i++) {
            pListSyncArrayList.get(i).onSuccess(pDentry,path);
        }
    }
    private void notifyProgress(long progress, long total,String path, SyncArrayList<ICSFileUploadListener> pListSyncArrayList) {
        if (ArrayUtils.isEmpty(pListSyncArrayList)) return;
        for (int i = 0, size = pListSyncArrayList.size(); i < size; i++) {
            pListSyncArrayList.get(i).onProgress(path,progress, total);
        }
    }
    /**
     * Null listener entries are skipped, and an empty list means no callbacks.
     */
    private void notifyFail(String path,Exception pException, SyncArrayList<ICSFileUploadListener> pListSyncArrayList) {
        if (ArrayUtils.isEmpty(pListSyncArrayList)) return;
        for (ICSFileUploadListener listener : pListSyncArrayList) {
            if (listener != null) {
                listener.onFail(path,pException);
            }
        }
    }


    /**
     * Both collections are updated together, so every map entry also has a record in mTaskInfos; a
     * path that is already present is left untouched.
     */
    private void addUpload(String key, IUploadSupport support, IUploadTask data) {
        if (!mUploadSupportMap.containsKey(key)) {
            TaskInfo info = new TaskInfo(support, data);
            mUploadSupportMap.put(key, info);
            mTaskInfos.add(info);
        }
    }


    public void removeUploadListener(ICSFileUploadListener listener) {
        mCommonListeners.remove(listener);
    }

    public void addUploadListener(ICSFileUploadListener listener) {
        if (!mCommonListeners.contains(listener)) {
            mCommonListeners.add(listener);
        }
    }
    private TaskInfo getSupportFromCache(String key) {
        return mUploadSupportMap.get(key);
    }
    public boolean isUploading(String key) {
        return mUploadSupportMap.containsKey(key);
    }

    public List<IUploadInfo> getUploadInfoList(){
        List<IUploadInfo> infos = new ArrayList<>();
        for(TaskInfo info:mTaskInfos){
            infos.add(new UploadInfo_Task(info.task));
        }
        return infos;
    }

    /**
     * Only in-flight uploads can be stopped, and a path not in the map is ignored; the entry
     * itself is not removed here.
     */
    public void cancelUpload(String key){
        TaskInfo isSupport = getSupportFromCache(key);
        if(isSupport==null)return;
        isSupport.task.stop();
    }

    /**
     * Drops a path completely: it stops and forgets an in-flight task, then removes every list
     * record with the same local path, finished ones included.
     */
    public void deleteUploadInfo(String key){
        if(TextUtils.isEmpty(key))return;
        TaskInfo isContain = mUploadSupportMap.remove(key);
        if(isContain!=null){
            isContain.task.stop();
        }
        // A finished upload has already left the map, but its entry is still in the list.
        for(TaskInfo info:mTaskInfos){
            if(key.equals(info.support.getLocalPath())){
                // Removing inside the loop is allowed because the copy-on-write list iterates over
                // a snapshot.
                mTaskInfos.remove(info);
            }
        }
    }

    /**
     * Returns the first record, finished uploads included, whose task MD5 has the same bytes as
     * key, or null; key.getBytes is called, so key must not be null when any record has an MD5.
     */
    public IUploadInfo getUploadInfoByMD5(String key){
        for(TaskInfo info:mTaskInfos){
            String md5=info.task.getTaskInfo().getMd5();
            if(md5!=null&&MessageDigest.isEqual(key.getBytes(),md5.getBytes())){
                return new UploadInfo_Task(info.task);
            }
        }

        return null;
    }

    /**
     * Pairs the request that started an upload with its task: the support supplies the local path
     * that deleteUploadInfo matches on, and the task supplies status and MD5.
     */
    private static class TaskInfo {
        public IUploadSupport support;
        public IUploadTask task;
        public TaskInfo(IUploadSupport support, IUploadTask task){
            this.support = support;
            this.task = task;
        }

    }
}
