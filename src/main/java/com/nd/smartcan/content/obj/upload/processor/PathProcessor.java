/*
 * Upload processor that targets a remote path. It builds mTarget from the path and name parameters
 * and writes task records that carry that remote path and an empty dentry id.
 */
package com.nd.smartcan.content.obj.upload.processor;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;

import java.util.Map;

public class PathProcessor extends AbstractUploadCoverProcessor {
    public PathProcessor(String tag, Authorization mAuthorization, INotify mNotify) {
        super(tag, mAuthorization, mNotify);
    }

    @Override
    protected void readRequest(Map<String,Object> params) throws IllegalArgumentException{
        // With null params nothing is checked, and field values from construction or an earlier
        // call stay in use.
        if (params != null) {
            // Values are cast, so serviceName, name and path must be String objects;
            // TextUtils.isEmpty treats null and "" alike.
            mServiceName = (String) params.get("serviceName");
            if (TextUtils.isEmpty(mServiceName)) {
                throw new IllegalArgumentException("serviceName must not be null");
            }
            String name = (String)params.get("name");
            if (TextUtils.isEmpty(name)) {
                throw new IllegalArgumentException("name must not be null");
            }
            String path = (String) params.get("path");
            if (TextUtils.isEmpty(path)) {
                throw new IllegalArgumentException("path must not be null");
            }
            // For path "/docs" and name "a.txt" this gives "/docs/a.txt"; a path that already ends
            // in a slash yields a double slash.
            mTarget = path + "/" + name;
            if (params.get("scope") != null) {
                // Unlike DentryProcessor, scope must already be an Integer object here, because a
                // String value is not parsed.
                mScope = (Integer) params.get("scope");
            }
        }
    }

    @Override
    protected TaskRecord createTaskRecord(String mLocalPath, String md5) {
        TaskRecord item;
        item = new TaskRecord();
        item.setTaskId(mTaskId);
        item.setTaskType(1);
        item.setServiceName(mServiceName);
        item.setDentryId("");
        item.setScope(mScope);
        item.setRemotePath(mTarget);
        item.setLocalFilePath(mLocalPath);
        item.setLocalTmpFilePath("");
        item.setSignType("md5");
        item.setSign(md5);
        item.setTotalLength(0);
        item.setProcessedLength(0);
        item.setThumbSize(0);
        item.setTag(mTag);
        item.setStatus(1);
        item.setAuthType(1);
        item.setErrorInfo("");
        item.setLastModify(System.currentTimeMillis());
        return item;
    }

    @Override
    protected void modifyTaskRecord(TaskRecord item, String mLocalPath, String md5) {
        item.setTaskId(mTaskId);
        item.setTaskType(1);
        item.setServiceName(mServiceName);
        item.setDentryId("");
        item.setScope(mScope);
        item.setRemotePath(mTarget);
        item.setLocalFilePath(mLocalPath);
        item.setLocalTmpFilePath("");
        item.setSignType("md5");
        item.setSign(md5);
        item.setTotalLength(0);
        item.setProcessedLength(0);
        item.setThumbSize(0);
        item.setTag(mTag);
        item.setStatus(1);
        item.setAuthType(1);
        item.setErrorInfo("");
        item.setLastModify(System.currentTimeMillis());
    }
}
