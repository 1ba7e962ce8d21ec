/*
 * Pairs a platform string with a usid and renders them as "{platform:usid}" through toFormat.
 */
package com.nd.android.socialshare.sdk.bean;

import com.nd.android.socialshare.sdk.exception.SocializeException;

/**
 * sns多账号的键值对
 */
public class SNSPair {
    public String mPaltform;
    public String mUsid;

    public SNSPair(String platform, String usid) {
        this.mPaltform = platform;
        mUsid = usid;
    }

    /**
     * A null platform throws; a null usid is overwritten with "" in the field itself, so ("qq",
     * null) formats as "{qq:}".
     */
    public String toFormat() throws SocializeException {
        if (this.mPaltform == null) {
            throw new SocializeException("can`t format snspair string.");
        }

        if (mUsid == null) {
            mUsid = "";
        }
        return "{" + this.mPaltform.toString() + ":" + mUsid + "}";
    }
}
