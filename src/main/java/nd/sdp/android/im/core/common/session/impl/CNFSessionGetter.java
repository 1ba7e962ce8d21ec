/*
 * Fetches a discussion-group session from the server through a DAO; any exception is logged and
 * turned into null, which the base class treats as nothing to cache.
 */
package nd.sdp.android.im.core.common.session.impl;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.core.im.dao.GetCNFSessionDao;
import nd.sdp.android.im.sdk.fileTransmit.ISession;

/**
 * 讨论组Session实体获取类
 */
public class CNFSessionGetter extends AbstractSessionGetter {

    /**
     * 从服务器获取session
     *
     * @param targetId 讨论组的id
     * @return session
     */
    @Override
    ISession doGetSessionFromServer(String targetId) {
        try {
            // A new DAO is built for each call, and get receives no extra argument.
            return new GetCNFSessionDao(targetId).get(null);
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e("CNFSessionGetter", "doGetSessionFromServer from "
                    + targetId + " error:" + e.getMessage());
            return null;
        }
    }
}
