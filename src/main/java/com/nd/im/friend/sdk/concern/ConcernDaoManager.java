/*
 * A static facade over the concern DAOs. Each method builds a fresh DAO and performs one remote
 * request: lookup by uid, paged listing, add, delete, or revision-based sync. Failures reach the
 * caller as ProxyException.
 */
package com.nd.im.friend.sdk.concern;

import com.nd.im.friend.sdk.concern.dao.AddConcernDao;
import com.nd.im.friend.sdk.concern.dao.DeletConcernDao;
import com.nd.im.friend.sdk.concern.dao.GetConcernDao;
import com.nd.im.friend.sdk.concern.dao.GetConcernSynDao;
import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.concern.model.ConcernListResult;
import com.nd.im.friend.sdk.concern.model.ConcernSynResult;
import com.nd.im.friend.sdk.friend.model.Uri;
import com.nd.sdp.android.proxylayer.ProxyException;

public class ConcernDaoManager {

    public static ConcernListResult getConcern(String uid) throws ProxyException {
        GetConcernDao dao = new GetConcernDao();
        return dao.get(uid);
    }

    public static ConcernListResult getConcern(long start, long size) throws ProxyException {
        GetConcernDao dao = new GetConcernDao();
        return dao.get(start, size);
    }

    public static Concern addConcern(String uid) throws ProxyException {
        AddConcernDao dao = new AddConcernDao();
        Uri param = new Uri();
        // The uid is sent as the body's uri field, and the reply is deserialised into a Concern.
        param.uri = uid;
        return dao.post(param, null, Concern.class);
    }

    public static boolean deleteConcern(String uid) throws ProxyException {
        DeletConcernDao dao = new DeletConcernDao(uid);
        dao.delete(null);
        // True is returned whenever delete returns without throwing, so this method never reports
        // false.
        return true;
    }

    public static ConcernSynResult getConcernSyn(long rev, long size) throws ProxyException {
        ConcernSynResult result;
        GetConcernSynDao dao = new GetConcernSynDao();
        // Fetches up to size changes after revision rev; ConcernModule.synConcern pages through
        // these.
        result = dao.get(rev, size);
        return result;
    }
}
