/*
 * REST client for comments: create, delete, lists by object or by user, batch lists, quick
 * comments, praise-sorted lists and lookup by ids. Each method builds a URL from the comments base
 * resource and passes it through VirtualOrgHelper.addVirtualOrg with the instance's orgId and
 * virtualOrgId. It then sends it with the inherited RestDao post, get or delete, some with extra
 * headers from AdditionUrlHeaderUtil. Most methods record the elapsed time with
 * CmtIrtSdkLog.writeLog after the call returns. The only state is the two org ids set at
 * construction.
 */
package com.nd.android.cmtirt.dao.comment;

import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtQuickCommentList;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.counter.bean.CmtIrtObjectIds;
import com.nd.android.cmtirt.utils.AdditionUrlHeaderUtil;
import com.nd.android.cmtirt.utils.CmtIrtSdkLog;
import com.nd.android.cmtirt.utils.VirtualOrgHelper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmtIrtCommentDao extends RestDao<CmtIrtPostComment> {

    /**
     * Both ids are fixed at construction and applied to every request URL. The no-argument
     * constructor sets both to -1L, and VirtualOrgHelper decides how that is treated.
     */
    private long orgId ;
    private long virtualOrgId;

    public CmtIrtCommentDao() {
        this(-1L, -1L);
    }

    public CmtIrtCommentDao(long orgId, long virtualOrgId){
        this.orgId = orgId;
        this.virtualOrgId = virtualOrgId;
    }

    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.COMMENT;
    }

    /**
     * POST {comments}
     *  发表评论
     * @param comment
     * @return CmtIrtComment
     * @throws DaoException
     */
    public CmtIrtComment createComment(CmtIrtPostComment comment, String additionUrlHeader) throws DaoException {
        String uri = getResourceUri();

        // Unlike the other methods, create writes no timing log.
        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        return post(uri, comment, null, CmtIrtComment.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));
    }

    /**
     * DELETE {comments}/{cmt_id}
     * 删除评论
     * @param cmtId
     * @return CmtIrtComment
     * @throws DaoException
     */
    public CmtIrtComment deleteComment(String cmtId) throws DaoException {
        // Delegates with an empty header string, so the header map comes from
        // AdditionUrlHeaderUtil given "".
        return deleteComment(cmtId, "");
    }

    public CmtIrtComment deleteComment(String cmtId, String additionUrlHeader) throws DaoException {

        // The start time is taken before the URL is built, so the logged duration covers building
        // and the request. If delete throws a DaoException, no log is written.
        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());
        sbUrl.append("/");
        sbUrl.append(cmtId);

        String uri = sbUrl.toString();

        // The org ids are applied only after the full path is built, so the helper sees the
        // complete URL.
        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        CmtIrtComment comment = delete(uri, null, CmtIrtComment.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return comment;
    }

    /**
     * DELETE {comments}/{id}?biz_type={biz_type}
     * 删除评论
     * @param bizType
     * @param cmtId
     * @return CmtIrtComment
     * @throws DaoException
     */
    public CmtIrtComment deleteComment(String bizType, String cmtId, String additionUrlHeader) throws DaoException {

        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append(cmtId);

        // biz_type is optional. For example, bizType "b" and cmtId "7" give
        // {comments}/7?biz_type=b, and an empty bizType gives {comments}/7.
        if (!TextUtils.isEmpty(bizType)) {
            sbUrl.append("?");
            sbUrl.append("biz_type");
            sbUrl.append("=");
            sbUrl.append(bizType);
        }

        String uri = sbUrl.toString();

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        CmtIrtComment comment = delete(uri, null, CmtIrtComment.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return comment;
    }

    /**
     * GET {comments}/list/toobj/{obj_type}/{obj_id}?max_cmt_id={max_cmt_id}&$limit={limit}&sequence={'desc' or 'asc'}&$count={true or false}
     * 获取评论列表
     * @param objType
     * @param objId
     * @param maxCmtId
     * @param limit
     * @param withCount
     * @param sequence
     * @return CmtIrtCommentList
     * @throws DaoException
     */
    public CmtIrtCommentList getObjectCommentList(String objType, String objId, long maxCmtId,
                                                  int limit, boolean withCount, String sequence, String additionUrlHeader) throws DaoException {
        // Delegates with minCmtId 0L, so this request always carries min_cmt_id=0.
        return getObjectCommentList(objType, objId, maxCmtId, 0L, limit, withCount, sequence, additionUrlHeader);
    }

    /**
     * GET {comments}/list/toobj/{obj_type}/{obj_id}?max_cmt_id={max_cmt_id}&min_cmt_id={min_cmt_id}&$limit={limit}&$count={true or false}&sequence={'desc' or 'asc'}
     * 获取评论列表（新增最小ID的定向筛选）
     * @param objType
     * @param objId
     * @param maxCmtId
     * @param minCmtId
     * @param limit
     * @param withCount
     * @param sequence
     * @return CmtIrtCommentList
     * @throws DaoException
     */
    public CmtIrtCommentList getObjectCommentList(String objType, String objId, long maxCmtId, long minCmtId,
                                                  int limit, boolean withCount, String sequence, String additionUrlHeader) throws DaoException {
        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append("list");

        sbUrl.append("/");
        sbUrl.append("toobj");

        sbUrl.append("/");
        sbUrl.append(objType);

        sbUrl.append("/");
        sbUrl.append(objId);

        // params
        sbUrl.append("?");
        sbUrl.append("max_cmt_id");
        sbUrl.append("=");
        // Both bounds are always sent, even when they are 0.
        sbUrl.append(maxCmtId);

        sbUrl.append("&");
        sbUrl.append("min_cmt_id");
        sbUrl.append("=");
        sbUrl.append(minCmtId);

        sbUrl.append("&");
        sbUrl.append("$limit");
        sbUrl.append("=");
        sbUrl.append(limit);

        sbUrl.append("&");
        sbUrl.append("$count");
        sbUrl.append("=");
        sbUrl.append(withCount);

        sbUrl.append("&");
        sbUrl.append("sequence");
        sbUrl.append("=");
        // A null or empty sequence becomes "desc".
        if (TextUtils.isEmpty(sequence)) {
            sbUrl.append("desc");
        } else {
            sbUrl.append(sequence);
        }

        // For example, "t", "o", max 0, min 0, limit 10, count true and no sequence give
        // {comments}/list/toobj/t/o?max_cmt_id=0&min_cmt_id=0&$limit=10&$count=true&sequence=desc.
        String uri = sbUrl.toString();

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        CmtIrtCommentList commentList = get(uri, null, CmtIrtCommentList.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return commentList;
    }

    /**
     * GET
     * 获取评论列表
     * 接口
     * {comments}/list/toobj/{obj_type}/{obj_id}?max_cmt_id={max_cmt_id}&page={page}&$limit={limit}&$count={true or false}
     * @param objType
     * @param objId
     * @param maxCmtId
     * @param page
     * @param limit
     * @param withCount
     * @return CmtIrtCommentList
     * @throws DaoException
     */
    public CmtIrtCommentList getObjectCommentList(String objType, String objId, long maxCmtId, int page,
                                                  int limit, boolean withCount, String select, String additionUrlHeader) throws DaoException {
        // This overload has the same shape as the minCmtId one, except that the fourth argument is
        // an int. An int argument selects this page version, and a long selects the minCmtId
        // version.
        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append("list");

        sbUrl.append("/");
        sbUrl.append("toobj");

        sbUrl.append("/");
        sbUrl.append(objType);

        sbUrl.append("/");
        sbUrl.append(objId);

        // params
        sbUrl.append("?");
        sbUrl.append("max_cmt_id");
        sbUrl.append("=");
        sbUrl.append(maxCmtId);

        sbUrl.append("&");
        sbUrl.append("page");
        sbUrl.append("=");
        sbUrl.append(page);

        sbUrl.append("&");
        sbUrl.append("$limit");
        sbUrl.append("=");
        sbUrl.append(limit);

        sbUrl.append("&");
        sbUrl.append("$count");
        sbUrl.append("=");
        sbUrl.append(withCount);

        // Here select is appended without encoding, while the page/size overload passes it through
        // Uri.encode.
        if (!TextUtils.isEmpty(select)) {
            sbUrl.append("&");
            sbUrl.append("$select");
            sbUrl.append("=");
            sbUrl.append(select);
        }

        String uri = sbUrl.toString();

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        CmtIrtCommentList commentList = get(uri, null, CmtIrtCommentList.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return commentList;
    }

    /**
     * GET
     * 获取评论列表（分页）
     * 接口	{comments}/list/toobj/{obj_type}/{obj_id}?page={page}&size={size}&$count={true or false}
     * @param objType
     * @param objId
     * @param page
     * @param size
     * @param withCount
     * @return CmtIrtCommentList
     * @throws DaoException
     */
    public CmtIrtCommentList getObjectCommentList(String objType, String objId, int page,
                                                  int size, boolean withCount, String select) throws DaoException {
        // This overload takes no header string, and it sends page and size without max_cmt_id or
        // $limit.
        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append("list");

        sbUrl.append("/");
        sbUrl.append("toobj");

        sbUrl.append("/");
        sbUrl.append(objType);

        sbUrl.append("/");
        sbUrl.append(objId);

        // params
        sbUrl.append("?");
        sbUrl.append("page");
        sbUrl.append("=");
        sbUrl.append(page);

        sbUrl.append("&");
        sbUrl.append("size");
        sbUrl.append("=");
        sbUrl.append(size);

        sbUrl.append("&");
        sbUrl.append("$count");
        sbUrl.append("=");
        sbUrl.append(withCount);

        if (!TextUtils.isEmpty(select)) {
            sbUrl.append("&");
            sbUrl.append("$select");
            sbUrl.append("=");
            sbUrl.append(Uri.encode(select));
        }

        String uri = sbUrl.toString();

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        // The request is sent without extra headers.
        CmtIrtCommentList commentList = get(uri, null, CmtIrtCommentList.class);

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return commentList;
    }

    /**
     * GET {comments}/list/tome/{obj_type}/{to_uid}?max_cmt_id={max_cmt_id}&$limit={limit}&$count={true or false}
     * 获取指定用户收到的所有评论列表。
     * @param toUid
     * @param objType
     * @param maxCmtId
     * @param limit
     * @param withCount
     * @return CmtIrtCommentList
     * @throws DaoException
     */
    public CmtIrtCommentList getUserReceivedCommentList(long toUid, String objType, long maxCmtId,
                                                        int limit, boolean withCount) throws DaoException {
        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append("list");

        sbUrl.append("/");
        sbUrl.append("tome");

        sbUrl.append("/");
        sbUrl.append(objType);

        sbUrl.append("/");
        // The path puts objType before toUid, the reverse of the parameter order.
        sbUrl.append(toUid);

        // params
        sbUrl.append("?");
        sbUrl.append("max_cmt_id");
        sbUrl.append("=");
        sbUrl.append(maxCmtId);

        sbUrl.append("&");
        sbUrl.append("$limit");
        sbUrl.append("=");
        sbUrl.append(limit);

        sbUrl.append("&");
        sbUrl.append("$count");
        sbUrl.append("=");
        sbUrl.append(withCount);

        String uri = sbUrl.toString();

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        // The request is sent without extra headers.
        CmtIrtCommentList commentList = get(uri, null, CmtIrtCommentList.class);

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return commentList;
    }

    /**
     * GET {comments}/list/byme/{obj_type}/{from_uid}?max_cmt_id={max_cmt_id}&$limit={limit}&$count={true or false}
     * 获取指定用户发送的所有评论列表。
     * @param fromUid
     * @param type
     * @param maxCmtId
     * @param limit
     * @param withCount
     * @return CmtIrtCommentList
     * @throws DaoException
     */
    public CmtIrtCommentList getUserSendCommentList(long fromUid, String type, long maxCmtId, int limit, boolean withCount) throws DaoException {

        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append("list");

        sbUrl.append("/");
        sbUrl.append("byme");

        sbUrl.append("/");
        sbUrl.append(type);

        sbUrl.append("/");
        // The path puts type before fromUid, the reverse of the parameter order.
        sbUrl.append(fromUid);

        // params
        sbUrl.append("?");
        sbUrl.append("max_cmt_id");
        sbUrl.append("=");
        sbUrl.append(maxCmtId);

        sbUrl.append("&");
        sbUrl.append("$limit");
        sbUrl.append("=");
        sbUrl.append(limit);

        sbUrl.append("&");
        sbUrl.append("$count");
        sbUrl.append("=");
        sbUrl.append(withCount);

        String uri = sbUrl.toString();

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        CmtIrtCommentList commentList = get(uri, null, CmtIrtCommentList.class);

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return commentList;
    }

    /**
     * POST {comments}/list/toobj/{obj_type}?$limit={limit}&$count={true or false}&sequence={'desc' or 'asc'}
     * 根据objectId批量获得评论
     * @param objType
     * @param objIds
     * @param limit
     * @param withCount
     * @param sequence
     * @return Map<String, CmtIrtCommentList>
     * @throws DaoException
     */
    public Map<String, CmtIrtCommentList> getObjectCommentList(String objType, List<String> objIds,
                                                               int limit, boolean withCount, String sequence)
            throws DaoException {
        // Delegates with an empty header string.
        return getObjectCommentList(objType, objIds, limit, withCount, sequence, "");
    }

    public Map<String, CmtIrtCommentList> getObjectCommentList(String objType, List<String> objIds, int limit, boolean withCount, String sequence, String additionUrlHeader)
            throws DaoException {

        final long beginTime = System.currentTimeMillis();

        Map<String, CmtIrtCommentList> result = new HashMap<String, CmtIrtCommentList>();

        // Null or empty ids return an empty map with no request and no timing log.
        if (objIds == null || objIds.isEmpty()) {
            return result;
        }

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append("list");

        sbUrl.append("/");
        sbUrl.append("toobj");

        sbUrl.append("/");
        sbUrl.append(objType);

        // params
        sbUrl.append("?");
        sbUrl.append("$limit");
        sbUrl.append("=");
        sbUrl.append(limit);

        sbUrl.append("&");
        sbUrl.append("$count");
        sbUrl.append("=");
        sbUrl.append(withCount);

        sbUrl.append("&");
        sbUrl.append("sequence");
        sbUrl.append("=");
        if (TextUtils.isEmpty(sequence)) {
            sbUrl.append("desc");
        } else {
            sbUrl.append(sequence);
        }

        // The query carries only limit, count and sequence. The ids travel in the POST body.
        String uri = sbUrl.toString();

        CmtIrtObjectIds ids = new CmtIrtObjectIds();
        ids.setObjectIds(objIds);

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        // The reply is taken as a raw String so that Jackson can read it into the generic map
        // type.
        String strResult = post(uri, ids, null, String.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));

        ObjectMapper mapper = new ObjectMapper();
        // On an IOException the stack trace is printed and result stays the empty map made
        // earlier, so callers get an empty map instead of an exception.
        try {
            result = mapper
                    .readValue(strResult,
                            new TypeReference<Map<String, CmtIrtCommentList>>() {
                            });
        } catch (IOException e) {
            e.printStackTrace();
        }

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return result;
    }

    /**
     * GET {comments}/quick_comment/{obj_type}?$count={true or false}&page={page}&size={size}
     * 获得快速评论列表
     * @param objType
     * @param page
     * @param size
     * @param withCount
     * @return CmtIrtQuickCommentList
     * @throws DaoException
     */
    public CmtIrtQuickCommentList getQuickCommentList(String objType, int page, int size, boolean withCount)
            throws DaoException {
        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());
        sbUrl.append("/");
        sbUrl.append("quick_comment");
        sbUrl.append("/");
        sbUrl.append(objType);

        // params
        sbUrl.append("?");
        sbUrl.append("$count");
        sbUrl.append("=");
        sbUrl.append(withCount);

        sbUrl.append("&");
        sbUrl.append("page");
        sbUrl.append("=");
        sbUrl.append(page);

        sbUrl.append("&");
        sbUrl.append("size");
        sbUrl.append("=");
        sbUrl.append(size);

        // For example, "t", page 1, size 20 and count true give
        // {comments}/quick_comment/t?$count=true&page=1&size=20.
        String uri = sbUrl.toString();

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        // The request is sent without extra headers.
        CmtIrtQuickCommentList result = get(uri, null, CmtIrtQuickCommentList.class);

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return result;
    }

    /**
     * 根据赞的数量排序获取评论列表
     * {comments}/list/toobj/{obj_type}/{obj_id}/sort/{sort}
     * @param objType
     * @param objId
     * @param sort
     * @return CmtIrtPraiseCommentList
     * @throws DaoException
     */
    public CmtIrtPraiseCommentList getObjectCommentListByPraise(String objType, String objId, String sort
            , String additionUrlHeader) throws DaoException {
        final long beginTime = System.currentTimeMillis();

        StringBuilder sbUrl = new StringBuilder(getResourceUri());

        sbUrl.append("/");
        sbUrl.append("list");
        sbUrl.append("/");
        sbUrl.append("toobj");

        sbUrl.append("/");
        sbUrl.append(objType);

        sbUrl.append("/");
        sbUrl.append(objId);

        sbUrl.append("/");
        sbUrl.append("sort");
        sbUrl.append("/");
        // sort becomes the last path segment, without encoding. For example,
        // {comments}/list/toobj/t/o/sort/desc.
        sbUrl.append(sort);
        String uri = sbUrl.toString();

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);

        CmtIrtPraiseCommentList result = get(uri, null, CmtIrtPraiseCommentList.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return result;
    }

    // 批量查询评论接口
    public CmtIrtCommentList getCommentListByIds(String bizType, List<String> objIds, String additionUrlHeader) throws DaoException {
        final long beginTime = System.currentTimeMillis();

        CmtIrtCommentList list = new CmtIrtCommentList();

        // Null or empty ids return a new empty list with no request and no timing log.
        if (objIds == null || objIds.isEmpty()) {
            return list;
        }

        StringBuilder sbUrl = new StringBuilder(getResourceUri());
        sbUrl.append("/");
        sbUrl.append("list");

        sbUrl.append("/");
        sbUrl.append(bizType); // uri以biz_type结尾

        String uri = sbUrl.toString();

        // The ids go in the POST body, wrapped in the same holder that the batch object query
        // uses.
        CmtIrtObjectIds ids = new CmtIrtObjectIds();
        ids.setObjectIds(objIds);

        uri = VirtualOrgHelper.addVirtualOrg(uri, orgId, virtualOrgId);
        // The posted reply replaces the empty list created above.
        list = post(uri, ids, null, CmtIrtCommentList.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));

        CmtIrtSdkLog.writeLog(uri, beginTime);

        return list;
    }
}
