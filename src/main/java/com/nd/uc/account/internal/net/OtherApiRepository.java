/*
 * Wraps a set of unrelated account-service REST calls: server time, agreement lookup and read
 * status, third-platform proxy host, area lookups and CS tokens. Most methods build a fresh
 * ClientResource on a templated URL, fill its ${...} placeholders with bindArgument, add fields or
 * headers, send one request and return the parsed type. Every failure is converted by
 * ExceptionUtil.resourceException2NdUcSdkException, so callers only see NdUcSdkException. Most
 * paths log a warning under TAG first. The class holds no state besides TAG, so its methods can be
 * called in any order.
 */
package com.nd.uc.account.internal.net;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.CsToken;
import com.nd.uc.account.internal.bean.entity.AgreementInternal;
import com.nd.uc.account.internal.bean.entity.AreaInternal;
import com.nd.uc.account.internal.bean.entity.CsTokenInternal;
import com.nd.uc.account.internal.bean.response.auth.ServerTimeResponse;
import com.nd.uc.account.internal.bean.response.auth.ThirdPlatTypeResponse;
import com.nd.uc.account.internal.bean.response.other.ResponseAgreementDetailList;
import com.nd.uc.account.internal.bean.response.other.ResponseAreaList;
import com.nd.uc.account.internal.net.request.other.GetChildAreasDao;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherApiRepository {

    private static final String TAG = OtherApiRepository.class.getSimpleName();

    /**
     * 获取服务器时间
     * @return 时间
     * @throws NdUcSdkException 异常
     */
    public ServerTimeResponse getServerTime() throws NdUcSdkException {

        ClientResource clientResource = new ClientResource("${BaseUrl}/time");
        try {
            return clientResource.get(ServerTimeResponse.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 通过app id,语言分类，协议分类获取协议
     * @param appId app id
     * @param language 语言
     * @param agType 协议类型
     * @return 协议
     * @throws NdUcSdkException 异常
     */
    public AgreementInternal getAgreement(String appId, String language, String agType) throws NdUcSdkException {
        // Three placeholders are bound below, while client_type is fixed to a in the query, so
        // every caller gets the same client type.
        ClientResource clientResource = new ClientResource("${AgreementBaseUrl}/v2.1/agreement/${app_id}/language/${language}?ag_type=${ag_type}&client_type=a");
        clientResource.bindArgument("app_id", appId);
        clientResource.bindArgument("language", language);
        clientResource.bindArgument("ag_type", agType);
        // The option map carries only _maf_no_authorization set to true for this one request.
        Map<String, Object> map = new HashMap<>();
        map.put("_maf_no_authorization", Boolean.TRUE);
        clientResource.setOptions(map);
        try {
            return clientResource.get(AgreementInternal.class);
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取代理host
     * @param thirdPlatType 第三方平台类型
     * @return 代理host
     * @throws NdUcSdkException 异常
     */
    public String getThirdProxyHost(final String thirdPlatType) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/third_plat_type/${third_plat_type}");
        try {
            // Options and the argument are set inside the try, and the catch takes any Exception.
            // A null response that makes getProxyHost throw NullPointerException therefore also
            // reaches the caller as NdUcSdkException.
            clientResource.setOptions(AuthUtil.getNoAuthOption());
            clientResource.bindArgument("third_plat_type", thirdPlatType);
            ThirdPlatTypeResponse thirdPlatTypeResponse = clientResource.get(ThirdPlatTypeResponse.class);
            return thirdPlatTypeResponse.getProxyHost();
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 根据地区码获取具体信息
     *
     * @param areaIds 地区码
     * @param headers headers 请求头
     * @return 地区信息
     */
    public List<? extends Area> getAreaList(final List<String> areaIds, final Map<String, Object> headers) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/areas/actions/batch");
        Map<String, List<String>> map = new HashMap<>();
        map.put("items", areaIds);
        // The cast selects the single-argument addField(Object) overload, so the whole map with
        // its one key items becomes the body. For example, ids 110000 and 120000 are sent as
        // items=[110000, 120000].
        clientResource.addField((Object) map);
        try {
            ResponseAreaList response = clientResource.post(ResponseAreaList.class);
            // A null response gives null here, while getChildAreas gives an empty list, so callers
            // of each must handle a different empty case.
            return (response == null)?null:response.getItems();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取子地区列表
     *
     * @param parentId 父地区码
     * @param offset   偏移量
     * @param limit    限制量
     * @param headers  headers 请求头
     * @return 子地区
     */
    @SuppressWarnings("unchecked")
    public List<AreaInternal> getChildAreas(final String parentId, final int offset,
                                            final int limit, Map<String, Object> headers) throws NdUcSdkException {
        // Child areas go through GetChildAreasDao rather than ClientResource, so failures arrive
        // as DaoException. The stack trace is printed to standard error before the exception is
        // converted like the others.
        GetChildAreasDao dao = new GetChildAreasDao();
        try {
            ResponseAreaList response = dao.get(parentId, offset, limit);
            // Collections.emptyList() is immutable, so callers must not add to the list returned
            // for a null response.
            return (response == null)?Collections.<AreaInternal>emptyList():response.getItems();
        } catch (DaoException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取CS token
     *
     * @param tokenType  token类型
     * @param path       路径，为空时不传
     * @param dentryId   dentry id，为空时不传
     * @param expiresAt  过期时间，为空时不传
     * @param extensions 扩展参数
     * @return CS token
     */
    public CsToken getCsToken(final String tokenType, final String path,
                              final String dentryId, final String expiresAt, final String extensions) throws NdUcSdkException {
        // token_type is always sent. path, dentry_id and expires_at are added only when non-empty,
        // so null and "" are both left out. params is passed to addField even when extensions is
        // null or empty.
        ClientResource clientResource = new ClientResource("${BaseUrl}/cs_token");
        clientResource.addField("token_type", tokenType);
        if (!TextUtils.isEmpty(path)) {
            clientResource.addField("path", path);
        }
        if (!TextUtils.isEmpty(dentryId)) {
            clientResource.addField("dentry_id", dentryId);
        }
        if (!TextUtils.isEmpty(expiresAt)) {
            clientResource.addField("expires_at", expiresAt);
        }
        clientResource.addField("params", extensions);
        try {
            return clientResource.post(CsTokenInternal.class);
        } catch (ResourceException e) {
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取上次已读协议详情
     * @param agLang 语言
     * @param agType 类型
     * @return {@link Agreement.AgreementDetail}
     * @throws NdUcSdkException NdUcSdkException
     */
    public ResponseAgreementDetailList getHaveReadAgreementDetailList(final String agLang, final String agType) throws NdUcSdkException {
        // Both placeholders are bound, and the UCMafAuthenticationTypeKey header is set to org,
        // the same header setAgreementDetailListHaveRead sends.
        ClientResource clientResource = new ClientResource("${AgreementBaseUrl}/v2.1/agreement/actions/ag_lang/${ag_lang}/last_read?ag_type=${ag_type}");
        clientResource.bindArgument("ag_lang", agLang);
        clientResource.bindArgument("ag_type", agType);
        clientResource.addHeader("UCMafAuthenticationTypeKey", "org");
        try {
            return clientResource.get(ResponseAgreementDetailList.class);
        } catch (ResourceException e) {
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 设置已读list
     * @param agLang 语言
     * @param items 协议详情list
     * @throws NdUcSdkException NdUcSdkException
     */
    public void setAgreementDetailListHaveRead(final String agLang, final List<Agreement.AgreementDetail> items) throws NdUcSdkException {
        // client_type is fixed to a in this path, matching the query in getAgreement.
        ClientResource clientResource = new ClientResource("${AgreementBaseUrl}/v2.1/agreement/actions/client_type/a/ag_lang/${ag_lang}/read");
        clientResource.bindArgument("ag_lang", agLang);
        ResponseAgreementDetailList response = new ResponseAgreementDetailList();
        // items must be non-null because size() is read here. The list is sized to it, so adding
        // never grows it.
        List<AgreementInternal.AgreementDetailInternal> internalList = new ArrayList<>(items.size());
        clientResource.addHeader("UCMafAuthenticationTypeKey", "org");
        for (Agreement.AgreementDetail item : items) {
            // Each element must really be an AgreementDetailInternal. Otherwise this cast throws
            // ClassCastException before any request is sent.
            internalList.add((AgreementInternal.AgreementDetailInternal)item);
        }
        response.setItems(internalList);
        // The wrapper built above becomes the PUT body, reusing the type that
        // getHaveReadAgreementDetailList parses.
        clientResource.addField(response);
        try {
            // No body is read back, so success means only that no ResourceException was thrown.
            clientResource.put();
        } catch (ResourceException e) {
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
}
