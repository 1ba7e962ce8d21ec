/*
 * Holds the e-learning configuration for the current tenant in static fields: project id, client
 * id, project code, biz type and the server platform. Project and client ids load lazily:
 * getProjectId and getClientId call getTenantProjectInfo, which on first use blocks on the
 * current-tenant request and copies the result in through updateProjectInfo. The project code
 * comes from EleAppkeyCache or a project-key request, and
 * saveLastProjectCode/recoverLastProjectCode park it and bring it back. Other lookups (rank
 * configs, module settings, recommend key-values, project lists by organisation) go through
 * BaseManager's APIs, either as Observables or by blocking on the first emitted item.
 */
package com.nd.hy.android.configs;

import android.text.TextUtils;

import com.nd.hy.android.configs.cache.EleAppkeyCache;
import com.nd.hy.android.configs.cache.EleProjectIdCache;
import com.nd.hy.android.configs.data.manager.BaseManager;
import com.nd.hy.android.configs.data.model.KVInfoVo;
import com.nd.hy.android.configs.data.model.ProjectKey;
import com.nd.hy.android.configs.data.model.ProjectVo;
import com.nd.hy.android.configs.data.model.RankConfigs;
import com.nd.hy.android.configs.data.model.ResItemsVo;
import com.nd.hy.android.configs.data.model.TenantProjectInfo;
import com.nd.hy.android.configs.data.model.UcOrganizationItem;
import com.nd.hy.android.configs.data.model.UcOrganizations;
import com.nd.hy.android.configs.data.model.UserExtraInfoVo;
import com.nd.hy.android.configs.protocol.ConfigsPlatfrom;
import com.nd.hy.android.configs.protocol.IPlatform;
import com.nd.hy.android.configs.utils.EleConfigPropertyUtils;
import com.nd.hy.android.configs.utils.EleSharePreUtil;
import com.nd.hy.android.configs.utils.EleUcManagerUtil;
import com.nd.hy.android.eoms.EOMSManager;
import com.nd.hy.android.eoms.exption.EmosException;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 输入由eLearning提供，负责存储eLearning的一些相关的配置数据，比如Appkey， platform
 *
 */

public class NewElearningConfigs {
    public static final String TAG = "ele-configs";
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-configs";

    /**
     * Starts as FORMAL; init replaces it with the platform from EleConfigPropertyUtils and falls
     * back to FORMAL when that is null or has an empty base URL.
     */
    public static IPlatform PLATFORM = ConfigsPlatfrom.FORMAL;


    /**
     * An empty string means not yet known. getProjectId and getClientId start a load only while
     * empty, and that load is skipped once sTenantProjectInfo is set, so an empty id in a loaded
     * tenant stays empty.
     */
    private static String sClientId = "";
    private static String sProjectId = "";
    private static String sProjectCode = "";
    /**
     * Holds the code parked by saveLastProjectCode until recoverLastProjectCode puts it back.
     */
    private static String sLastProjectCode = "";

    /**
     * Set only by init, so the platform lookup runs once per process; the sync getters check it to
     * call init lazily.
     */
    static boolean sHasInit = false;

    /**
     * Filled on the first successful getSyncProjectVo and reused afterwards; nothing here clears
     * it.
     */
    private static ProjectVo sProjectVo = null;

    /**
     * Changed by TenantManage through setBizType, and appended by getTenantUrlWithOrgId.
     */
    private static String sBizType = "";

    public static String getBizType() {
        return sBizType;
    }

    public static void setBizType(String bizType) {
        sBizType = bizType;
    }

    public static void logout() {

    }

    private static boolean isConfigEmpty() {
        return (TextUtils.isEmpty(sProjectId) || TextUtils.isEmpty(sClientId)
                || TextUtils.isEmpty(sProjectId));
    }

    /**
     * Blocks the calling thread on the network the first time. It returns null when no project id
     * can be resolved; an error or empty result from the request is not caught, so
     * toBlocking().first() throws to the caller.
     */
    public static ProjectVo getSyncProjectVo() {
        if (TextUtils.isEmpty(getProjectId())) {
            return null;
        }
        if (sProjectVo == null) {
            sProjectVo = BaseManager.getBizApi().getProjectInfo(getProjectId()).toBlocking().first();
        }
        return sProjectVo;
    }


