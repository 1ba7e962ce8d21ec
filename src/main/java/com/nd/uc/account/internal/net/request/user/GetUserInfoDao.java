/*
 * Loads one user's details through the caching layer. get puts the user ID and three flags into a
 * parameter map whose keys match the placeholders in the API path from getDefaultDetailDefine.
 * getEncrypt hands the framework the list of sensitive response fields.
 */
package com.nd.uc.account.internal.net.request.user;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GetUserInfoDao extends CacheDao<UserInternal> {

    /**
     * These are the field names of the user record that hold personal or organization data. The
     * fixed-size list from Arrays.asList is shared by every instance through getEncrypt.
     */
    private final static List<String> ENCRYPT_LIST = Arrays.asList(new String[]{
            "org_name",
            "org_code",
            "real_name",
            "real_name_py",
            "real_name_pinyin",
            "nick_name",
            "nick_name_py",
            "nick_name_pinyin",
            "org_user_code",
            "mobile",
            "email",
            "telephone",
            "passport",
            "id_card",
            "birthday",
            "ext_info",
            "realm_ext_info",
            "account_ext_info"
    });

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/users/${user_id}?with_ext=${with_ext}&with_tag=${with_tag}&with_canceled=${with_canceled}")
                .withExpire(60 * 60 * 24);
    }

    UserInternal get(long userId, boolean withExt, boolean withTag, boolean forceNet, Map<String, Object> otherParams)
            throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // The flags go in as "true" or "false" strings so they appear literally in the query.
        params.put("with_ext", String.valueOf(withExt));
        params.put("with_tag", String.valueOf(withTag));
        // with_canceled is read from otherParams and falls back to false when it is absent.
        params.put("with_canceled", String.valueOf(ParamUtil.getBoolean(otherParams, "with_canceled", false)));
        return get(getDefaultDetailDataLayer(), params, forceNet);
    }

    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }

    @Override
    protected String getResourceUri() {
        // This returns null because getDefaultDetailDefine supplies the address.
        return null;
    }
}
