package com.nd.android.cmtirt.dao.comment;

import com.nd.android.cmtirt.bean.comment.CmtIrtReportComment;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostReportComment;
import com.nd.android.cmtirt.utils.AdditionUrlHeaderUtil;
import com.nd.android.cmtirt.utils.CmtIrtSdkLog;
import com.nd.android.cmtirt.utils.VirtualOrgHelper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 举报评论
 */
public class CmtIrtReportCommentDao extends RestDao<CmtIrtPostReportComment> {

    private long orgId;
    private long virtualOrgId;

    public CmtIrtReportCommentDao() {
        this(-1L, -1L);
    }

    public CmtIrtReportCommentDao(long orgId, long virtualOrgId) {
        this.orgId = orgId;
        this.virtualOrgId = virtualOrgId;
    }

    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.REPORTS;
    }

    /**
     * POST {reports}
     * 举报评论
     * @param report 举报内容
     * @param additionUrlHeader 附加头
     * @return CmtIrtReportComment
     * @throws DaoException
     */
    public CmtIrtReportComment reportComment(CmtIrtPostReportComment report, String additionUrlHeader) throws DaoException {
        final long beginTime = System.currentTimeMillis();
        String uri = VirtualOrgHelper.addVirtualOrg(getResourceUri(), orgId, virtualOrgId);
        CmtIrtReportComment result = post(uri, report, null, CmtIrtReportComment.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));
        CmtIrtSdkLog.writeLog(uri, beginTime);
        return result;
    }
}
