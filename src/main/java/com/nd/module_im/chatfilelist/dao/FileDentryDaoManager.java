/*
 * Lists, fetches, searches and deletes the files and folders stored for a chat contact. Each
 * public method first resolves a Session (a session token string plus a root path) through
 * getSession, trying isNet false before falling back to isNet true, and then calls the content
 * service with that token. When a service call fails with status 403, the session is fetched again
 * with isNet true and the call is retried once; any other DaoException is rethrown. Raw dentries
 * are wrapped as FileDentry objects tagged with the contact type and id. Contact type 4 listing
 * uses CSClient with a per-contact token callback instead of a session.
 */
package com.nd.module_im.chatfilelist.dao;

import android.text.TextUtils;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.Session;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.dao.DentryDao;
import com.nd.smartcan.content.model.DentryList;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.frame.exception.DaoException;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.sdk.EnvironmentConfig;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.fileTransmit.ISession;
import nd.sdp.android.im.sdk.fileTransmit.SessionProvider;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 文件（夹）相关
 */
public class FileDentryDaoManager {

    /**
     * Status code treated as a rejected session: seeing it on a service call triggers one session
     * refresh and one retry.
     */
    public static final int SESSION_AUTH_ERROR = 403;

    /**
     * 获取Session
     *
     * @param contactType 0未知 1单聊 2群聊 3讨论组 4公众号
     * @param contactId   会话对象id
     */
    public static Session getSession(int contactType, long contactId, boolean isNet)
            throws Exception {

        // Types 1 and 2 first look up the IM conversation for the contact, as P2P or GROUP
        // respectively, and return null if none exists; types 3 and 4 query the session provider
        // with the contact id directly. Any other type, including 0, yields null.
        ISession iSession = null;
        switch (contactType) {
            case 1: //单聊
                IConversation conv = _IMManager.instance.
                        getConversation(contactId + "", EntityGroupType.P2P);
                if (conv == null) {
                    return null;
                }
                iSession = SessionProvider.instance
                        .getSessionByConversationId(conv.getConversationId(), isNet,
                                ContentType.FILE);
                break;
            case 2: //群聊
                IConversation convG = _IMManager.instance.
                        getConversation(contactId + "", EntityGroupType.GROUP);
                if (convG == null) {
                    return null;
                }
                iSession = SessionProvider.instance
                        .getSessionByConversationId(convG.getConversationId(), isNet,
                                ContentType.FILE);
                break;
            case 3: //讨论组
                iSession = SessionProvider.instance
                        .getSessionForCNF(String.valueOf(contactId), isNet);
                break;
            case 4: //公众号
                iSession = SessionProvider.instance
                        .getSessionForPsp(String.valueOf(contactId), isNet);
                break;
            default:
                return null;
        }
        // A provider with no session for the contact also yields null; callers then retry with
        // isNet true and give up if it is still null.
        if (iSession == null) {
            return null;
        }
        // Only the token string and the root path are copied out of the provider's session.
        Session session = new Session();
        session.session = iSession.getSession();
        session.path = iSession.getPath();
        return session;
    }

    /**
     * 分页获取公众号文件
     *
     * @param contactId 公众号id
     * @param startId   起始id
     * @param limit     返回数据条数
     * @param orderBy   排序规则
     */
    public static List<FileDentry> getPspFileDentries(final long contactId, String startId
            , int limit, String orderBy) throws Exception {

        // Files are listed under /<service name>/file/<contactId>, e.g. service name "svc" and
        // contact 42 give "/svc/file/42".
        String pspName = EnvironmentConfig.getPspServiceName();
        String path = "/" + pspName + "/file/" + contactId;
        List<Dentry> dentries = CSClient.list(pspName, path, startId, orderBy, limit, new
                IGetToken() {
            // Instead of a session, the content client calls back here for a token, which is
            // obtained for this contact using the requested token type name and scope.
            @Override
            // 授权处理方法
            public TokenInfo getToken(TokenType tokenType, String urlBase, String businessKey,
                                      String scope) throws Exception {
                TokenInfo tokenInfo = MyOfficialAccounts.INSTANCE.getToken(contactId + "",
                        tokenType.name(), scope, null);
                return tokenInfo;
            }
        }, null);

        List<FileDentry> fileDentries = new LinkedList<>();
        for (Dentry dentry : dentries) {
            FileDentry fileDentry = new FileDentry();
            fileDentry.setFromDentry(dentry);
            // Always tagged as type 4, since this method only serves that contact type.
            fileDentry.setContactType(4);
            fileDentry.setContactId(contactId);
            fileDentries.add(fileDentry);
        }
        return fileDentries;
    }

