/*
 * Issues REST calls against the interaction resource to create and delete interactions, list them,
 * list related users and objects, and fetch list-page configuration. Each method builds a URL by
 * appending path segments and query parameters to getResourceUri(). It passes that URL through
 * VirtualOrgHelper.addVirtualOrg with the org and virtual org ids set at construction, then calls
 * the inherited get, post or delete with the bean class to decode into. Methods that take
 * extraHeader turn it into a header map with AdditionUrlHeaderUtil.getHeaderMap and send it with
 * the request. Several list queries use POST because they carry a filter bean as the body, and
 * most methods log the URL and entry time through CmtIrtSdkLog after the response arrives.
 */
package com.nd.android.cmtirt.dao.interaction;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfo;
import com.nd.android.cmtirt.bean.interaction.CmtIrtCommentedInfoList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterCurUserObjectList;
import com.nd.android.cmtirt.bean.interaction.CmtIrtUidList;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.dao.counter.bean.CmtIrtObjectIds;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtInterActionObjectTypes;
import com.nd.android.cmtirt.dao.interaction.bean.CmtIrtPostInterAction;
import com.nd.android.cmtirt.utils.AdditionUrlHeaderUtil;
import com.nd.android.cmtirt.utils.CmtIrtSdkLog;
import com.nd.android.cmtirt.utils.VirtualOrgHelper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 互动建筑块模块—互动数据Dao类</br>
 * 
 */
public class CmtIrtInterActionDao extends RestDao<CmtIrtInterAction> {
    /**
     * Org id given to addVirtualOrg for every request this DAO builds; it is fixed at construction
     * and is -1 from the no-argument constructor.
     */
    private long mOrgId;
    /**
     * Virtual group id passed next to mOrgId on each request; it defaults to -1.
     */
    private long mVirtualOrgId;

    /**
     * 构造函数<br/>
     * 默认orgId为-1<br/>
     */
    public CmtIrtInterActionDao() {
        this(-1L, -1L);
    }

    /**
     * 构造函数<br/>
     * 
     * @param orgId
     *            请求服务接口的orgId
     * @param virtualOrgId
     *            请求服务接口的虚拟群组id
     */
    public CmtIrtInterActionDao(long orgId, long virtualOrgId) {
        this.mOrgId = orgId;
        this.mVirtualOrgId = virtualOrgId;
    }

