/*
 * Uploads a file into a group's shared storage through the transmit SDK and reports progress,
 * success or failure to the caller's callback. upload reads the group id, file type and
 * conversation id from the file's extras and derives the service name and remote path. It then
 * builds a public upload task whose token comes from GetGroupFileTokenImpl and whose post-upload
 * step is RegisterGroupFile. After submission it follows the task's observable until a terminal
 * status, filling missing file details from the returned Dentry on success. Subclasses change the
 * business tag, remote path, token source or post-upload step through the protected hooks.
 */
package nd.sdp.android.im.group_upload.groupFile;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;

import nd.sdp.android.im.group_upload.FileInfo;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.ITransmitTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IAsyncTask;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.functions.Action1;
import rx.functions.Func1;

public class GroupShareUploader implements IUploadProxy {

    private static final String TAG = "GroupShareUploader";

    @Override
    public String getBiz() {
        return "IM_GROUP_SHARE";
    }

    @Override
    public void upload(Context context, final IUploadFile pFile, final IUploadCallback pCallback) throws ProxyException {
        if (pFile == null) {
            throw new ProxyException("upload file can't be null");
        }
        if (pCallback == null) {
            throw new ProxyException("upload callback can't be null");
        }
        // gid, type and conv are read from the file's extras. gid must be present, and type is
        // cast to int.
        Object gid = pFile.getExt("gid");
        if (gid == null) {
            throw new ProxyException("gid can't be null");
        }
        String name = pFile.getName();
        String path = pFile.getPath();
        int type = (int) pFile.getExt("type");

        // Errors in getRemotePath, getServiceName and getToken reach the caller as a thrown
        // ProxyException, not through onFail, because they happen before the try block.
        String toPath = getRemotePath(pFile, gid.toString());
        String fastQuitMd5 = pFile.getMd5();
        String convId = (String) pFile.getExt("conv");

        FileInfo info = new FileInfo();
        info.setType(type);
        info.setName(name);

        // getServiceName runs again here, so the provider and the local group lookup are consulted
        // twice per upload.
        IUploadTask task = TransmitManager.taskBuilder(getServiceName(gid.toString()))
                .forUpload()
                .doAfterUpload(getDoAfterTransmit(gid.toString()))
                .setPublic()
                .fromPath(path)
                .toPath(toPath)
                .quickTransmitBy(fastQuitMd5)
                .getTokenBy(getToken(pFile))
                .groupBy(convId)
                .build();
        try {
            // onStart receives the file with its upload id already set.
            String uploadId = task.submit();
            pFile.setUploadId(uploadId);
            pCallback.onStart(pFile);
            task.getBean().asObservable()
                    .takeUntil(new Func1<IUploadTaskInfo, Boolean>() {
                        @Override
                        public Boolean call(IUploadTaskInfo iUploadTaskInfo) {
                            TransmitStatus status = iUploadTaskInfo.getTransmitStatus();
                            return status == TransmitStatus.SUCCESS || status == TransmitStatus.FAIL;
                        }
                    })
                    .subscribe(new Action1<IUploadTaskInfo>() {
                        @Override
                        public void call(IUploadTaskInfo iUploadTaskInfo) {
                            TransmitStatus status = iUploadTaskInfo.getTransmitStatus();
                            switch (status) {
                                case SUCCESS:
                                    Dentry dentry = iUploadTaskInfo.getData();
                                    // Only an empty md5, a zero size or an empty name is filled
                                    // from the uploaded Dentry, and caller-supplied values are
                                    // kept. src is always replaced by the dentry id.
                                    if (TextUtils.isEmpty(pFile.getMd5())) {
                                        pFile.setMd5(dentry.getINode().getMd5());
                                    }
                                    if (pFile.getFileSize() == 0) {
                                        pFile.setFileSize(dentry.getINode().getSize());
                                    }
                                    if (TextUtils.isEmpty(pFile.getName())) {
                                        pFile.setName(dentry.getName());
                                    }
                                    pFile.setSrc(dentry.getDentryId().toString());
                                    pCallback.onSuccess(pFile);
                                    break;
                                case FAIL:
                                    pCallback.onFail(pFile, iUploadTaskInfo.getError());
                                    break;
                                // Every non-terminal status is reported as progress with the total
                                // and current amounts.
                                default:
                                    pCallback.onProgress(pFile, iUploadTaskInfo.getTotal(), iUploadTaskInfo.getProgress());
                                    break;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            pCallback.onFail(pFile, throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            pCallback.onFail(pFile, e);
        }
    };

    /**
     * Asks the ServiceNameTaker provider for the name that belongs to the local group's tag.
     * Without that provider it returns an empty string, and a gid with no local group raises
     * ProxyException.
     */
    protected String getServiceName(String gid) throws ProxyException {
        IKvDataProvider provider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.groupshareplug-in.ServiceNameTaker");
        if (provider == null){
            return "";
        }
        Group group =  MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(gid));
        if (group == null){
            throw new ProxyException("can't find local group with gid " + gid);
        }
        return provider.getString(group.getTag()+"");
    }

    /**
     * Builds service/gid/gshare/name. For example, service abc, gid 123 and file a.txt give
     * abc/123/gshare/a.txt, and an empty service name gives /123/gshare/a.txt.
     */
    protected String getRemotePath(IUploadFile pFile, String gid) throws ProxyException {
        return getServiceName(gid) + "/" + gid + "/gshare/" + pFile.getName();
    }

    /**
     * A NumberFormatException from parsing the gid extra is rethrown as ProxyException.
     */
    protected IGetToken getToken(IUploadFile pFile) throws ProxyException {
        try{
            long gid = StringUtils.getLong(pFile.getExt("gid").toString());
            return new GetGroupFileTokenImpl(gid);
        } catch (NumberFormatException e){
            throw new ProxyException(e);
        }
    }

    @Override
    public void stop(String pTaskId) throws ProxyException {
        // Only cached tasks are looked up; an unknown task id is ignored without error.
        IAsyncTask<ITransmitTaskInfo> task = TransmitManager.queryBuilder()
                .byTaskId(pTaskId)
                .queryCachedTask();
        if (task != null) {
            LogProxy.w(TAG, "stop: " + pTaskId);
            task.stop();
        }
    }

    @Override
    public int getPriority() {
        return 0;
    }

    protected IDoAfterTransmit<Dentry> getDoAfterTransmit(String gid){
        return new RegisterGroupFile(gid);
    }
}