    /**
     * 分页获取文件（夹）
     *
     * @param contactType 0未知 1单聊 2群聊 3讨论组 4公众号
     * @param contactId   会话对象id
     * @param startId     起始id
     * @param limit       返回数据条数
     * @param orderBy     排序规则
     */
    public static List<FileDentry> getFileDentries(int contactType, final long contactId, String startId
            , int limit, String orderBy) throws Exception {
        // isNet false is tried first; only a null result forces the isNet true call.
        Session session = getSession(contactType, contactId, false);
        if (session == null) {
            session = getSession(contactType, contactId, true);
        }
        if (session == null) {
            return null;
        }
        // path is captured from the first session and reused on the 403 retry; only the token of
        // the refreshed session is taken.
        String path = session.path;
        List<com.nd.smartcan.content.model.Dentry> dentries;
        try {
            // No dentry id is given, so the listing is addressed by path alone.
            dentries = getListNet(null, path, startId, limit, orderBy, session.session);
        } catch (DaoException ex) {
            // On 403 the session is fetched with isNet true and the listing is retried exactly
            // once, so a second failure propagates; a null refreshed session returns null. Other
            // DaoExceptions are rethrown unchanged.
            if (ex.getStatus().getCode() == SESSION_AUTH_ERROR) {
                session = getSession(contactType, contactId, true);
                if (session == null) {
                    return null;
                } else {
                    dentries = getListNet(null, path, startId, limit, orderBy, session.session);
                }
            } else {
                throw ex;
            }
        }

        // A null list from getListNet is passed on as null rather than as an empty list.
        if (dentries == null) {
            return null;
        }
        List<FileDentry> fileDentries = new LinkedList<>();
        for (com.nd.smartcan.content.model.Dentry dentry : dentries) {
            FileDentry fileDentry = new FileDentry();
            fileDentry.setFromDentry(dentry);
            fileDentry.setContactType(contactType);
            fileDentry.setContactId(contactId);
            fileDentries.add(fileDentry);
        }
        return fileDentries;
    }

