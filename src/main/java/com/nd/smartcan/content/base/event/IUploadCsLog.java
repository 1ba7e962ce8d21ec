package com.nd.smartcan.content.base.event;

/**
 * Uploads the content service's own transfer log.
 */
public interface IUploadCsLog {
    void uploadCsLog();
}
