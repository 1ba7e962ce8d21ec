/*
 * Runs organization database reads and updates on the thread of the Looper it is built with. A
 * caller puts an OrgDbPayload in Message.obj and picks the operation through Message.what, and
 * handleMessage passes the payload to the matching method. Each operation method reads its inputs
 * from the payload's mParam map by string key, calls the user or node DAO from DatabaseFactory,
 * and converts the database beans with DbUtil. It then stores either mResult or mException and
 * counts the payload's latch down in a finally block, which releases a caller blocked in
 * OrgDbPayload.await.
 */
package com.nd.social3.org.internal.database.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nd.ent.ILog;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.R;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.database.DatabaseFactory;
import com.nd.social3.org.internal.database.DbUtil;
import com.nd.social3.org.internal.di.OrgCmp;
import com.nd.social3.org.internal.di.OrgDagger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Package-private handler; requests reach it only as Messages whose obj is an OrgDbPayload.
 */
class OrgDbHandler extends Handler {
	
	private static final String TAG = "OrgDbHandler";

	/**
	 * Field initializers run in textual order, so this must stay above mILog, which reads from it.
	 */
	private final OrgCmp mOrgCmp = OrgDagger.instance.getOrgCmp();
	private final ILog mILog = mOrgCmp.getILog();

	/**
	 * Messages on this looper are handled one at a time, so all database calls below run one after
	 * another on the looper's thread.
	 */
	OrgDbHandler(Looper looper) {
		super(looper);
	}

