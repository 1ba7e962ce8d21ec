package com.nd.android.cmtirt.dao.counter;

import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.utils.AdditionUrlHeaderUtil;
import com.nd.android.cmtirt.utils.CmtIrtSdkLog;
import com.nd.android.cmtirt.utils.VirtualOrgHelper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 用户未读计数
 */
public class CmtIrtUnreadCounterDao extends RestDao<CmtIrtUnreadCounter> {

    private long orgId;
    private long virtualOrgId;

    public CmtIrtUnreadCounterDao() {
        this(-1L, -1L);
    }

    public CmtIrtUnreadCounterDao(long orgId, long virtualOrgId) {
        this.orgId = orgId;
        this.virtualOrgId = virtualOrgId;
    }

    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.COUNTER + "/unread";
    }

    /**
     * GET {counters}/unread/{object_type}/{uid}
     * 获取用户在某类对象上的未读计数
     * @param objectType 对象类型
     * @param uid 用户id
     * @param additionUrlHeader 附加头，可为空
     * @return CmtIrtUnreadCounter
     * @throws DaoException
     */
    public CmtIrtUnreadCounter getUnreadCounter(String objectType, long uid, String additionUrlHeader) throws DaoException {
        final long beginTime = System.currentTimeMillis();
        StringBuilder sbUrl = new StringBuilder(getResourceUri());
        sbUrl.append("/").append(objectType);
        sbUrl.append("/").append(uid);
        String uri = VirtualOrgHelper.addVirtualOrg(sbUrl, orgId, virtualOrgId);
        CmtIrtUnreadCounter counter = get(uri, null, CmtIrtUnreadCounter.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));
        CmtIrtSdkLog.writeLog(uri, beginTime);
        return counter;
    }
}
