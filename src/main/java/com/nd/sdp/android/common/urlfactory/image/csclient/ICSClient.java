package com.nd.sdp.android.common.urlfactory.image.csclient;

import java.util.UUID;

/**
 * Builds content-service download URLs through the CS client: by path (static) or by dentry id, for an image size
 * and extension, signed with the session when there is one.
 */
public interface ICSClient {

    String staticUrl(String serviceName, String imagePath, UUID session, int size, String ext) throws Exception;

    String clientDownloadUrlByDentry(String dentryId, UUID session, int size, String fileName, String ext)
            throws Exception;

    String clientDownloadUrlByPath(String path, UUID session, int size, String fileName, String ext) throws Exception;
}
