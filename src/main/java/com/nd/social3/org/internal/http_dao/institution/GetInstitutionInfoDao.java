/*
 * Looks up an institution through a cached GET on the institution search endpoint, matching by app
 * id plus a code and a name. The three values fill the app_id, inst_code and inst_name
 * placeholders, and the result is read as InstitutionInfoInternal.
 */
package com.nd.social3.org.internal.http_dao.institution;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.social3.org.internal.bean.InstitutionInfoInternal;

import java.util.HashMap;
import java.util.Map;

public class GetInstitutionInfoDao extends CacheDao<InstitutionInfoInternal> {
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${OrgBaseUrl}/institutions/actions/search?app_id=${app_id}&inst_code=${inst_code}&inst_name=${inst_name}")
                .withExpire(86400);
    }

    public InstitutionInfoInternal getInstitutionInfo(String appId, String instCode, String instName) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("inst_code", instCode);
        params.put("inst_name", instName);

        // This uses the plain map form of get, without the data layer and cache flag that the
        // organization lookups pass.
        return super.get(params);
    }

    public InstitutionInfoInternal getInstitutionInfo(String appId) throws DaoException {
        return getInstitutionInfo(appId, "", "");
    }

    @Override
    protected String getResourceUri() {
        return null;
    }
}
