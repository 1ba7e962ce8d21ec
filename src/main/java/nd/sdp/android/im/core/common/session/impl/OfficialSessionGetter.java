/*
 * Fetches an official-account session by treating the target id as a numeric account uid; a
 * ResourceException from the HTTP call is logged and becomes null.
 */
package nd.sdp.android.im.core.common.session.impl;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import nd.sdp.android.im.contact.psp.core.OfficialAccountHttpCom;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * 公众号Session实体获取类
 */
public class OfficialSessionGetter extends AbstractSessionGetter {

    @Override
    ISession doGetSessionFromServer(String targetId) {
        // Parsing sits outside the try, so a non-numeric id raises NumberFormatException to the
        // caller instead of returning null.
        long uid = Long.parseLong(targetId);

        try {
            return OfficialAccountHttpCom.getInstance().getOfficialAccountSession(uid);
        } catch (ResourceException e) {
            e.printStackTrace();
            Logger.e("OfficialSessionGetter", "doGetSessionFromServer from "
                    + targetId + " error:" + e.getMessage());
            return null;
        }

    }
}
