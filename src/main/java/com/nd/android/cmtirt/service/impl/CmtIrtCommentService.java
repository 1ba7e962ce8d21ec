/*
 * Implements the comment service by turning each call into one request on a newly built
 * data-access object. CmtIrtCommentDao creates, deletes and lists comments, CmtIrtReportCommentDao
 * files reports, and CmtIrtCommentSwitchDao opens or closes comments on an object. The class has
 * no fields, so calls share no state and may come in any order. Overloads that take sourceId and
 * appId give them to the DAO constructor, and the rest use its no-argument constructor. Overloads
 * without a traceId pass an empty string in that position. Several shorter list overloads fill in
 * "desc" as the sort order and then call a longer overload of this class.
 */
package com.nd.android.cmtirt.service.impl;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtQuickCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.bean.comment.CommentSwitch;
import com.nd.android.cmtirt.dao.comment.CmtIrtCommentDao;
import com.nd.android.cmtirt.dao.comment.CmtIrtCommentSwitchDao;
import com.nd.android.cmtirt.dao.comment.CmtIrtReportCommentDao;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.cmtirt.service.ICmtIrtCommentService;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;
import java.util.Map;

public class CmtIrtCommentService implements ICmtIrtCommentService {

    @Override
    public CmtIrtComment createComment(CmtIrtPostComment commentModel) throws DaoException {
        // Same as the traceId overload below, with an empty string passed as the trace ID.
        return new CmtIrtCommentDao().createComment(commentModel, "");
    }

    @Override
    public CmtIrtComment createComment(CmtIrtPostComment commentModel, String traceId) throws DaoException {
        return new CmtIrtCommentDao().createComment(commentModel, traceId);
    }

    @Override
    public CmtIrtComment createComment(CmtIrtPostComment commentModel, long sourceId, long appId)
            throws DaoException {
        // sourceId and appId go to the DAO constructor, not to the create call. Each call builds
        // its own DAO, so these values never carry over to a later call.
        return new CmtIrtCommentDao(sourceId, appId).createComment(commentModel, "");
    }

    @Override
    public CmtIrtComment createComment(CmtIrtPostComment commentModel, long sourceId, long appId, String traceId)
            throws DaoException {
        return new CmtIrtCommentDao(sourceId, appId).createComment(commentModel, traceId);
    }

    @Override
    public CmtIrtComment deleteComment(String commentType) throws DaoException {
        // Forwards the single string to the DAO's one-argument deleteComment. The sourceId/appId
        // overload calls the same DAO method with its commentId.
        return new CmtIrtCommentDao().deleteComment(commentType);
    }

    @Override
    public CmtIrtComment deleteComment2(String commentId, String objectID) throws DaoException {

        // Passes commentId and objectID to the DAO's two-argument deleteComment. This is a
        // different DAO overload from the three-argument one used by deleteComment(commentType,
        // id).
        return new CmtIrtCommentDao().deleteComment(commentId, objectID);

    }

    @Override
    public CmtIrtComment deleteComment(String commentType, String id) throws DaoException {
        // Uses the three-argument DAO delete with an empty string as the trace ID.
        return new CmtIrtCommentDao().deleteComment(commentType, id, "");
    }

    @Override
    public CmtIrtComment deleteComment(String commentId, long sourceId, long appId)
            throws DaoException {
        return new CmtIrtCommentDao(sourceId, appId).deleteComment(commentId);

    }

    @Override
    public CmtIrtComment deleteComment(String commentType, String id, long sourceId, long appId)
            throws DaoException {
        // Same as the two-string overload, but the DAO is built with sourceId and appId.
        return new CmtIrtCommentDao(sourceId, appId).deleteComment(commentType, id, "");
    }

    @Override
    public CmtIrtComment deleteComment(String commentType, String id, long sourceId, long appId, String traceId)
            throws DaoException {
        return new CmtIrtCommentDao(sourceId, appId).deleteComment(commentType, id, traceId);
    }

