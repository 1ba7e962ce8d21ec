/*
 * Fluent builder that fills a String-to-Object map of optional request parameters under the key
 * strings from ParamKeyConst. A builder starts from create, with an empty HashMap, or createByMap,
 * which writes into the map passed in; every with method except withAllowDegrade puts one entry,
 * boxing primitives, and returns the same builder so calls chain, and build hands back that same
 * map. Calling a setter twice, or two setters that share a key, leaves the later value. Nothing
 * here validates values before they are put.
 */
package com.nd.uc.account;

import com.nd.uc.account.bean.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The private constructor leaves create and createByMap as the only ways to get an instance.
 */
@SuppressWarnings("unused")
public class OtherParamsBuilder {

    private Map<String, Object> otherParams;

    private OtherParamsBuilder(Map<String, Object> otherParams) {
        // A null map is replaced by a new HashMap, so the setters never see null; a non-null map
        // is kept by reference, not copied.
        this.otherParams = otherParams == null ? new HashMap<String, Object>() : otherParams;
    }

    /**
     * Booleans and ints are autoboxed on put, so readers get Boolean or Integer objects back from
     * the map.
     */
    public OtherParamsBuilder withExt(boolean ext) {
        otherParams.put(ParamKeyConst.PARAM_KEY_WITH_EXT, ext);
        return this;
    }

    public OtherParamsBuilder withRelation(boolean relation) {
        otherParams.put(ParamKeyConst.PARAM_KEY_WITH_RELATION, relation);
        return this;
    }

    public OtherParamsBuilder withDescendant(boolean descendant) {
        otherParams.put(ParamKeyConst.PARAM_KEY_DESCENDANT, descendant);
        return this;
    }

    public OtherParamsBuilder withTag(boolean tag) {
        otherParams.put(ParamKeyConst.PARAM_KEY_WITH_TAG, tag);
        return this;
    }

    public OtherParamsBuilder withTags(String tags) {
        otherParams.put(ParamKeyConst.PARAM_KEY_WITH_TAG, tags);
        return this;
    }

    public OtherParamsBuilder withTagFilter(String tagFilter) {
        otherParams.put(ParamKeyConst.PARAM_KEY_TAG_FILTER, tagFilter);
        return this;
    }

    public OtherParamsBuilder withForceNet(boolean forceNet) {
        otherParams.put(ParamKeyConst.PARAM_KEY_FORCE_NET, forceNet);
        return this;
    }

    public OtherParamsBuilder withAccountType(String accountType) {
        otherParams.put(ParamKeyConst.PARAM_KEY_ACCOUNT_TYPE, accountType);
        return this;
    }

    public OtherParamsBuilder withCountryCode(String countryCode) {
        otherParams.put(ParamKeyConst.PARAM_KEY_COUNTRY_CODE, countryCode);
        return this;
    }

    public OtherParamsBuilder withOrgCode(String orgCode) {
        otherParams.put(ParamKeyConst.PARAM_KEY_ORG_CODE, orgCode);
        return this;
    }

    public OtherParamsBuilder withLoginNameType(String loginNameType) {
        otherParams.put(ParamKeyConst.PARAM_KEY_LOGIN_NAME_TYPE, loginNameType);
        return this;
    }

    public OtherParamsBuilder withIsDelete(boolean isDelete) {
        otherParams.put(ParamKeyConst.PARAM_KEY_IS_DELETE, isDelete);
        return this;
    }

    /**
     * Deprecated: ignores its argument and writes nothing, so PARAM_KEY_ALLOW_DEGRADE is never set
     * through this builder.
     */
    @Deprecated
    public OtherParamsBuilder withAllowDegrade(boolean allowDegrade) {
        return this;
    }

    public OtherParamsBuilder withIsFilter(boolean isFilter) {
        otherParams.put(ParamKeyConst.PARAM_KEY_IS_FILTER, isFilter);
        return this;
    }

