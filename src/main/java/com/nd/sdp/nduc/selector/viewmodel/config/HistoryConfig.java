/*
 * History module config that adds nothing to the inherited root settings.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

/**
 * 历史模块配置.
 */
public class HistoryConfig extends BaseModuleConfig<HistoryConfig> {

    HistoryConfig() { }

}
