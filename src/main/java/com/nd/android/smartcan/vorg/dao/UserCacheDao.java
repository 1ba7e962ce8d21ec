/*
 * Serves user data for the current virtual organization. Node member listing, single and batch
 * user lookup, and the async lookup call the NdUc org manager, convert SDK users to User and, on
 * the lookup paths, stamp the current virtual-org id into each user's org extra-info map.
 * Node-user search goes through a lazily built data layer whose URL template is filled from a
 * parameter map. Setting a user's current node is a direct PATCH. Global name search and listAll
 * are delegated to a plain UC UserCacheDao.
 */
package com.nd.android.smartcan.vorg.dao;

import android.net.Uri;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UserDao;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VORG下，User对应的缓存DAO。
 */
public final class UserCacheDao extends CacheDao<User> implements UserDao {

    /**
     * Delegate created with each instance; only search(String, int, int) and listAll go through
     * it.
     */
    com.nd.smartcan.accountclient.dao.UserCacheDao mUCUserCacheDao = new com.nd.smartcan.accountclient.dao.UserCacheDao();

    public UserCacheDao() {
    }

    public UserCacheDao(String realm) {
        // Passes the realm to CacheDao.
        super(realm);
    }

    /**
     * 获取默认的列表数据源定义。
     *
     * @return 默认的列表数据源定义
     */
    @Override
    protected DataSourceDefine getDefaultListDefine() {
        // Leaves the base list define untouched, adding no API template of its own.
        return super.getDefaultListDefine();
    }

