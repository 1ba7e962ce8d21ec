package com.nd.android.coresdk.common.tools;

import java.util.List;

/**
 * The core SDK's entry to the service loader; see the proxy layer's ServiceLoaderUtils.
 */
public final class ServiceLoaderUtils {

    private ServiceLoaderUtils() {
    }

    /**
     * Never null and never holds null.
     */
    public static <T> List<T> getFromServiceLoader(Class<T> classType) {
        return com.nd.sdp.android.proxylayer.ServiceLoaderUtils.getFromServiceLoader(classType);
    }
}
