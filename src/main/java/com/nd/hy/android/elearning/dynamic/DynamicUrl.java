/*
 * Process-wide holder for the resolved dynamic host, plus a flag that tells whether it was
 * resolved.
 */
package com.nd.hy.android.elearning.dynamic;

public enum  DynamicUrl {
    INSTANCE;

    private boolean hasInit=false;
    private String DynamicUrl;

    public boolean isHasInit() {
        return hasInit;
    }

    public String getDynamicUrl() {
        return DynamicUrl;
    }

    public void setDynamicUrl(String url){
        this.DynamicUrl=url;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public void checkHasInit() {
        // The flag is not changed here, so each call resolves the host again until
        // setHasInit(true) is called.
        if (!hasInit) {
            SdpConfigUtil.initUrl();
        }
    }
}
