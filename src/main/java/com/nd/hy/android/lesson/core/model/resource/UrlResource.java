/*
 * Serializable record of a web link with an id, alias, URL and remark, each a string read and
 * written through its own getter and setter with no checks.
 */
package com.nd.hy.android.lesson.core.model.resource;

import java.io.Serializable;

/**
 * 网址资源
 */
public class UrlResource implements Serializable {
  String mUrlId;
  String mAlias;
  String mUrl;
  String mRemark;

  public String getUrlId() {
    return mUrlId;
  }

  public void setUrlId(String urlId) {
    mUrlId = urlId;
  }

  public String getAlias() {
    return mAlias;
  }

  public void setAlias(String alias) {
    mAlias = alias;
  }

  public String getUrl() {
    return mUrl;
  }

  public void setUrl(String url) {
    mUrl = url;
  }

  public String getRemark() {
    return mRemark;
  }

  public void setRemark(String remark) {
    mRemark = remark;
  }
}
