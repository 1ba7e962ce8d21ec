/*
 * Fetches a page of the replay list from the replay host's /replays path by turning paging, sort
 * order and category arguments into query parameters. getListData builds the parameter map and
 * adds a scope type only for one product type. The org-quarantine switch then chooses between
 * getAppendOrgid and plain get.
 */
package com.nd.sdp.live.core.list.dao;

import androidx.collection.ArrayMap;

import com.nd.sdp.live.core.base.dao.RxDao;
import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.bean.ReplayList;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;

import rx.Observable;

/**
 * Description:
 * 拼接url
 * 回看分类列表 Dao
 *
 */

public class ReplyListDao extends RxDao<ReplayList> {
    // 请求最大条数
    public final static String GET_QUERY_LIMIT = "$limit";
    // 请求偏移量
    public final static String GET_QUERY_OFFSET = "$offset";
    // 是否需要返回总数
    public final static String GET_QUERY_COUNT = "count";
    // 请求排序方式
    public final static String GET_QUERY_SORT = "sort";
    // 排序方式最新
    public final static String SORT_LATEST = "latest";
    // 点赞排序
    public final static String SORT_STAR = "star";
    // 时间降序
    public final static String SORT_DESC = "desc";
    // 分类树的 id
    public final static String GET_QUERY_CATALOG_ID = "catalog_id";
    // 标签列表
    public final static String GET_QUERY_TAG = "tag";
    // 范围类型
    public final static String GET_QUERY_SCOPE_TYPE = "scope_type";

    @Override
    protected String getResourceUri() {
        return SmartLiveEnvironment.getReplayServerHost()+"/replays";
    }

    /**
     * 获取回看列表的数据
     *
     * @param offset     请求偏移量
     * @param limit      最大条数
     * @param tag        标签（未使用）
     * @param catalog_id 分类树id，大于 0 时按分类筛选，-999 时 scope_type 为 1
     * @param latest     true 按最新排序，false 按时间降序
     */
    public Observable<ReplayList> getListData(int offset, long limit, String tag, long catalog_id, boolean latest) {
        // Example: getListData(0, 20, null, -999, false) with PRODUCT_TYPE 3 sends $offset=0,
        // $limit=20, sort=desc and scope_type=1, and it sends no catalog_id.
        ArrayMap<String, String> params = new ArrayMap<>();

        params.put(GET_QUERY_OFFSET, String.valueOf(offset));
        params.put(GET_QUERY_LIMIT, String.valueOf(limit));

        // true picks the latest sort and false sends desc, so this method never sends the star
        // sort.
        if (latest) {
            params.put(GET_QUERY_SORT, ReplyListDao.SORT_LATEST);
        } else {
            params.put(GET_QUERY_SORT, ReplyListDao.SORT_DESC);
        }

        // 加上分类筛选
        if (catalog_id > 0) {
            // Zero or negative ids, -999 included, add no catalog_id parameter. For example,
            // catalog_id 5 adds catalog_id=5.
            params.put(GET_QUERY_CATALOG_ID, catalog_id + "");
        }

        // scope_type is sent only when the org config's PRODUCT_TYPE is 3. In that case catalog_id
        // -999 maps to "1", and every other id, including 0 and positive ids, maps to "0".
        if(GetOrgConfigDao.OrgConfig.PRODUCT_TYPE ==3){
            if(catalog_id == -999){
                params.put(GET_QUERY_SCOPE_TYPE, "1");
            }else{
                params.put(GET_QUERY_SCOPE_TYPE, "0");
            }
        }

        // 通过漫游隔离的开关来控制是否追加域内参数
        if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
            return getAppendOrgid(params);
        } else {
            return get(params);
        }
    }
}
