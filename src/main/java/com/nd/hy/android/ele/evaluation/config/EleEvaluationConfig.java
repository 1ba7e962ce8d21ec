/*
 * Process-wide singleton holding the evaluation module's service host URL and the flag that says
 * whether users may evaluate. One of the init overloads must run first. Whichever call comes first
 * sets isInit, initialises the component and data-layer managers and resolves the host; every
 * later call returns at once. Resolution first takes the configuration-center host. setHost then
 * falls back to the component's ele_appraise_host property from the app factory config. Last comes
 * a built-in URL for the environment type. getHostUrl stays null until init or setHostUrl runs.
 */
package com.nd.hy.android.ele.evaluation.config;

import com.nd.hy.android.ele.evaluation.constant.BundleKey;
import com.nd.hy.android.ele.evaluation.service.utils.AppComponentManager;
import com.nd.hy.android.ele.evaluation.service.utils.DataLayerManager;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant.ENV_TYPE;

public class EleEvaluationConfig {
    /**
     * volatile makes sure another thread never sees a partly built instance through the unlocked
     * check in getInstance.
     */
    private static volatile EleEvaluationConfig instance;
    private IConfig iConfig;
    private boolean isInit = false;
    @Deprecated
    private EleEvaluationPlatform platform = EleEvaluationPlatform.DEV;
    private boolean canUserEvaluate = true;
    private String hostUrl;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static EleEvaluationConfig getInstance() {
        if (instance == null) {
            synchronized (EleEvaluationConfig.class) {
                if (instance == null) {
                    instance = new EleEvaluationConfig();
                }
            }
        }
        return instance;
    }

    public void initConfig(IConfig config) {
        iConfig = config;
    }

    public IConfig getConfig() {
        return iConfig;
    }

    /**
     * @deprecated 本方法废弃，在 {@link #init(ENV_TYPE)} 中已做处理
     */
    @Deprecated
    public void setPlatform(ENV_TYPE type ) {
        //优先使用配置中心的服务地址
        String hostUrl = EleConfigPropertyUtils.getServerHost(BundleKey.COMPONENT_ID,BundleKey.COMPONENT_FLAG,BundleKey.ENV_PARAM);
        // A non-empty configuration-center host wins here, and platform keeps its current value,
        // DEV unless changed.
        if(!hostUrl.isEmpty()){
            setHostUrl(hostUrl);
            return;
        }

        switch (type) {
            case TEST:
                platform = EleEvaluationPlatform.TEST;
                break;
            case DEV:
                platform = EleEvaluationPlatform.DEV;
                break;
            case PRE_FORMAL:
                platform = EleEvaluationPlatform.PRE_FORMAL;
                break;
            case FORMAL:
                platform = EleEvaluationPlatform.FORMAL;
                break;
            default:
                platform = EleEvaluationPlatform.DEV;
                break;
        }
        setHostUrl(platform.getBaseUrl());
    }

    public void setHost(ENV_TYPE type, String componentId) {
        //优先使用配置中心的服务地址
        String hostUrl = EleConfigPropertyUtils.getServerHost(componentId,BundleKey.COMPONENT_FLAG,BundleKey.ENV_PARAM);
        // Worked example: if the configuration center and the service bean property both give "",
        // then for FORMAL the host becomes the FORMAL enum base URL.
        if(hostUrl.isEmpty()){
            //其次使用外部配置
            hostUrl = AppFactory.instance().getConfigManager().
                    getServiceBean(componentId).getProperty(BundleKey.ELE_APPRAISE_HOST, "");
        }
        if (hostUrl.isEmpty()) {
            hostUrl = getUrlFromPlatform(type);
        }
        setHostUrl(hostUrl);
    }

    /**
     * Maps each of the four environment types to its enum base URL; any other value falls back to
     * DEV.
     */
    public String getUrlFromPlatform(ENV_TYPE type) {
        String url;
        switch (type) {
            case TEST:
                url = EleEvaluationPlatform.TEST.getBaseUrl();
                break;
            case DEV:
                url = EleEvaluationPlatform.DEV.getBaseUrl();
                break;
            case PRE_FORMAL:
                url = EleEvaluationPlatform.PRE_FORMAL.getBaseUrl();
                break;
            case FORMAL:
                url = EleEvaluationPlatform.FORMAL.getBaseUrl();
                break;
            default:
                url = EleEvaluationPlatform.DEV.getBaseUrl();
                break;
        }
        return url;
    }

    @Deprecated
    public EleEvaluationPlatform getPlatform() {
        return platform;
    }

    public boolean canUserEvaluate() {
        return canUserEvaluate;
    }

    public void setCanUserEvaluate(boolean canUserEvaluate) {
        this.canUserEvaluate = canUserEvaluate;
    }

    public void setCanUserEvaluate(boolean canUserEvaluate, int times) {
        this.canUserEvaluate = canUserEvaluate;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    /**
     * This overload resolves through setPlatform, which looks up the fixed component id and skips
     * the app-factory property lookup.
     */
    public void init(ENV_TYPE type) {
        if (isInit){
            return;
        }
        isInit = true;

        AppComponentManager.init();
        DataLayerManager.init();
        setPlatform(type);
    }

    /**
     * This overload resolves through setHost, which uses the given component id for both
     * configuration lookups; only the first init call of either kind has any effect.
     */
    public void init(ENV_TYPE type, String componentId) {
        if (isInit){
            return;
        }
        isInit = true;

        AppComponentManager.init();
        DataLayerManager.init();
        setHost(type, componentId);
    }
}
