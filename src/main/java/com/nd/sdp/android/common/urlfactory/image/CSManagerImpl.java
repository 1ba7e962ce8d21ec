/*
 * Forwards each ICSManager call unchanged to the matching static CsManager method. Static URLs go
 * to getDownCsUrlByStatic, and download URLs go to getDownCsUrlByRange. Real-time URLs go to one
 * of two getRealUrl overloads, depending on whether a host is given. It holds no state, so one
 * instance can serve every builder.
 */
package com.nd.sdp.android.common.urlfactory.image;

import com.nd.smartcan.content.CsManager;

class CSManagerImpl implements ICSManager {

    @Override
    public String staticUrl(String path, String sessionId, String CsImageSize, String attachment, String asName, String ext) {
        return CsManager.getDownCsUrlByStatic(path, sessionId, CsImageSize, attachment, asName, ext);
    }

    @Override
    public String realUrl(String dentryId, String path, String sessionId, String CsImageSize, String attachment, String asName, String ext) {
        return CsManager.getRealUrl(dentryId, path, sessionId, CsImageSize, attachment, asName, ext);
    }

    @Override
    public String realUrl(String host, String dentryId, String path, String sessionId, String CsImageSize, String attachment, String asName, String ext) {
        return CsManager.getRealUrl(host, dentryId, path, sessionId, CsImageSize, attachment, asName, ext);
    }

    @Override
    public String downloadUrl(String dentryId, String path, String sessionId, String CsImageSize, String attachment, String asName, String ext) {
        return CsManager.getDownCsUrlByRange(dentryId, path, sessionId, CsImageSize, attachment, asName, ext);
    }

}
