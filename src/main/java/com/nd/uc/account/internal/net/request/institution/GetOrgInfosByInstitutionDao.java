/*
 * Fetches the organizations of one institution by institution id through a cached DAO. get fills
 * the single ${inst_id} placeholder and delegates to the inherited map-based get.
 */
package com.nd.uc.account.internal.net.request.institution;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.Const;
import com.nd.uc.account.internal.bean.response.org.ResponseOrgList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取指定机构下的全部组织（仅需要根节点信息）
 */
class GetOrgInfosByInstitutionDao extends CacheDao<ResponseOrgList> {

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}"
                        + "/institutions/${inst_id}/orgs")
                .withExpire(86400);
    }

    ResponseOrgList get(long instId) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        // instId is autoboxed to Long and is the only value the template needs.
        params.put("inst_id", instId);
        // Another DAO here uses the same /institutions/${inst_id}/orgs path but passes a useCache
        // flag; this one does not, so the inherited default applies.
        return get(params);
    }

    /**
     * 指定敏感字段加密
     *
     * @return 在子类中Override，指定敏感字段
     */
    @Override
    public List<String> getEncrypt() {
        // Uses the shared Const.ENCRYPT_ITEMS list rather than a list specific to this DAO.
        return Const.ENCRYPT_ITEMS;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
