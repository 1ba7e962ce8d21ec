/*
 * Checked exception for org data failures, made from a message or a wrapped cause.
 */
package com.nd.social3.org;

/**
 * <p>Org框架数据获取异常包装类</p>
 */
public final class OrgException extends Exception {

    public OrgException(String detailMessage){
        super(detailMessage);
    }

    public OrgException(Throwable throwable){
        super(throwable);
    }
}