    /**
     * 重载
     * 
     * @return CmtIrtRequireUrl.INTERACTION
     */
    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.INTERACTION;
    }

    /**
     * 评论接口
     * 
     * @param action
     *            CmtIrtPostInterAction
     * @param extraHeader
     *            输入参数。网络请求中Header的附加项。默认传空
     * @return IrtInterAction
     * @throws DaoException
     */
    public CmtIrtInterAction createInterAction(CmtIrtPostInterAction action,
            String extraHeader) throws DaoException {
        // Creation posts to the bare resource root with no path segments; the action bean is the
        // JSON body and the reply is decoded into CmtIrtInterAction.
        String url = VirtualOrgHelper.addVirtualOrg(getResourceUri(), mOrgId,
                mVirtualOrgId);
        // extraHeader is turned into the map of additional headers sent with the post.
        Map<String, String> headers = AdditionUrlHeaderUtil
                .getHeaderMap(extraHeader);
        // Unlike the list methods, no timing log is written here, so a DaoException from post goes
        // straight to the caller.
        return post(url, action, null, CmtIrtInterAction.class, headers);
    }

    /**
     * 评论接口 -- 特权接口<br/>
     * 
     * @param action
     *            CmtIrtPostInterAction
     * @param extraHeader
     *            输入参数。网络请求中Header的附加项。默认传空
     * @return IrtInterAction
     * @throws DaoException
     */
    public CmtIrtInterAction createPrivilegeInterAction(
            CmtIrtPostInterAction action, String extraHeader)
            throws DaoException {
        // The privilege variant differs only by the extra /privilege segment, and addVirtualOrg is
        // given a builder rather than a String.
        String url = VirtualOrgHelper.addVirtualOrg(new StringBuilder(
                getResourceUri()).append("/")
                .append("privilege"), mOrgId, mVirtualOrgId);
        Map<String, String> headers = AdditionUrlHeaderUtil
                .getHeaderMap(extraHeader);
        return post(url, action, null, CmtIrtInterAction.class, headers);
    }

    /**
     * 根据互动id删除<br/>
     * 
     * @param objectType
     *            对象类型
     * @param objectKind
     *            对象类别
     * @param objectId
     *            对象id
     * @param actionId
     *            互动id
     * @param extraHeader
     *            输入参数。网络请求中Header的附加项。默认传空
     * @return IrtInterAction
     * @throws DaoException
     */
    public CmtIrtInterAction deleteInterAction(String objectType,
            String objectKind, String objectId, String actionId,
            String extraHeader) throws DaoException {
        long startime = System.currentTimeMillis();
        // The delete target path is resource/objectType/objectKind/objectId/actionId, with every
        // segment appended unencoded.
        StringBuilder sb = new StringBuilder(getResourceUri())
                .append("/").append(objectType);
        sb.append("/").append(objectKind);
        sb.append("/").append(objectId);
        sb.append("/").append(actionId);
        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);

        Map<String, String> headers = AdditionUrlHeaderUtil
                .getHeaderMap(extraHeader);
        // Delete sends no body; the reply is decoded as a CmtIrtInterAction, and the log line is
        // written only if delete returns normally.
        CmtIrtInterAction irtInterAction = delete(url, null,
                CmtIrtInterAction.class, headers);
        CmtIrtSdkLog.writeLog(url, startime);
        return irtInterAction;
    }

    /**
     * 根据最大行Id获取列表<p/>
     * 加多排序<br/>
     * 
     * @param objectType
     *            互动对象类型
     * @param objectKind
     *            对象kind
     * @param objectId
     *            对象Id
     * @param objectKey
     *            互动key
     * @param maxId
     *            最大行id
     * @param rowCount
     *            每页总数
     * @param isCount
     *            是否返回总数
     * @param selectFields
     *            查询字段
     * @param extraHeader
     *            输入参数。网络请求中Header的附加项。默认传空
     * @param orderField
     *            排序字段
     * @return CmtIrtInterActionList
     * @throws DaoException
     */
    public CmtIrtInterActionList getObjectInterActionListByMaxId(
            String objectType, String objectKind, String objectId,
            String objectKey, long maxId, int rowCount, boolean isCount,
            String selectFields, String extraHeader, String orderField)
            throws DaoException {
        long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/").append("object_irt_list");
        sb.append("/").append(objectType);
        sb.append("/").append(objectKind);
        sb.append("/").append(objectId);
        sb.append("/").append(objectKey);
        // Cursor paging puts the row id in max_irt_id and the batch size in $limit. For example,
        // maxId 0, rowCount 20 and isCount false give ?max_irt_id=0&$limit=20&$count=false
        // followed by $select.
        sb.append("?");
        sb.append("max_irt_id").append("=")
                .append(maxId);
        sb.append("&").append("$limit")
                .append("=").append(rowCount);
        sb.append("&").append("$count").append("=")
                .append(isCount);
        // $select is always added and is appended as passed without encoding, so selectFields must
        // already be valid query text.
        sb.append("&").append("$select")
                .append("=").append(selectFields);
        // TextUtils.isEmpty is true for null or empty strings, so the short overload, which passes
        // "", never sends $orderby. A given value is percent-encoded with Uri.encode so that
        // characters such as spaces or commas survive in the query.
        if (!TextUtils.isEmpty(orderField)) {
            sb.append("&").append("$orderby")
                    .append("=").append(Uri.encode(orderField));
        }
        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);

        Map<String, String> headers = AdditionUrlHeaderUtil
                .getHeaderMap(extraHeader);
        CmtIrtInterActionList irtInterActionList = get(url, null,
                CmtIrtInterActionList.class, headers);
        CmtIrtSdkLog.writeLog(url, startime);
        return irtInterActionList;
    }

    /**
     * 根据最大行Id获取列表<br/>
     * 
     * @param objectType
     *            互动对象类型
     * @param objectKind
     *            对象kind
     * @param objectId
     *            对象Id
     * @param objectKey
     *            互动key
     * @param maxId
     *            最大行id
     * @param rowCount
     *            每页总数
     * @param isCount
     *            是否返回总数
     * @param selectFields
     *            查询字段
     * @return CmtIrtInterActionList
     * @throws DaoException
     */
    public CmtIrtInterActionList getObjectInterActionListByMaxId(
            String objectType, String objectKind, String objectId,
            String objectKey, long maxId, int rowCount, boolean isCount,
            String selectFields) throws DaoException {
        // Delegates with empty extraHeader and orderField, so no sort parameter is sent and the
        // header map is built from an empty string.
        return getObjectInterActionListByMaxId(objectType, objectKind,
                objectId, objectKey, maxId, rowCount, isCount, selectFields,
                "", "");
    }

    /**
     * 根据分页获取用互动列表<br/>
     * 
     * @param objectType
     *            对象类型
     * @param objectKind
     *            对象类别
     * @param objectId
     *            对象id
     * @param objectKey
     *            互动行为的唯一标示
     * @param pageNum
     *            页码
     * @param rowCount
     *            每页总数
     * @param isCount
     *            是否返回总数
     * @param selectFields
     *            查询字段
     * @param extraHeader
     *            输入参数。网络请求中Header的附加项。默认传空
     * @param orderField
     *            排序字段
     * @return CmtIrtInterActionList
     * @throws DaoException
     */
    public CmtIrtInterActionList getObjectInterActionListByPage(
            String objectType, String objectKind, String objectId,
            String objectKey, int pageNum, int rowCount, boolean isCount,
            String selectFields, String extraHeader, String orderField)
            throws DaoException {
        long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/").append("object_irt_list");
        sb.append("/").append(objectType);
        sb.append("/").append(objectKind);
        sb.append("/").append(objectId);
        sb.append("/").append(objectKey);
        // Page-based paging replaces the row id cursor: page and size take the place of max_irt_id
        // and $limit, so page 2, size 10 and isCount true give ?page=2&size=10&$count=true.
        sb.append("?");
        sb.append("page").append("=").append(pageNum);
        sb.append("&").append("size").append("=")
                .append(rowCount);
        sb.append("&").append("$count").append("=")
                .append(isCount);
        // Unlike the max-id query, $select is optional here and is encoded; a null or empty
        // selectFields leaves it out entirely.
        if (!TextUtils.isEmpty(selectFields)) {
            sb.append("&").append("$select")
                    .append("=")
                    .append(Uri.encode(selectFields));
        }

        if (!TextUtils.isEmpty(orderField)) {
            sb.append("&").append("$orderby")
                    .append("=").append(Uri.encode(orderField));
        }
        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        Map<String, String> headers = AdditionUrlHeaderUtil
                .getHeaderMap(extraHeader);
        CmtIrtInterActionList casActionList = get(url, null,
                CmtIrtInterActionList.class, headers);
        CmtIrtSdkLog.writeLog(url, startime);
        return casActionList;
    }

    /**
     * 根据最大行id获取我对某人互动列表<br/>
     * 
     * @param myId
     *            我的id
     * @param objectId
     *            某人的id
     * @param objectKind
     *            对象类别
     * @param ireInterActionObjectTypes
     *            IrtInterActionObjectTypes
     * @param maxId
     *            最大行id
     * @param rowCount
     *            每页总数
     * @param isCount
     *            是否返回总数
     * @return CmtIrtInterActionList
     * @throws DaoException
     */
    public CmtIrtInterActionList getObjectByMeInterActionList(String myId,
            long objectId, String objectKind,
            CmtIrtInterActionObjectTypes ireInterActionObjectTypes, long maxId,
            int rowCount, boolean isCount) throws DaoException {
        long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        // The path is user_irt_list/byme/{myId}/{objectKind}/{objectId}; the tome method below has
        // the same shape with tome in place of byme.
        sb.append("/").append("user_irt_list");
        sb.append("/").append("byme");
        sb.append("/").append(myId);
        sb.append("/").append(objectKind);
        sb.append("/").append(objectId);
        sb.append("?");
        sb.append("max_irt_id").append("=")
                .append(maxId);
        sb.append("&").append("$limit")
                .append("=").append(rowCount);
        sb.append("&").append("$count").append("=")
                .append(isCount);

        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        // The list is fetched with POST so that the object type filter travels as the JSON body;
        // no extra headers are sent.
        CmtIrtInterActionList ireInterActionList = post(url,
                ireInterActionObjectTypes, null, CmtIrtInterActionList.class);
        CmtIrtSdkLog.writeLog(url, startime);
        return ireInterActionList;
    }

    /**
     * 根据最大行id获取某人对我互动列表<br/>
     * 
     * @param myId
     *            为我的id
     * @param objectId
     *            对象Id
     * @param objectKind
     *            对象类型
     * @param ireInterActionObjectTypes
     *            IrtInterActionObjectTypes
     * @param maxId
     *            最大行id
     * @param rowCount
     *            每页总数
     * @param isCount
     *            是否返回总数
     * @return CmtIrtInterActionList
     * @throws DaoException
     */
    public CmtIrtInterActionList getObjectToMeInterActionList(String myId,
            long objectId, String objectKind,
            CmtIrtInterActionObjectTypes ireInterActionObjectTypes, long maxId,
            int rowCount, boolean isCount) throws DaoException {
        long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/").append("user_irt_list");
        // Only this segment differs from getObjectByMeInterActionList; the query string and the
        // POST body are built the same way.
        sb.append("/").append("tome");
        sb.append("/").append(myId);
        sb.append("/").append(objectKind);
        sb.append("/").append(objectId);
        sb.append("?");
        sb.append("max_irt_id").append("=")
                .append(maxId);
        sb.append("&").append("$limit")
                .append("=").append(rowCount);
        sb.append("&").append("$count").append("=")
                .append(isCount);

        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        CmtIrtInterActionList ireInterActionList = post(url,
                ireInterActionObjectTypes, null, CmtIrtInterActionList.class);
        CmtIrtSdkLog.writeLog(url, startime);
        return ireInterActionList;
    }

    /**
     * 获取最近@用户的列表
     * 
     * @param objectType
     *            对象类型
     * @param myId
     *            为我的id
     * @param objectId
     *            对象Id
     * @param rowCount
     *            每页总数
     * @param isCount
     *            是否返回总数
     * @return CmtIrtUidList
     * @throws DaoException
     */
    public CmtIrtUidList getRecentAtUserList(String objectType,
            String myId, long objectId, int rowCount, boolean isCount)
            throws DaoException {
        long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        // The path is to_user_list/byme/{objectType}/{myId}/{objectId}; only size and $count are
        // sent, with no page number or cursor parameter.
        sb.append("/").append("to_user_list");
        sb.append("/").append("byme");
        sb.append("/").append(objectType);
        sb.append("/").append(myId);
        sb.append("/").append(objectId);
        sb.append("?");
        sb.append("size").append("=").append(rowCount);
        sb.append("&").append("$count").append("=")
                .append(isCount);

        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        CmtIrtUidList uids = get(url, null,
                CmtIrtUidList.class);
        CmtIrtSdkLog.writeLog(url, startime);
        return uids;
    }

    /**
     * 查询当前用户是否对一系列对象评论过
     * 
     * @param userId
     *            当前用户id
     * @param infos
     *            要查询的对象信息列表
     * @return CmtIrtCommentedInfoList
     * @throws DaoException
     */
    public CmtIrtCommentedInfoList getCommentedInfoList(String userId,
            List<CmtIrtCommentedInfo> infos) throws DaoException {
        long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        // The user id is the last path segment under user_owl, and the objects to check travel in
        // the body.
        sb.append("/").append("user_owl");
        sb.append("/").append(userId);
        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);

        // The caller's list is wrapped in a new CmtIrtCommentedInfoList to form the request body.
        CmtIrtCommentedInfoList irtInterActionList = new CmtIrtCommentedInfoList();
        irtInterActionList.setObjectInfos(infos);

        // The same variable is reassigned to the decoded reply, so the method returns the server's
        // answer rather than the request that was sent.
        irtInterActionList = post(url, irtInterActionList, null,
                CmtIrtCommentedInfoList.class);
        CmtIrtSdkLog.writeLog(url, startime);
        return irtInterActionList;
    }

    /**
     * 拉列表页配置接口<br/>
     * 
     * @param objectType
     *            对象类型
     * @param objectKind
     *            对象类别
     * @param isReturnCount
     *            是否统计总数
     * @return CmtIrtConfig
     * @throws DaoException
     */
    public CmtIrtConfig getCmtIrtConfig(String objectType,
            String objectKind, boolean isReturnCount) throws DaoException {
        final long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/").append("config");
        sb.append("/").append(objectType);
        sb.append("/").append(objectKind);
        sb.append("?");
        sb.append("&").append("$count").append("=")
                .append(isReturnCount);

        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        // The config response is returned straight from get, with no timing log.
        return get(url, null, CmtIrtConfig.class);
    }

    /**
     * 获取与我相关的对象列表<br/>
     * 
     * @param objectType
     *            对象类型
     * @param objectKind
     *            对象类别
     * @param ireInterActionObjectTypes
     *            对象类型列表
     * @param maxId
     *            最大行ID
     * @param offset
     *            偏移量
     * @return CmtIrtInterCurUserObjectList
     * @throws DaoException
     */
    public CmtIrtInterCurUserObjectList getCmtIrtInterCurUserObjectList(
            String objectType, String objectKind,
            CmtIrtInterActionObjectTypes ireInterActionObjectTypes, long maxId,
            int offset) throws DaoException {
        // 默认每次取20条
        int limit = 20;
        // Uses a fixed batch of 20 with $count false; maxId is passed through unchanged to the
        // full overload.
        return getCmtIrtInterCurUserObjectList(objectType, objectKind,
                ireInterActionObjectTypes, maxId, limit, offset, false);
    }

    /**
     * 获取与我相关的对象列表<br/>
     * 
     * @param objectType
     *            对象类型
     * @param objectKind
     *            对象类别
     * @param ireInterActionObjectTypes
     *            对象类型列表
     * @param maxId
     *            最大行id
     * @param limit
     *            获取条数
     * @param offset
     *            偏移量
     * @param isCount
     *            是否返回总数
     * @return CmtIrtInterCurUserObjectList
     * @throws DaoException
     */
    public CmtIrtInterCurUserObjectList getCmtIrtInterCurUserObjectList(
            String objectType, String objectKind,
            CmtIrtInterActionObjectTypes ireInterActionObjectTypes, long maxId,
            int limit, int offset, boolean isCount) throws DaoException {
        long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        sb.append("/").append("my");
        sb.append("/").append("tome");
        sb.append("/").append(objectType);
        sb.append("/").append(objectKind);
        // Offset paging: limit 20, offset 40 and isCount false give
        // ?$limit=20&$offset=40&$count=false under my/tome/{objectType}/{objectKind}.
        sb.append("?");
        sb.append("$limit").append("=").append(limit);
        sb.append("&").append("$offset")
                .append("=").append(offset);
        sb.append("&").append("$count").append("=")
                .append(isCount);

        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        // POST carries the object type filter as the body, as the user list queries do.
        CmtIrtInterCurUserObjectList interActionList = post(url,
                ireInterActionObjectTypes, null,
                CmtIrtInterCurUserObjectList.class);
        CmtIrtSdkLog.writeLog(url, startime);
        return interActionList;
    }

    /**
     * 根据对象ID列表拉取对象详情<br/>
     * 
     * @param objectType
     *            对象类型
     * @param objectKind
     *            对象涞源kind
     * @param objectIds
     *            为对象ID列表
     * @param isCount
     *            是否返回互动数
     * @param sequence
     *            排序方式(asc or desc)
     * @param isgetall
     *            是否获取总数
     * @param limit
     *            获取条数
     * @param page
     *            页码
     * @return Map
     * @throws DaoException
     */
    public Map<String, Object> getCmtIrtPraiseInfoList(String objectType,
            String objectKind, CmtIrtObjectIds objectIds, boolean isCount,
            String sequence, boolean isgetall, int limit, int page)
            throws DaoException {
        long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri());
        // The path order is list/{objectKind}/{objectType}, with kind before type, the reverse of
        // the other paths in this class.
        sb.append("/").append("list");
        sb.append("/").append(objectKind);
        sb.append("/").append(objectType);
        sb.append("?");
        sb.append("sequence").append("=").append(sequence);
        // isgetall fills $count and isCount fills irt_num_enable, so isgetall false and isCount
        // true give $count=false&irt_num_enable=true.
        sb.append("&").append("$count").append("=")
                .append(isgetall);
        sb.append("&").append("$limit")
                .append("=").append(limit);
        sb.append("&").append("page").append("=")
                .append(page);
        sb.append("&").append("irt_num_enable")
                .append("=").append(isCount);

        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        // The object ids bean is the POST body, and the reply is decoded into a raw HashMap rather
        // than a bean, so callers receive untyped JSON values keyed by string.
        Map<String, Object> praiseInfos = post(url, objectIds, null,
                HashMap.class);
        CmtIrtSdkLog.writeLog(url, startime);
        return praiseInfos;
    }
}
