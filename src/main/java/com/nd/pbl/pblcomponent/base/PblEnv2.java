/*
 * Holds three environment addresses in a lazily created singleton. The constructor sets built-in
 * defaults, and init then overrides each one from the component's service configuration when both
 * the config manager and the bean for COMPONENT_NAME exist. getInstance publishes the instance
 * only after init has finished. The public setters can later replace any value on the shared
 * instance.
 */
package com.nd.pbl.pblcomponent.base;

import com.nd.pbl.pblcomponent.sdk.dao.base.PblEnv;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

public final class PblEnv2 {

    /**
     * volatile lets the unlocked first check in getInstance see a fully initialized instance
     * without taking the lock.
     */
    private static volatile PblEnv2 sInstance; // Env实例

    private String signOutHost;//超培签离地址
    private String dailyPage;//超培日报主页
    private String dailyHost;//超培host

    private PblEnv2() {
        signOutHost = "https://sign-out.beta.example";
        dailyPage = "https://sign-daily-completion.beta.example/?_maf_menu_ids=none#/daily";
        dailyHost = "https://sign-daily-completion.beta.example";
    }

    public static PblEnv2 getInstance() {
        if (sInstance == null) {
            // The lock is taken on PblEnv.class, not on this class, so it is shared with any other
            // code that synchronizes on that class.
            synchronized (PblEnv.class) {
                if (sInstance == null) {
                    PblEnv2 env = new PblEnv2();
                    env.init();
                    sInstance = env;
                }
            }
        }
        return sInstance;
    }

    private void init() {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager == null) {
            return;
        }
        IConfigBean configBean = configManager.getServiceBean(LifeConstant.COMPONENT_NAME);
        if (configBean == null) {
            return;
        }
        // Each call passes the current built-in value as the default argument to getProperty.
        setSignOutHost(configBean.getProperty("signOutHost", signOutHost));
        setDailyPage(configBean.getProperty("dailyPage", dailyPage));
        setDailyHost(configBean.getProperty("dailyHost", dailyHost));
    }

    public String getSignOutHost() {
        return signOutHost;
    }

    public void setSignOutHost(String signOutHost) {
        this.signOutHost = signOutHost;
    }

    public String getDailyPage() {
        return dailyPage;
    }

    public void setDailyPage(String dailyPage) {
        this.dailyPage = dailyPage;
    }

    public String getDailyHost() {
        return dailyHost;
    }

    public void setDailyHost(String dailyHost) {
        this.dailyHost = dailyHost;
    }
}
