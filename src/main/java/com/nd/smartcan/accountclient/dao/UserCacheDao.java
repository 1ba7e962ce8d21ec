/*
 * Provides user reads and one update by two routes. The first is the cache framework's list and
 * detail data layers, defined by URL templates whose ${...} placeholders are filled from argument
 * maps. The second is direct NdUc org manager calls whose results ConvertUtil converts. The
 * org-node and all-org data layers are built lazily and reused for the life of the instance. The
 * overridden list and get report framework failures with the trace id before rethrowing.
 * getUserDetailFromCache combines a cached base user with a realm-specific cached row from
 * UserRealmCacheDao.
 */
package com.nd.smartcan.accountclient.dao;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.accountclient.common.UCClientConst;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.UserRealm;
import com.nd.smartcan.accountclient.utils.ConvertUtil;
import com.nd.smartcan.accountclient.utils.RealmUtil;
import com.nd.smartcan.accountclient.utils.UcApiHelper;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.db.IDbInfo;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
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
 *	 提供用户CRUD对象
 *
 */
public final class UserCacheDao extends CacheDao<User> implements UserDao {
	private static final String TAG = "UserCacheDao";

	public UserCacheDao() {
	}

	public UserCacheDao(String s) {
		super(s);
	}

	@Override
	public Api getApi() {
		return UcApiHelper.getUcApi("cache", User.class.getSimpleName());
	}

	@Override
	protected DataSourceDefine getDefaultListDefine() {
		// Default list source used by list(map, fromNet). ${key} is the search text, ${__start}
		// and ${__count} set the paging window, and rows are keyed and sorted by user_id.
		return super.getDefaultListDefine().withApi("${UCBaseUrl}users?$key=${key}&$offset=${__start}&$limit=${__count}")
				.withKeyField("user_id").withSortField("user_id").withExpire(86400);
	}

	@Override
	protected DataSourceDefine getDefaultDetailDefine() {
		// Default detail source, keyed by user_id. Because realm is part of the URL, detail reads
		// need both user_id and realm in the arguments map.
		return super.getDefaultDetailDefine().withApi("${UCBaseUrl}users/${user_id}?realm=${realm}")
				.withKeyField("user_id").withExpire(86400);
	}

	private ListDataLayer mOrgNodeUserListDataLayer;
	private ListDataLayer mOrgNodeUserSearchListDataLayer;
	private String mOrgNodeUserSearchUrl;

	public ListDataLayer getOrgNodeUserListDataLayer() {
		// Built on first use and then kept, so every call on this DAO shares one data layer.
		if (mOrgNodeUserListDataLayer == null) {
			mOrgNodeUserListDataLayer = newListDataLayer(newListDefine()
					.withApi(
							"${UCBaseUrl}organizations/${org_id}/orgnodes/${node_id}/users?$offset=${__start}&$limit=${__count}")
					.withKeyField("user_id").withSortField("user_id").withExpire(86400));
		}
		return mOrgNodeUserListDataLayer;
	}

	public List<User> listOrgNodeUser(Map<String, Object> arguments, boolean fromNet) throws DaoException {
		// Goes through the overridden list below, so failures are reported before they are
		// rethrown. The arguments must supply org_id and node_id for the URL template.
		return list(getOrgNodeUserListDataLayer(), arguments, fromNet);
	}

	public ListDataLayer getOrgNodeUserSearchListDataLayer() {
		if (mOrgNodeUserSearchListDataLayer == null) {
			mOrgNodeUserSearchListDataLayer = newListDataLayer(newListDefine().withApi(mOrgNodeUserSearchUrl)
					.withKeyField("user_id").withSortField("user_id").withExpire(86400));
		}
		return mOrgNodeUserSearchListDataLayer;
	}

	public List<User> searchOrgNodeUser(Map<String, Object> arguments, boolean fromNet) throws DaoException {
		return list(getOrgNodeUserSearchListDataLayer(), arguments, fromNet);
	}

