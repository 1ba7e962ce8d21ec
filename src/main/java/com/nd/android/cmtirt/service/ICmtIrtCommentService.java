package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.bean.comment.CmtIrtComment;
import com.nd.android.cmtirt.bean.comment.CmtIrtCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtPraiseCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtQuickCommentList;
import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.bean.comment.CommentSwitch;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.smartcan.frame.exception.DaoException;
import java.util.List;
import java.util.Map;

/**
 * 评论互动组件SDK 服务接口，由 CmtIrtServiceFactory 提供实现
 */
public interface ICmtIrtCommentService {

    CmtIrtComment createComment(CmtIrtPostComment commentModel) throws DaoException;

    CmtIrtComment createComment(CmtIrtPostComment commentModel, String traceId) throws DaoException;

    CmtIrtComment createComment(CmtIrtPostComment commentModel, long sourceId, long appId) throws DaoException;

    CmtIrtComment createComment(CmtIrtPostComment commentModel, long sourceId, long appId, String traceId) throws DaoException;

    CmtIrtComment deleteComment(String commentType) throws DaoException;

    CmtIrtComment deleteComment2(String commentId, String objectID) throws DaoException;

    CmtIrtComment deleteComment(String commentType, String id) throws DaoException;

    CmtIrtComment deleteComment(String commentId, long sourceId, long appId) throws DaoException;

    CmtIrtComment deleteComment(String commentType, String id, long sourceId, long appId) throws DaoException;

    CmtIrtComment deleteComment(String commentType, String id, long sourceId, long appId, String traceId) throws DaoException;

    CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor, int perPage, boolean isFetchComment) throws DaoException;

    CmtIrtCommentList getCommentList2(String objectType, String objectId, long minCursor, int perPage, boolean isFetchComment, String from_id) throws DaoException;

    CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor, int perPage, boolean isFetchComment, String orderBy) throws DaoException;

    CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor, int perPage, boolean isFetchComment, long sourceId, long appId) throws DaoException;

    CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor, int perPage, boolean isFetchComment, String orderBy, long sourceId, long appId) throws DaoException;

    CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor, int perPage, boolean isFetchComment, String orderBy, long sourceId, long appId, String traceId) throws DaoException;

    CmtIrtCommentList getObjectCommentList(String objectType, String objectId, long minCursor, long maxCursor, int perPage, boolean isFetchComment, String orderBy, long sourceId, long appId) throws DaoException;

    CmtIrtCommentList getObjectCommentList(String objectType, String objectId, long minCursor, long maxCursor, int perPage, boolean isFetchComment, String orderBy, long sourceId, long appId, String traceId) throws DaoException;

    CmtIrtCommentList getReplyMeCommentList(String objectType, long minCursor, int perPage, boolean isFetchComment) throws DaoException;

    CmtIrtCommentList getReplyMeCommentList(String objectType, long minCursor, int perPage, boolean isFetchComment, long sourceId, long appId) throws DaoException;

    CmtIrtReportComment reportComment(CmtIrtPostReportComment commentModel) throws DaoException;

    CmtIrtReportComment reportComment(CmtIrtPostReportComment commentModel, String traceId) throws DaoException;

    CmtIrtReportComment reportComment(CmtIrtPostReportComment commentModel, long sourceId, long appId) throws DaoException;

    CmtIrtReportComment reportComment(CmtIrtPostReportComment commentModel, long sourceId, long appId, String traceId) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds, int perPage, boolean isFetchComment) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds, int perPage, boolean isFetchComment, String orderBy) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds, int perPage, boolean isFetchComment, String orderBy, String traceId) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds, int perPage, boolean isFetchComment, long sourceId, long appId) throws DaoException;

    Map<String, CmtIrtCommentList> getObjectCommentList(String objectType, List<String> objectIds, int perPage, boolean isFetchComment, String orderBy, long sourceId, long appId) throws DaoException;

    CmtIrtQuickCommentList getQuickCommentList(String objectId, int pageNo, int perPage) throws DaoException;

    CmtIrtQuickCommentList getQuickCommentList(String objectId, int pageNo, int perPage, long sourceId, long appId) throws DaoException;

    CmtIrtCommentList getCommentList(String objectType, String objectId, long minCursor, int perPage, int page, boolean isFetchComment, String orderBy) throws DaoException;

    CmtIrtCommentList getCommentList(String objectType, String objectId, int perPage, int page, boolean isFetchComment, String orderBy) throws DaoException;

    CmtIrtCommentList getCommentList(String objectType, String objectId, int perPage, int page, boolean isFetchComment, String orderBy, long sourceId, long appId) throws DaoException;

    CmtIrtPraiseCommentList getObjectCommentListByPraise(String objectType, String objectId, String commentType, long sourceId, long appId) throws DaoException;

    CmtIrtPraiseCommentList getObjectCommentListByPraise(String objectType, String objectId, String commentType, long sourceId, long appId, String traceId) throws DaoException;

    CmtIrtCommentList getCommentListByIds(String objectType, List<String> idList, long sourceId, long appId) throws DaoException;

    CmtIrtCommentList getCommentListByIds(String objectType, List<String> idList, long sourceId, long appId, String traceId) throws DaoException;

    CommentSwitch commentSwitch(String objectType, String objectId, String switcher, boolean close) throws DaoException;

    CommentSwitch commentSwitch(String objectType, String objectId, String switcher, boolean close, String traceId) throws DaoException;
}
