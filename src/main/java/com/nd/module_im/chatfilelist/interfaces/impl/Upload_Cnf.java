/*
 * Replaces the message-based transport of Upload with a direct content-service upload through the
 * conversation's CSFileUploadManager, while keeping the same upload flow and UploadDentry records.
 * uploadFile and reUploadFile each build an IUploadSupport whose callbacks describe the file, then
 * hand it to doUpload. Success is judged from the manager's upload info list rather than from a
 * message status. The remote-path, session and service-name callbacks fetch the session afresh on
 * each call, so they reflect the session at the moment the manager asks. Records written here
 * carry no message id.
 */
package com.nd.module_im.chatfilelist.interfaces.impl;

import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.Session;
import com.nd.module_im.chatfilelist.bean.UploadDentry;
import com.nd.module_im.chatfilelist.dao.FileDentryDaoManager;
import com.nd.module_im.chatfilelist.db.UploadDentryDbOperator;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.io.File;
import java.util.List;
import java.util.UUID;

import nd.sdp.android.im.sdk.fileTransmit.CSFileUploadManager;
import nd.sdp.android.im.sdk.fileTransmit.IUploadInfo;
import nd.sdp.android.im.sdk.fileTransmit.IUploadSupport;
import nd.sdp.android.im.sdk.fileTransmit.UploadManagerFactory;

/**
 * 文件上传CNF实现类
 */
public class Upload_Cnf extends Upload {
    /** 上传文件类型 */
    public static final int UPLOAD_FILE_TYPE_CNF = 2;

    /**
     * Overriding this hook makes the inherited upload() send through the upload manager instead of
     * a chat message.
     */
    @Override
    protected UploadDentry uploadFile(String conversationId, String localPath, String md5, int contactType,
            long contactId) throws Exception {
        return uploadFileWithoutMsg(conversationId, localPath, md5, contactType, contactId);
    }

