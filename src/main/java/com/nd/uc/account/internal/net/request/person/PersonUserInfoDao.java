/*
 * Loads one person account by id from the person_accounts endpoint as PersonAccountInternal. get
 * puts the id under account_id, which fills ${account_id} in the URL set on the detail define. It
 * then reads through the default detail data layer with an authentication header. getEncrypt
 * exposes the personal-data field names below to the base class.
 */
package com.nd.uc.account.internal.net.request.person;

import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.util.AuthUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonUserInfoDao extends CacheDao<PersonAccountInternal> {

    /**
     * Thirteen field names, returned as-is by getEncrypt.
     */
    private static final List<String> ENCRYPT_LIST = Arrays.asList(
            "real_name",
            "real_name_py",
            "real_name_pinyin",
            "nick_name",
            "nick_name_py",
            "nick_name_pinyin",
            "mobile",
            "email",
            "telephone",
            "passport",
            "id_card",
            "birthday",
            "ext_info"
    );

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        return super.getDefaultDetailDefine()
                .withApi("${BaseUrl}/person_accounts/${account_id}")
                .withExpire(24 * 60 * 60);// 24小时
    }

    public PersonAccountInternal get(long accountId, boolean forceRefresh) throws DaoException {
        Map<String, Object> params = new HashMap<>();
        params.put("account_id", accountId);
        // Unlike the search DAOs, this call passes a fourth argument: the header that AuthUtil
        // builds for "person".
        return get(getDefaultDetailDataLayer(), params, forceRefresh, AuthUtil.getCacheDaoAuthenticationHeader("person"));
    }

    @Override
    public List<String> getEncrypt() {
        return ENCRYPT_LIST;
    }

    @Override
    protected String getResourceUri() {
        return null;
    }

}
