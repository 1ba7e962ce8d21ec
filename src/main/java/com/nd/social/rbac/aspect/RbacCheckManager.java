/*
 * Keeps one process-wide cache from a key to the set of permission codes a component grants, and
 * answers checks against it. The updateRbac overloads fetch codes per component and store only
 * enabled results, turning a null set into an empty one. checkRbac looks a key up and hands the
 * set to hasRbac, where an admin code grants everything and a leading "!" inverts the test. Keys
 * are the component id, optionally suffixed with scope id and scope type, so a check must use the
 * same scope pair as the update that filled it. isNeedRbacCheck gates the checks: guests and a
 * disabled property bypass them.
 */
package com.nd.social.rbac.aspect;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.RBACComponent;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;
import com.nd.social.rbac.manager.RabcGetResourceListener;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rx.Subscriber;

public class RbacCheckManager {

    /**
     * 默认提示
     */
    public static final String RBAC_DEFAULT_TOAST = "rbac_not_has_rbac";

    /**
     * Values written by the update methods are never null, so a null lookup means the component
     * was never loaded.
     */
    private HashMap<String, Set<String>> rbacCache;

    private static RbacCheckManager rbacCheckManager;

    //管理员专有权限
    private static final String RBAC_OP_ADMIN_APP_RESOURCE = "RBAC_OP_ADMIN_APP_RESOURCE";

    private RbacCheckManager() {
        rbacCache = new HashMap<>();
    }

    /**
     * Created lazily on the first call and then shared by all callers.
     */
    public static RbacCheckManager instance() {
        if (rbacCheckManager == null) {
            synchronized (RbacCheckManager.class) {
                if (rbacCheckManager == null) {
                    rbacCheckManager = new RbacCheckManager();
                }
            }
        }
        return rbacCheckManager;
    }