    /**
     * 分页获取文件（夹）
     *
     * @param dentryId    目录uuid
     * @param path        目录路径
     * @param startId     起始id
     * @param limit       返回数据条数，-1表示获取全部
     * @param orderBy     排序规则
     * @param sessionSrt  session
     */
    private static List<com.nd.smartcan.content.model.Dentry> getListNet(UUID dentryId, String path, String startId
            , int limit, String orderBy, String sessionSrt) throws DaoException {
        // The query target is a blank dentry carrying only whichever of dentryId and path was
        // supplied.
        com.nd.smartcan.content.model.Dentry dentrySource = new com.nd.smartcan.content.model.Dentry();
        if (dentryId != null) {
            dentrySource.setDentryId(dentryId);
        }
        if (!TextUtils.isEmpty(path)) {
            dentrySource.setPath(path);
        }
        List<com.nd.smartcan.content.model.Dentry> result;
        // limit -1 pages through everything in batches of 1000 with an updateAt marker, and
        // startId is ignored in this branch. Descending order asks for items updated before the
        // last one seen ("lt"), ascending for after ("gt"); any other orderBy is forced to
        // descending so marker and sort agree.
        if (limit == -1) {//获取全部文件（夹）
            String marker;
            if ("updateAt desc".equals(orderBy)) {
                marker = "updateAt lt ";
            } else if ("updateAt asc".equals(orderBy)) {
                marker = "updateAt gt ";
            } else {
                marker = "updateAt lt ";
                orderBy = "updateAt desc";
            }
            //根据条件分页获取请求
            DentryDao dentryDao = new DentryDao();
            result = new LinkedList<>();
            DentryList dentryList = dentryDao.list(dentrySource, null, 1000, orderBy
                    , UUID.fromString(sessionSrt));
            if (dentryList == null) {
                return null;
            }
            List<com.nd.smartcan.content.model.Dentry> dentries = dentryList.getDentries();
            if (dentries == null) {
                return null;
            }
            result.addAll(dentries);
            // A full batch of 1000 means more may follow, so the next request starts from the last
            // item's updateAt, e.g. last updateAt 5000 in descending order gives marker "updateAt
            // lt 5000". A short batch, a null list or null dentries ends the loop, keeping what
            // was already collected.
            while (dentries.size() >= 1000) {
                dentryList = dentryDao.list(dentrySource, marker + dentries.
                        get(dentries.size() - 1).getUpdateAt().longValue(), 1000, orderBy, UUID.fromString(sessionSrt));
                if (dentryList == null) {
                    break;
                }
                dentries = dentryList.getDentries();
                if (dentries == null) {
                    break;
                }
                result.addAll(dentries);
            }
        } else {
            // Paged mode passes startId and limit straight to the service in a single request.
            DentryDao dentryDao = new DentryDao();
            result = dentryDao.list(dentrySource, startId, limit, orderBy
                    , UUID.fromString(sessionSrt)).getDentries();
        }
        return result;
    }

    /**
     * 删除
     *
     * @param contactType 0未知 1单聊 2群聊 3讨论组 4公众号
     */
    public static void delete(FileDentry fileDentry, int contactType, long contactId) throws Exception {

        // Group (type 2) deletion is not done here: it fires im_event_group_share_delete_file with
        // the group id and dentry id, then returns without resolving any session.
        if (contactType == 2) {
            MapScriptable map = new MapScriptable<>();
            map.put("gid", contactId + "");
            map.put("dentry_id", fileDentry.getDentryId());
            AppFactory.instance().triggerEvent(IMGlobalVariable.getContext()
                    , "im_event_group_share_delete_file", map);
            return;
        }
        // No session for the contact means the delete is skipped without any error.
        Session session = getSession(contactType, contactId, false);
        if (session == null) {
            session = getSession(contactType, contactId, true);
        }
        if (session == null) {
            return;
        }
        // Same refresh-once-on-403 pattern as listing, except that a null refreshed session
        // rethrows the original 403 instead of returning quietly.
        try {
            delete(UUID.fromString(fileDentry.getDentryId()), session.session);
        } catch (DaoException ex) {
            if (ex.getStatus().getCode() == SESSION_AUTH_ERROR) {
                session = getSession(contactType, contactId, true);
                if (session == null) {
                    throw ex;
                } else {
                    delete(UUID.fromString(fileDentry.getDentryId()), session.session);
                }
            } else {
                throw ex;
            }
        }

    }

    /**
     * Deletes by id only; both the dentry id and the session string must parse as UUIDs, or
     * UUID.fromString throws IllegalArgumentException.
     */
    private static void delete(UUID dentryId, String session) throws DaoException {
        com.nd.smartcan.content.model.Dentry dentry = new com.nd.smartcan.content.model.Dentry();
        dentry.setDentryId(dentryId);
        DentryDao dentryDao = new DentryDao();
        dentryDao.delete(dentry, UUID.fromString(session));
    }

