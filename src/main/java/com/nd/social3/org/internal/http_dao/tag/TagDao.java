package com.nd.social3.org.internal.http_dao.tag;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.InstTag;
import com.nd.social3.org.internal.bean.InstTagDimensionInternal;
import com.nd.social3.org.internal.bean.response.ResponseIncreaseStrategy;
import com.nd.social3.org.internal.bean.response.ResponseIncreaseStrategyList;
import com.nd.social3.org.internal.bean.response.ResponseInstTagDimensionList;
import com.nd.social3.org.internal.bean.response.ResponseInstTagList;

import java.util.List;

/**
 * Wraps the tag DAOs and unwraps their item lists. Each method returns null when its DAO returns
 * null, and the DAO errors are passed on as DaoException.
 */
public class TagDao {
    /**
     * 机构维度、tag列表
     *
     * @param inst_id          机构编码
     * @param tag_dimension_id tag所属维度ID
     * @param type             -1（特殊标签），0（权限标签），1（sum标签），2（搜索标签）
     * @param visible_status   tag可见状态
     * @param query_status     查询状态
     * @param offset           分页游标
     * @param limit            分页大小
     * @param forceRefresh     是否强制刷新
     */
    public List<? extends InstTag> getTags(long inst_id, long tag_dimension_id, int type, int visible_status,
                             int query_status, int offset, int limit,
                             boolean forceRefresh) throws DaoException {
        // GetTagsDao only adds the optional filters whose values pass its checks: a dimension id
        // other than 0, and type or status values above 0.
        ResponseInstTagList response = new GetTagsDao().get(inst_id, tag_dimension_id, type,
                visible_status, query_status, offset, limit, forceRefresh);
        if (response != null) {
            return response.getItems();
        } else {
            return null;
        }
    }

    /**
     * 机构维度、tag列表
     *
     * @param inst_id 机构编码
     * @param offset  分页游标
     * @param limit   分页大小
     */
    public List<? extends InstTag> getTags(long inst_id, int offset, int limit) throws DaoException {
        // A dimension of 0 and -1 for type, visible_status and query_status leave all optional
        // filters off in GetTagsDao. The cache is always bypassed here.
        return getTags(inst_id, 0, -1, -1,
                -1, offset, limit, true);
    }

    /**
     * 获取维度、Tag、Tag条件增量策略
     *
     * @param inst_id         机构编码
     * @param tag_dimension_ids 维度ID列表
     * @param update_time     上次更新时间，从上次更新时间中获取增量策略
     */
    public List<ResponseIncreaseStrategy> getIncreaseStrategy(long inst_id,
                                            List<Long> tag_dimension_ids,
                                            long update_time) throws DaoException {
        // Sent as a POST on every call, with no force-refresh flag. tag_dimension_ids becomes the
        // request body.
        ResponseIncreaseStrategyList response = new GetIncreaseStrategyDao().get(inst_id, tag_dimension_ids, update_time);
        if (response != null) {
            return response.getItems();
        } else {
            return null;
        }
    }

    /**
     * 机构维度列表
     *
     * @param inst_id       机构编号
     * @param offset        分页游标
     * @param limit         分页大小
     * @param force_refresh 是否强制刷新
     */
    public List<InstTagDimensionInternal> getTagDimensions(long inst_id, int offset, int limit, boolean force_refresh) throws DaoException {
        // force_refresh is handed through unchanged. The URL always carries $count=false, so only
        // the page of items comes back.
        ResponseInstTagDimensionList response = new GetTagDimensionsDao().get(inst_id, offset, limit, force_refresh);
        if (response != null) {
            return response.getItems();
        } else {
            return null;
        }
    }
}