    /**
     * 根据组件名称找权限，并将权限缓存
     *
     * @param componentIds 组件名称(module_name)
     */
    public void updateRbac(String componentIds, long scopeId, String scopeType) {

        //组件名为空
        if (TextUtils.isEmpty(componentIds)) {
            return;
        }

        // Items are not trimmed, so "a, b" looks up " b" as a separate id.
        String[] cmpArray = componentIds.split(",");

        for (final String id : cmpArray) {
            // 获取指定模块的所有权限code
            RbacManager.instance().getResourceManager()
                    .getResourcesWithCmpNameObservable("", id,scopeId,scopeType).
                    subscribe(new Subscriber<RbacResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.e(RbacCheckManager.class, throwable.getMessage());
                        }

                        @Override
                        public void onNext(RbacResult rbacResult) {
                            //获取权限结果
                            boolean resultCode = RbacResult.isEnable(rbacResult.getResultCode());

                            // A disabled result leaves any earlier cache entry for this key as it
                            // was.
                            if (resultCode) {
                                Set<String> scopeCodes = rbacResult.getResultResources();
                                if (null == scopeCodes) {
                                    scopeCodes = new HashSet<>();
                                }
                                // The key uses the same scope as the reads, e.g. id "im", scopeId
                                // 5, scopeType "org" is stored as "im_5_org".
                                rbacCache.put(getRbacKey(id,scopeId,scopeType), scopeCodes);
                            }

                        }
                    });
        }
    }
    /**
     * 根据组件名称找权限，并将权限缓存
     */
    public void updateRbac(String componentIds) {

        //组件名为空
        if (TextUtils.isEmpty(componentIds)) {
            return;
        }

        String[] cmpArray = componentIds.split(",");
        for (final String cmpId : cmpArray) {
            // 获取指定模块的所有权限code
            RbacManager.instance().getResourceManager()
                    .getResourcesWithCmpNameObservable(cmpId).
                    subscribe(new Subscriber<RbacResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.e(RbacCheckManager.class, throwable.getMessage());
                        }

                        @Override
                        public void onNext(RbacResult rbacResult) {
                            //获取权限结果
                            boolean resultCode = RbacResult.isEnable(rbacResult.getResultCode());

                            if (resultCode) {
                                Set<String> scopeCodes = rbacResult.getResultResources();
                                if (null == scopeCodes) {
                                    scopeCodes = new HashSet<>();
                                }
                                // Stored under the bare id, which equals getRbacKey(id, 0, null),
                                // so the two-argument checkRbac finds it.
                                rbacCache.put(cmpId, scopeCodes);
                            }

                        }
                    });
        }
    }

    /**
     * 更新权限
     *
     * @param scopeId     申请区域
     * @param scopeType   申请范围类型
     * @param listener    监听
     */
    public void updateRbac(final String componentId, long scopeId, String scopeType, final RabcGetResourceListener listener) {

        // The listener must not be null: it is used even on this early failure.
        if (TextUtils.isEmpty(componentId)) {
            listener.onGetResourceFailed(new InvalidParameterException("componentId is null"));
            return;
        }

        RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable("", componentId, scopeId, scopeType)
                .subscribe(new Subscriber<RbacResult>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(RbacCheckManager.class, e.getMessage());
                        listener.onGetResourceFailed(e);
                    }

                    @Override
                    public void onNext(RbacResult rbacResult) {
                        boolean resultCode = RbacResult.isEnable(rbacResult.getResultCode());

                        if (resultCode) {
                            Set<String> scopeCodes = rbacResult.getResultResources();
                            rbacCache.put(getRbacKey(componentId, scopeId, scopeType), null == scopeCodes ? new HashSet<String>() : scopeCodes);
                            // The listener receives the raw set, which may be null even though the
                            // cache holds an empty set for it.
                            listener.onGetResourceSuccess(scopeCodes);
                        } else {
                            // For a disabled result, the listener gets null and the cache is left
                            // unchanged.
                            listener.onGetResourceSuccess(null);
                        }

                    }
                });
    }

    /**
     * 清除权限
     */
    public void clearCache() {
        // After clearing, checkRbac allows every code until entries are loaded again, because
        // missing entries pass.
        rbacCache.clear();
    }

    private String getRbacKey(String componentId, long scopeId, String scopeType) {
        // A scopeId of zero or less and an empty scopeType leave the bare id: ("im",0,null) gives
        // "im", ("im",5,null) gives "im_5", ("im",0,"org") gives "im_org".
        if (scopeId > 0) {
            componentId += "_" + scopeId;
        }
        if (!TextUtils.isEmpty(scopeType)) {
            componentId += "_" + scopeType;
        }
        return componentId;
    }

    /**
     * 判断权限是否存在
     */
    @Deprecated
    public boolean hasRbac(String componentId, String code, long scopeId, String scopeType) {
        if (!isNeedRbacCheck()) {
            return true;
        }
        // Unlike checkRbac, a missing entry reaches hasRbac as null, so a plain code is denied
        // here rather than allowed.
        Set<String> scopeCodes = rbacCache.get(getRbacKey(componentId, scopeId, scopeType));
        return hasRbac(scopeCodes, code);
    }

    /**
     * 判断权限是否存在
     */
    @Deprecated
    public boolean hasRbac(String componentId, String code) {
        return hasRbac(componentId,code,0,null);
    }
    /**
     * 判断权限是否存在
     *
     * @param scopeCodes 权限列表
     * @param code       检测权限code
     * @return 是否存在
     */
    public boolean hasRbac(Set<String> scopeCodes, String code) {
        boolean hasRbac = false;
        //是否管理员
        if (scopeCodes != null && scopeCodes.contains(RBAC_OP_ADMIN_APP_RESOURCE)) {
            hasRbac = true;
        } else {
            //非管理员权限
            if (code.startsWith("!")) {
                //无权限检测
                hasRbac = !hasCode(scopeCodes, code.substring(1));
            } else {
                hasRbac = hasCode(scopeCodes, code);
            }
        }

        return hasRbac;

    }

    /**
     * 权限检测:
     * 即使权限检测数据为空也不放行，返回false
     *
     * @param scopeCodes 权限列表
     * @param code       检测权限code
     * @return 是否存在
     */
    private boolean hasCode(Set<String> scopeCodes, String code) {
        // A null or empty set never contains anything, so a plain code is denied.
        if (null == scopeCodes || scopeCodes.size() == 0) {
            return false;
        }
        return scopeCodes.contains(code);
    }

    /**
     * 是否需要rbac权限检测
     * 游客放行，正常用户需要权限检测
     */
    public boolean isNeedRbacCheck() {
        //权限过滤：1.游客登录不过滤权限 2.rbac功能开关开关
        return !UCManager.getInstance().isGuest() &&
                RBACComponent.getProperty("enable", false);
    }

    /**
     * 检测权限
     *
     * @param componentId 组件名称
     * @param code        权限code
     * @return 是否拥有权限
     */
    public boolean checkRbac(String componentId, String code) {
        return checkRbac(componentId,code,0,null);
    }
    /**
     * 检测权限
     *
     * @param componentId 组件名称
     * @param code        权限code
     * @return 是否拥有权限
     */
    public boolean checkRbac(String componentId, String code, long scopeId, String scopeType) {
        if (!isNeedRbacCheck()) {
            return true;
        }
        Set<String> scopeCodes = rbacCache.get(getRbacKey(componentId, scopeId, scopeType));
        boolean hasRbac = false;
        // An unloaded component is allowed with a warning, so checks made before updateRbac
        // completes always pass.
        if (null == scopeCodes) {
            Logger.w("RbacAspect", "checkRbac---rbac not loaded");
            hasRbac = true;
        } else {
            hasRbac = hasRbac(scopeCodes, code);
        }

        return hasRbac;
    }


}
