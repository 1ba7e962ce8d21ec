/*
 * Looks up one institution by app id, code and name through the search endpoint and caches the
 * result with the 86400 expiry that every cached DAO here uses. getInstitutionInfo builds the
 * parameter map the API template expects and hands it to the inherited get. getEncrypt names the
 * response fields treated as sensitive.
 */
package com.nd.uc.account.internal.net.request.institution;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.InstitutionInternal;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetInstitutionInfoDao extends CacheDao<InstitutionInternal> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/institutions/actions/search"
                        + "?app_id=${app_id}&inst_code=${inst_code}&inst_name=${inst_name}")
                .withExpire(86400);
    }

    InstitutionInternal getInstitutionInfo(final String appId, final String instCode,
            final String instName) throws DaoException {
        // Keys must match the ${app_id}, ${inst_code} and ${inst_name} placeholders in the
        // template. All three are put even when a value is null, since HashMap accepts null
        // values.
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("inst_code", instCode);
        params.put("inst_name", instName);
        // This single-argument overload takes no useCache flag, so caching follows whatever the
        // inherited default does.
        return get(params);
    }

    /**
     * Arrays.asList gives a fixed-size list, and this one static instance is returned on every
     * call, so it must not be modified.
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList(new String[]{"inst_name", "contact", "mobile"});

    /**
     * 指定敏感字段加密
     *
     * @return 在子类中Override，指定敏感字段
     */
    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }

    @Override
    protected String getResourceUri() {
        // Null because the request address comes from getDefaultDetailDefine instead.
        return null;
    }

}