    /**
     * Returns the dentry matched by id and/or path, or null when no session is available or
     * nothing matches.
     */
    public static com.nd.smartcan.content.model.Dentry getFileDentry(UUID dentryId, String path, int contactType,
            long contactId)
            throws Exception {
        Session session = getSession(contactType, contactId, false);
        if (session == null) {
            session = getSession(contactType, contactId, true);
        }
        if (session == null) {
            return null;
        }
        DentryDao dao = new DentryDao();
        // Each of path and dentryId is wrapped in a one-element list only when present; an absent
        // one is sent as null.
        List<String> uso = null;
        if (!TextUtils.isEmpty(path)) {
            uso = new LinkedList<>();
            uso.add(path);
        }
        List<UUID> agentDentryId = null;
        if (dentryId != null) {
            agentDentryId = new LinkedList<>();
            agentDentryId.add(dentryId);
        }
        // Results are sorted by updateAt descending, so with several matches the most recently
        // updated one is returned by get(0).
        String orderBy = "updateAt desc";
        DentryList dentryList;
        try {
            dentryList = dao.multiGet(agentDentryId, uso, orderBy, UUID.fromString(session.session));
        } catch (DaoException ex) {
            if (ex.getStatus().getCode() == SESSION_AUTH_ERROR) {
                session = getSession(contactType, contactId, true);
                if (session == null) {
                    return null;
                } else {
                    dentryList = dao.multiGet(agentDentryId, uso, orderBy
                            , UUID.fromString(session.session));
                }
            } else {
                throw ex;
            }
        }
        // A null list, null entries or an empty result all become null.
        if (dentryList == null || dentryList.getDentries() == null
                || dentryList.getDentries().size() == 0) {
            return null;
        }
        return dentryList.getDentries().get(0);
    }

    private static List<com.nd.smartcan.content.model.Dentry> searchDentryNet(String keyword, String contentType
            , String path, String orderBy, int limit, String startID
            , String sessionStr) throws Exception {
        // The keyword is URL-encoded as UTF-8 before it is handed to the search.
        List<com.nd.smartcan.content.model.Dentry> result = com.nd.smartcan.content.model.Dentry.search(path,
                contentType, URLEncoder.encode(keyword, "UTF-8")
                , orderBy, startID, limit, UUID.fromString(sessionStr), null).getDentries();
        return result;
    }

    /**
     * 在聊天文件中搜索文件
     *
     * @param keyword     关键字
     * @param orderBy     排序规则
     * @param markId      分页起始id
     * @param limit       获取条数
     * @param contactType 会话对象 0未知 1单聊 2群聊 3讨论组 4公众号
     * @param contactId   会话对象id
     */
    public static List<FileDentry> searchDentry(String keyword, String orderBy, String markId, int limit
            , int contactType, long contactId) throws Exception {

        // Resolves the session, searches under its root path and retries once after a 403 exactly
        // like getFileDentries, with markId used as the paging start id.
        Session session = getSession(contactType, contactId, false);
        if (session == null) {
            session = getSession(contactType, contactId, true);
        }
        if (session == null) {
            return null;
        }
        String path = session.path;

        List<com.nd.smartcan.content.model.Dentry> dentries;
        try {
            dentries = searchDentryNet(keyword, null, path, orderBy, limit, markId, session.session);
        } catch (DaoException ex) {
            if (ex.getStatus().getCode() == SESSION_AUTH_ERROR) {
                session = getSession(contactType, contactId, true);
                if (session == null) {
                    return null;
                } else {
                    dentries = searchDentryNet(keyword, null, path, orderBy, limit, markId, session.session);
                }
            } else {
                throw ex;
            }
        }

        if (dentries == null) {
            return null;
        }
        // Search results are wrapped and tagged with the caller's contact type and id, the same as
        // listing results.
        List<FileDentry> fileDentries = new LinkedList<>();
        for (com.nd.smartcan.content.model.Dentry dentry : dentries) {
            FileDentry fileDentry = new FileDentry();
            fileDentry.setFromDentry(dentry);
            fileDentry.setContactType(contactType);
            fileDentry.setContactId(contactId);
            fileDentries.add(fileDentry);
        }
        return fileDentries;
    }


}
