/*
 * Holds one link resource as four strings: its id, display alias, target address and remark, each
 * null until set. No setter checks the address, so code that opens it must cope with null or
 * malformed values.
 */
package com.nd.hy.android.platform.course.core.model.resource;

import java.io.Serializable;

/**
 * Url 资源
 *
 */
public class UrlResource implements Serializable {

    /** Url 资源ID */
    String mUrlId;
    /** Url 别名 */
    String mAlias;
    /** Url 地址 */
    String mUrl;
    /** Url 描述 */
    String mRemark;

    public String getUrlId() {
        return mUrlId;
    }

    public void setUrlId(String mUrlId) {
        this.mUrlId = mUrlId;
    }

    public String getAlias() {
        return mAlias;
    }

    public void setAlias(String mAlias) {
        this.mAlias = mAlias;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String mRemark) {
        this.mRemark = mRemark;
    }
}
