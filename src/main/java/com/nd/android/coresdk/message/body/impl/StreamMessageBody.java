/*
 * Holds a stream message: a file name, a type, an md5 and a session, all marked @Transient for the
 * ORM layer. encode returns null, so the body gives no encoded content of its own. Equality and
 * hashing still come from BaseBody.
 */
package com.nd.android.coresdk.message.body.impl;

import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

public class StreamMessageBody extends BaseBody {
    @Transient
    private String mFileName;

    @Transient
    private int mType;

	@Transient
	private String mMd5;

    @Transient
    private String mSession;

    /**
     * Returns null instead of the content string that BaseBody would return.
     */
    @Override
    public String encode() {
        return null;
    }

    public String getSession(){
        return mSession;
    }

    public StreamMessageBody() {
        mContentType = "stream/xml";
    }

    /**
     * Returns an empty string instead of null.
     */
    public String getFileName() {
        return mFileName == null ? "" : mFileName;
    }

    public int getType() {
        return mType;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Only delegates to the base class, so the hash depends on the content string and not on these
     * fields.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

	public String getMd5() {
		return mMd5;
	}

	public void setMd5(String Md5) {
		this.mMd5 = Md5;
	}


	public void setSession(String session) {
        this.mSession = session;
    }
}
