/*
 * A base request delegate that adds a retry-check switch, which is on by default, and routes
 * getWholeUrl to the deprecated getUrl, so subclasses only implement getUrl.
 */
package com.nd.smartcan.core.restful;

import com.nd.smartcan.core.security.IExtendedRequestDelegate;

public abstract class AbsExtendedRequestDelegate
        implements IExtendedRequestDelegate {

    private boolean shouldRetryCheck = true;

    /**
     * @deprecated 请使用getWholeUrl()代替
     */

    @Deprecated
    public abstract String getUrl();


    public String getWholeUrl(){
        return getUrl();
    }


    /**
     * uri编码
     */
    public abstract void setUrlAndEncode(String url);

    /**
     * 设置是否需要重试检查
     */
    public void setRetryCheck(boolean shouldRetry){
        shouldRetryCheck = shouldRetry;
    }

    /**
     * 是否需要重试检查
     */
    public boolean shouldRetryCheck(){
        return shouldRetryCheck;
    }

    public Object getOptionsByKey(String key)
    {
        // This base version has no options and returns null for every key.
        return null;
    }
}