    /**
     * Returns "" when the tenant info cannot be loaded.
     */
    public static String getSyncProjectDomain() {
        if (getTenantProjectInfo() != null) {
            return sTenantProjectInfo.getDomain();
        }
        return "";
    }

    /**
     * Returns the cached tenant when present; otherwise it makes a blocking request. A failed
     * request leaves the cache null, so the next call tries again.
     */
    public static TenantProjectInfo getTenantProjectInfo() {
        if (sTenantProjectInfo != null) {
            return sTenantProjectInfo;
        }
        updateProjectInfo(getSynTenantProjectInfo());
        return sTenantProjectInfo;
    }


    @Deprecated
    private static boolean getProjectKeyByRoleId() {
        // Looks up the current user's "identity" extra info and saves its param value as the role;
        // request errors are only printed. Every path returns false.
        long uid = UCManager.getInstance().getCurrentUser().getUser().getUid();
        UserExtraInfoVo userExtinFos = null;

        try {
            userExtinFos = BaseManager.getRecommendApi().getUserExtinFos(uid, IDENTITY).toBlocking().first();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != userExtinFos) {
            String role = userExtinFos.getParamValue();
            EleSharePreUtil.getInstatce(AppContextUtils.getContext()).saveRole(role);
        }
        return false;
    }

    private static final String IDENTITY = "identity";
    private static final String ROLE_PRE_MANAGER = "pre_manage";
    private static final String ROLE_TEACHER = "teacher";    //老师
    private static final String ROLE_STUDENT = "student";    //学生
    private static final String ROLE_GUARDIAN = "guardian"; //家长


    /**
     * Maps a role name to an id, with one set of ids for the FORMAL environment and another for
     * any other environment; e.g. "teacher" gives 113 in FORMAL and 125937 elsewhere. Empty or
     * unknown roles give -1.
     */
    private static long getRoleIdFromLocal(String role) {

        ProtocolConstant.ENV_TYPE environment = AppFactory.instance().getConfigManager().getEnvironment();
        boolean isFormalEnv = environment == ProtocolConstant.ENV_TYPE.FORMAL;

        long roleId = -1;
        if (!TextUtils.isEmpty(role)) {
            switch (role) {
                case ROLE_STUDENT:
                    roleId = isFormalEnv ? 112 : 125936;
                    break;
                case ROLE_TEACHER:
                    roleId = isFormalEnv ? 113 : 125937;
                    break;
                case ROLE_GUARDIAN:
                    roleId = isFormalEnv ? 1004 : 128355;
                    break;
                case ROLE_PRE_MANAGER:
                    roleId = isFormalEnv ? 37664 : 172392;
                    break;
                default:
                    break;
            }
            return roleId;
        } else {
            return roleId;
        }
    }

    /**
     * Used by getTenantUrlWithOrgId as the query parameter names.
     */
    public static String SDP_ORG_ID = "sdp-org-id";
    public static String SDP_BIZ_TYPE = "sdp-biz-type";
    public static String SDP_APP_ID = "sdp-app-id";

    public static String getProjectId() {
        if (TextUtils.isEmpty(sProjectId)) {
            getTenantProjectInfo();
        }
        return sProjectId;
    }

    /**
     * Returns the current value at once. When it is empty and nothing is cached, it starts a
     * request on the io scheduler whose result sets the code later on the main thread, so the
     * first call can return "". getProjectId itself may still block while loading the tenant.
     */
    public static String getProjectCodeAsyn() {
        if (TextUtils.isEmpty(sProjectCode)) {
            ProjectKey projectKey = EleAppkeyCache.getValue();
            if (projectKey == null) {
                BaseManager.getBizApi().getProjectKey(getProjectId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ProjectKey>() {
                                       @Override
                                       public void call(ProjectKey key) {
                                           if (null != key) {
                                               setProjectCode(key.getProjectCode());
                                           }
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Logger.e(TAG, throwable.toString());
                                    }
                                });
            } else {
                setProjectCode(projectKey.getProjectCode());
            }
        }
        return sProjectCode;
    }

