/*
 * Adapts the ICSClient calls to the content SDK's static CSClient URL builders. Each method wraps
 * a non-null session UUID in an IGetSession callback that returns it, passes the token getter as
 * null, and returns whatever string CSClient builds. Exceptions from CSClient are not caught here
 * and reach the caller.
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.CSClient;

import java.util.UUID;

class CSClientImpl implements ICSClient{

    public String staticUrl(String serviceName, final String imagePath, final UUID session, int size, String ext) throws Exception {
        // This is always null here and is passed through unchanged.
        // The content SDK in the tree takes a token getter in this place (null: none).
        IGetToken sessionContext = null;
        // Stays null when no session is given, so CSClient then receives no session getter at all.
        IGetSession iGetSession = null;
        // For a non-null session, the anonymous getter captures the final parameter and returns
        // the same UUID on every call.
        if (session != null) {
            iGetSession = new IGetSession() {
                @Override
                public UUID getSession() {
                    return session;
                }
            };
        }

        // serviceName fills the first slot and imagePath the second. Size and ext pass through as
        // given.
        return CSClient.getDownloadUrlByPath(serviceName, imagePath, size, ext, sessionContext, iGetSession);
    }

    public String clientDownloadUrlByDentry(final String dentryId, final UUID session, int size, String fileName,
                                            String ext) throws Exception {
        IGetToken sessionContext = null;
        IGetSession iGetSession = null;
        if (session != null) {
            iGetSession = new IGetSession() {
                @Override
                public UUID getSession() {
                    return session;
                }
            };
        }

        // The fileName parameter, not dentryId, is placed first. Down and DownOriginal supply
        // their service name through fileName.
        return CSClient.getDownloadUrlByDentryId(fileName, dentryId, size, ext, sessionContext, iGetSession);
    }

    public String clientDownloadUrlByPath(final String path, final UUID session, int size, String fileName, String ext) throws Exception {
        IGetToken sessionContext = null;
        IGetSession iGetSession = null;
        if (session != null) {
            iGetSession = new IGetSession() {
                @Override
                public UUID getSession() {
                    return session;
                }
            };
        }

        // Uses the same path-based CSClient call as staticUrl, with fileName in the slot where
        // staticUrl puts serviceName.
        return CSClient.getDownloadUrlByPath(fileName, path, size, ext, sessionContext, iGetSession);
    }

}
