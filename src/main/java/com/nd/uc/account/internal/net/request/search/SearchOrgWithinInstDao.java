/*
 * Searches organizations within an institution and returns ResponseOrgList. get fills the
 * placeholders of the template from getResourceUri, which getDefaultDetailDefine also uses, so the
 * GET and POST branches hit the same URL. With usePost the range and ext filters travel in a
 * request body. Otherwise the request goes through the cached detail data layer, and forceRefresh
 * applies.
 */
package com.nd.uc.account.internal.net.request.search;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchOrgWithinInstDao extends CacheDao<ResponseOrgList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi(getResourceUri())
                .withExpire(24 * 60 * 60);// 24小时
    }

    ResponseOrgList get(long instId, String name, String orgCode, boolean withExt, boolean forceRefresh, String orgPath, long orgId, int offset, int limit, String tagFilter, boolean usePost, List<String> rangePathList, List<Map<String, String>> extFilter, String personJoinType, String areaCodeLevelOne, String areaCodeLevelTwo, String areaCodeLevelThree) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        // name and org_code are put as given, while tag_filter and person_join_type are
        // percent-encoded; tag_filter is put even when tagFilter is empty.
        params.put("name", name);
        params.put("org_code", orgCode);
        params.put("with_ext", String.valueOf(withExt));
        params.put("offset", offset);
        params.put("limit", limit);
        params.put("tag_filter", Uri.encode(tagFilter));
        if (!TextUtils.isEmpty(personJoinType)) {
            params.put("person_join_type", Uri.encode(personJoinType));
        }
        // Each area code level is optional and independent of the others, so level three can be
        // sent without levels one and two.
        if (!TextUtils.isEmpty(areaCodeLevelOne)) {
            params.put("area_code_level_one", areaCodeLevelOne);
        }
        if (!TextUtils.isEmpty(areaCodeLevelTwo)) {
            params.put("area_code_level_two", areaCodeLevelTwo);
        }
        if (!TextUtils.isEmpty(areaCodeLevelThree)) {
            params.put("area_code_level_three", areaCodeLevelThree);
        }
        if (!TextUtils.isEmpty(orgPath)) {
            params.put("org_path", orgPath);
        }
        // An orgId of zero or below leaves org_id out of the map.
        if (orgId > 0) {
            params.put("org_id", orgId);
        }

        if (usePost) {
            Map<String, Object> body = new HashMap<>();
            if (!CollectionUtils.isEmpty(rangePathList)) {
                // This body uses the key org_path_list, where the node and user searches use
                // path_list.
                body.put("org_path_list", rangePathList);
            }

            if (!CollectionUtils.isEmpty(extFilter)) {
                body.put("ext_filter", extFilter);
            }

            // Both body keys are optional, and forceRefresh has no effect on this branch.
            return post(getResourceUri(), body, params, ResponseOrgList.class);
        } else {
            return get(getDefaultDetailDataLayer(), params, forceRefresh);
        }
    }

    @Override
    public List<String> getEncrypt() {
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        return "${BaseUrl}/institutions/${inst_id}/organizations/actions/search?name=${name}&org_code=${org_code}&with_ext=${with_ext}&org_path=${org_path}&org_id=${org_id}&$offset=${offset}&$limit=${limit}&tag_filter=${tag_filter}&person_join_type=${person_join_type}&area_code_level_one=${area_code_level_one}&area_code_level_two=${area_code_level_two}&area_code_level_three=${area_code_level_three}";
    }

}
