/*
 * Holds one config per selector module. Each config is created on its getter's first call and then
 * reused, so settings made through a returned object persist for later callers. Five of the seven
 * config types have package-private constructors, so these getters are how code outside the
 * package obtains them.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

/**
 * 选择器各模块配置.
 */
public class SelectorModuleConfigs {

    private CustomGroupConfig mCustomGroupConfig;

    private ConditionFilterConfig mConditionFilterConfig;

    private InstitutionConfig mInstitutionConfig;

    private HistoryConfig mHistoryConfig;

    private MyOrgConfig mMyOrgConfig;

    private LeafLoadMoreConfig mLeafLoadMoreConfig;

    private NodeLoadMoreConfig mNodeLoadMoreConfig;

    public SelectorModuleConfigs() {
    }

    public CustomGroupConfig getCustomGroupConfig() {
        if (mCustomGroupConfig == null) {
            mCustomGroupConfig = new CustomGroupConfig();
        }
        return mCustomGroupConfig;
    }

    public ConditionFilterConfig getConditionFilterConfig() {
        if (mConditionFilterConfig == null) {
            mConditionFilterConfig = new ConditionFilterConfig();
        }
        return mConditionFilterConfig;
    }

    public InstitutionConfig getInstitutionConfig() {
        if (mInstitutionConfig == null) {
            mInstitutionConfig = new InstitutionConfig();
        }
        return mInstitutionConfig;
    }

    public HistoryConfig getHistoryConfig() {
        if (mHistoryConfig == null) {
            mHistoryConfig = new HistoryConfig();
        }
        return mHistoryConfig;
    }

    public MyOrgConfig getMyOrgConfig() {
        if (mMyOrgConfig == null) {
            mMyOrgConfig = new MyOrgConfig();
        }
        return mMyOrgConfig;
    }

    /**
     * Returns the leaf load-more config, which is separate from getNodeLoadMoreConfig and from
     * InstitutionConfig's own load-more function.
     */
    public LeafLoadMoreConfig getLoadMoreConfig() {
        if (mLeafLoadMoreConfig == null) {
            mLeafLoadMoreConfig = new LeafLoadMoreConfig();
        }
        return mLeafLoadMoreConfig;
    }

    public NodeLoadMoreConfig getNodeLoadMoreConfig() {
        if (mNodeLoadMoreConfig == null) {
            mNodeLoadMoreConfig = new NodeLoadMoreConfig();
        }
        return mNodeLoadMoreConfig;
    }
}
