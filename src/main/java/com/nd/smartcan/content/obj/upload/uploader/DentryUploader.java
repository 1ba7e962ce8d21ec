/*
 * Uploads a local file into an existing dentry identified by a UUID, instead of a path. The UUID's
 * string form stands in for the remote path in the base class and keys the task id together with
 * the local path. The request map carries the dentry id instead of a name and directory. The
 * dentry processor receives the tag, authorization and cover flag.
 */
package com.nd.smartcan.content.obj.upload.uploader;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.obj.upload.processor.DentryProcessor;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 上传到指定 dentry 的具体实现类.
 */

public class DentryUploader extends AbstractUploader {
    protected UUID mDentry;
    public DentryUploader(String serviceName, String localPath, UUID remoteDstDentry, String tag, int scope,  IUploadProcessListener uploadProcessListener, Authorization iAuth, INotify notify, boolean isCover) {
        super(serviceName, localPath, remoteDstDentry.toString(), tag, scope, iAuth, uploadProcessListener, notify,isCover);
        this.mDentry = remoteDstDentry;
        // The local path is replaced by its sandbox-resolved or cached form, which is what
        // validation, the task id and the transfer all use.
        mLocalPath = getFilePath(localPath);
    }

    @Override
    protected void validArguments() throws IllegalArgumentException {
        // The checks run in order, and the first failing message is what upload() reports through
        // onNotifyFail.
        if (TextUtils.isEmpty(mServiceName)) {
            throw new IllegalArgumentException("serviceName must not be null");
        }
        if (TextUtils.isEmpty(mLocalPath)) {
            throw new IllegalArgumentException("localPath must not be null");
        }
        if (mIAuth.getAuthorization() == null) {
            throw new IllegalArgumentException("iGetToken、iGetSession must not all null");
        }
        if (mDentry == null) {
            throw new IllegalArgumentException("dentry must not be null");
        }
    }

    @Override
    protected String generateTaskId() {
        // The same dentry and local file always yield the same id, which lets checkTaskExist find
        // and join an upload that is already running.
        return new DefaultKeyGenerator().generate(mDentry.toString(),
                mLocalPath, false);
    }

    @Override
    protected Map<String, Object> makeRequestMap() {
        // The map has no "name" or "path" keys, so createToken passes null for both for this
        // uploader.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("scope",mScope);
        requestMap.put("dentryId", mDentry.toString());
        requestMap.put("serviceName", mServiceName);
        addAppIdIntoJsonInfo(requestMap);
        return requestMap;
    }

    @Override
    protected IDataProcessor getDataProcessor() {
        DentryProcessor mDataProcessor = new DentryProcessor(mTag,
                mIAuth,
                mNotify);
        mDataProcessor.setCoverFlag(isCover);
        return mDataProcessor;
    }
}
