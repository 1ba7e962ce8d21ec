/*
 * Holds the project id, client id and app key as static state, filled either from a built-in
 * encrypted key or from the server. The first key read runs handleBuildInKey once. If there is no
 * built-in key and the fields are empty, the async getters start remoteRequest and return "" until
 * an EVENT_KEY event reports the result, while the sync getters block on remoteRequestSync. Every
 * key source goes through decrypt, which splits the decrypted text on ':' into project id, client
 * id and app key. remoteKeySync and setProjectKey install a project- or role-specific key and mark
 * it forced; logout and setVrLearningProject clear cached values.
 */
package com.nd.hy.android.frame;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.frame.data.manager.BaseManager;
import com.nd.hy.android.frame.data.model.KVInfoVo;
import com.nd.hy.android.frame.data.model.ProjectKey;
import com.nd.hy.android.frame.data.model.RankConfigs;
import com.nd.hy.android.frame.data.model.ResItemsVo;
import com.nd.hy.android.frame.data.model.UcOrganizationItem;
import com.nd.hy.android.frame.data.model.UcOrganizations;
import com.nd.hy.android.frame.data.model.UserExtraInfoVo;
import com.nd.hy.android.frame.data.model.UserRoles;
import com.nd.hy.android.frame.protocol.ConfigsPlatfrom;
import com.nd.hy.android.frame.protocol.IPlatform;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.frame.utils.EleSharePreUtil;
import com.nd.hy.android.frame.utils.EleUcManagerUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ElearningConfigsBak {
    public static final String EVENT_KEY = "ele_config";
    public static final String EVENT_KEY_PROJECT_UPDATE = "event_e_vr_learning_project";
    public static final String PARAM_CODE = "e_cnf_code";
    public static final String PARAM_APP_ID = "e_cnf_appid";
    public static final String PARAM_PROJECT_ID = "e_cnf_projectid";
    public static final String PARAM_PROJECT_KEY = "e_cnf_key";
    public static final int PARAM_CODE_SUCCESS=0;
    public static final int PARAM_CODE_REQUEST_ERROR=1;
    public static final int PARAM_CODE_KEY_ERROR=2;

    public static final String PARAM_VR_ELEARNING_PROJECT = "e_vr_learning_project";
    /**
     * Server platform for requests; init replaces it with the configured platform and falls back
     * to FORMAL when none is configured or its base URL is empty.
     */
    public static IPlatform PLATFORM = ConfigsPlatfrom.FORMAL;
    /**
     * Lets only one remoteRequest run at a time; it is set under sRequestLock and cleared in the
     * subscriber's onCompleted or onError.
     */
    private static volatile boolean sIsRequest = false;
    private static final Object sRequestLock = new Object();

    /**
     * Ensures handleBuildInKey does its work at most once per process.
     */
    private static volatile boolean sHasHandleBuildInKey = false;

    /**
     * True when a built-in key exists; getters then never request from the server, and logout
     * keeps the fields.
     */
    private static boolean sIsLocalData = false;
    private static String sClientId = "";
    private static String sProjectId = "";

    private static String sAppKey = "";

    /**
     * Last text passed to decrypt, stored before decrypting, so it holds the input even when
     * decryption fails.
     */
    private static String sOriginAppkey = "";//加密的appkey

    static boolean sHasInit = false;

    /**
     * True after remoteKeySync or setProjectKey installed a key; remoteKeySync skips its work
     * while it is set.
     */
    private static boolean sHasForceKey = false;

    /**
     * Returns "projectId:clientId:appKey" when all three are known. Otherwise, unless a built-in
     * key is in use, it starts the async request and returns "" at once; callers learn the result
     * from the EVENT_KEY event.
     */
    public static String getSrcKey() {
        handleBuildInKey();
        if (!sIsLocalData && isConfigEmpty()) {
            remoteRequest();
            return "";//暂时返回这个
        } else {
            return getDecryptKey();
        }
    }

    /**
     * Blocking counterpart of getSrcKey; it waits for remoteRequestSync and still returns "" if
     * any of the three fields is empty afterwards.
     */
    public static String getSyncSrcKey() {
        handleBuildInKey();
        // 内置时不远程请求
        if (!sIsLocalData && isConfigEmpty()) {
            remoteRequestSync();
            if (isConfigEmpty()) {
                return "";
            } else {
                return getDecryptKey();
            }
        } else {
            return getDecryptKey();
        }
    }

    private static boolean isConfigEmpty() {
        return TextUtils.isEmpty(sProjectId) || TextUtils.isEmpty(sClientId) || TextUtils.isEmpty(sAppKey);
    }

    /**
     * Joins the fields in the order decrypt parsed them, e.g. "p1:c1:k1". With empty fields this
     * gives "::", which getSrcKey returns when a built-in key failed to decrypt.
     */
    private static String getDecryptKey() {
        return sProjectId  + ":" + sClientId  + ":" + sAppKey;
    }

    /**
     * Same flow as getSrcKey, but it checks only the app key.
     */
    public static String getAppKey() {
        handleBuildInKey();
        // 内置时不远程请求
        if (!sIsLocalData && TextUtils.isEmpty(sAppKey)) {
            remoteRequest();
            return "";//暂时返回空串,请求完成后通过事件通知
        } else {
            return sAppKey;
        }
    }

    /**
     * Calls init on first use. In multi-project mode it answers from the saved current project and
     * skips both the built-in key and the server request.
     */
    public static String getSyncAppKey() {
        Log.d("eframe","getsyncappkey");
        if (!sHasInit) init();

        if(EleConfigPropertyUtils.getInstatce().IsMutilProjectMode()) {
            Log.d("eframe","is multi project");
            return getAppKeyInMutilProjectMode();
        }
        Log.d("eframe","is not multi project");

        handleBuildInKey();
        // 内置时不远程请求
        if (!sIsLocalData && TextUtils.isEmpty(sAppKey)) {
            // remoteRequestSync itself returns early if another thread filled sAppKey in the
            // meantime.
            remoteRequestSync();
        }
        return sAppKey;
    }

    public static boolean hasForceKey() {
        return sHasForceKey;
    }

    /**
     * 重新获取getsyncappkey
     */
    public static String regetSyncAppKey() {
        // Clears the forced flag so that a later remoteKeySync fetches again.
        sHasForceKey=false;
        return getSyncAppKey();
    }

    /**
     * Does nothing without a project id or once a forced key is installed. It fetches the
     * project's encrypted key by id and decrypts it over the current fields. When a user is logged
     * in, it then replaces that key with the role-based one. Any exception is swallowed, leaving
     * the fields as decrypt last set them and the flag unset.
     */
    public static synchronized void remoteKeySync() {
        if (TextUtils.isEmpty(sProjectId) || sHasForceKey) {
            return;
        }
        try {
            ProjectKey projectKey = BaseManager.getBizApi().getProjectKey(sProjectId).toBlocking().first();
            if (projectKey != null) {
                boolean success = decrypt(projectKey.getSecretKey());
                if(success) {
                    //已登录时再按角色获取动态key
                    if(UCManagerUtil.isUserLogin()) {
                        getProjectKeyByRoleId();
                    }

                    // Set whenever the project key decrypted, even when the role-based lookup
                    // returned false.
                    sHasForceKey=true;
                }
            }
        } catch (Exception e) {
        }

    }

    //此方法只能在登陆后调用
    private static boolean getProjectKeyByRoleId() {
        // Requires a logged-in user. Reads the user's identity value (a role name) and saves it
        // locally, then looks for the matching role id among the user's admin roles, falling back
        // to getRoleIdFromLocal. With a role id, it fetches and decrypts that role's project key.
        // Returns false when no role id is found or a response is null.
        long role_id=-1;

        long userid = UCManager.getInstance().getCurrentUserId();
        UserExtraInfoVo addobj = BaseManager.getRecommendApi().getUserExtinFos(userid, IDENTITY).toBlocking()
                .first();
        if (addobj != null) {
            //本地保存Role
            EleSharePreUtil.getInstatce(AppContextUtils.getContext()).saveRole(addobj.getParamValue());
            //调用接口拿roleid
            UserRoles userRoles= BaseManager.getAdminApi().getUserRoles(userid).toBlocking().first();
            if(userRoles!=null) {
                List<UserRoles.UserRole> userRoleList = userRoles.getItems();
                if(userRoleList!=null) {
                    for (UserRoles.UserRole role :
                            userRoleList) {
                        // Exact, case-sensitive comparison against the stored identity value; the
                        // first match wins.
                        if(role.getRoleName().equals(addobj.getParamValue())) {
                            role_id=role.getRoleId();
                            break;
                        }
                    }
                }
            }

            if(role_id==-1) {
                role_id=getRoleIdFromLocal(addobj.getParamValue());
            }

            //如果角色id ==-1,则跳出
            if(role_id==-1) {
                return false;
            }
            //通过projectid和roleid拿key
            ProjectKey projectKey=BaseManager.getBizApi().getProjectKeyByRoleId(sProjectId,role_id).toBlocking().first();
            if(projectKey!=null) {
                //更新appkey
                return decrypt(projectKey.getSecretKey());

            }
        }
        return false;
    }

    //角色对应的roleid是写死的
    private static long getRoleIdFromLocal(String role) {
        // Maps the three known role names to fixed ids chosen by environment, e.g. "teacher" gives
        // 113 in the formal environment and 125937 otherwise; any other or empty role gives -1.
        boolean isFormal=(AppFactory.instance().getConfigManager().getEnvironment()== ProtocolConstant.ENV_TYPE.FORMAL);
        long role_id=-1;
        if(!TextUtils.isEmpty(role)) {
            switch (role) {
                case ROLE_STUDENT:
                    role_id=isFormal?112:125936;
                    break;
                case ROLE_TEACHER:
                    role_id=isFormal?113:125937;
                    break;
                case ROLE_GUARDIAN:
                    role_id=isFormal?1004:128355;
                    break;
                default:
                    break;
            }
        }

        return role_id;
    }

    /**
     * 重新执行remoteKeySync
     */
    public static synchronized void reRemoteKeySync() {
        // The flag must be cleared first, because remoteKeySync returns early while it is set.
        sHasForceKey=false;
        remoteKeySync();
    }

    //设置projectkey
    public static synchronized void setProjectKey(String projectKey) {
        // Empty input keeps the current key. Otherwise the forced flag is dropped before
        // decrypting and set again only if the new key parses; a failed decrypt leaves the fields
        // unchanged and the flag false.
        if (TextUtils.isEmpty(projectKey)) {
            return;
        }else {
            sHasForceKey=false;
            try {
                boolean success = decrypt(projectKey);
                if(success) {
                    sHasForceKey=true;
                }
            } catch (Exception e) {

            }
        }
    }

    public static String getProjectId() {
        return sProjectId;
    }

    public static String getClientId() {
        return sClientId;
    }

    public static String getRole() {
        return EleSharePreUtil.getInstatce(AppContextUtils.getContext()).getRole();
    }

    public static void saveRole(String role) {
        EleSharePreUtil.getInstatce(AppContextUtils.getContext()).saveRole(role);
    }


    /**
     * Ignores its argument; the platform is chosen by init().
     */
    @Deprecated 
    public static  void init(ProtocolConstant.ENV_TYPE type) {

    }
    @Deprecated
    public static synchronized void init(ComponentBase component) {
        init();
    }

    public static synchronized void init(){
        if (sHasInit) return;


        // Platform comes from the property configuration and is read only on the first init call.
        PLATFORM = EleConfigPropertyUtils.getInstatce().getServerPlatform();
        if(PLATFORM ==null
                || PLATFORM.getBaseUrl().isEmpty())
            PLATFORM = PLATFORM = ConfigsPlatfrom.FORMAL;
        sHasInit=true;
    }

    /**
     * Returns the cached key if there is one. Otherwise it decrypts the saved current project's
     * package key into the fields and returns sAppKey, which stays "" if that decrypt fails.
     * Exceptions are logged and give "".
     */
    public static synchronized String getAppKeyInMutilProjectMode() {

        try {
            if (!TextUtils.isEmpty(sAppKey)) {
                return sAppKey;
            }else {
                UcOrganizationItem ucOrganizationItem = EleSharePreUtil.getInstatce(AppContextUtils.getContext()).getCurrentProject();
                if (ucOrganizationItem != null && !TextUtils.isEmpty(ucOrganizationItem.getPackageKey())) {
                    //解密后保存到内存中
                    decrypt(ucOrganizationItem.getPackageKey());
                    return sAppKey;
                }
            }

            return "";

        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Reads the built-in key from the configs ElearningConfigs. A non-empty key marks the data as
     * local even when it fails to decrypt, so later getters never fall back to the server.
     */
    public static synchronized void handleBuildInKey() {
        if (sHasHandleBuildInKey) return;
        // Set before the work, so a failing built-in key fires its error event only once.
        sHasHandleBuildInKey = true;
        String originKey = com.nd.hy.android.configs.ElearningConfigs.getAppKey();
        if (!TextUtils.isEmpty(originKey)) { // 说明是内置app key
            sIsLocalData = true;
        }
        // Decryption is attempted only for a non-empty key, and any failure fires
        // PARAM_CODE_KEY_ERROR.
        if (!TextUtils.isEmpty(originKey) && !decrypt(originKey)) {

            // 服务端提供的加密后key解出来是空的 证明有问题
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put(PARAM_CODE, PARAM_CODE_KEY_ERROR);

            try {
                AppFactory.instance().triggerEvent(AppContextUtils.getContext(), EVENT_KEY, mapScriptable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the input, then splits the decrypted text on ':' as projectId:clientId:appKey. For
     * "p:c:k:x", the first three parts are used and the rest is ignored. "p:c:" splits to two
     * parts, because trailing empty strings are dropped, and returns false. "p::k" returns true
     * with an empty client id. Failures leave the three fields as they were.
     */
    private static boolean decrypt(String originalKey){
        boolean bretsult=false;
        sOriginAppkey=originalKey;
        String srcKey = null;

        try {
            srcKey = RSAUtil.decrypt(originalKey);
        }catch(Exception e){
            e.printStackTrace();
        }

        String tPArray[] = null;
        if(!TextUtils.isEmpty(srcKey)){
            tPArray = srcKey.split(":");
        }

        if (tPArray != null && tPArray.length >=3) {
            sAppKey = tPArray[2];
            sClientId = tPArray[1];
            sProjectId = tPArray[0];

            bretsult=true;
        } else {
            bretsult=false;
        }

        return bretsult;
    }

    /**
     * Leaves a built-in key in place. Otherwise it clears the fields so the next getter fetches
     * again; sHasForceKey and sOriginAppkey are not reset.
     */
    public static void logout() {
        if (sIsLocalData) {
            return;
        }

        sClientId = "";
        sProjectId = "";
        sAppKey = "";
    }

    private static final String IDENTITY = "identity";
    private static final String ROLE_TEACHER = "teacher";
    private static final String ROLE_STUDENT = "student";
    private static final String ROLE_GUARDIAN = "guardian";

    /**
     * Asynchronously resolves the org id and fetches its projects on the io scheduler, then
     * decrypts the first project's package key on the main thread. Completion fires EVENT_KEY with
     * the success code and current values. Any error, including an empty org id, fires it with the
     * request-error code. Both paths clear sIsRequest so a later call can retry.
     */
    private static void remoteRequest() {
        synchronized (sRequestLock) {
            if (sIsRequest) {
                return;
            }
            sIsRequest = true;
        }

        EleUcManagerUtil.getOrgId().flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String orgId) {
                if (TextUtils.isEmpty(orgId)) {
                    throw new RuntimeException("orgid is empty");
                }
                return Observable.just(orgId);
            }
        }).flatMap(new Func1<String, Observable<UcOrganizations>>() {
            @Override
            public Observable<UcOrganizations> call(String orgId) {
                return BaseManager.getBizApi().getProjectInfoByOranization(orgId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<UcOrganizations>() {
                    @Override
                    public void onCompleted() {
                        MapScriptable mapScriptable = new MapScriptable();
                        mapScriptable.put(PARAM_CODE, PARAM_CODE_SUCCESS);
                        // Runs before sIsRequest is cleared, so if the key is still empty,
                        // getAppKey's remoteRequest returns immediately instead of starting
                        // another request.
                        mapScriptable.put(PARAM_PROJECT_KEY, getAppKey());
                        mapScriptable.put(PARAM_PROJECT_ID, getProjectId());
                        mapScriptable.put(PARAM_APP_ID, getClientId());
                        AppFactory.instance().triggerEvent(AppContextUtils.getContext(), EVENT_KEY, mapScriptable);

                        sIsRequest = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        //提示网络异常,app key请求失败
                        MapScriptable mapScriptable = new MapScriptable();
                        mapScriptable.put(PARAM_CODE, PARAM_CODE_REQUEST_ERROR);
                        AppFactory.instance().triggerEvent(AppContextUtils.getContext(), EVENT_KEY, mapScriptable);

                        sIsRequest = false;
                    }

                    @Override
                    public void onNext(UcOrganizations ucOrganizations) {
                        List<UcOrganizationItem> projectInfo = ucOrganizations.getItems();
                        if(projectInfo == null || projectInfo.isEmpty())
                            return;
                        // Only the first project is used; a failed decrypt keeps the old fields
                        // and still ends in the success event.
                        decrypt(projectInfo.get(0).getPackageKey());
                    }
                });
    }

    /**
     * Blocking version of remoteRequest that fires no events. Failures are logged and leave the
     * fields unchanged, and only the first project is used.
     */
    private synchronized static void remoteRequestSync() {
        if (!TextUtils.isEmpty(sAppKey)) {
            return;
        }
        UcOrganizations ucOrganizations = null;
        try {
            String orgId = EleUcManagerUtil.getOrgId().toBlocking().first();
            if (orgId == null) {
                return;
            }
            ucOrganizations = BaseManager.getBizApi().getProjectInfoByOranization(orgId).toBlocking().first();
        }catch(Exception e){
            e.printStackTrace();
        }
        if(ucOrganizations == null) {
            return;
        }

        List<UcOrganizationItem> projectInfo = ucOrganizations.getItems();
        if(projectInfo == null || projectInfo.isEmpty())
            return;
        UcOrganizationItem ucOrganizationItem = projectInfo.get(0);
        if(ucOrganizationItem != null){
            decrypt(ucOrganizationItem.getPackageKey());
        }
    }
    public static List<UcOrganizationItem> getProjectList() {
       return remoteRequestProjectList();
    }

    public static UcOrganizationItem getGetVrSupportProject() {
        return EleSharePreUtil.getInstatce(AppContextUtils.getContext()).getCurrentProject();
    }

    /**
     * Returns null on a null org id, a failure or a null response, and an empty list when the
     * response has no items.
     */
    public synchronized static List<UcOrganizationItem> remoteRequestProjectList() {
        UcOrganizations ucOrganizations = null;
        try {
            String orgId = EleUcManagerUtil.getOrgId().toBlocking().first();
            if (orgId == null) {
                return null;
            }
            ucOrganizations = BaseManager.getBizApi().getProjectInfoByOranization(orgId).toBlocking().first();
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        if(ucOrganizations == null) {
            return null;
        }
        return ucOrganizations.getItems()==null?new ArrayList<UcOrganizationItem>():ucOrganizations.getItems();
    }

    /**
     * Saves the project (null clears it, which clearSaveVrLearningProject relies on). It clears
     * only the app key so that the multi-project lookup re-derives it from the saved project;
     * project and client ids stay. It then fires EVENT_KEY_PROJECT_UPDATE with the item.
     */
    public static void setVrLearningProject(UcOrganizationItem organizationItem) {
        EleSharePreUtil.getInstatce(AppContextUtils.getContext()).saveCurrentProject(organizationItem);
        //清空内存中缓存的appKey
        sAppKey="";
        //推送项目相关的信息
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(PARAM_VR_ELEARNING_PROJECT, organizationItem);
        AppFactory.instance().triggerEvent(AppContextUtils.getContext(), EVENT_KEY_PROJECT_UPDATE, mapScriptable);
    }
    public static void clearSaveVrLearningProject() {
        setVrLearningProject(null);
    }

    public static Observable<RankConfigs> getRankConfigsObservable(final String projectId) {
        return BaseManager.getBizApi().getRankConfigs(projectId);
    }

    public static Observable<ResItemsVo> getModulSettingsObservable(final String projectId) {
        return BaseManager.getBizApi().getModulSettings(projectId);
    }

    public static Observable<KVInfoVo> getRecommendKvsObservable(final String key, final int type) {
        return BaseManager.getRecommendApi().getRecommendKvs(key, type);
    }

    /**
     * Blocks on the request and returns null without a project id; unlike the two methods below,
     * it does not call init.
     */
    public static RankConfigs getSyncRankConfigs() {
        if (TextUtils.isEmpty(sProjectId)) {
            return null;
        }
        return getRankConfigsObservable(sProjectId).toBlocking().first();
    }

    public static ResItemsVo getSyncModulSettings() {
        if (!sHasInit) init();
        if (TextUtils.isEmpty(sProjectId)) {
            return null;
        }
        return  getModulSettingsObservable(sProjectId).toBlocking().first();
    }

    public static KVInfoVo getSyncRecommendKvs(final String key, final int type) {
        if (!sHasInit) init();
        return getRecommendKvsObservable(key, type).toBlocking().first();
    }

    /**
     * Returns the last input passed to decrypt, not a decrypted value.
     */
    public static String getsOriginAppkey() {
        return sOriginAppkey;
    }
}
