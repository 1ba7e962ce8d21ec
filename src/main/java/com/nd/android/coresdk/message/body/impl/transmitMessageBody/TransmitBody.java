package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.message.body.impl.BaseXmlBody;
import com.nd.android.coresdk.message.body.interfaces.IUploadBody;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.android.coresdk.message.upload.DefaultUploader;
import com.nd.android.coresdk.message.upload.IUploadListener;
import com.nd.android.coresdk.message.upload.IUploader;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadCallback;

import java.io.File;

/**
 * A body with files to upload before the message is sent. Files go one at a time (getUploadFile
 * gives the next one); when all have a dentry id the send callback is told it may send.
 */
public abstract class TransmitBody extends BaseXmlBody implements IUploadBody, IUploadListener {
    private static final long serialVersionUID = 1L;

    protected transient IUploadCallback mCallBack;
    protected transient IUploader mUpLoader;

    /**
     * The next file to upload; null when there is none.
     */
    public IFile getUploadFile() {
        return null;
    }

    /**
     * The file really sent for getUploadFile (a compressed or cached copy, for instance).
     */
    public IFile getActualUploadFile() {
        return getUploadFile();
    }

    /**
     * A file can still be (re)sent when it has been uploaded or its local copy is still there.
     */
    protected static boolean isUploadable(IFile file) {
        if (file == null) {
            return false;
        }
        if (!TextUtils.isEmpty(file.getDentryId())) {
            return true;
        }
        String path = file.getPath();
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    protected boolean isUploadSuccess() {
        IFile file = getUploadFile();
        return file == null || !TextUtils.isEmpty(file.getDentryId());
    }

    protected boolean isAllUpload() {
        return isUploadSuccess();
    }

    @Override
    public void setUploader(IUploader uploader) {
        mUpLoader = uploader;
    }

    @Override
    public void upload(IUploadCallback callback) {
        mCallBack = callback;
        if (isAllUpload()) {
            if (callback != null) {
                callback.onSuccess(getUploadFile());
            }
            return;
        }
        uploadNext();
    }

    private void uploadNext() {
        if (mUpLoader == null) {
            String conversationId = null;
            if (mCallBack instanceof TransmitMessageSender.UploadCallBack) {
                conversationId = ((TransmitMessageSender.UploadCallBack) mCallBack).getMessage().getConversationId();
            }
            mUpLoader = new DefaultUploader(conversationId);
        }
        mUpLoader.registerUploadListener(this);
        mUpLoader.upload(getActualUploadFile());
    }

    @Override
    public void onStart(IFile file) {
        if (mCallBack != null) {
            mCallBack.onStart(file);
        }
    }

    @Override
    public void onProgress(IFile file, long total, long current, float percent) {
        if (mCallBack != null) {
            mCallBack.onProgress(file, current, total);
        }
    }

    /**
     * One file is up: the next one follows, or the message may go.
     */
    @Override
    public void onSuccess(IFile file) {
        if (isAllUpload()) {
            if (mCallBack != null) {
                mCallBack.onSuccess(file);
            }
        } else {
            uploadNext();
        }
    }

    @Override
    public void onFail(IFile file, Throwable e) {
        if (mCallBack != null) {
            mCallBack.onFail(file, e);
        }
    }
}
