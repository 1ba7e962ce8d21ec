package com.nd.smartcan.content.base.authorize;

/**
 * Tells the business server that an upload has reached the content service.
 */
public interface INotify {
    /**
     * @return false makes the upload fail
     * @throws Exception also makes the upload fail
     */
    boolean toNotify() throws Exception;
}
