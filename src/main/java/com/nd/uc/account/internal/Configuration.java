/*
 * Builds, validates and applies the SDK's startup settings. ConfigurationBuilder collects values
 * into a ConfigurationParams, trimming trailing slashes from URLs, and build rejects a missing
 * context, base URL or account type. init then publishes the URLs as global HTTP arguments,
 * creates the dependency components, registers a token listener, optionally restores the current
 * user, and wires login state and HTTP security into the data layer. A static flag and a single
 * pending action let other code run something once current-user initialization has been announced.
 */
package com.nd.uc.account.internal;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.datalayer.interfaces.IMember;
import com.nd.smartcan.datalayer.tools.MemberWrapper;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.account.interfaces.ITokenAdapter;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.Map;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;

public class Configuration implements IConfiguration {
    private ConfigurationParams mParams;

    private Configuration(ConfigurationParams params) {
        mParams = params;
    }

    /**
     * Both statics are guarded by the class lock through the two synchronized methods; the flag is
     * set once and never cleared.
     */
    private static boolean initCurrentUserCompleted = false;

    private static Action0 sAfterCurrentUserAction;

    /**
     * If initialization has already been announced, the action runs at once on the calling thread.
     * Otherwise it is stored, replacing any action set earlier, so only the latest one runs.
     */
    public static synchronized void setAfterInitCurrentUserAction(Action0 action) {
        if(initCurrentUserCompleted) {
            action.call();
            sAfterCurrentUserAction = null;
        } else {
            sAfterCurrentUserAction = action;
        }
    }

    static synchronized void notifyAfterInitCurrentUserAction() {
        initCurrentUserCompleted = true;
        // The pending action runs at most once, inside the lock, and is cleared so a later notify
        // does not repeat it.
        if(sAfterCurrentUserAction != null) {
            sAfterCurrentUserAction.call();
            sAfterCurrentUserAction = null;
        }
    }

    @Override
    public void init() {
        init(true);
    }

    @Override
    public void init(boolean initCurrentUser) {
        // Binding the URLs comes first because request templates, such as the config-server URL in
        // ComponentConfigManager, resolve their placeholders from these global arguments.
        configBaseUrl(mParams);

        // Every later step reads from the components created here, so this call must come before
        // them.
        NdUcDagger.instance.createCmp(mParams);

        if(mParams.getOnTokenInfoChangedListener() != null) {
            NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().getTokenAdapter().addOnTokenInfoChangedListener(mParams.getOnTokenInfoChangedListener());
        }

        if(initCurrentUser) {
            NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().initCurrentUser();
        }

        initIMember();
        initHttpSecurity();

        NdUcDagger.instance.getNdUcCmp().getOrgManager().clearInvalidCache();
    }

    /**
     * 为数据层组件提供当前登录用户信息
     */
    private void initIMember() {
        // The data layer sees a user as logged in exactly when the authentication manager has a
        // current user. memberSeq returns that user's id as a string, or an empty string when
        // nobody is logged in.
        MemberWrapper.instance().setImplement(new IMember() {
            @Override
            public boolean isLogin() {
                return NdUcDagger.instance.getIAuthenticationManager().getCurrentUser() != null;
            }

            @Override
            public String memberSeq() {
                ICurrentUser currentUser = NdUcDagger.instance.getIAuthenticationManager().getCurrentUser();
                return currentUser != null ? String.valueOf(currentUser.getCurrentUserId()) : "";
            }

            @Override
            public String getId() {
                return memberSeq();
            }
        });
    }

    private void initHttpSecurity() {
        NdUcDagger.instance.getCommonCmp().getHttpSecurityHelper().initHttpSecurity();
    }

    private void configBaseUrl(ConfigurationParams baseParam) {
        GlobalHttpConfig.bindArgument(Const.HTTP_CONFIG_KEY_BASE_URL, baseParam.getBaseUrl());
        GlobalHttpConfig.bindArgument(Const.HTTP_CONFIG_KEY_AGREEMENT_BASE_URL, baseParam.getAgreementUrl());
        GlobalHttpConfig.bindArgument(Const.HTTP_CONFIG_KEY_OMS_SEARCH_URL, baseParam.getOmsSearchUrl());
        GlobalHttpConfig.bindArgument(Const.HTTP_CONFIG_KEY_CONFIG_SERVER_HOST, baseParam.getConfigServerHost());
        GlobalHttpConfig.bindArgument(Const.HTTP_CONFIG_KEY_ADMIN_HOST, baseParam.getAdminHost());
    }

