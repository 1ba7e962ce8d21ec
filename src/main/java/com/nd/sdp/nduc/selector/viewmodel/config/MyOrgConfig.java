/*
 * My-org module config that adds nothing to the inherited root settings.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

/**
 * 我的组织配置.
 */
public class MyOrgConfig extends BaseModuleConfig<MyOrgConfig> {

    MyOrgConfig() { }

}
