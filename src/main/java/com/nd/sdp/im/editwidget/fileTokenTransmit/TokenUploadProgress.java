/*
 * Carries upload progress for a TokenUploadable: bytes sent, byte total, the server's dentry id
 * and last update time, and a status; setting the dentry id also writes it back onto the
 * TokenUploadable held as data.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit;

import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;

public class TokenUploadProgress extends UploadProgress {
    
    protected long mUploaded = 0;
    protected long mTotal = 0;
    protected String mDentryID = "";
    protected long mLastUpdateTime = 0;
    /**
     * TokenFileUploader never calls setStatus, so the uploads it reports keep STOP here.
     */
    protected TransmitStatus mStatus = TransmitStatus.STOP;

    public long getUploaded() {
        return mUploaded;
    }

    public void setUploaded(long uploaded) {
        this.mUploaded = uploaded;
    }

    public long getTotal() {
        return mTotal;
    }

    public void setTotal(long total) {
        this.mTotal = total;
    }

    public String getDentryID() {
        return mDentryID;
    }

    /**
     * Needs data to be a non-null TokenUploadable before it is called; TokenFileUploader sets it
     * with setData right after creating the object.
     */
    public void setDentryID(String dentryID) {
        this.mDentryID = dentryID;
        ((TokenUploadable)data).setDentryID(mDentryID);
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.mLastUpdateTime = lastUpdateTime;
    }

    public TransmitStatus getStatus() {
        return mStatus;
    }

    public void setStatus(TransmitStatus status) {
        this.mStatus = status;
    }

}
