package com.nd.android.cmtirt.dao.counter;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.counter.CmtIrtObjectLevelCounterList;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.dao.counter.bean.CmtIrtObjectIds;
import com.nd.android.cmtirt.utils.CmtIrtSdkLog;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 按层级统计的对象计数
 */
public class CmtIrtObjectLevelCounterDao extends RestDao<CmtIrtObjectLevelCounterList> {

    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.COUNTER + "/level";
    }

    /**
     * POST {counters}/level/{object_type}?source={source}&$select={counter_types}&sync_include={sync_include}
     * @param objectType 对象类型
     * @param source 来源，为空时不传
     * @param objectIds 对象id集合，放在请求体
     * @param counterTypes 逗号分隔的计数类型，为空时不传
     * @param syncInclude 是否同时统计子层级
     */
    public CmtIrtObjectLevelCounterList getObjectLevelCounterList(String objectType, String source,
            CmtIrtObjectIds objectIds, String counterTypes, boolean syncInclude) throws DaoException {
        final long beginTime = System.currentTimeMillis();
        StringBuilder sbUrl = new StringBuilder(getResourceUri());
        sbUrl.append("/").append(objectType);
        sbUrl.append("?sync_include=").append(syncInclude);
        if (!TextUtils.isEmpty(source)) {
            sbUrl.append("&source=").append(source);
        }
        if (!TextUtils.isEmpty(counterTypes)) {
            sbUrl.append("&$select=").append(counterTypes);
        }
        String uri = sbUrl.toString();
        CmtIrtObjectLevelCounterList list = post(uri, objectIds, null, CmtIrtObjectLevelCounterList.class);
        CmtIrtSdkLog.writeLog(uri, beginTime);
        return list;
    }
}
