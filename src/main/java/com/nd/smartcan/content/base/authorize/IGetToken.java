/*
 * Contract for obtaining a TokenInfo: the caller picks a TokenType naming the operation and passes
 * the HTTP method, resource ID and path, and an implementation may throw any exception.
 */
package com.nd.smartcan.content.base.authorize;

public interface IGetToken {
    enum TokenType {
        UPLOAD_NORMAL,
        UPLOAD_DIRECT,
        CALLBACK,
        VALID,
        STATUS,
        QUICK,
        DOWNLOAD_ID,
        DOWNLOAD_PATH,
        DOWNLOAD_STATIC,
        DOWNLOAD_NORMAL_PATH,
        DOWNLOAD_NORMAL_ID,
        UPDATE,
        LIST_ID,
        LIST_PATH,
        DELETE_ID,
        DELETE_PATH,
        READ_ID,
        READ_PATH,
        COPY
    }
    TokenInfo getToken(TokenType tokenType, String httpMethod, String resourceID, String path) throws Exception;
}
