/*
 * Groups miscellaneous account services: server time, configured URLs, user agreements, a local
 * password rule check, area lookups, agreement read state and pluggable avatar hooks. Network
 * calls go through an OtherApiRepository injected by DaggerOtherCmp in the constructor. Agreements
 * are cached in shared preferences under "agreement" plus a sorted, comma-joined list of agreement
 * types. getAgreement both reads and writes that cache, so equal type sets share one entry
 * whatever order they were passed in. The avatar upload and ext-params functions are plain fields
 * that the caller must register before use.
 */
package com.nd.uc.account.internal;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.CsToken;
import com.nd.uc.account.bean.PswCheckResult;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.bean.UserAccessed;
import com.nd.uc.account.interfaces.IConverter;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.internal.bean.entity.AgreementInternal;
import com.nd.uc.account.internal.bean.response.other.ResponseAgreementDetailList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerOtherCmp;
import com.nd.uc.account.internal.helper.PasswordRules;
import com.nd.uc.account.internal.net.OtherApiRepository;
import com.nd.uc.account.internal.util.DeviceInfoUtil;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.RegexUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.functions.Func0;
import rx.functions.Func1;

public class OtherManager implements IOtherManager {

    private static final String TAG = OtherManager.class.getSimpleName();

    @Inject
    OtherApiRepository mOtherApiRepository;