    /**
     * Blocking version: request failures are logged and "" is returned, so callers must handle an
     * empty code.
     */
    public static String getProjectCodeSyn() {
        if (TextUtils.isEmpty(sProjectCode)) {
            ProjectKey projectKey = EleAppkeyCache.getValue();
            if (projectKey == null) {
                try {
                    projectKey = BaseManager.getBizApi().getProjectKey(getProjectId())
                            .toBlocking().first();
                    if (projectKey != null) {
                        setProjectCode(projectKey.getProjectCode());
                    }
                } catch (Exception throwable) {
                    Logger.e(TAG, throwable.toString());
                }
            } else {
                setProjectCode(projectKey.getProjectCode());
            }
        }
        return sProjectCode;
    }

    private static void setProjectCode(String code) {
        sProjectCode = code;
    }

    /**
     * Clearing the current code makes the next getProjectCode* call load it again. Only one level
     * is kept; a second save overwrites the first.
     */
    public static void saveLastProjectCode() {
        sLastProjectCode = sProjectCode;
        sProjectCode = "";
    }

    public static void recoverLastProjectCode() {
        sProjectCode = sLastProjectCode;
    }

    public static String getClientId() {
        if (TextUtils.isEmpty(sClientId)) {
            getTenantProjectInfo();
        }
        return sClientId;
    }

    public static String getRole() {
        return EleSharePreUtil.getInstatce(AppContextUtils.getContext()).getRole();
    }

    public static void saveRole(String role) {
        EleSharePreUtil.getInstatce(AppContextUtils.getContext()).saveRole(role);
    }


    /**
     * Synchronized so two threads that both saw sHasInit as false still run the platform lookup
     * only once.
     */
    public synchronized static void init() {

        if (sHasInit) {
            return;
        }
        PLATFORM = EleConfigPropertyUtils.getInstatce().getServerPlatform();

        if (PLATFORM == null || PLATFORM.getBaseUrl().isEmpty()) {
            PLATFORM = ConfigsPlatfrom.FORMAL;
        }

        sHasInit = true;
    }

    public static List<UcOrganizationItem> getProjectList() {
        return remoteRequestProjectList();
    }

    public static UcOrganizationItem getGetVrSupportProject() {
        return EleSharePreUtil.getInstatce(AppContextUtils.getContext()).getCurrentProject();
    }

