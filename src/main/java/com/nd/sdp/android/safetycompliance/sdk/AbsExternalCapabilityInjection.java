/*
 * Base class for host-supplied capabilities; its business-type config lookup returns null unless a
 * subclass overrides it.
 */
package com.nd.sdp.android.safetycompliance.sdk;

public abstract class AbsExternalCapabilityInjection implements IGetHost{
    public String getConfigsByBizType(String biz_type, String disorganizedType, boolean include_apps, boolean include_user_apps, boolean include_disorganized) throws Throwable {
        return null;
    }
}
