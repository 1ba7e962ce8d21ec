/*
 * Holds configs passed in from outside, in one eager singleton with three maps keyed by each
 * config's own session id. Response and analyse configs can be read once, because the getters
 * remove the entry, so a second read with the same id returns null. The core config stays until
 * removeCoreConfig is called. Null configs are ignored, and a later config with the same session
 * id replaces the earlier one.
 */
package com.nd.ele.android.exp.core.data.manager;

import com.nd.ele.android.exp.core.container.analyse.StandardAnalyseContainerConfig;
import com.nd.ele.android.exp.core.container.response.StandardResponseContainerConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 按sessionId缓存外部传入的配置，供内部使用
 *
 */
public class ExpConfigManager {

    /**
     * Created when the class loads, so getInstance needs no null check or lock.
     */
    private static final ExpConfigManager ourInstance = new ExpConfigManager();

    private Map<String, StandardResponseContainerConfig> responseConfigMap = new HashMap<String, StandardResponseContainerConfig>();

    private Map<String, StandardAnalyseContainerConfig> analyseConfigMap = new HashMap<String, StandardAnalyseContainerConfig>();

    private Map<String, ExpCoreConfig> coreConfigMap = new HashMap<String, ExpCoreConfig>();

    private ExpConfigManager() {

    }

    public static ExpConfigManager getInstance() {
        return ourInstance;
    }

    /**
     * Read-and-remove: the config is handed out once per session id.
     */
    public StandardResponseContainerConfig getResponseConfig(String sessionId) {
        StandardResponseContainerConfig containerConfig = responseConfigMap.get(sessionId);
        responseConfigMap.remove(sessionId);
        return containerConfig;
    }

    public void setResponseConfig(StandardResponseContainerConfig responseConfig) {
        if (responseConfig != null) {
            responseConfigMap.put(responseConfig.getSessionId(), responseConfig);
        }
    }

    public StandardAnalyseContainerConfig getAnalyseConfig(String sessionId) {
        StandardAnalyseContainerConfig containerConfig = analyseConfigMap.get(sessionId);
        analyseConfigMap.remove(sessionId);
        return containerConfig;
    }

    public void setAnalyseConfig(StandardAnalyseContainerConfig analyseConfig) {
        if (analyseConfig != null) {
            analyseConfigMap.put(analyseConfig.getSessionId(), analyseConfig);
        }
    }

    /**
     * Unlike the other two getters, this leaves the entry in place.
     */
    public ExpCoreConfig getCoreConfig(String sessionId) {
        return coreConfigMap.get(sessionId);
    }

    public void setCoreConfig(ExpCoreConfig coreConfig) {
        if (coreConfig != null) {
            coreConfigMap.put(coreConfig.getSessionId(), coreConfig);
        }
    }

    /**
     * Removal uses the passed config's session id, so any config with that id removes the stored
     * one.
     */
    public void removeCoreConfig(ExpCoreConfig coreConfig) {
        if (coreConfig != null) {
            coreConfigMap.remove(coreConfig.getSessionId());
        }
    }

}
