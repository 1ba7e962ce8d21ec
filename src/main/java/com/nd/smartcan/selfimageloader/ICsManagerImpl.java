/*
 * Implements ICsManager by passing host-list and pre-host requests straight to the static
 * CsManager helpers, and returns a fixed key name for the content download base URL.
 */
package com.nd.smartcan.selfimageloader;

import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.selfimageloader.core.ICsManager;

import java.util.List;

public class ICsManagerImpl implements ICsManager {
    @Override
    public List<String> getDownloadHost(boolean useIntranet) {
        return CsManager.getDownloadHost(useIntranet);
    }

    @Override
    public String toPreHost(String host) {
        return CsManager.toPreHost(host);
    }

    @Override
    public String getCONTENT_DOWN_BASEURL_KEY() {
        return "ContentDownBaseUrl";
    }
}