    /**
     * 获取默认的明细数据源定义。
     *
     * @return 默认的明细数据源定义
     */
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Detail template takes v_org_id, user_id and realm, keyed by user_id with expire value
        // 86400.
        return super.getDefaultDetailDefine()
                .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/users/${user_id}?realm=${realm}")
                .withKeyField("user_id")
                .withExpire(24 * 60 * 60);
    }

    private ListDataLayer mOrgNodeUserListDataLayer;

    /**
     * 获取虚拟组织下的组织节点中的用户列表的数据层。
     *
     * @return 组织节点中的用户列表的数据层。
     */
    public ListDataLayer getOrgNodeUserListDataLayer() {
        // Created on the first call and reused afterwards.
        if (mOrgNodeUserListDataLayer == null) {
            mOrgNodeUserListDataLayer = newListDataLayer(
                    newListDefine()
                            .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/" +
                                    "orgnodes/${node_id}/users?user_id=${user_id}&" +
                                    "$offset=${__start}" + "&" + "$limit=${__count}")
                            .withKeyField("user_id")
                            .withSortField("user_id")
                            .withExpire(24 * 60 * 60)
            );
        }
        return mOrgNodeUserListDataLayer;
    }

    /**
     * 获取组织节点中的用户列表。
     *
     * @param params    请求参数
     * @param isForceDB 传给数据层的强制标志
     * @return 组织节点中的用户列表
     * @throws DaoException
     */
    public List<User> listOrgNodeUser(Map<String, Object> params, boolean isForceDB) throws DaoException {
        // Runs the node-user layer with the caller's map; isForceDB is passed through to the
        // framework list call.
        return this.list(getOrgNodeUserListDataLayer(), params, isForceDB);
    }

    private ListDataLayer mOrgNodeUserSearchListDataLayer;

    public ListDataLayer getOrgNodeUserSearchListDataLayer() {
        // Built once; its template reads user_id, user_name and filter from the map assembled in
        // search(String, String, long, long, int, int).
        if (mOrgNodeUserSearchListDataLayer == null) {
            mOrgNodeUserSearchListDataLayer = newListDataLayer(
                    newListDefine()
                            .withApi("${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/" +
                                    "orgnodes/${node_id}/users/actions/search?user_id=${user_id}&name=${user_name}&filter=${filter}&" +
                                    "$offset=${__start}" + "&" + "$limit=${__count}")

                            .withKeyField("user_id")
                            .withSortField("user_id")
                            .withExpire(24 * 60 * 60)
            );
        }
        return mOrgNodeUserSearchListDataLayer;
    }

    public List<User> searchOrgNodeUser(Map<String, Object> params, boolean isForceDB) throws DaoException {
        return this.list(getOrgNodeUserSearchListDataLayer(), params, isForceDB);
    }

    @Override
    public List<User> list(long orgId, long nodeId, int pageSize, int pageNum) throws DaoException {
        // Gathers SDK user beans across pages before one users2Users conversion.
        List<com.nd.uc.account.bean.User> uid = new ArrayList<>();
        List<com.nd.uc.account.bean.User> pageData;
        // pageSize -1 fetches all node members 100 at a time, stopping on an empty page or one
        // shorter than 100. Otherwise the request starts at pageSize * pageNum; for example, 50
        // and 1 start at row 50.
        if (pageSize == -1) {
            int offset = 0;
            int limit = 100;
            do {
                try {
                    pageData = NdUc.getIOrgManager().getUserInfosWithinNode(orgId, nodeId, offset, limit, null);
                } catch (NdUcSdkException e) {
                    throw ConvertUtil.ndUcException2DaoException(e);
                }
                if (pageData == null || pageData.isEmpty()) {
                    break;
                }
                uid.addAll(pageData);
                if (pageData.size() < limit) {
                    break;
                }
                offset += pageData.size();
            } while (true);
        } else {
            try {
                pageData = NdUc.getIOrgManager().getUserInfosWithinNode(orgId, nodeId, pageSize * pageNum, pageSize, null);
            } catch (NdUcSdkException e) {
                throw ConvertUtil.ndUcException2DaoException(e);
            }
            if (pageData == null || pageData.isEmpty()) {
                return new ArrayList<>();
            }
            uid.addAll(pageData);
        }

        return ConvertUtil.users2Users(uid);
    }

    @Override
    public List<User> search(String match, long orgId, long nodeId, int pageSize, int pageNum) throws DaoException {
        // Same search with an empty filter string.
        return this.search(match, "", orgId, nodeId, pageSize, pageNum);
    }

    @Override
    public List<User> search(String match, String filter, long orgId, long nodeId, int pageSize, int pageNum) throws DaoException {
        // Builds the search parameters. The match text and filter are URI-encoded, user_id is the
        // current uid from VORGManager, and the search runs with isForceDB false.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("__count", pageSize);
        params.put("__page", pageNum);
        params.put("v_org_id", VORGManager.getInstance().getVOrganizationId());    // 虚拟组织ID，必须加
        params.put("org_id", orgId);
        params.put("node_id", nodeId);
        params.put("user_name", Uri.encode(match));
        params.put("filter", Uri.encode(filter));
        params.put("user_id", VORGManager.getInstance().getCurrentUid());

        return this.searchOrgNodeUser(params, false);
    }

    @Override
    public List<User> search(String name, String filter, long orgId, long nodeId, int count, int offset, Map<String, String> headers) throws DaoException {
        // count and offset are forwarded into the pageSize and pageNum positions of the
        // six-argument search, so offset is read as a page number there.
        return this.search(name, filter, orgId, nodeId, count, offset);
    }

    @Override
    public List<User> search(String name, int limit, int offset) throws DaoException {
        return mUCUserCacheDao.search(name, limit, offset);
    }


    @Override
    public User get(long uid, String realm) throws DaoException {
        // Defaults forceDB to false.
        return get(uid, realm, false);
    }

    @Override
    public User get(long uid, String realm, boolean forceDB) throws DaoException {
        try {
            // forceDB is sent to the SDK as its force-net option; the converted user then gets
            // v_org_id added before being returned.
            User user = ConvertUtil.user2User(NdUc.getIOrgManager().getUserInfo(uid, OtherParamsBuilder.create().withForceNet(forceDB).build()));
            addVOrgId(user);
            return user;
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }
    private void addVOrgId(User user) throws DaoException {
        // Writes the current virtual-org id under "v_org_id" in the user's org extra-info map, so
        // the user must be non-null.
        user.getOrgExInfo().put("v_org_id", VORGManager.getInstance().getVOrganizationId());
    }
    @Override
    public List<User> getUserInfo(long[] userIds, String realm) throws DaoException {
        // Boxes the id array into a List<Long> for the SDK; an empty array gives an empty list.
        List<Long> users = new ArrayList<>();
        for (long user : userIds) {
            users.add(user);
        }
        try {
            List<User> user = ConvertUtil.users2Users(NdUc.getIOrgManager().getUserInfos(users, null));
            // Stamps every returned user with the current v_org_id, matching get(long, String,
            // boolean).
            for(User u:user){
                addVOrgId(u);
            }
            return user;
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
    }

    @Override
    public List<User> listAll(long limit, int offset, int pageNum, boolean containsRobot) throws DaoException {
        return mUCUserCacheDao.listAll(limit, offset, pageNum, containsRobot);
    }

    @Override
    public User setCurrentNode(long userId, long orgId, long nodeId) throws DaoException {

        String api = "${UCVORGBaseUrl}virtual_organizations/${v_org_id}/organizations/${org_id}/users/${user_id}/current_node";
        // PATCHes the user's current node in the given org, sending node_id as a string field and
        // mapping the response to User. On ResourceException it reports the request trace id and
        // rethrows the error wrapped in a DaoException.
        ClientResource resource = new ClientResource(api);

        try {

            resource.bindArgument("v_org_id", VORGManager.getInstance().getVOrganizationId());    // 虚拟组织ID，必须加
            resource.bindArgument("org_id", orgId);
            resource.bindArgument("user_id", userId);
            resource.addField("node_id", String.valueOf(nodeId));

            return resource.patch(User.class);
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            throw new DaoException(e);
        }
    }

    @Override
    public User getUserDetailFromCache(long userId, String realm) {
        // Reads the detail cache only, keyed by the user id as a string; no network call is made.
        return this.getDetailCache(String.valueOf(userId));
    }

    @Override
    public void getUserInfo(final long uid, final String realm, final boolean isForceDB, final IDataRetrieveListener<User> callback) {
        // Runs the lookup on the shared network executor. onServerDataRetrieve fires only for a
        // non-null user and onException only on DaoException. done() follows in either case, and a
        // null callback is allowed.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                User user = null;
                try {
                    user = get(uid, realm, isForceDB);
                    if (user != null && callback != null) {
                        callback.onServerDataRetrieve(user);
                    }
                } catch (DaoException e) {
                    if (callback != null) {
                        callback.onException(e);
                    }
                }
                if (callback != null) {
                    callback.done();
                }
            }
        });
    }

    private String getUserURIBindMap(String apiUri) throws DaoException {
        ClientResource resource = new ClientResource(apiUri);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("realm", "uc.sdp.nd");
        params.put("v_org_id", VORGManager.getInstance().getVOrganizationId()); // 虚拟组织ID，必须加

        resource.bindArgument(params);
        return resource.getURIBindMap();
    }

    @Override
    public void triggerSynchronize(long orgId) throws DaoException {
    }

    @Override
    public Api getApi() {
        // Cache Api keyed by "cache" and "User".
        return UcApiHelper.getUcApi("cache", User.class.getSimpleName());

    }

    @Override
    protected IDbInfo getSelfDbInfo() {
        // Shares the UC cache database.
        return UCClientConst.UC_CACHE_DB_INFO;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
