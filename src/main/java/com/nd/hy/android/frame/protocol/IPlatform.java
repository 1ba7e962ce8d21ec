package com.nd.hy.android.frame.protocol;

/**
 * A server environment of the e-learning services: gives the base URL requests go to.
 */
public interface IPlatform {

    String getBaseUrl();
}
