/*
 * Builds GET requests against the filters resource and returns hot lists or hand-picked lists
 * decoded into result beans. Each query method appends path segments and query parameters to
 * getResourceUri() in a StringBuilder. It then hands the builder to VirtualOrgHelper.addVirtualOrg
 * with the org and virtual org ids fixed at construction, fetches with the inherited get and logs
 * the final URL with the time taken at method entry. Path values are appended as given with no
 * encoding, so callers must pass text that is already valid in a URL path.
 */
package com.nd.android.cmtirt.dao.filter;

import com.nd.android.cmtirt.bean.filter.CmtIrtHandPickList;
import com.nd.android.cmtirt.bean.filter.CmtIrtHotList;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.utils.CmtIrtSdkLog;
import com.nd.android.cmtirt.utils.VirtualOrgHelper;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 互动建筑块模块—排序评论Dao类</br>
 */
public class CmtIrtFilterDao extends RestDao<CmtIrtFilterDao> {
    /**
     * Org id given to addVirtualOrg for every URL this class builds; it is -1 when the no-argument
     * constructor is used.
     */
    private long mOrgId;
    /**
     * Virtual group id sent to addVirtualOrg next to mOrgId; it also defaults to -1.
     */
    private long mVirtualOrgId;


    /**
     * 构造函数<br/>
     * 默认orgId为-1<br/>
     */
    public CmtIrtFilterDao() {
        // Delegates with -1 for both ids, so that is the value addVirtualOrg receives when no org
        // is chosen.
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
    public CmtIrtFilterDao(long orgId, long virtualOrgId) {
        this.mOrgId = orgId;
        this.mVirtualOrgId = virtualOrgId;
    }

    /**
     * 重载方法<br/>
     * 
     * @return CmtIrtRequireUrl.FILTERS
     * @see com.nd.smartcan.frame.dao.RestDao#getResourceUri()
     */
    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.FILTERS;
    }

    /**
     * 根据热度获取<br/>
     * 
     * @param objectType
     *            对象类型
     * @param objectId
     *            对象ID
     * @param minScore
     *            热度
     * @param pageNum
     *            页码
     * @param rowCount
     *            每页总数
     * @param isReturnCount
     *            是否统计总数
     * @return CmtIrtHotList
     * @throws DaoException
     */
    public CmtIrtHotList filterObjectByHeat(String objectType, String objectId,
            long minScore, int pageNum, int rowCount, boolean isReturnCount)
            throws DaoException {
        // Captured at entry and handed to CmtIrtSdkLog.writeLog together with the URL once the
        // response has been decoded.
        final long startime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(getResourceUri()).append(
                "/").append(objectType);
        sb.append("/").append(objectId);
        // With objectType "note", objectId "7", minScore 10, pageNum 1, rowCount 20 and
        // isReturnCount true, the builder holds FILTERS +
        // "/note/7?min_score=10&page=1&size=20&$count=true" before the org ids are added, since
        // numbers append as decimal text and booleans as true or false.
        sb.append("?");
        sb.append("min_score").append("=")
                .append(minScore);
        sb.append("&").append("page").append("=")
                .append(pageNum);
        sb.append("&").append("size").append("=")
                .append(rowCount);
        sb.append("&").append("$count").append("=")
                .append(isReturnCount);
        // addVirtualOrg receives the builder itself and returns the finished URL string, which is
        // used for both the request and the log.
        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        
        // No extra headers are sent and the body is decoded into CmtIrtHotList; a DaoException
        // thrown by get propagates before the log line is written.
        CmtIrtHotList fileterList = get(url, null, CmtIrtHotList.class);
        
        CmtIrtSdkLog.writeLog(url, startime);
        return fileterList;
    }

    /**
     * 获取热门精选列表
     * 
     * @param handpickedType
     *            精选类型
     * @param pageNum
     *            页码
     * @param rowCount
     *            每页总数
     * @param isReturnCount
     *            是否统计总数
     * @param isgetall
     *            是否获取全部
     * @return CmtIrtHandPickList
     * @throws DaoException
     */
    public CmtIrtHandPickList filterHandpickedObjectByHeat(
            String handpickedType, int pageNum, int rowCount,
            boolean isReturnCount, boolean isgetall) throws DaoException {
        final long startime = System.currentTimeMillis();
        // Hand-picked lists are addressed by their type alone, under a fixed handpicked segment,
        // with no object id or minimum score.
        StringBuilder sb = new StringBuilder(getResourceUri()).append(
                "/").append("handpicked");
        sb.append("/").append(handpickedType);
        sb.append("?");
        sb.append("page").append("=").append(pageNum);
        sb.append("&").append("size").append("=")
                .append(rowCount);
        sb.append("&").append("$count").append("=")
                .append(isReturnCount);
        // getall is sent as the text true or false, so page 2, size 10, no count and getall true
        // give ?page=2&size=10&$count=false&getall=true.
        sb.append("&").append("getall").append("=")
                .append(isgetall);

        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        CmtIrtHandPickList handpickList = get(url, null,
                CmtIrtHandPickList.class);
        CmtIrtSdkLog.writeLog(url, startime);
        return handpickList;
    }

    /**
     * 根据对象类型分类和热度获取<br/>
     * 
     * @param objectType
     *            对象类型
     * @param categoryName
     *            分类名称
     * @param objectId
     *            对象ID
     * @param minScore
     *            分值
     * @param pageNum
     *            页码
     * @param rowCount
     *            每页总数
     * @param isReturnCount
     *            是否统计总数
     * @return CmtIrtHotList
     * @throws DaoException
     */
    public CmtIrtHotList getHotObjectListByCategory(String objectType,
            String categoryName, String objectId, long minScore, int pageNum,
            int rowCount, boolean isReturnCount) throws DaoException {
        final long startime = System.currentTimeMillis();
        // Same query as filterObjectByHeat, but categoryName sits between the type and the id,
        // giving FILTERS/type/category/id followed by the same four parameters.
        StringBuilder sb = new StringBuilder(getResourceUri()).append("/")
                .append(objectType);
        sb.append("/").append(categoryName);
        sb.append("/").append(objectId);
        sb.append("?");
        sb.append("min_score").append("=")
                .append(minScore);
        sb.append("&").append("page")
                .append("=").append(pageNum);
        sb.append("&").append("size")
                .append("=").append(rowCount);
        sb.append("&").append("$count").append("=")
                .append(isReturnCount);

        String url = VirtualOrgHelper.addVirtualOrg(sb, mOrgId, mVirtualOrgId);
        
        CmtIrtHotList hotList = get(url, null,
                CmtIrtHotList.class);
        CmtIrtSdkLog.writeLog(url, startime);
        return hotList;
    }
}