    /**
     * Returns null when there is no org id, when the request throws or when it yields null, and an
     * empty list when the result has no items. Synchronized, so concurrent callers wait for each
     * other's blocking request.
     */
    public synchronized static List<UcOrganizationItem> remoteRequestProjectList() {
        String orgId = getOrgIdFromEomsSyc();
        if (orgId == null)
            return null;
        UcOrganizations result;
        try {
            result = BaseManager.getBizApi().getProjectInfoByOranization(orgId).toBlocking().first();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (result == null)
            return null;
        List<UcOrganizationItem> items = result.getItems();
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }


    private static String getOrgIdFromEomsSyc() {
        String orgId;
        try {
            // Falls back to the org id from EleUcManagerUtil only on EmosException; other
            // exceptions reach the caller.
            orgId = String.valueOf(EOMSManager.getInstance().getUserOrgNodeIdSyc());
            Logger.i(TAG, "从EOMS获取orgId成功....");
        } catch (EmosException e) {
            orgId = EleUcManagerUtil.getOrgId();
            Logger.e(TAG, "从EOMS获取orgId失败....");
            Logger.e(TAG, e.toString());
        }
        return orgId;
    }


    // ==================== 异步请求 通过项目id ------------------------------------------------------------------------------------------

    public static Observable<RankConfigs> getRankConfigsObservable(String projectId) {
        return BaseManager.getBizApi().getRankConfigs(projectId);
    }

    public static Observable<ResItemsVo> getModulSettingsObservable(String projectId) {
        return BaseManager.getBizApi().getModulSettings(projectId);
    }

    public static Observable<KVInfoVo> getRecommendKvsObservable(String key, int value) {
        return BaseManager.getRecommendApi().getRecommendKvs(key, value);
    }


    public static RankConfigs getSyncRankConfigs() {
        // getProjectId may load the tenant first, which fills sProjectId used on the next line.
        if (TextUtils.isEmpty(getProjectId())) {
            return null;
        }
        return getRankConfigsObservable(sProjectId).toBlocking().first();
    }

    public static ResItemsVo getSyncModulSettings() {
        if (!sHasInit) {
            init();
        }
        // Unlike getSyncRankConfigs this reads sProjectId directly, so it returns null until the
        // tenant has been loaded elsewhere.
        if (TextUtils.isEmpty(sProjectId)) {
            return null;
        }
        return getModulSettingsObservable(sProjectId).toBlocking().first();

    }

    public static KVInfoVo getSyncRecommendKvs(String key, int value) {
        if (!sHasInit) {
            init();
        }
        return getRecommendKvsObservable(key, value).toBlocking().first();
    }

    /**
     * Logs the pair, then throws a RuntimeException when the host is null or empty.
     */
    public static void checkHost(String key, String host) {
        LogHandler.w(TAG, "checkHost, key=" + key + ",host=" + host);
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("key=" + key + "时，host为空");
        }
    }

    /**
     * Written only by updateProjectInfo in this class; read by getTenantProjectInfo as its cache.
     */
    public static TenantProjectInfo sTenantProjectInfo;


    /**
     * Runs init first when needed, then blocks for the current tenant; any exception is printed
     * and turned into null.
     */
    public static TenantProjectInfo getSynTenantProjectInfo() {

        if (!sHasInit) {
            init();
        }
        try {
            return BaseManager.getElearningServiceApi().getCurrentTenant().toBlocking().first();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void initTenantProjectInfo() {
        // Non-blocking load. Success calls updateProjectInfo on the io thread; failure falls back
        // to the project id that updateProjectInfo last stored in EleProjectIdCache.
        BaseManager.getElearningServiceApi().getCurrentTenant()
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<TenantProjectInfo>() {
                    @Override
                    public void call(TenantProjectInfo info) {
                        updateProjectInfo(info);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        sProjectId = EleProjectIdCache.getValue();
                        throwable.toString();
                    }
                });
    }

    public static void updateProjectInfo(TenantProjectInfo info) {
        // Null is ignored and keeps the previous values. The project id is also written to
        // EleProjectIdCache, which initTenantProjectInfo reads after a failed request.
        if (info != null) {
            sTenantProjectInfo = info;
            sProjectId = info.getId();
            sClientId = info.getHyClientId();

            EleProjectIdCache.updateCacheAsync(sProjectId);
        }
    }


    //多租户模版url   添加orgId
    public static String getTenantUrlWithOrgId(String url) {
        // Null or empty URLs come back unchanged. Otherwise the three parameters are always
        // appended, with empty values when unknown: "page" becomes
        // "page?sdp-org-id=<org>&sdp-biz-type=<type>&sdp-app-id=<appid>", and "page?x=1" continues
        // with "&sdp-org-id=".
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuffer s = new StringBuffer();
        s.append(url);
        if (url.indexOf("?") < 0) {
            s.append("?");
        } else {
            s.append("&");
        }
        s.append(SDP_ORG_ID);
        s.append("=");
        String orgId = EleUcManagerUtil.getOrgId();
        if (!TextUtils.isEmpty(orgId)) {
            s.append(orgId);
        }
        s.append("&");
        s.append(SDP_BIZ_TYPE);
        s.append("=");
        if (!TextUtils.isEmpty(getBizType())) {
            s.append(getBizType());
        }
        s.append("&");
        s.append(SDP_APP_ID);
        s.append("=");
        s.append(AppFactory.instance().getEnvironment("appid", ""));
        return s.toString();
    }

}
