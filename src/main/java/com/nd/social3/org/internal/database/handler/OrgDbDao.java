/*
 * Answers organization-data queries (users, nodes, orgs, tag filters and counts) and updates the
 * current user's nickname or extra info by handing each request to a handler on its own background
 * thread. Each public method packs its arguments into an OrgDbPayload under string keys and posts
 * it with an action id through execute. It then calls OrgDbPayload.await and either rethrows the
 * stored error as OrgException or casts the stored result to its return type. The payload is the
 * only state shared between the caller's thread and the handler thread. One looper serves all
 * requests from an instance, so they run one at a time in posting order.
 */
package com.nd.social3.org.internal.database.handler;

import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.DefaultOrgDatabaseManager;
import com.nd.social3.org.internal.R;
import com.nd.social3.org.internal.di.OrgDagger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgDbDao extends DefaultOrgDatabaseManager {

    /**
     * Handler bound to the looper of the thread started in the constructor; every request from
     * this instance passes through it.
     */
    private OrgDbHandler mOrgDbHandler;

    public OrgDbDao() {
        // Each instance starts its own thread, given foreground priority rather than the default
        // background priority.
        HandlerThread serverThread = new HandlerThread("OrgDb", Process.THREAD_PRIORITY_FOREGROUND);
        // The thread must be started before getLooper is called, because a HandlerThread only
        // creates its looper once it is running.
        serverThread.start();
        mOrgDbHandler = new OrgDbHandler(serverThread.getLooper());
    }

    private OrgDbHandler getOrgDbHandler() {
        return mOrgDbHandler;
    }

    /**
     * Posts a request and returns at once; the waiting is done by each caller. The action id
     * becomes Message.what, which is how the request kind reaches the handler, and the payload
     * rides in Message.obj.
     */
    private void execute(int actionId, OrgDbPayload paramPayload) {
        // obtainMessage takes a Message from the shared pool with what already set, instead of
        // allocating a new one.
        Message obtainMessage = getOrgDbHandler().obtainMessage(actionId);
        obtainMessage.obj = paramPayload;
        getOrgDbHandler().sendMessage(obtainMessage);
    }

    /**
     * Looks up one user by node id and uid; the key names must match what the handler reads for
     * this action id.
     */
    @Override
    public UserInfo getUserInfo(long nodeId, long uid) throws OrgException, DaoException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getUserInfo");
        payload.mParam.put("optionalNodeId", nodeId);
        payload.mParam.put("uid", uid);
        execute(R.id.org_db_get_user_info, payload);
        // The result and exception fields are read only after this call, and every method below
        // keeps that same order.
        OrgDbPayload.await(payload);
        // A stored exception wins over any result: it is wrapped in OrgException and nothing is
        // returned.
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        // Unchecked cast: if the handler stores another type, ClassCastException is raised here on
        // the caller's thread.
        return (UserInfo) payload.mResult;
    }

    /**
     * Looks up users from a list of uids. It shares the payload name "getUserInfos" with the paged
     * overload below, so only the action id tells the two apart.
     */
    @Override
    public List<UserInfo> getUserInfos(List<Long> uids) throws OrgException, DaoException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getUserInfos");
        payload.mParam.put("uids", uids);
        execute(R.id.org_db_get_user_infos_by_uids, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<UserInfo>) payload.mResult;
    }

    /**
     * Pages through the users under one node; for example, offset 20 with limit 10 asks for the
     * third page of ten. nodeId is boxed as Long, offset and limit as Integer.
     */
    @Override
    public List<UserInfo> getUserInfos(long nodeId, int offset, int limit) throws OrgException, DaoException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getUserInfos");
        payload.mParam.put("nodeId", nodeId);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_user_infos, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<UserInfo>) payload.mResult;
    }

    /**
     * Counts the users under one node.
     */
    @Override
    public long getUserInfoCount(long nodeId) throws OrgException, DaoException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getUserInfoCount");
        payload.mParam.put("nodeId", nodeId);
        execute(R.id.org_db_get_user_info_count, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        // The handler must store a Long here; a null result makes this unboxing throw
        // NullPointerException.
        return (Long) payload.mResult;
    }

    /**
     * Fetches a single node by id, following the same post, await and check steps.
     */
    @Override
    public NodeInfo getNode(long nodeId) throws OrgException, DaoException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getNode");
        payload.mParam.put("nodeId", nodeId);
        execute(R.id.org_db_get_node, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (NodeInfo) payload.mResult;
    }

    /**
     * Pages through the child nodes of nodeId, using action org_db_get_nodes.
     */
    @Override
    public List<NodeInfo> getChildNodes(long nodeId, int offset, int limit)
            throws OrgException, DaoException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getChildNodes");
        payload.mParam.put("nodeId", nodeId);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_nodes, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<NodeInfo>) payload.mResult;
    }

    /**
     * The user being changed is the current one from the app component, not a caller-supplied id.
     */
    @Override
    public UserInfo updateCurrentNickName(String nickName) throws OrgException, DaoException {
        // The uid is resolved on the calling thread before posting, so the handler receives a
        // fixed value.
        long userIdLong = OrgDagger.instance.getOrgCmp().getCurrentUid();
        OrgDbPayload payload = OrgDbPayload.createPayload("updateNickName");
        payload.mParam.put("nick_name", nickName);
        payload.mParam.put("uid", userIdLong);
        execute(R.id.org_db_update_user_nick_name, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        // Returns whatever UserInfo the handler stored for this update.
        return (UserInfo) payload.mResult;
    }

    /**
     * Same shape as the nickname update, but the whole map goes under "ext_info".
     */
    @Override
    public UserInfo updateCurrentUserExtInfo(Map<String, Object> extInfo) throws OrgException, DaoException {
        long userIdLong = OrgDagger.instance.getOrgCmp().getCurrentUid();
        OrgDbPayload payload = OrgDbPayload.createPayload("updateUserExtInfo");
        payload.mParam.put("ext_info", extInfo);
        payload.mParam.put("uid", userIdLong);
        execute(R.id.org_db_update_user_ext_info, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (UserInfo) payload.mResult;
    }

    /**
     * The signature becomes the single "personal_signature" entry of an ext-info map, so it takes
     * the same path and action id as updateCurrentUserExtInfo.
     */
    @Override
    public UserInfo updateCurrentSignature(String signature) throws OrgException, DaoException {
        // HashMap accepts a null value, so a null signature is still sent as an entry.
        Map extInfo = new HashMap();
        extInfo.put("personal_signature", signature);
        return this.updateCurrentUserExtInfo(extInfo);
    }


    /**
     * Fetches nodes for a list of ids in one request.
     */
    @Override
    public List<NodeInfo> getNodes(List<Long> nodeIds) throws OrgException, DaoException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getNodes");
        payload.mParam.put("nodeIds", nodeIds);
        execute(R.id.org_db_get_node_info_by_ids, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<NodeInfo>) payload.mResult;
    }

    /**
     * Pages through nodes filtered by organization tags and user tags; both lists are put into the
     * payload as given, null included.
     */
    @Override
    public List<NodeInfo> getOrgNodeList(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getOrgNodeList");
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_org_node_list_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<NodeInfo>) payload.mResult;
    }

    /**
     * Pages through users matching userTags within orgId.
     */
    @Override
    public List<UserInfo> getUserList(List<Long> userTags, long orgId, int offset, int limit) throws OrgException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getUserList");
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("orgId", orgId);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_user_list_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<UserInfo>) payload.mResult;
    }

    /**
     * Counts the users matching userTags within orgId.
     */
    @Override
    public int getOrgUserAmount(List<Long> userTags, long orgId) throws OrgException, DaoException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getOrgUserAmount");
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("orgId", orgId);
        execute(R.id.org_db_get_org_user_amount_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        // The stored result must be a non-null Integer for this unboxing to succeed.
        return (Integer) payload.mResult;
    }


    /**
     * Takes the same arguments as getOrgNodeList but posts a different action id and returns
     * OrgNodeInfo items.
     */
    @Override
    public List<OrgNodeInfo> getOrgNodesByTags(List<Long> orgTags, List<Long> userTags, int offset, int limit) throws OrgException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getOrgNodesByTags");
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_orgnode_list_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<OrgNodeInfo>) payload.mResult;
    }


    /**
     * Node-scoped user list by tags; the scope goes under the key "nodeId", unlike getUserList,
     * which uses "orgId".
     */
    @Override
    public List<UserInfo> getUserListByTags(List<Long> userTags, long nodeId, int offset, int limit) throws OrgException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getUserListByTags");
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("nodeId", nodeId);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_userlist_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<UserInfo>) payload.mResult;
    }

    /**
     * Counts the users matching the tags under a node.
     */
    @Override
    public int getOrgUserAmountByTags(List<Long> tags, long nodeId) throws OrgException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getOrgUserAmountByTags");
        // The keys are the same as in getOrgUserAmount, with nodeId stored under "orgId"; only the
        // action id org_db_get_node_user_amount_by_tags sets the two apart.
        payload.mParam.put("userTags", tags);
        payload.mParam.put("orgId", nodeId);
        execute(R.id.org_db_get_node_user_amount_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        // Casting Object to int first casts to Integer and then unboxes, so a null or non-Integer
        // result fails here.
        return (int) payload.mResult;
    }

    /**
     * Pages through orgs filtered by organization, node and user tag lists.
     */
    @Override
    public List<OrgInfo> getOrgsByTags(List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getOrgsByTags");
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("nodeTags", nodeTags);
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_orgs_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<OrgInfo>) payload.mResult;
    }

    /**
     * Pages through users in orgId filtered by all three tag lists.
     */
    @Override
    public List<UserInfo> getUsersByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags, int offset, int limit) throws OrgException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getUsersByTags");
        payload.mParam.put("orgId", orgId);
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("nodeTags", nodeTags);
        payload.mParam.put("userTags", userTags);
        payload.mParam.put("offset", offset);
        payload.mParam.put("limit", limit);
        execute(R.id.org_db_get_users_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        return (List<UserInfo>) payload.mResult;
    }

    /**
     * Counts orgs for the same filters as getUsersByTags, without paging.
     */
    @Override
    public Integer getOrgAmountByTags(long orgId, List<Long> orgTags, List<Long> nodeTags, List<Long> userTags) throws OrgException {
        OrgDbPayload payload = OrgDbPayload.createPayload("getOrgAmountByTags");
        payload.mParam.put("orgId", orgId);
        payload.mParam.put("orgTags", orgTags);
        payload.mParam.put("nodeTags", nodeTags);
        payload.mParam.put("userTags", userTags);
        execute(R.id.org_db_get_org_amount_by_tags, payload);
        OrgDbPayload.await(payload);
        if (payload.mException != null) {
            throw new OrgException(payload.mException);
        }
        // The return type is boxed, so unlike getOrgUserAmount a null result is passed back to the
        // caller instead of failing.
        return (Integer) payload.mResult;
    }


}
