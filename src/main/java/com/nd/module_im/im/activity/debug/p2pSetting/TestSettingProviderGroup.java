/*
 * Group-setting test provider, the same as the base provider except that it answers queries under
 * the group-setting filter key.
 */
package com.nd.module_im.im.activity.debug.p2pSetting;

public class TestSettingProviderGroup extends TestSettingProviderBase {



    public static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.group.setting";

    public TestSettingProviderGroup(Integer type, Integer group, Integer position, Integer priority) {
        super(type, group, position, priority);
    }

    @Override
    String getFilter() {
        return FILTER_INJECT_ITEM;
    }
}
