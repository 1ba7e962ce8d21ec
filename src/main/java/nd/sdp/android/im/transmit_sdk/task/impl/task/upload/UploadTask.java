/*
 * Runs an asynchronous upload of a local file to a remote path through CSClient, skipping the MD5
 * quick upload whenever the local file can be found. CSClient progress and results come back
 * through mListener into the inherited onProgress, onSuccess and onFail handlers. When an
 * after-transmit hook is set, doAfterSuccess fills in a missing MD5 on the returned Dentry, runs
 * the hook on a background scheduler, and only then removes the task from TaskPool, marks it
 * successful and completes the behavior bean.
 */
package nd.sdp.android.im.transmit_sdk.task.impl.task.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;
import java.util.ArrayList;

import nd.sdp.android.im.transmit_sdk.common.IMFileTransExecutor;
import nd.sdp.android.im.transmit_sdk.common.bean.BehaviorBean;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;
import nd.sdp.android.im.transmit_sdk.task.TaskPool;
import nd.sdp.android.im.transmit_sdk.task.impl.data.TransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.data.UploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.impl.task.AbstractAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.Subscriber;

public class UploadTask extends AbstractAsyncTask<IUploadTaskInfo, Dentry> implements IUploadTask{
    private static final String TAG = "UploadTask";
    private IDoAfterTransmit<Dentry> mDoAfterTransmit;
    /**
     * The taskId argument is ignored; every callback goes to this task's own handlers, and
     * UploadCoverTask passes this same listener to CSClient.
     */
    protected IUploadProcessListener mListener = new IUploadProcessListener(){

        @Override
        public void onNotifyProgress(String taskId, long current, long total, float percent) {
            onProgress(current,total,percent);
        }

        @Override
        public void onNotifySuccess(String taskId, Dentry result) {
            onSuccess(result);

        }

        @Override
        public void onNotifyFail(String taskId, Exception ex) {
            onFail(ex);
        }
    };

    private ArrayList mList;

    public UploadTask(){
        mTransmitInfo = new UploadTaskInfo();
        mType = TransmitType.UPLOAD;
        mBean = new BehaviorBean<>();
    }

    @Override
    public void prepareTransmitInfo() {
        super.prepareTransmitInfo();
    }

    @Override
    public String getTaskId() {
        //检查任务参数
        checkRemotePath(true);
        // A generated id "X" with mMd5 "M" gives "X||M", so the same paths with different content
        // get different ids.
        return mGenerator.generate(mRemotePath,mLocalPath, false) + "||" + mMd5;
    }

    @Override
    protected Dentry tryQuickTransmit() throws Exception {
        //本地文件存在时不走秒传，直接正常上传
        if (isShouldUpLoad()) {
            return null;
        }
        // Reached when the local path is empty or cannot be found, so MD5 and remote path alone
        // must identify the file on the server.
        return CSClient.tryQuickUploadByMd5(mServiceName,mMd5,mRemotePath,mScope,mGetToken,mGetSession);
    }


    @Override
    protected void tryNormalTransmit() throws Exception {
        checkLocalPath();
        // Calling getTaskId here runs the remote path check a second time.
        Logger.w(TAG,"tryNormalTransmit call CSClient.upload taskid="+getTaskId()+" mLocalPath="+mLocalPath);
        CSClient.upload(mServiceName, mLocalPath, mRemotePath, mTag, mScope, mListener, mGetToken, mGetSession);
    }

    @Override
    protected boolean doAfterSuccess(Dentry dentry) {
        // Without a hook nothing is scheduled and false is returned.
        if (mDoAfterTransmit == null) {
            return false;
        }

        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {

                //如果md5为空，就去获取md5，并赋值
                if (TextUtils.isEmpty(dentry.getINode().getMd5())) {
                    // The MD5 is taken from mMd5 first, otherwise hashed from the local file, read
                    // directly when the path resolves to a File and through mContext and the Uri
                    // when it does not; the task info gets the same value.
                    try {
                        Logger.w(TAG,"doAfterSuccess md5 is null");
                        if (!TextUtils.isEmpty(mMd5)){
                            Logger.w(TAG,"doAfterSuccess md5 is null set from mMd5="+mMd5);
                            dentry.getINode().setMd5(mMd5);
                            ((TransmitTaskInfo) mTransmitInfo).setMd5(mMd5);
                        }else if (!TextUtils.isEmpty(mLocalPath)){
                            Logger.w(TAG,"doAfterSuccess md5 is null set from localpath="+mLocalPath+" mContext="+mContext);
                            Uri uri = IMFileUtils.uriParse(mLocalPath);
                            File file = IMFileUtils.uriToFile(uri);
                            if (file != null){
                                mMd5 = MD5.getFileMD5(file);
                            }else if (mContext != null){
                                mMd5 = IMFileUtils.getFileMD5byUri(mContext,uri);
                            }
                            if (!TextUtils.isEmpty(mMd5)){
                                Logger.w(TAG,"doAfterSuccess set from localpath mMd5="+mMd5);
                                dentry.getINode().setMd5(mMd5);
                                ((TransmitTaskInfo) mTransmitInfo).setMd5(mMd5);
                            }else {
                                // A missing MD5 is only logged; the hook still runs.
                                Logger.w(TAG,"doAfterSuccess get md5 fail");
                            }
                        }
                    } catch (Exception e) {
                        // Hashing errors are swallowed so the hook below still receives the
                        // Dentry.
                        e.printStackTrace();
                        Logger.w(TAG,"doAfterSuccess getMd5 fail error="+e.getMessage());
                    }
                }

                try {
                    // A hook exception goes to onError, which fails the task instead of completing
                    // it.
                    mDoAfterTransmit.doAfterTransmit(dentry);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(IMFileTransExecutor.instance.getScheduler()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                Logger.w(TAG,"doAfterSuccess onError error="+e.getMessage());
                // The error is wrapped so onFail receives an Exception carrying the original
                // message and cause.
                onFail(new Exception(e.getMessage(), e));
            }

            @Override
            public void onNext(Object o) {
                // Only after the hook succeeds is the task removed from TaskPool, marked SUCCESS
                // and published through the bean before the bean completes.
                TaskPool.INSTANCE.removeTask(mTransmitInfo.getTaskId());
                ((UploadTaskInfo)mTransmitInfo).setTransmitStatus(TransmitStatus.SUCCESS);
                mBean.set(mTransmitInfo);
                mBean.onComplete();
            }
        });

        // True is returned at once, while the MD5 fill and hook may still be running on the
        // scheduler.
        return true;
    }


    @Override
    public void setDoAfterTransmit(IDoAfterTransmit<Dentry> doAfterTransmit){
        mDoAfterTransmit = doAfterTransmit;
    }

    private boolean isShouldUpLoad(){
        // An empty path counts as no local file, so the quick upload is allowed.
        if (TextUtils.isEmpty(mLocalPath)) {
            Logger.e(TAG,"isShouldUpLoad path is null");
            return false;
        }
        // Existence is checked through IMFileUtils with mContext, not through java.io.File.
        if (!IMFileUtils.uriExists(mContext,mLocalPath)) {
            return false;
        }
        return true;
    }

    public void temp(ArrayList list){
        mList = list;
    }

    public ArrayList getList() {
        return mList;
    }

    @Override
    public BehaviorBean<IUploadTaskInfo> getBean() {
        return mBean;
    }

    @Override
    public IUploadTaskInfo getTaskInfo() {
        return mTransmitInfo;
    }
}
