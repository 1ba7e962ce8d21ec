/*
 * Fetches one page of conditions inside a condition group of an institution. get() always sets the
 * institution, group, group type and paging keys, adds the type and keyword keys only when they
 * carry a value, then reads through the base class's detail data layer, optionally forcing the
 * network.
 */
package com.nd.uc.account.internal.net.request.organization.condition;

import android.text.TextUtils;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.org.ResponseConditionList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionListDao extends CacheDao<ResponseConditionList> {

    @Override
    protected String getResourceUri() {
        return null;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        DataSourceDefine detailDefine = super.getDefaultDetailDefine();
        // Six placeholders are filled from get(); condition_visible_status is fixed at 1.
        String uri = "${BaseUrl}/institutions/${inst_id}/condition_groups/${group_id}/conditions?group_type=${group_type}&condition_type=${condition_type}&condition_visible_status=1&keyword=${keyword}&$offset=${offset}&$limit=${limit}";
        return detailDefine.withApi(uri).withExpire(24 * 3600);
    }

    @Override
    public List<String> getEncrypt() {
        return null;
    }

    public ResponseConditionList get(long instId, String conditionGroupId, int conditionGroupType,
                                     int offset, int limit, int conditionType, String searchKeyword, boolean isForceNetMode)
            throws DaoException {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("inst_id", instId);
        mapParam.put("group_id", conditionGroupId);
        mapParam.put("group_type", conditionGroupType);
        mapParam.put("offset", offset);
        mapParam.put("limit", limit);
        // Zero and negative types add no entry; for example, conditionType 0 leaves condition_type
        // out of the map, while 3 puts 3 in it.
        if (conditionType > 0) {
            mapParam.put("condition_type", conditionType);
        }
        // TextUtils.isEmpty is true for both null and "", so neither adds a keyword entry.
        if (!TextUtils.isEmpty(searchKeyword)) {
            mapParam.put("keyword", searchKeyword);
        }
        // The map always holds five keys and at most seven, depending on the two optional values
        // above.
        return get(this.getDefaultDetailDataLayer(), mapParam, isForceNetMode);
    }

}
