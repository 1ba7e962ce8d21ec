/*
 * Contract a host implements to resolve component or service properties, returning a default when
 * unresolved.
 */
package com.nd.sdp.android.safetycompliance.sdk;

public interface IGetHost {
    String getComProperty(String comId, String type, String defaultHost);

    String getServiceProperty(String serviceName, String type, String defaultHost);
}