    @Override
    public CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor,
            int perPage, boolean isFetchComment) throws DaoException {

        // Fills in "desc" as orderBy and goes through the six-argument overload, so it ends up
        // with the no-argument DAO and an empty trace ID.
        return getCommentList(objectType, objectId, minCursor, perPage, isFetchComment, "desc");

    }

    @Override
    public CmtIrtCommentList getCommentList2(String objectType, String objectId, long minCursor,
            int perPage, boolean isFetchComment, String from_id) throws DaoException {

        // Calls the DAO directly with "desc" fixed as the order and from_id in the final argument.
        // The other overloads of this DAO method fill that position with a trace ID or an empty
        // string.
        return new CmtIrtCommentDao().getObjectCommentList(objectType, objectId, minCursor, perPage, isFetchComment,
                "desc", from_id);

    }

    @Override
    public CmtIrtCommentList getCommentList(final String objectType, final String objectId, final long minCursor,
            final int perPage, final boolean isFetchComment, final String orderBy) throws DaoException {

        // Target of the five-argument overload; passes an empty string as the last DAO argument.
        return new CmtIrtCommentDao().getObjectCommentList(objectType, objectId, minCursor, perPage, isFetchComment,
                orderBy, "");

    }

    @Override
    public CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor,
            int perPage, boolean isFetchComment, long sourceId, long appId) throws DaoException {

        // Defaults orderBy to "desc" and delegates to the eight-argument overload, which hands
        // sourceId and appId on to the DAO constructor.
        return getCommentList(objectType, objectId, minCursor, perPage, isFetchComment, "desc", sourceId, appId);

    }

    @Override
    public CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor,
            int perPage, boolean isFetchComment, String orderBy, long sourceId, long appId) throws DaoException {
        return new CmtIrtCommentDao(sourceId, appId).getObjectCommentList(objectType, objectId, minCursor, perPage,
                isFetchComment, orderBy,"");

    }

    @Override
    public CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor, int perPage,
            boolean isFetchComment, String orderBy, long sourceId, long appId, String traceId) throws DaoException {

        return new CmtIrtCommentDao(sourceId, appId).getObjectCommentList(objectType, objectId, minCursor, perPage,
                isFetchComment, orderBy, traceId);
    }

    @Override
    public CmtIrtCommentList getObjectCommentList(String objectType, String objectId, long minCursor,
            long maxCursor, int perPage, boolean isFetchComment, String orderBy, long sourceId,
            long appId) throws DaoException {

        // Takes both a minCursor and a maxCursor, so it calls the DAO's cursor-range variant of
        // getObjectCommentList rather than the minCursor-only one.
        return new CmtIrtCommentDao(sourceId, appId).getObjectCommentList(objectType, objectId, minCursor, maxCursor,
                perPage, isFetchComment, orderBy, "");

    }

    @Override
    public CmtIrtCommentList getObjectCommentList(String objectType, String objectId, long minCursor,
            long maxCursor, int perPage, boolean isFetchComment, String orderBy, long sourceId,
            long appId, String traceId) throws DaoException {

        return new CmtIrtCommentDao(sourceId, appId).getObjectCommentList(objectType, objectId, minCursor, maxCursor,
                perPage, isFetchComment, orderBy, traceId);

    }

    @Override
    public CmtIrtCommentList getReplyMeCommentList(String objectType, long minCursor, int perPage,
            boolean isFetchComment) throws DaoException {

        // The user whose received comments are fetched is read from CmtIrtConfigManager at call
        // time. The result therefore follows whoever is current when this runs, and callers cannot
        // pass another uid.
        return new CmtIrtCommentDao().getUserReceivedCommentList(
                CmtIrtConfigManager.INSTANCE.getCurrentUid(), objectType, minCursor, perPage, isFetchComment);

    }

    @Override
    public CmtIrtCommentList getReplyMeCommentList(String objectType, long minCursor, int perPage,
            boolean isFetchComment, long sourceId, long appId) throws DaoException {

        // Same current-user lookup as above, with the DAO built for sourceId and appId.
        return new CmtIrtCommentDao(sourceId, appId).getUserReceivedCommentList(
                CmtIrtConfigManager.INSTANCE.getCurrentUid(), objectType, minCursor, perPage, isFetchComment);

    }

    @Override
    public CmtIrtReportComment reportComment(CmtIrtPostReportComment commentModel) throws DaoException {
        // Report overloads mirror the create ones. A missing traceId becomes an empty string, and
        // sourceId/appId only change how CmtIrtReportCommentDao is built.
        return new CmtIrtReportCommentDao().reportComment(commentModel, "");
    }

    @Override
    public CmtIrtReportComment reportComment(CmtIrtPostReportComment commentModel, String traceId)
            throws DaoException {

        return new CmtIrtReportCommentDao().reportComment(commentModel, traceId);
    }

    @Override
    public CmtIrtReportComment reportComment(CmtIrtPostReportComment commentModel, long sourceId, long appId)
            throws DaoException {

        return new CmtIrtReportCommentDao(sourceId, appId).reportComment(commentModel, "");
    }

    @Override
    public CmtIrtReportComment reportComment(CmtIrtPostReportComment commentModel, long sourceId, long appId,
            String traceId) throws DaoException {

        return new CmtIrtReportCommentDao(sourceId, appId).reportComment(commentModel, traceId);

    }

    @Override
    public Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds,
            int perPage, boolean isFetchComment) throws DaoException {

        // Defaults orderBy to "desc" and calls the five-argument batch overload below.
        return getObjectCommentList(objectType, objectIds, perPage, isFetchComment, "desc");

    }

    @Override
    public Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds,
            int perPage, boolean isFetchComment, String orderBy) throws DaoException {

        // Calls the five-argument batch DAO method, which takes no trace ID, unlike the
        // six-argument one used by the traceId overload.
        return new CmtIrtCommentDao().getObjectCommentList(objectType, objectIds, perPage, isFetchComment, orderBy);

    }

    /**
     * 获取对象评论列表
     * 
     * @param objectType 对象类型
     * @param objectIds 对象ID列表
     * @param perPage 每页数量
     * @param isFetchComment 是否取内部评论
     * @param orderBy 排序方式
     * @param traceId 调用链请求ID
     * @return 各对象的评论列表
     * @throws DaoException 服务器出错时抛出
     */
    @Override
    public Map<String, CmtIrtCommentList> getObjectCommentList(String objectType,
            List<String> objectIds, int perPage, boolean isFetchComment, String orderBy,
            String traceId) throws DaoException {
        return new CmtIrtCommentDao().getObjectCommentList(objectType, objectIds, perPage,
                isFetchComment, orderBy, traceId);
    }

    @Override
    public Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds,
            int perPage, boolean isFetchComment, long sourceId, long appId) throws DaoException {

        // Defaults orderBy to "desc" and delegates to the seven-argument batch overload.
        return getObjectCommentList(objectType, objectIds, perPage, isFetchComment, "desc", sourceId, appId);

    }

    @Override
    public Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds,
            int perPage, boolean isFetchComment, String orderBy, long sourceId, long appId) throws DaoException {
        // The sourceId/appId batch path also uses the five-argument DAO method, so no trace ID is
        // sent.
        return new CmtIrtCommentDao(sourceId, appId).getObjectCommentList(objectType, objectIds, perPage,
                isFetchComment, orderBy);

    }

    @Override
    public CmtIrtQuickCommentList getQuickCommentList(String objectId, int pageNo, int perPage) throws DaoException {

        // The final true is fixed for every quick-comment request from this class, in both
        // overloads; callers cannot change it.
        return new CmtIrtCommentDao().getQuickCommentList(objectId, pageNo, perPage, true);
    }

    @Override
    public CmtIrtQuickCommentList getQuickCommentList(String objectId, int pageNo, int perPage, long sourceId,
            long appId) throws DaoException {

        return new CmtIrtCommentDao(sourceId, appId).getQuickCommentList(objectId, pageNo, perPage, true);

    }

    @Override
    public CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor, int perPage,
            int page, boolean isFetchComment, String orderBy) throws DaoException {

        // Takes both minCursor and page, and passes an empty string as the last DAO argument.
        return new CmtIrtCommentDao().getObjectCommentList(objectType, objectId, minCursor, perPage, page,
                isFetchComment, orderBy, "");
    }

    @Override
    public CmtIrtCommentList getCommentList(String objectType, String objectId, int perPage, int page,
            boolean isFetchComment, String orderBy) throws DaoException {

        // Page-based listing with no cursor; this DAO variant takes no trace argument.
        return new CmtIrtCommentDao().getObjectCommentList(objectType, objectId, perPage, page, isFetchComment,
                orderBy);

    }

    @Override
    public CmtIrtCommentList getCommentList(String objectType, String objectId, int perPage, int page,
            boolean isFetchComment, String orderBy, long sourceId, long appId) throws DaoException {

        return new CmtIrtCommentDao(sourceId, appId).getObjectCommentList(objectType, objectId, perPage, page,
                isFetchComment, orderBy);

    }

    @Override
    public CmtIrtPraiseCommentList getObjectCommentListByPraise(String objectType, String objectId,
            String commentType, long sourceId, long appId) throws DaoException {

        // The overload without traceId passes an empty string in its place.
        return new CmtIrtCommentDao(sourceId, appId).getObjectCommentListByPraise(objectType, objectId, commentType,
                "");

    }

    @Override
    public CmtIrtPraiseCommentList getObjectCommentListByPraise(String objectType, String objectId,
            String commentType, long sourceId, long appId, String traceId) throws DaoException {

        return new CmtIrtCommentDao(sourceId, appId).getObjectCommentListByPraise(objectType, objectId, commentType,
                traceId);
    }

    @Override
    public CmtIrtCommentList getCommentListByIds(String objectType, List<String> idList, long sourceId, long appId)
            throws DaoException {

        // Sends the whole idList in one DAO call, with an empty string as the trace ID.
        return new CmtIrtCommentDao(sourceId, appId).getCommentListByIds(objectType, idList, "");

    }

    @Override
    public CmtIrtCommentList getCommentListByIds(String objectType, List<String> idList, long sourceId, long appId,
            String traceId) throws DaoException {

        return new CmtIrtCommentDao(sourceId, appId).getCommentListByIds(objectType, idList, traceId);

    }

    @Override
    public CommentSwitch commentSwitch(String objectType, String objectId, String switcher, boolean close)
            throws

            DaoException {

        // Only the switch calls use CmtIrtCommentSwitchDao. It is always built with the
        // no-argument constructor, since neither switch overload takes sourceId or appId. close is
        // passed through unchanged.
        return new CmtIrtCommentSwitchDao().commentSwitch(objectType, objectId, switcher, close, "");

    }

    @Override
    public CommentSwitch commentSwitch(String objectType, String objectId, String switcher, boolean close,

            String traceId) throws DaoException {

        return new CmtIrtCommentSwitchDao().commentSwitch(objectType, objectId, switcher, close, traceId);

    }

}
