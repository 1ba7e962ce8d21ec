/*
 * Binds the base settings-injection provider to the single-chat settings screen: getFilter returns
 * FILTER_INJECT_ITEM as its filter key, and the constructor passes its four index arguments to the
 * base unchanged.
 */
package com.nd.module_im.im.activity.debug.p2pSetting;

/**
 * 单聊设置界面注入 provider
 */
public class TestSettingProviderP2p extends TestSettingProviderBase {

    public static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.p2p.setting";

    public TestSettingProviderP2p(Integer childItemContainerViewIndex, Integer dividerViewIndex,
                                         Integer childItemStartIndex, Integer childItemsSize) {
        super(childItemContainerViewIndex, dividerViewIndex, childItemStartIndex, childItemsSize);
    }

    @Override
    String getFilter() {
        return FILTER_INJECT_ITEM;
    }
}