    public static ConfigurationBuilder builder() {
        return new ConfigurationBuilder();
    }

    public static class ConfigurationBuilder implements IConfiguration.IConfigurationBuilder {

        ConfigurationParams mParams = new ConfigurationParams();

        private ConfigurationBuilder() {
        }

        @Override
        public IConfigurationBuilder withBaseUrl(String baseUrl) {
            mParams.setBaseUrl(subEnd(baseUrl));
            return this;
        }

        /**
         * Removes one trailing slash only: "host/" becomes "host" and "host//" becomes "host/";
         * null or empty input is returned unchanged.
         */
        private String subEnd(String baseUrl) {
            if(!TextUtils.isEmpty(baseUrl)
                    && baseUrl.endsWith("/")) {
                return baseUrl.substring(0, baseUrl.length() - 1);
            } else {
                return baseUrl;
            }
        }

        @Override
        public IConfigurationBuilder withContext(Context context) {
            mParams.setContext(context);
            return this;
        }

        @Override
        public IConfigurationBuilder withAppId(String appId) {
            mParams.setAppId(appId);
            return this;
        }

        @Override
        public IConfigurationBuilder withAccountType(String accountType) {
            mParams.setAccountType(accountType);
            return this;
        }

        @Override
        public IConfigurationBuilder withAgreementBaseUrl(String agreementBaseUrl) {
            mParams.setAgreementUrl(agreementBaseUrl);
            return this;
        }

        @Override
        public IConfigurationBuilder setOnTokenChangedListener(ITokenAdapter.OnTokenInfoChangedListener listener) {
            mParams.setOnTokenInfoChangedListener(listener);
            return this;
        }

        @Override
        public IConfigurationBuilder configDegradeStrategy(int count, long timeMills) {
            mParams.setAllowErrorCount(count);
            mParams.setIntervalTime(timeMills);
            return this;
        }

        @Override
        public IConfigurationBuilder setOnCheckSensitiveWordFunc2(Func2<String, String, Boolean> implement) {
            mParams.setOnCheckSensitiveWordFunc2(implement);
            return this;
        }

        @Override
        public IConfigurationBuilder withOmsSearchUrl(String url) {
            // Unlike subEnd, this trims without an emptiness check, so url must not be null.
            if(url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            mParams.setOmsSearchUrl(url);
            return this;
        }

        @Override
        public IConfigurationBuilder withParamsMap(Map<String, Object> map) {

            // Options missing from the map take the defaults shown. The map itself must not be
            // null, because the function entry below is read with map.get.
            mParams.setDirectBoot(ParamUtil.getBoolean(map, "direct_boot", false));

            mParams.setDefaultAvatarUrl(ParamUtil.getString(map, "default_avatar_url", ""));

            mParams.setEnableTestEnvironment(ParamUtil.getBoolean(map, "enable_test_environment", false));

            mParams.setConfigServerHost(subEnd(ParamUtil.getString(map, "config_server_host", "")));

            Object getConfigUrlByDentryId = map.get("get_config_url_by_dentry_id_func");
            if(getConfigUrlByDentryId != null) {
                // The value is cast unchecked to Func1<String, String>; ComponentConfigManager
                // calls it to turn a dentry id into the config download URL.
                mParams.setGetConfigUrlByDentryIdFunc((Func1<String, String>) getConfigUrlByDentryId);
            }

            mParams.setAdminHost(ParamUtil.getString(map, "uc_admin_host", ""));

            return this;
        }

        @Override
        public IConfiguration build() {
            // Validation happens only here, so an incomplete builder fails when build is called,
            // not when the setters run.
            if(mParams.getContext() == null) {
                throw new IllegalArgumentException("Context must be set!");
            }

            if(TextUtils.isEmpty(mParams.getBaseUrl())) {
                throw new IllegalArgumentException("BaseUrl must be set!");
            }

            if(TextUtils.isEmpty(mParams.getAccountType())) {
                throw new IllegalArgumentException("AccountType must be set!");
            }

            return new Configuration(mParams);
        }
    }
}
