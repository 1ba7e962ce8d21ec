package com.nd.smartcan.content.obj.upload.uploader;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.obj.upload.processor.PathProcessor;
import com.nd.smartcan.content.obj.utils.CensorWordUtil;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传推送系统上传功能中到具有路径的上传接口，方法的具体实现都是放在这个类里面.
 */
public class PathUploader extends AbstractUploader{
    /**
     * The shorter form uploads without overwriting by passing false for isCover.
     */
    public PathUploader(String serviceName, String localPath, String remoteDstPath, String tag,
                            int scope, Authorization iAuth,
                            IUploadProcessListener uploadProcessListener, INotify notify) {
        this(serviceName, localPath, remoteDstPath, tag, scope, iAuth, uploadProcessListener, notify,false);
    }


    /**
     * Uploads a local file to a remote path given as "dir/.../name". Validation rejects an empty
     * service, local path or remote path, missing authorization, and a remote path that
     * CensorWordUtil flags as sensitive. The task id is keyed on the remote and local paths. The
     * request map splits the remote path into a filtered file name and its directory for the path
     * processor.
     */
    public PathUploader(String serviceName, String localPath, String remoteDstPath, String tag, int scope, Authorization iAuth, IUploadProcessListener uploadProcessListener, INotify notify,boolean isCover) {
        super(serviceName, localPath, remoteDstPath, tag, scope, iAuth, uploadProcessListener, notify,isCover);
        // The constructor replaces the raw local path with its sandbox-resolved or cached form.
        mLocalPath = getFilePath(localPath);
    }

    @Override
    protected void validArguments() throws IllegalArgumentException {
        if (TextUtils.isEmpty(mServiceName)) {
            throw new IllegalArgumentException("serviceName must not be null");
        }
        if (TextUtils.isEmpty(mLocalPath)) {
            throw new IllegalArgumentException("localPath must not be null");
        }
        if (mIAuth.getAuthorization() == null) {
            throw new IllegalArgumentException("iGetToken、iGetSession must not all null");
        }
        if (TextUtils.isEmpty(mRemotePath)) {
            throw new IllegalArgumentException("remoteDstPath must not be null");
        }
        if (CensorWordUtil.isPathContainSensitive(mRemotePath)) {
            throw new IllegalArgumentException("remoteDstPath contains sensitive words");
        }
    }

    @Override
    protected String generateTaskId() {
        return new DefaultKeyGenerator().generate(mRemotePath,
                mLocalPath, false);
    }

    @Override
    protected Map<String, Object> makeRequestMap() {
        String pathName = mRemotePath;
        // The last segment is the file name. For "/a/b/c.txt", split gives "", "a", "b" and
        // "c.txt", so the name is "c.txt". A trailing slash is dropped by split, so "a/b/" gives
        // name "b".
        String sRemoteFileName = pathName.split("/")[pathName.split("/").length-1];
        String sRemoteDir = "";
        // The loop rejoins every segment but the last with "/", building "/a/b/" for "/a/b/c.txt".
        // The next step removes the final slash to give "/a/b". A bare "c.txt" leaves the
        // directory "".
        for (int i = 0; i < pathName.split("/").length-1; i++) {
            sRemoteDir+=(pathName.split("/")[i])+"/";
        }
        sRemoteDir = TextUtils.isEmpty(sRemoteDir) ? sRemoteDir : sRemoteDir.substring(0, sRemoteDir.length()-1);
        // 处理请求参数：文件名与所在目录
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("scope",mScope);
        // Only the file name passes through strFilter. The directory is sent as written.
        requestMap.put("name", strFilter(sRemoteFileName));
        requestMap.put("path", sRemoteDir);
        requestMap.put("serviceName", mServiceName);
        addAppIdIntoJsonInfo(requestMap);
        return requestMap;
    }

    @Override
    protected IDataProcessor getDataProcessor() {
        PathProcessor mDataProcessor = new PathProcessor(mTag,
                mIAuth,
                mNotify);
        mDataProcessor.setCoverFlag(isCover);
        return mDataProcessor;
    }
}
