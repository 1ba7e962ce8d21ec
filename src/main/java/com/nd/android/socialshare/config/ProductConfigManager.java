/*
 * Loads the share title and content extensions from the config central service for
 * Const.FORMAT_CODE and returns them as a ShareExtendInfo, or null when nothing usable came back.
 */
package com.nd.android.socialshare.config;

import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;

import java.util.ArrayList;
import java.util.List;

public class ProductConfigManager {

    public static ShareExtendInfo getShareExtendInfo() throws Exception {
        ShareExtendInfo info = null;

        List<ConfigFormatCode> configFormatCodes = new ArrayList<>();
        configFormatCodes.add(new ConfigFormatCode(Const.FORMAT_CODE));
        List<ConfigResponse> configResponses = ConfigCentralManager.instance().getConfigCentral().getConfigListByOrgId(configFormatCodes, "", true);
        // Only the first response is used, and only if it has properties; each key missing from
        // them leaves its field null. A non-String value fails the cast, and errors from the
        // config call reach the caller through throws Exception.
        if (configResponses != null && !configResponses.isEmpty() && configResponses.get(0).getProperties() != null) {
            ConfigResponse obj = configResponses.get(0);
            info = new ShareExtendInfo();
            if (obj.getProperties().containsKey(Const.PRODUCT_CONFIG_SHARE_TITLE_EXT)) {
                info.setTitleExt((String) obj.getProperties().get(Const.PRODUCT_CONFIG_SHARE_TITLE_EXT));
            }
            if (obj.getProperties().containsKey(Const.PRODUCT_CONFIG_SHARE_CONTENT_EXT)) {
                info.setContentExt((String) obj.getProperties().get(Const.PRODUCT_CONFIG_SHARE_CONTENT_EXT));
            }
        }

        return info;
    }
}