	@Override
	public List<User> list(long org_id, long node_id, int count, int page) throws DaoException {
		try {
	        // A count of -1 means no paging and gives offset 0 with limit 100. Otherwise the
	        // offset is page * count, so page is zero-based: count 20 and page 2 give offset 40
	        // and limit 20.
	        return ConvertUtil.users2Users(
	                NdUc.getIOrgManager().getUserInfosWithinNode(
	                        org_id,
	                        node_id,
	                        count == -1 ? 0 : page * count,
	                        count == -1 ? 100 : count,
	                        OtherParamsBuilder.create().withExt(true).build()
	                )
	                );
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
	}

	@Override
	public List<User> search(String key, long orgId, long nodeId, int count, int page) throws DaoException {

        return search(key, "", orgId, nodeId, count, page);
	}

    @Override
    public List<User> search(String key, String realm, long orgId, long nodeId, int count, int page) throws DaoException {
        return search(key, realm, orgId, nodeId, count, page, null);
    }

    @Override
    public List<User> search(String key, String realm, long orgId, long nodeId, int count, int page,
                             Map<String, String> searchCallback) throws DaoException {
        try {
            // The offset is count * page, so count 20 and page 3 give offset 60; -1 gets no
            // special case here. The descendant option widens the search below nodeId.
            return ConvertUtil.users2Users(
                    NdUc.getIOrgManager().searchUserWithinNode(
                            orgId,
                            nodeId,
                            key,
                            count * page,
                            count,
                            OtherParamsBuilder.create().withExt(true).withDescendant(true).build()
                    )
            );
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
	}

	@Override
	public List<User> search(String key, int count, int page) throws DaoException {
		// Searches the default list source from the cache (fromNet false). The key is URI-encoded
		// because it is substituted into the query string of the template.
		Map<String, Object> map = new HashMap<>();
		map.put("__count", count);
		map.put("__page", page);
		map.put("key", Uri.encode(key));
		return list(map, false);
	}

	@Override
	public User get(long uid, String realm) throws DaoException {
		return get(uid, realm, false);
	}

	public User get(long uid, boolean force) throws DaoException {
		return get(uid, "", force);
	}

	@Override
	public User get(long uid, String realm, boolean force) throws DaoException {

        try {
            return ConvertUtil.user2User(NdUc.getIOrgManager().getUserInfo(
                    uid,
                    OtherParamsBuilder.create().withForceNet(force).build()));
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
	}

	@Override
	public List<User> getUserInfo(long[] uids, String _realm) throws DaoException {
		// Null or empty input returns a new empty list without calling the SDK.
		if (uids == null || uids.length == 0) {
			return new ArrayList<>();
		}
        List<Long> longList = new ArrayList<>();
        for (long uid : uids) {
            longList.add(uid);
        }
        try {
	        List<User> rest = ConvertUtil.users2Users(
	                NdUc.getIOrgManager().getUserInfos(longList, null)
                );
            // The SDK's result order is not relied on: users are indexed by uid and then emitted
            // in request order. For uids [5, 3, 9] where 9 is unknown, the result is user 5 then
            // user 3. A uid requested twice appears twice, and if the response repeats a uid the
            // last copy wins.
            Map<Long, User> map = new HashMap<>();
            for (User user : rest) {
                map.put(user.getUid(), user);
            }

            // 按请求的uid顺序重新排列结果
            rest.clear();
            for (Long uid : longList) {
                User user = map.get(uid);
                if (user != null) {
                    rest.add(user);
                }
            }

            return rest;
        } catch (NdUcSdkException e) {
            throw ConvertUtil.ndUcException2DaoException(e);
        }
	}

	private ListDataLayer mOrgAllUserListDataLayer;

	public ListDataLayer getOrgAllUserListDataLayer() {
		if (mOrgAllUserListDataLayer == null) {
			// Lists every user of ${org_id}, with update_time=0 in the URL and a page size of 150.
			mOrgAllUserListDataLayer = newListDataLayer(newListDefine()
					.withApi("${UCBaseUrl}organizations/${org_id}/users?$offset=${__start}&$limit=${__count}&update_time=0")
					.withKeyField("user_id").withSortField("user_id").withExpire(86400).withPagesize(150));
		}
		return mOrgAllUserListDataLayer;
	}

	@Override
	public List<User> listAll(long org_id, int count, int page, boolean fromNet) throws DaoException {
		Map<String, Object> map = new HashMap<>();
		map.put("__count", count);
		map.put("__page", page);
		map.put("org_id", org_id);
		// The map supplies count, page and org_id for the template. fromNet chooses between
		// network and cache inside the framework.
		return list(getOrgAllUserListDataLayer(), map, fromNet);
	}

	@Override
	public User setCurrentNode(long uid, long org_id, long nid) throws DaoException {
		// A direct PATCH that skips the cache layers. org_id and user_id fill the URL template,
		// node_id is sent as a string field, and the response body is parsed as a User. Failures
		// are reported with this resource's trace id, logged, and wrapped in a DaoException.
		ClientResource ds = new ClientResource("${UCBaseUrl}organizations/${org_id}/users/${user_id}/current_node");
		try {
			ds.bindArgument("org_id", org_id);
			ds.bindArgument("user_id", uid);
			ds.addField("node_id", String.valueOf(nid));
			return ds.patch(User.class);
		} catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(ds.getTraceId(), e);
			Log.w(TAG, e.getMessage());
			throw new DaoException(e);
		}
	}

	@Override
	public User getUserDetailFromCache(long uid, String realm) {
        // Cache-only read, with no network call. The base row is looked up with the fixed realm
        // value; the realm argument only picks extra information to merge in.
        Map<String, Object> arg = new HashMap<>();
        arg.put("user_id", uid);
        arg.put("realm", "uc.sdp.nd");
		User u;
		u = getDetailCache(arg);
		if (u  == null) {
			return null;
		}
		// A row found in the detail cache is marked as holding full detail.
		u.setHasDetail(true);
		if (TextUtils.isEmpty(realm) || RealmUtil.equalsDefaultRealm(realm)) {
			return u;
		}
		// For a non-default realm, the realm-specific cached row is keyed by the same user_id plus
		// the given realm. Its extension info is merged into the user's own map, and it overwrites
		// equal keys. A missing realm row leaves the base user as it is.
		arg.put("realm", realm);
		UserRealmCacheDao oraDao = new UserRealmCacheDao();
		UserRealm ur = oraDao.getDetailCache(arg);
		if (ur == null || u == null) {
			return u;
		}
		if (ur.getRealmExInfo() != null) {
			u.getRealmExInfo().putAll(ur.getRealmExInfo());
		}
		return u;
	}

    @Override
    public void getUserInfo(long uid, String realm, boolean fromNet, final IDataRetrieveListener<User> listener) {
        // Asynchronous variant: the realm is passed through RealmUtil.defaultRealm before it goes
        // into the detail arguments, and the framework get delivers the result or error to
        // listener.
        String _realm = RealmUtil.defaultRealm(realm);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("realm", _realm);
        get(listener, map, fromNet);
    }

	@Override
	protected List<User> list(ListDataLayer<User> dataSource, Map<String, Object> arguments, boolean fromNet) throws DaoException {
		// Every framework list read in this class ends up here, so failures are reported with the
		// trace id and then rethrown unchanged.
		try {
			return super.list(dataSource, arguments, fromNet);
		} catch (DaoException e) {
			UcExceptionReporterHelper.reportException(getTraceId(), e);
			throw e;
		}
	}

	@Override
	public User get(DetailDataLayer<User> dataSource, Map<String, Object> arguments, boolean fromNet) throws DaoException {
		try {
			return super.get(dataSource, arguments, fromNet);
		} catch (DaoException e) {
			UcExceptionReporterHelper.reportException(getTraceId(), e);
			throw e;
		}
	}

	@Override
	protected IDbInfo getSelfDbInfo() {
		return UCClientConst.UC_CACHE_DB_INFO;
	}

	private String getUserURIBindMap(String uri) {
		ClientResource ref = new ClientResource(uri);
		Map<String, Object> map = new HashMap<>();
		map.put("realm", "uc.sdp.nd");
		ref.bindArgument(map);

		return ref.getURIBindMap();
	}

	@Override
	protected String getResourceUri() {
		return null;
	}

	@Override
	public void triggerSynchronize(long timeThreshold) throws DaoException {
		// nothing to do
	}
}
