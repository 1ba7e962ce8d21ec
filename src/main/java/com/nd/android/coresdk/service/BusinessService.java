package com.nd.android.coresdk.service;

import com.nd.android.coresdk.business.IBusiness;

/**
 * The businesses that are not tied to one conversation (multi-device login, online status, ...),
 * by their interface.
 */
public interface BusinessService {
    <T extends IBusiness> T getBusiness(Class<T> cls);
}