    public OtherParamsBuilder withAutoRegister(boolean autoRegister) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AUTO_REGISTER, autoRegister);
        return this;

    }

    public OtherParamsBuilder withRealName(String realName) {
        otherParams.put(ParamKeyConst.PARAM_KEY_REAL_NAME, realName);
        return this;
    }

    /**
     * The mode int is stored as given; no set of allowed modes is checked here.
     */
    public OtherParamsBuilder withEmailVerificationMode(int mode) {
        otherParams.put(ParamKeyConst.PARAM_KEY_EMAIL_VERIFICATION_MODE, mode);
        return this;
    }

    /**
     * Writes under language; ParamKeyConst also defines a separate lang key that this builder
     * never sets.
     */
    public OtherParamsBuilder withLanguage(String language) {
        otherParams.put(ParamKeyConst.PARAM_KEY_LANGUAGE, language);
        return this;
    }

    /**
     * The map is stored as given, so later changes the caller makes to it show through in the
     * built parameters.
     */
    public OtherParamsBuilder withExtByStandard(Map<String, Object> extByStandard) {
        otherParams.put(ParamKeyConst.PARAM_KEY_EXT_BY_STANDARD, extByStandard);
        return this;
    }

    public OtherParamsBuilder withNickName(String nickName) {
        otherParams.put(ParamKeyConst.PARAM_KEY_NICK_NAME, nickName);
        return this;
    }

    public OtherParamsBuilder withAreaCodeLevel1(String areaCodeLevel1) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_1, areaCodeLevel1);
        return this;
    }

    public OtherParamsBuilder withAreaCodeLevel2(String areaCodeLevel2) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_2, areaCodeLevel2);
        return this;
    }

    public OtherParamsBuilder withAreaCodeLevel3(String areaCodeLevel3) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_3, areaCodeLevel3);
        return this;
    }

    public OtherParamsBuilder withAreaCodeLevel4(String areaCodeLevel4) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_4, areaCodeLevel4);
        return this;
    }

    public OtherParamsBuilder withAreaCodeLevel5(String areaCodeLevel5) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AREA_CODE_LEVEL_5, areaCodeLevel5);
        return this;
    }

    public OtherParamsBuilder withTimeZone(String timeZone) {
        otherParams.put(ParamKeyConst.PARAM_KEY_TIME_ZONE, timeZone);
        return this;
    }

    public OtherParamsBuilder withUserAmount(boolean userAmount) {
        otherParams.put(ParamKeyConst.PARAM_KEY_USER_AMOUNT, userAmount);
        return this;
    }

    public OtherParamsBuilder withExtInfo(Map<String, Object> extInfo) {
        otherParams.put(ParamKeyConst.PARAM_KEY_EXT_INFO, extInfo);
        return this;
    }

    public OtherParamsBuilder withFromCache(boolean fromCache) {
        otherParams.put(ParamKeyConst.PARAM_KEY_FROM_CACHE, fromCache);
        return this;
    }

    public OtherParamsBuilder withRefreshCache(boolean refreshCache) {
        otherParams.put(ParamKeyConst.PARAM_KEY_REFRESH_CACHE, refreshCache);
        return this;
    }

    public OtherParamsBuilder withUseGuestToken(boolean useGuestToken) {
        otherParams.put(ParamKeyConst.PARAM_KEY_USE_GUEST_TOKEN, useGuestToken);
        return this;
    }

    public OtherParamsBuilder withOrgPath(String orgPath) {
        otherParams.put(ParamKeyConst.PARAM_ORG_PATH, orgPath);
        return this;
    }

    public OtherParamsBuilder withNodePath(String nodePath) {
        otherParams.put(ParamKeyConst.PARAM_NODE_PATH, nodePath);
        return this;
    }

    /**
     * The long is stored as a Long object, so readers must cast to Long, not Integer.
     */
    public OtherParamsBuilder withOrgId(long orgId) {
        otherParams.put(ParamKeyConst.PARAM_ORG_ID, orgId);
        return this;
    }

    /**
     * Boxed to Long under node_id, as withOrgId does under org_id.
     */
    public OtherParamsBuilder withNodeId(long nodeId) {
        otherParams.put(ParamKeyConst.PARAM_KEY_NODE_ID, nodeId);
        return this;
    }

    public OtherParamsBuilder withTotal(boolean total) {
        otherParams.put(ParamKeyConst.PARAM_WITH_TOTAL, total);
        return this;
    }

    public OtherParamsBuilder withAuthInfo(Map<String, Object> authInfo) {
        otherParams.put(ParamKeyConst.PARAM_KEY_AUTH_INFO, authInfo);
        return this;
    }

    /**
     * Shares person_join_type with the String overload below; whichever is called last decides
     * both the value and whether it is an Integer or a String.
     */
    public OtherParamsBuilder withPersonJoinType(int personJoinType) {
        otherParams.put(ParamKeyConst.PARAM_KEY_PERSON_JOIN_TYPE, personJoinType);
        return this;
    }

    /**
     * @param personJoinTypes 格式：1,2 id使用,隔开
     */
    public OtherParamsBuilder withPersonJoinType(String personJoinTypes) {
        // No format check: a string such as "1,2" is stored as given.
        otherParams.put(ParamKeyConst.PARAM_KEY_PERSON_JOIN_TYPE, personJoinTypes);
        return this;
    }

    /**
     * offset and limit are stored as Integer without range checks; negative or zero values pass
     * through to the map.
     */
    public OtherParamsBuilder withOffset(int offset) {
        otherParams.put(ParamKeyConst.PARAM_OFFSET, offset);
        return this;
    }

    public OtherParamsBuilder withLimit(int limit) {
        otherParams.put(ParamKeyConst.PARAM_LIMIT, limit);
        return this;
    }

    /**
     * Province, city and area write the same keys as withAreaCodeLevel2, 3 and 4, so mixing the
     * two styles for one level keeps only the later value.
     */
    public OtherParamsBuilder withProvince(String province) {
        otherParams.put(ParamKeyConst.KEY_AREA_CODE_LEVEL_PROVINCE, province);
        return this;
    }

    public OtherParamsBuilder withCity(String city) {
        otherParams.put(ParamKeyConst.KEY_AREA_CODE_LEVEL_CITY, city);
        return this;
    }

    public OtherParamsBuilder withArea(String area) {
        otherParams.put(ParamKeyConst.KEY_AREA_CODE_LEVEL_AREA, area);
        return this;
    }

    /**
     * The list is stored by reference, as are those given to withPathList, withOrgPathList and
     * withExtInfoList.
     */
    public OtherParamsBuilder withOrgIds(List<Long> orgIds) {
        otherParams.put(ParamKeyConst.PARAM_ORG_IDS, orgIds);
        return this;
    }

    public OtherParamsBuilder withConditionType(int conditionType) {
        otherParams.put(ParamKeyConst.PARAM_CONDITION_TYPE, conditionType);
        return this;
    }

    public OtherParamsBuilder withKeyword(String keyword) {
        otherParams.put(ParamKeyConst.PARAM_KEYWORD, keyword);
        return this;
    }

    /**
     * Stored under role_code_filter, not under a key named after identity.
     */
    public OtherParamsBuilder withIdentityFilter(String identityFilter) {
        otherParams.put(ParamKeyConst.PARAM_IDENTITY_FILTER, identityFilter);
        return this;
    }

    public OtherParamsBuilder withIdentifyCode(String identifyCode) {
        otherParams.put(ParamKeyConst.PARAM_IDENTIFY_CODE, identifyCode);
        return this;
    }

    public OtherParamsBuilder withPathList(List<String> pathList) {
        otherParams.put(ParamKeyConst.PARAM_PATH_LIST, pathList);
        return this;
    }

    public OtherParamsBuilder withOrgPathList(List<String> orgPathList) {
        otherParams.put(ParamKeyConst.PARAM_ORG_PATH_LIST, orgPathList);
        return this;
    }

    public OtherParamsBuilder withMethodPost(boolean methodPost) {
        otherParams.put(ParamKeyConst.PARAM_METHOD_POST, methodPost);
        return this;
    }

    public OtherParamsBuilder withDirectBoot(boolean directBoot) {
        otherParams.put(ParamKeyConst.PARAM_DIRECT_BOOT, directBoot);
        return this;
    }

    public OtherParamsBuilder withHost(String host) {
        otherParams.put(ParamKeyConst.PARAM_HOST, host);
        return this;
    }

    public OtherParamsBuilder withCompatibility(boolean compatibility) {
        otherParams.put(ParamKeyConst.PARAM_COMPATIBILITY, compatibility);
        return this;
    }

    /**
     * Stored under the ext_filter key.
     */
    public OtherParamsBuilder withExtInfoList(List<Map<String, String>> extFilter) {
        otherParams.put(ParamKeyConst.PARAM_EXT_INFO_LIST, extFilter);
        return this;
    }

    /**
     * Uses the same from_cache key as withFromCache, so the two setters overwrite each other.
     */
    public OtherParamsBuilder withFromMemory(boolean fromMemory) {
        otherParams.put(ParamKeyConst.PARAM_FROM_MEMORY, fromMemory);
        return this;
    }

    public OtherParamsBuilder withDefaultAvatarUrl(String defaultAvatarUrl) {
        otherParams.put(ParamKeyConst.PARAM_DEFAULT_AVATAR_URL, defaultAvatarUrl);
        return this;
    }

    public OtherParamsBuilder withCanceled(boolean canceled) {
        otherParams.put(ParamKeyConst.PARAM_WITH_CANCELED, canceled);
        return this;
    }

    public OtherParamsBuilder withEnableTextEnvironment(boolean enableTextEnvironment) {
        otherParams.put(ParamKeyConst.PARAM_ENABLE_TEST_ENVIRONMENT, enableTextEnvironment);
        return this;
    }

    public OtherParamsBuilder withIsAck(int isAck) {
        // Stored as an Integer, while most other flag setters here store Booleans.
        otherParams.put(ParamKeyConst.PARAM_IS_ACK, isAck);
        return this;
    }

    public OtherParamsBuilder withConfigServerHost(String host) {
        otherParams.put(ParamKeyConst.PARAM_CONFIG_SERVER_HOST, host);
        return this;
    }

    /**
     * Keeps a function object rather than a value: the map holds an RxJava Func1 that code reading
     * this key can call to turn one string into another.
     */
    public OtherParamsBuilder withGetConfigUrlByDentryIdFunc(Func1<String, String> func) {
        otherParams.put(ParamKeyConst.PARAM_GET_CONFIG_URL_BY_DENTRY_ID_FUNC, func);
        return this;
    }

    /**
     * Stores the Action1 callback by reference, typed to receive a Config.
     */
    public OtherParamsBuilder withConfigCallback(Action1<Config> callback) {
        otherParams.put(ParamKeyConst.PARAM_CONFIG_CALLBACK, callback);
        return this;
    }

    /**
     * Any string is accepted; no check ties it to the email or sms values in Const.VerifyType.
     */
    public OtherParamsBuilder withVerifyType(String verifyType) {
        otherParams.put(ParamKeyConst.PARAM_VERIFY_TYPE, verifyType);
        return this;
    }

    public OtherParamsBuilder withVerifyCode(String verifyCode) {
        otherParams.put(ParamKeyConst.PARAM_VERIFY_CODE, verifyCode);
        return this;
    }

    public OtherParamsBuilder withAccountId(long accountId) {
        otherParams.put(ParamKeyConst.PARAM_ACCOUNT_ID, accountId);
        return this;
    }

    public OtherParamsBuilder withUnifyPsw(String unifyPsw) {
        otherParams.put(ParamKeyConst.PARAM_UNIFY_PASSWORD, unifyPsw);
        return this;
    }

    /**
     * is_delete_code is a separate key from the is_delete key set by withIsDelete.
     */
    public OtherParamsBuilder withIsDeleteCode(boolean isDeleteCode) {
        otherParams.put(ParamKeyConst.PARAM_IS_DELETE_CODE, isDeleteCode);
        return this;
    }

    /**
     * Any int is accepted; no check ties it to the values in Const.UnifyType.
     */
    public OtherParamsBuilder withUnifyType(int unifyType) {
        otherParams.put(ParamKeyConst.PARAM_UNIFY_TYPE, unifyType);
        return this;
    }

    public OtherParamsBuilder withOpType(int opType) {
        otherParams.put(ParamKeyConst.PARAM_OP_TYPE, opType);
        return this;
    }

    /**
     * uc_admin_host is independent of the host and config_server_host keys set by withHost and
     * withConfigServerHost.
     */
    public OtherParamsBuilder withUcAdminHost(String ucAdminHost) {
        otherParams.put(ParamKeyConst.PARAM_UC_ADMIN_HOST, ucAdminHost);
        return this;
    }

    public OtherParamsBuilder withGender(int gender) {
        otherParams.put(ParamKeyConst.PARAM_GENDER, gender);
        return this;
    }


    public OtherParamsBuilder withThirdPlatform(boolean isWithThirdPlatform) {
        otherParams.put(ParamKeyConst.PARAM_WITH_THIRD_PLATFORM, isWithThirdPlatform);
        return this;
    }

    /**
     * Returns the builder's own map, not a copy: setters called after build, or on a builder from
     * createByMap, change the map the caller already holds.
     */
    public Map<String, Object> build() {
        return otherParams;
    }

    /**
     * Passes a fresh HashMap, so the constructor's null fallback is not needed on this path.
     */
    public static OtherParamsBuilder create() {
        return new OtherParamsBuilder(new HashMap<String, Object>());
    }

    /**
     * A null argument yields an empty HashMap; otherwise every setter mutates the caller's map
     * directly, and put throws if that map rejects changes or null values.
     */
    public static OtherParamsBuilder createByMap(Map<String, Object> otherParams) {
        return new OtherParamsBuilder(otherParams);
    }

}