    public OtherManager() {
        // Injection runs here, so mOtherApiRepository is set before any public method can use it.
        DaggerOtherCmp.builder()
                .apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp())
                .build()
                .inject(this);
    }

    @Override
    public long getServerTime() throws NdUcSdkException {
        return mOtherApiRepository.getServerTime().getSysTime();
    }

    @Override
    public String getBaseUrl() {
        return NdUcDagger.instance.getCommonCmp().getConfigurationParams().getBaseUrl();
    }

    @Override
    public Agreement getAgreement(String language, Map<String, Object> extArgs, int... agTypes) throws NdUcSdkException {

        // Without a configured AgreementBaseUrl or an app id, getAgreement returns null before
        // building any request.
        if (TextUtils.isEmpty(GlobalHttpConfig.getArgument("AgreementBaseUrl"))) {
            return null;
        }

        String clientId = NdUcDagger.instance.getCommonCmp().getAppId();
        if (TextUtils.isEmpty(clientId)) {
            return null;
        }

        String agTypesStr = getRequestParamAgTypes(agTypes);

        // force_net defaults to true, so the cache is consulted only when a caller explicitly
        // passes false.
        boolean forceNet = ParamUtil.getBoolean(extArgs, "force_net", true);
        if (!forceNet) {
            Agreement cachedAgreement = readAgreementListFromCache(agTypesStr);

            // A cached agreement counts only if its language matches the requested one.
            // TextUtils.equals treats two nulls as equal, so a null language can match a cached
            // null.
            if (cachedAgreement != null && TextUtils.equals(cachedAgreement.getLanguage(), language)) {
                return cachedAgreement;
            }
        }

        AgreementInternal internalAgreement = mOtherApiRepository.getAgreement(clientId, language, agTypesStr);
        // A null response returns null and leaves any earlier cache entry in place.
        if (internalAgreement == null) {
            return null;
        }

        try {
            // The fresh result is stored as JSON under the same key the read path uses. A
            // serialisation failure is only logged, and the agreement is still returned.
            NdUcDagger.instance.getCommonCmp().getSharedPreferencesUtil().putString("agreement" + agTypesStr, JsonUtil.obj2json(internalAgreement));
        } catch (IOException e) {
            e.printStackTrace();
            Logger.w(TAG, e.getMessage());
        }

        return internalAgreement;
    }

    /**
     * Builds the agType request value and cache suffix: null or empty gives "", and one element
     * gives just that number. Otherwise the array is sorted ascending in place, so the caller's
     * varargs array is reordered, and then comma-joined.
     */
    private String getRequestParamAgTypes(int[] agTypes) {
        if (agTypes == null || agTypes.length == 0) {
            return "";
        }

        if (agTypes.length == 1) {
            return String.valueOf(agTypes[0]);
        }

        StringBuilder agTypesBuilder = new StringBuilder();
        for (int i = 0; i < agTypes.length - 1; i++) {
            for (int j = i + 1; j < agTypes.length; j++) {
                if (agTypes[i] > agTypes[j]) {
                    int temp = agTypes[i];
                    agTypes[i] = agTypes[j];
                    agTypes[j] = temp;

                }
            }

            agTypesBuilder.append(agTypes[i]).append(",");

        }

        agTypesBuilder.append(agTypes[agTypes.length - 1]);

        return agTypesBuilder.toString();
    }

    private AgreementInternal readAgreementListFromCache(String agTypes) {
        String agreementStr = NdUcDagger.instance.getCommonCmp().getSharedPreferencesUtil().getString("agreement" + agTypes);

        // A missing or unparsable entry yields null, which makes getAgreement fall through to the
        // network.
        if (TextUtils.isEmpty(agreementStr)) {
            return null;
        }

        try {
            return JsonUtil.json2pojo(agreementStr, AgreementInternal.class);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public IConverter getConverter() {
        // A new Converter is returned on every call.
        return new Converter();
    }

    @Override
    public int checkPsw(String psw, Map<String, Object> extParams) {
        // Failures are OR-ed into the PASS code as bit flags, so several can be reported together.
        // psw is dereferenced directly and must not be null.
        int result = PswCheckResult.PASS.getCode();

        int pswLen = psw.length();
        // Valid length is 8 to 16 characters inclusive; for example, a 7- or 17-character password
        // sets LENGTH_ERROR.
        if (pswLen < 8 || pswLen > 16) {
            result |= PswCheckResult.LENGTH_ERROR.getCode();
        }

        int charTypeQuantity = 2;
        // Fails when PasswordRules does not find at least two character types.
        if (!PasswordRules.containCharTypes(psw, charTypeQuantity)) {
            result |= PswCheckResult.CHAT_RANGER_ERROR.getCode();
        }

        if (RegexUtil.containSpace(psw)) {
            result |= PswCheckResult.CONTAIN_SPACE_ERROR.getCode();
        }


        return result;
    }

    @Override
    public List<? extends Area> getAreaList(List<String> areaCodeList, Map<String, Object> extParams) throws NdUcSdkException {
        return mOtherApiRepository.getAreaList(areaCodeList, extParams);
    }

    @Override
    public List<Area> getChildAreas(String parentAreaCode, int offset, int limit, Map<String, Object> extParams) throws NdUcSdkException {
        List<? extends Area> areas = mOtherApiRepository.getChildAreas(parentAreaCode, offset, limit, extParams);

        // Copied into a new ArrayList to widen List<? extends Area> to the declared List<Area>.
        return new ArrayList<Area>(areas);
    }

    @Override
    public CsToken getCsToken(String kefuId, String eid, String nickName, String extrInfo, String referId) throws NdUcSdkException {
        return mOtherApiRepository.getCsToken(kefuId, eid, nickName, extrInfo, referId);
    }

    @Override
    public List<? extends Agreement.AgreementDetail> getHaveReadAgreementDetailList(String language, int... agTypes) throws NdUcSdkException {
        String agTypesStrParam = getRequestParamAgTypes(agTypes);

        ResponseAgreementDetailList agreementDetailList = mOtherApiRepository.getHaveReadAgreementDetailList(language, agTypesStrParam);

        // A null response gives null. Otherwise the result keeps only details whose client type is
        // "common" or "a", and can be empty.
        if (agreementDetailList != null) {
            List<AgreementInternal.AgreementDetailInternal> list = new ArrayList<AgreementInternal.AgreementDetailInternal>();
            for (AgreementInternal.AgreementDetailInternal agreementDetailInternal : agreementDetailList.getItems()) {
                if ("common".equals(agreementDetailInternal.getClientType()) || "a".equals(agreementDetailInternal.getClientType())) {
                    list.add(agreementDetailInternal);
                }
            }

            return list;
        }

        return null;
    }

    @Override
    public void setAgreementDetailListHaveRead(List<Agreement.AgreementDetail> list) throws NdUcSdkException {
        // A null or empty list makes no request.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // The first element's language is sent for the whole list.
        String language = list.get(0).getLanguage();

        mOtherApiRepository.setAgreementDetailListHaveRead(language, list);
    }

    @Override
    public String getDefaultAvatarUrl() {
        return NdUcDagger.instance.getCommonCmp().getConfigurationParams().getDefaultAvatarUrl();
    }

    @Override
    public String getUcDeviceId() {
        return DeviceInfoUtil.getUcDeviceId();
    }

    private Func1<String, String> uploadAvatarFunc;

    @Override
    public void addUploadAvatarFunction(Func1<String, String> uploadAvatarFunc) {
        this.uploadAvatarFunc = uploadAvatarFunc;
    }

    @Override
    public String uploadAvatarWithUrl(String url) throws NdUcSdkException {
        // addUploadAvatarFunction must run first; each registration replaces the previous
        // function.
        if (this.uploadAvatarFunc == null) {
            throw new NdUcSdkException("未插入上传方法");
        }

        return this.uploadAvatarFunc.call(url);
    }

    /**
     * Stays null until addAvatarExtParamsFunction is called, and the getter returns whatever was
     * last registered.
     */
    private Func0<String> avatarExtParamsProviderFunction;

    @Override
    public void addAvatarExtParamsFunction(Func0<String> avatarExtParamsProviderFunction) {
        this.avatarExtParamsProviderFunction = avatarExtParamsProviderFunction;
    }

    public Func0<String> getAvatarExtParamsProviderFunction() {
        return avatarExtParamsProviderFunction;
    }

    private Func1<UserAccessed, User> modifyUserFunc;

}
