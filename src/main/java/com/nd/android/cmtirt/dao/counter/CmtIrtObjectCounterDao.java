package com.nd.android.cmtirt.dao.counter;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounter;
import com.nd.android.cmtirt.bean.counter.CmtIrtObjectCounterList;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.dao.counter.bean.CmtIrtObjectIds;
import com.nd.android.cmtirt.utils.AdditionUrlHeaderUtil;
import com.nd.android.cmtirt.utils.CmtIrtSdkLog;
import com.nd.android.cmtirt.utils.VirtualOrgHelper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;

/**
 * 对象计数，路径与 CmtIrtObjectCounterCacheDao 相同：{counters}/object/{object_type}/{counter_type}[/{object_id}]，
 * counters 非空时以 $select 指定要返回的计数域
 */
public class CmtIrtObjectCounterDao extends RestDao<CmtIrtObjectCounter> {

    private long orgId;
    private long virtualOrgId;

    public CmtIrtObjectCounterDao() {
        this(-1L, -1L);
    }

    public CmtIrtObjectCounterDao(long orgId, long virtualOrgId) {
        this.orgId = orgId;
        this.virtualOrgId = virtualOrgId;
    }

    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.COUNTER + "/object";
    }

    public CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType,
            String counters) throws DaoException {
        return getObjectCounter(objectType, objectId, counterType, counters, "");
    }

    /**
     * GET {counters}/object/{object_type}/{counter_type}/{object_id}?$select={counters}
     * 获取单个对象的计数
     */
    public CmtIrtObjectCounter getObjectCounter(String objectType, String objectId, String counterType,
            String counters, String additionUrlHeader) throws DaoException {
        final long beginTime = System.currentTimeMillis();
        StringBuilder sbUrl = new StringBuilder(getResourceUri());
        sbUrl.append("/").append(objectType);
        sbUrl.append("/").append(counterType);
        sbUrl.append("/").append(objectId);
        appendSelect(sbUrl, counters);
        String uri = VirtualOrgHelper.addVirtualOrg(sbUrl, orgId, virtualOrgId);
        CmtIrtObjectCounter counter = get(uri, null, CmtIrtObjectCounter.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));
        CmtIrtSdkLog.writeLog(uri, beginTime);
        return counter;
    }

    public CmtIrtObjectCounterList getObjectCounter(String objectType, String counterType, CmtIrtObjectIds objectIds,
            String counters) throws DaoException {
        return getObjectCounter(objectType, counterType, objectIds, counters, "");
    }

    /**
     * POST {counters}/object/{object_type}/{counter_type}?$select={counters}
     * 批量获取对象计数，对象id放在请求体的 object_ids 中；没有对象id时不发请求，返回空列表
     */
    public CmtIrtObjectCounterList getObjectCounter(String objectType, String counterType, CmtIrtObjectIds objectIds,
            String counters, String additionUrlHeader) throws DaoException {
        if (objectIds == null || objectIds.getObjectIds() == null || objectIds.getObjectIds().isEmpty()) {
            CmtIrtObjectCounterList list = new CmtIrtObjectCounterList();
            list.setItems(new ArrayList<CmtIrtObjectCounter>());
            return list;
        }
        final long beginTime = System.currentTimeMillis();
        StringBuilder sbUrl = new StringBuilder(getResourceUri());
        sbUrl.append("/").append(objectType);
        sbUrl.append("/").append(counterType);
        appendSelect(sbUrl, counters);
        String uri = VirtualOrgHelper.addVirtualOrg(sbUrl, orgId, virtualOrgId);
        CmtIrtObjectCounterList list = post(uri, objectIds, null, CmtIrtObjectCounterList.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));
        CmtIrtSdkLog.writeLog(uri, beginTime);
        return list;
    }

    private static void appendSelect(StringBuilder sbUrl, String counters) {
        if (!TextUtils.isEmpty(counters)) {
            sbUrl.append("?$select=").append(counters);
        }
    }
}
