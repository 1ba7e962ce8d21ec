package com.nd.sdp.android.common.urlfactory.image;

/**
 * Builds content-service (CS) image URLs: static by path, real (with a host) and download by dentry id.
 */
public interface ICSManager {

    String staticUrl(String path, String sessionId, String CsImageSize, String attachment, String asName, String ext);

    String realUrl(String dentryId, String path, String sessionId, String CsImageSize, String attachment, String asName, String ext);

    String realUrl(String host, String dentryId, String path, String sessionId, String CsImageSize, String attachment, String asName, String ext);

    String downloadUrl(String dentryId, String path, String sessionId, String CsImageSize, String attachment, String asName, String ext);
}