	/**
	 * The casts of msg.obj are unchecked, so the payload's type argument must match what the
	 * chosen method assigns to mResult; a mismatch shows up as a ClassCastException where the
	 * caller reads the result. msg.what is compared against R.id resource ids.
	 */
	@Override
	@SuppressWarnings({"unchecked"})
	public void handleMessage(Message msg) {
		if (msg.what == R.id.org_db_get_user_infos) {
			getUserInfos((OrgDbPayload<List<UserInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_user_info) {
			getUserInfo((OrgDbPayload<UserInfo>) msg.obj);
		} else if (msg.what == R.id.org_db_get_user_infos_by_uids) {
			getUserInfosByUids((OrgDbPayload<List<UserInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_user_info_count) {
			getUserInfoCount((OrgDbPayload<Long>) msg.obj);
		} else if (msg.what == R.id.org_db_get_node) {
			getNode((OrgDbPayload<NodeInfoInternal>) msg.obj);
		} else if (msg.what == R.id.org_db_get_nodes) {
			getChildNodes((OrgDbPayload<List<NodeInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_update_user_nick_name) {
			updateNickName((OrgDbPayload<UserInfo>) msg.obj);
		} else if (msg.what == R.id.org_db_update_user_ext_info) {
			updateUserExtInfo((OrgDbPayload<UserInfo>) msg.obj);
		} else if (msg.what == R.id.org_db_get_node_info_by_ids) {
			getNodes((OrgDbPayload<List<NodeInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_org_node_list_by_tags) {
			getOrgNodeList((OrgDbPayload<List<NodeInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_user_list_by_tags) {
			getUserList((OrgDbPayload<List<UserInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_org_user_amount_by_tags) {
			getOrgUserAmount((OrgDbPayload<Integer>) msg.obj);
		} else if (msg.what == R.id.org_db_get_orgnode_list_by_tags) {
			getOrgNodes((OrgDbPayload<List<OrgNodeInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_userlist_by_tags) {
			getUserListByTags((OrgDbPayload<List<UserInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_node_user_amount_by_tags) {
			getOrgUserAmountByTags((OrgDbPayload<Integer>) msg.obj);
		} else if (msg.what == R.id.org_db_get_orgs_by_tags) {
			getOrgsByTags((OrgDbPayload<List<OrgInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_users_by_tags) {
			getUsersByTags((OrgDbPayload<List<UserInfo>>) msg.obj);
		} else if (msg.what == R.id.org_db_get_org_amount_by_tags) {
			getOrgAmountByTags((OrgDbPayload<Integer>) msg.obj);
		} else {
			// On this path nothing is written to the payload.
			mILog.w(TAG, "未知操作！");
		}
	}

	private void getOrgAmountByTags(OrgDbPayload<Integer> payload) {
		// orgId is unboxed into a long before the try block, so mParam must hold a non-null Long
		// under "orgId".
		final long orgId = OrgDbPayload.<Long>getKey(payload.mParam, "orgId");
		final List<Long> orgTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "orgTags");
		final List<Long> nodeTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "nodeTags");
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		try {
			// A count is stored as returned by the DAO, with no empty-to-null mapping.
			payload.mResult = DatabaseFactory.getNodeDao().getOrgAmountByTags(orgId, orgTags, nodeTags, userTags);
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			// Runs after success and failure alike, so the waiting caller is released either way.
			payload.mCountDownLatch.countDown();
		}
	}

	private void getUsersByTags(OrgDbPayload<List<UserInfo>> payload) {
		final long orgId = OrgDbPayload.<Long>getKey(payload.mParam, "orgId");
		final List<Long> orgTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "orgTags");
		final List<Long> nodeTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "nodeTags");
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		// offset and limit are unboxed into ints, so both keys must be present with non-null
		// Integer values.
		final int offset = OrgDbPayload.<Integer>getKey(payload.mParam, "offset");
		final int limit = OrgDbPayload.<Integer>getKey(payload.mParam, "limit");
		try {
			List<DbBeanUserInfo> dbBeanUserInfoList = DatabaseFactory.getNodeDao().getUsersByTags(orgId, orgTags, nodeTags, userTags, offset, limit);
			// The copy turns the converted list into a List<UserInfo>. An empty result stays an
			// empty list here, unlike getUserListByTags.
			payload.mResult = new ArrayList<>(DbUtil.toUserInfo(dbBeanUserInfoList));
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getOrgsByTags(OrgDbPayload<List<OrgInfo>> payload) {
		final List<Long> orgTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "orgTags");
		final List<Long> nodeTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "nodeTags");
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		final int offset = OrgDbPayload.<Integer>getKey(payload.mParam, "offset");
		final int limit = OrgDbPayload.<Integer>getKey(payload.mParam, "limit");
		try {
			List<DbBeanNodeInfo> beanNodeInfoList = DatabaseFactory.getNodeDao().getOrgsByTags(orgTags, nodeTags, userTags, offset, limit);
			// Assigned exactly as DbUtil returns it, with no copy and no empty check.
			payload.mResult = DbUtil.toOrgInfoList(beanNodeInfoList);
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	/**
	 * Differs from getOrgUserAmount only in passing true instead of false as the DAO's last
	 * argument. Both scope the count by orgId.
	 */
	private void getOrgUserAmountByTags(OrgDbPayload<Integer> payload){
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		final long orgId = OrgDbPayload.<Long>getKey(payload.mParam, "orgId");
		mILog.d(TAG, "getOrgNodeList, userTags=[" + userTags + "], orgId=[" + orgId + "]");
		try {
			// The int count is autoboxed into the Integer result.
			final int amount = DatabaseFactory.getUserDao().getOrgUserAmount(userTags, orgId, true);
			payload.mResult = amount;
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getUserListByTags(OrgDbPayload<List<UserInfo>> payload){
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		final long nodeId = OrgDbPayload.<Long>getKey(payload.mParam, "nodeId");
		final int offset = OrgDbPayload.<Integer>getKey(payload.mParam, "offset");
		final int limit = OrgDbPayload.<Integer>getKey(payload.mParam, "limit");
		mILog.d(TAG, "getOrgNodeList, userTags=[" + userTags + "], nodeId=[" + nodeId + "], offset=[" + offset + "], limit=["
				+ limit + "]");
		try {
			// nodeId goes where getUserList passes orgId, and the last argument is true instead of
			// false.
			final List<DbBeanUserInfo> list = DatabaseFactory.getUserDao().getUserList(userTags, nodeId, offset, limit, true);
			final List<? extends UserInfo> users = DbUtil.toUserInfo(list);
			// A null or empty conversion becomes a null mResult, so a caller must read null as no
			// users. Failures arrive only through mException.
			payload.mResult = users == null || users.isEmpty() ? null : new ArrayList<UserInfo>(users);
		} catch (Exception e) {
			payload.mException = e;
			e.printStackTrace();
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	/**
	 * Same inputs as getOrgNodeList, but it calls the DAO's getOrgNodes and converts with
	 * toOrgNodeInfo, so the elements are OrgNodeInfo and not NodeInfo.
	 */
	private void getOrgNodes(OrgDbPayload<List<OrgNodeInfo>> payload) {
		final List<Long> orgTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "orgTags");
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		final int offset = OrgDbPayload.<Integer>getKey(payload.mParam, "offset");
		final int limit = OrgDbPayload.<Integer>getKey(payload.mParam, "limit");
		mILog.d(TAG, "getOrgNodeList, orgTags=[" + orgTags + "], userTags=[" + userTags + "], offset=[" + offset + "], limit=["
				+ limit + "]");
		try {
			final List<DbBeanNodeInfo> list = DatabaseFactory.getNodeDao().getOrgNodes(orgTags, userTags, offset, limit);
			final List<? extends OrgNodeInfo> nodeInfoList = DbUtil.toOrgNodeInfo(list);
			// Empty maps to null, as in the other paged list queries.
			payload.mResult = nodeInfoList == null || nodeInfoList.isEmpty() ? null : new ArrayList<OrgNodeInfo>(nodeInfoList);
		} catch (Exception e) {
			payload.mException = e;
			e.printStackTrace();
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getOrgNodeList(OrgDbPayload<List<NodeInfo>> payload) {
		final List<Long> orgTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "orgTags");
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		final int offset = OrgDbPayload.<Integer>getKey(payload.mParam, "offset");
		final int limit = OrgDbPayload.<Integer>getKey(payload.mParam, "limit");
		mILog.d(TAG, "getOrgNodeList, orgTags=[" + orgTags + "], userTags=[" + userTags + "], offset=[" + offset + "], limit=["
				+ limit + "]");
		try {
			final List<DbBeanNodeInfo> list = DatabaseFactory.getNodeDao().getOrgNodeList(orgTags, userTags, offset, limit);
			final List<? extends NodeInfo> nodeInfoList = DbUtil.toNodeInfo(list);
			// The copy widens List<? extends NodeInfo> to List<NodeInfo>, and an empty list
			// becomes null.
			payload.mResult = nodeInfoList == null || nodeInfoList.isEmpty() ? null : new ArrayList<NodeInfo>(nodeInfoList);
		} catch (Exception e) {
			payload.mException = e;
			e.printStackTrace();
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getUserList(OrgDbPayload<List<UserInfo>> payload) {
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		final long orgId = OrgDbPayload.<Long>getKey(payload.mParam, "orgId");
		final int offset = OrgDbPayload.<Integer>getKey(payload.mParam, "offset");
		final int limit = OrgDbPayload.<Integer>getKey(payload.mParam, "limit");
		mILog.d(TAG, "getOrgNodeList, userTags=[" + userTags + "], orgId=[" + orgId + "], offset=[" + offset + "], limit=["
				+ limit + "]");
		try {
			// false as the last argument, where getUserListByTags passes true with a nodeId.
			final List<DbBeanUserInfo> list = DatabaseFactory.getUserDao().getUserList(userTags, orgId, offset, limit, false);
			final List<? extends UserInfo> userInfos = DbUtil.toUserInfo(list);
			payload.mResult = userInfos == null || userInfos.isEmpty() ? null : new ArrayList<UserInfo>(userInfos);
		} catch (Exception e) {
			payload.mException = e;
			e.printStackTrace();
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getOrgUserAmount(OrgDbPayload<Integer> payload){
		final List<Long> userTags = OrgDbPayload.<List<Long>>getKey(payload.mParam, "userTags");
		final long orgId = OrgDbPayload.<Long>getKey(payload.mParam, "orgId");
		mILog.d(TAG, "getOrgNodeList, userTags=[" + userTags + "], orgId=[" + orgId + "]");
		try {
			// Same query as getOrgUserAmountByTags, with false as the last argument.
			final int amount = DatabaseFactory.getUserDao().getOrgUserAmount(userTags, orgId, false);
			payload.mResult = amount;
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getUserInfos(OrgDbPayload<List<UserInfo>> payload){
		// Boxed types are used here, so absent keys reach the DAO as null instead of failing on
		// unboxing in this method.
		final Long nodeId = OrgDbPayload.<Long>getKey(payload.mParam, "nodeId");
		final Integer offset = OrgDbPayload.<Integer>getKey(payload.mParam, "offset");
		final Integer limit = OrgDbPayload.<Integer>getKey(payload.mParam, "limit");
		mILog.d(TAG, "getUserInfos, nodeId=[" + nodeId + "], offset=[" + offset + "], limit=["
				+ limit + "]");
		try {
			final List<DbBeanUserInfo> list = DatabaseFactory.getUserDao().query(nodeId, offset, limit);
			final List<? extends UserInfo> infos = DbUtil.toUserInfo(list);
			// Null or empty becomes null, so no rows and an empty page look the same to the
			// caller.
			payload.mResult = infos == null || infos.isEmpty() ? null : new ArrayList<UserInfo>(infos);
		} catch (Exception e) {
			payload.mException = e;
			e.printStackTrace();
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getUserInfo(OrgDbPayload<UserInfo> payload){
		// uid stays boxed until the call to queryForId(long) inside the try, so a missing uid
		// fails there and is reported through mException.
		final Long uid = OrgDbPayload.<Long>getKey(payload.mParam, "uid");
		mILog.d(TAG, "getUserInfo, uid=[" + uid + "]");
		try {
			final DbBeanUserInfo userInfo = queryForId(uid);
			payload.mResult = DbUtil.toUserInfo(userInfo);
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getUserInfosByUids(OrgDbPayload<List<UserInfo>> payload){
		final List<Long> uids = OrgDbPayload.<List<Long>>getKey(payload.mParam, "uids");
		mILog.d(TAG, "getUserInfosByUids, uids=[" + uids + "]");
		try {
			// The list is sized to the request. uids.size() also runs inside the try, so a null
			// uids list is reported through mException.
			final List<DbBeanUserInfo> dbBeanUserInfos = new ArrayList<DbBeanUserInfo>(uids.size());
			// There is one query per uid, in list order. A uid with no row is skipped and a
			// repeated uid is added twice, so result indexes need not match the input. Example:
			// for uids [1, 2, 3] where 2 has no row, the result holds the users for 1 and 3.
			for (Long uid: uids) {
				final DbBeanUserInfo userInfo = queryForId(uid);
				if (userInfo != null) {
					dbBeanUserInfos.add(userInfo);
				}
			}
			final List<? extends UserInfo> infos = DbUtil.toUserInfo(dbBeanUserInfos);
			// Only a null conversion maps to null here. An empty list stays empty, unlike
			// getUserInfos.
			payload.mResult = infos == null ? null : new ArrayList<UserInfo>(infos);
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getUserInfoCount(OrgDbPayload<Long> payload){
		final Long nodeId = OrgDbPayload.<Long>getKey(payload.mParam, "nodeId");
		mILog.d(TAG, "getUserInfoCount, nodeId=[" + nodeId + "]");
		try {
			// Stored as returned by the DAO into the payload's Long result.
			payload.mResult = DatabaseFactory.getUserDao().getUserCount(nodeId);
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getNode(OrgDbPayload<NodeInfoInternal> payload){
		final Long nodeId = OrgDbPayload.<Long>getKey(payload.mParam, "nodeId");
		mILog.d(TAG, "getNode, nodeId=[" + nodeId + "]");
		try {
			DbBeanNodeInfo nodeInfo = DatabaseFactory.getNodeDao().queryForId(nodeId);
			// The bean is converted into a NodeInfoInternal, the payload's result type, even when
			// the DAO found no row.
			payload.mResult = DbUtil.toNodeInfo(nodeInfo);
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void getChildNodes(OrgDbPayload<List<NodeInfo>> payload){
		final Long nodeId = OrgDbPayload.<Long>getKey(payload.mParam, "nodeId");
		final Integer offset = OrgDbPayload.<Integer>getKey(payload.mParam, "offset");
		final Integer limit = OrgDbPayload.<Integer>getKey(payload.mParam, "limit");
		mILog.d(TAG, "getChildNodes, nodeId=[" + nodeId + "], offset=[" + offset + "], limit=["
				+ limit + "]");
		try {
			// The DAO already returns NodeInfo objects, so there is no DbUtil conversion step.
			final List<? extends NodeInfo> nodeInfoList = DatabaseFactory.getNodeDao().getChildNode(nodeId, offset, limit);
			payload.mResult = nodeInfoList == null || nodeInfoList.isEmpty() ? null : new ArrayList<NodeInfo>(nodeInfoList);
		} catch (Exception e) {
			payload.mException = e;
			e.printStackTrace();
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void updateNickName(OrgDbPayload<UserInfo> payload){
		// uid is unboxed before the try, so "uid" must be present and non-null.
		final long uid = OrgDbPayload.<Long>getKey(payload.mParam, "uid");
		final String nick_name = OrgDbPayload.<String>getKey(payload.mParam, "nick_name");
		mILog.d(TAG, "updateNickName, uid=[" + uid + "], nickName=[" + nick_name + "].");
		try {
			// If uid has no row, nothing is written and mResult stays null. Exceptions here are
			// returned in mException, so a failed update can be told apart from an unknown uid.
			final DbBeanUserInfo dbBeanUserInfo = DatabaseFactory.getUserDao().queryForId(uid);
			if (dbBeanUserInfo != null) {
				// The whole bean is written back after the nickname changes. The result is
				// converted from this same in-memory bean and is not read again from the database.
				dbBeanUserInfo.setNickName(nick_name);
				DatabaseFactory.getUserDao().createOrUpdate(dbBeanUserInfo);
				payload.mResult = DbUtil.toUserInfo(dbBeanUserInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	private void updateUserExtInfo(OrgDbPayload<UserInfo> payload){
		final long uid = OrgDbPayload.<Long>getKey(payload.mParam, "uid");
		final Map<String, Object> ext_info = OrgDbPayload.<Map<String, Object>>getKey(payload.mParam, "ext_info");
		// ext_info.toString() runs before the try, so "ext_info" must be present and non-null.
		mILog.d(TAG, "updateUserExtInfo, uid=[" + uid + "], ext_info=[" + ext_info.toString() + "].");
		try {
			final DbBeanUserInfo dbBeanUserInfo = queryForId(uid);
			if (dbBeanUserInfo != null) {
				// DbUtil's bean decides how ext_info combines with the stored data. The row is
				// then saved and returned like in updateNickName.
				dbBeanUserInfo.updateExtInfo(ext_info);
				DatabaseFactory.getUserDao().createOrUpdate(dbBeanUserInfo);
				payload.mResult = DbUtil.toUserInfo(dbBeanUserInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	/**
	 * Public, unlike the other operation methods, though handleMessage calls it the same way. It
	 * queries the node DAO once per id, so its cost grows with nodeIds.size().
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void getNodes(OrgDbPayload<List<NodeInfo>> payload){
		final List<Long> nodeIds = OrgDbPayload.<List<Long>>getKey(payload.mParam, "nodeIds");
		mILog.d(TAG, "getNodes, nodeIds=[" + nodeIds + "]");
		try {
			final List<DbBeanNodeInfo> nodeInfos = new ArrayList<DbBeanNodeInfo>(nodeIds.size());
			// Ids with no row are skipped, and the order of the remaining ones is kept. An empty
			// result stays an empty list and does not become null.
			for (Long nodeId: nodeIds) {
				final DbBeanNodeInfo nodeInfo = DatabaseFactory.getNodeDao().queryForId(nodeId);
				if (nodeInfo != null) {
					nodeInfos.add(nodeInfo);
				}
			}
			final List<? extends NodeInfo> infoList = DbUtil.toNodeInfo(nodeInfos);
			payload.mResult = infoList == null ? null : new ArrayList<NodeInfo>(infoList);
		} catch (Exception e) {
			e.printStackTrace();
			payload.mException = e;
		} finally {
			payload.mCountDownLatch.countDown();
		}
	}

	/**
	 * Shared by the single-user lookups. Its parameter is a primitive long, so a null boxed uid
	 * fails at the call site.
	 */
	private DbBeanUserInfo queryForId(long uid) throws SQLException{
		return DatabaseFactory.getUserDao().queryForId(uid);
	}
}
