/*
 * Holds the process-wide Dagger components behind a single enum constant. createCmp builds them in
 * dependency order and sets the initialized flag. The public manager getters throw before that
 * point, while buildConfiguration throws after it, so a configuration can only be started while
 * uninitialized.
 */
package com.nd.uc.account.internal.di;

import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.IComponentConfigManager;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.interfaces.ISessionManager;
import com.nd.uc.account.internal.Configuration;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.cmp.ApiRepositoryCmp;
import com.nd.uc.account.internal.di.cmp.CommonCmp;
import com.nd.uc.account.internal.di.cmp.DaggerApiRepositoryCmp;
import com.nd.uc.account.internal.di.cmp.DaggerCommonCmp;
import com.nd.uc.account.internal.di.cmp.DaggerDegradeCmp;
import com.nd.uc.account.internal.di.cmp.DegradeCmp;
import com.nd.uc.account.internal.di.module.CommonParamsModule;
import com.nd.uc.account.internal.util.CommonUtil;

public enum NdUcDagger {
    instance;
    private static final String TAG = NdUcDagger.class.getSimpleName();

    private CommonCmp mCommonCmp;
    private DegradeCmp mDegradeCmp;
    private ApiRepositoryCmp mApiRepositoryCmp;
    private NdUcCmp mNdUcCmp;
    /**
     * Set only by createCmp and never cleared.
     */
    private boolean mInited;

    /**
     * NdUcCmp is built before CommonCmp because CommonCmp's builder takes it, and DegradeCmp in
     * turn takes CommonCmp. Calling this again replaces every component, so managers obtained
     * earlier are no longer the ones returned.
     */
    public void createCmp(ConfigurationParams params) {
        mApiRepositoryCmp = DaggerApiRepositoryCmp.builder().build();
        mNdUcCmp = DaggerNdUcCmp.builder().build();
        mCommonCmp = DaggerCommonCmp.builder()
                .ndUcCmp(mNdUcCmp)
                .commonParamsModule(new CommonParamsModule(params))
                .build();
        mDegradeCmp = DaggerDegradeCmp.builder().commonCmp(mCommonCmp).build();
        mInited = true;
    }

    /**
     * These component getters skip checkInit and return null before createCmp has run.
     */
    public ApiRepositoryCmp getApiRepositoryCmp() {
        return mApiRepositoryCmp;
    }

    public NdUcCmp getNdUcCmp() {
        return mNdUcCmp;
    }

    public CommonCmp getCommonCmp() {
        return mCommonCmp;
    }

    public DegradeCmp getDegradeCmp() {
        return mDegradeCmp;
    }

    /**
     * 构建组织模块管理类，负责组织负责的处理
     *
     * @return IOrgManager
     */
    public IOrgManager getIOrgManager(){
        checkInit();
        return mNdUcCmp.getOrgManager();
    }

    /**
     * 构建认证模块管理类，拥有对外开放的认证相关接口
     *
     * @return IAuthenticationManager
     */
    public IAuthenticationManager getIAuthenticationManager() {
        checkInit();
        return mNdUcCmp.getAuthenticationManager();
    }

    /**
     * 构建会话模块管理类，拥有对外开放的会话相关接口
     *
     * @return ISessionManager
     */
    public ISessionManager getISessionManager() {
        checkInit();
        return mNdUcCmp.getSessionManager();
    }

    /**
     * 构建账户模块管理类，拥有对外开放的账户相关接口
     *
     * @return IAccountManager
     */
    public IAccountManager getIAccountManager() {
        checkInit();
        return mNdUcCmp.getAccountManager();
    }

    public IOtherManager getIOtherManager() {
        checkInit();
        return mNdUcCmp.getOtherManager();
    }

    public IComponentConfigManager getIComponentConfigManager(){
        checkInit();
        return mNdUcCmp.getComponentConfigManager();
    }

    /**
     * Guards each public manager getter; before createCmp it throws IllegalStateException with the
     * uninitialized code.
     */
    private void checkInit() {
        if (!mInited) {
            throw new IllegalStateException("NDUC/UNINITIALIZED_ERROR");
        }
    }

    /**
     * Allowed only before initialization; once createCmp has run it throws with the
     * repeat-initialization code.
     */
    public IConfiguration.IConfigurationBuilder buildConfiguration() {
        if (mInited) {
            throw new IllegalStateException("NDUC/REPEAT_INITIALIZED_ERROR");
        }
        return Configuration.builder();
    }

    /**
     * Returns an empty string only when initialized and the app is a debug build; otherwise it
     * returns a message explaining why test cases cannot run.
     */
    public String runTestCasesOnlyDebug() {
        if (!mInited) {
            return "还未初始化！";
        }
        if (CommonUtil.isApkInDebug(mCommonCmp.getContext())){
            return "";
        }else{
            return "当前Apk不是debug包，无法执行测试用例！";
        }

    }
}