    /**
     * Swallows lookup failures: an exception is logged and becomes null, which the callbacks turn
     * into an empty remote path, a null session UUID or the fallback service name.
     */
    private Session getSessions(int contactType, long contactId) {
        Session session = null;
        try {
            session = FileDentryDaoManager.getSession(contactType, contactId, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("uploadWithoutMsg", "getUploadEntity session is null");
        }

        return session;
    }

    private UploadDentry uploadFileWithoutMsg(String conversationId, final String localPath, String md5,
            final int contactType, final long contactId) throws Exception {
        IUploadSupport uploadEntity = null;
        final CSFileUploadManager uploadManager = UploadManagerFactory.INSTANCE.getUploadManager(conversationId);
        // No manager for this conversation, or an empty path, returns null before any hashing or
        // upload.
        if (uploadManager == null || TextUtils.isEmpty(localPath)) {
            return null;
        }

        // When no hash is given it is read through IMFileUtils from the parsed path; a hash that
        // is still empty aborts with null before anything is uploaded or stored.
        if (TextUtils.isEmpty(md5)) {
            md5 = IMFileUtils.getFileMD5byUri(IMGlobalVariable.getContext(), IMFileUtils.uriParse(localPath));
        }

        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        // The anonymous class can only capture effectively final locals, and md5 may have been
        // reassigned above, so a final copy is taken.
        final String fileMd5 = md5;
        uploadEntity = new IUploadSupport() {

            @Override
            public String getLocalPath() {
                return localPath;
            }

            @Override
            public String getRemotePath() {
                Session sessions = getSessions(contactType, contactId);
                String fileName = IMFileUtils.getFileName(IMGlobalVariable.getContext(),
                        IMFileUtils.uriParse(localPath));
                // The remote path is the session directory plus the file name, e.g. session path
                // "/a/b" and name "x.pdf" give "/a/b/x.pdf"; with no session it is an empty
                // string.
                String remotePath = "";
                if (sessions != null) {
                    remotePath = sessions.path + "/" + fileName;
                }
                return remotePath;
            }

            @Override
            public IGetSession getSessionGetter() {
                IGetSession iGetSession = new IGetSession() {
                    @Override
                    public UUID getSession() {
                        Session session = getSessions(contactType, contactId);
                        // The session string is parsed into a UUID on every call; with no session
                        // the getter returns null.
                        return session != null ? UUID.fromString(session.session) : null;
                    }
                };
                return iGetSession;
            }

            @Override
            public String getMd5() {
                return fileMd5;
            }

            @Override
            public String getServiceName() {
                String serviceName = null;
                Session session = getSessions(contactType, contactId);
                if (session == null) {
                    serviceName = "fake_share";
                } else {
                    String pathInfo = session.path;
                    // Uses the middle segment when splitting on '/' gives exactly three pieces:
                    // "/svc/dir" splits into "", "svc", "dir" and yields "svc". Any other shape,
                    // or no session, yields "fake_share".
                    String serviceStrs[] = pathInfo.split("/");
                    if (serviceStrs.length == 3) {
                        serviceName = serviceStrs[1];
                    } else {
                        Logger.e("UploadCnf", "path segment is not equal 3");
                        serviceName = "fake_share";
                    }
                }
                return serviceName;
            }
        };
        // The record below is written once doUpload returns without throwing; this method neither
        // waits on nor checks the transfer result.
        uploadManager.doUpload(uploadEntity);

        // Unlike the base class, no message id is set, because no chat message exists for this
        // upload.
        UploadDentry uploadDentry = new UploadDentry(UUID.randomUUID().toString());
        uploadDentry.setContactId(contactId);
        uploadDentry.setContactType(contactType);
        uploadDentry.setLocalPath(localPath);
        uploadDentry.setMd5(md5);
        File file = new File(localPath);
        // Size is only set when the path names an existing file.
        if (file.exists()) {
            uploadDentry.setSize(file.length());
        }
        UploadDentryDbOperator.getInstance().updateOrSave(uploadDentry);
        return uploadDentry;
    }

    @Override
    protected UploadDentry reUploadFile(String conversationId, UploadDentry uploadDentry) throws Exception {
        return reUploadFileWithoutMsg(conversationId, uploadDentry);
    }

    /**
     * Callbacks read the local path, contact and md5 from the stored record each time they are
     * invoked, and the same record is returned without a database write.
     */
    private UploadDentry reUploadFileWithoutMsg(String conversationId, final UploadDentry uploadDentry)
            throws Exception {
        IUploadSupport uploadEntity = null;
        final CSFileUploadManager uploadManager = UploadManagerFactory.INSTANCE.getUploadManager(conversationId);
        // Returns null when there is no manager for the conversation or no record, so upload falls
        // back to a fresh upload.
        if (uploadManager == null || uploadDentry == null) {
            return null;
        }
        uploadEntity = new IUploadSupport() {

            @Override
            public String getLocalPath() {
                return uploadDentry.getLocalPath();
            }

            @Override
            public String getRemotePath() {
                Session sessions = getSessions(uploadDentry.getContactType(), uploadDentry.getContactId());
                String fileName = IMFileUtils.getFileName(IMGlobalVariable.getContext(),
                        IMFileUtils.uriParse(uploadDentry.getLocalPath()));
                String remotePath = "";
                if (sessions != null) {
                    remotePath = sessions.path + "/" + fileName;
                }
                return remotePath;
            }

            @Override
            public IGetSession getSessionGetter() {
                IGetSession iGetSession = new IGetSession() {
                    @Override
                    public UUID getSession() {
                        Session session = getSessions(uploadDentry.getContactType(),
                                uploadDentry.getContactId());
                        return session != null ? UUID.fromString(session.session) : null;
                    }
                };
                return iGetSession;
            }

            @Override
            public String getMd5() {
                return uploadDentry.getMd5();
            }

            @Override
            public String getServiceName() {
                String serviceName = null;
                Session session = getSessions(uploadDentry.getContactType(), uploadDentry.getContactId());
                if (session == null) {
                    serviceName = "fake_share";
                } else {
                    String pathInfo = session.path;
                    String serviceStrs[] = pathInfo.split("/");
                    if (serviceStrs.length == 3) {
                        serviceName = serviceStrs[1];
                    } else {
                        Logger.e("UploadCnf", "path segment is not equal 3");
                        serviceName = "fake_share";
                    }
                }
                return serviceName;
            }
        };
        uploadManager.doUpload(uploadEntity);
        return uploadDentry;
    }

    @Override
    protected boolean isUploadSuccess(String conversationId, UploadDentry uploadDentry) {
        // Without a manager for the conversation the upload counts as not done, which makes upload
        // retry it.
        CSFileUploadManager csFileUploadManager = UploadManagerFactory.INSTANCE.getUploadManager(conversationId);
        if (csFileUploadManager == null) {
            return false;
        }
        List<IUploadInfo> uploadInfoList = csFileUploadManager.getUploadInfoList();
        if (uploadInfoList.isEmpty()) {
            return false;
        }
        for (IUploadInfo info : uploadInfoList) {
            // Success means the manager lists an upload for the same local path that has been
            // given a dentry id; an entry without one, or an empty list, counts as not uploaded.
            if (info.getPath().equals(uploadDentry.getLocalPath()) && !TextUtils.isEmpty(info.getDentryId())) {
                return true;
            }
        }
        return false;
    }
}
