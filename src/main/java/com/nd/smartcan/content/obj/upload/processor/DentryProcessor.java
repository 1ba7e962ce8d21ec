/*
 * Upload processor that targets an existing dentry id. It takes serviceName, dentryId and an
 * optional scope from the parameters, requires an authorization value, and fills task records with
 * the dentry id and an empty remote path.
 */
package com.nd.smartcan.content.obj.upload.processor;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;

import java.util.Map;

public class DentryProcessor extends AbstractUploadCoverProcessor {
    public DentryProcessor(String tag, Authorization authorization, INotify notify) {
        super(tag, authorization, notify);
    }

    public DentryProcessor(UploadRequest uploadRequest) {
        super(uploadRequest);
    }

    @Override
    protected void readRequest(Map<String, Object> params) throws IllegalArgumentException {
        // With null params nothing is read or checked, so values left from construction or from an
        // earlier call stay in use.
        if (params != null) {
            mServiceName = params.get("serviceName") == null ? null : params.get("serviceName").toString();
            if (mServiceName == null || mServiceName.equals("")) {
                throw new IllegalArgumentException("serviceName must not be null");
            }
            // The dentryId text becomes mTarget, which the transfer later tests as a UUID to
            // choose between dentry id and path.
            mTarget = params.get("dentryId") == null ? null : params.get("dentryId").toString();
            if (mTarget == null || mTarget.equals("")) {
                throw new IllegalArgumentException("dentryId must not be null");
            }
            // Scope is parsed from its text, so both the Integer 2 and the String "2" give 2. When
            // scope is absent, mScope keeps its prior value, which is 0 on a new instance.
            if (params.get("scope") != null) {
                mScope = Integer.parseInt(params.get("scope").toString());
            }
            // This check comes last, so a missing service name or dentry id is reported before a
            // missing session or token.
            if (mAuthorization.getAuthorization() == null) {
                throw new IllegalArgumentException("session and token must not be null");
            }
        }
    }

    @Override
    protected TaskRecord createTaskRecord(String uri, String md5) {
        TaskRecord item;
        item = new TaskRecord();
        item.setTaskId(mTaskId);
        item.setTaskType(1);
        item.setServiceName(mServiceName);
        item.setDentryId(mTarget);
        item.setScope(mScope);
        item.setRemotePath("");
        item.setLocalFilePath(uri);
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
        item.setServiceName(mServiceName);
        item.setDentryId(mTarget);
        item.setScope(mScope);
        item.setRemotePath("");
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
