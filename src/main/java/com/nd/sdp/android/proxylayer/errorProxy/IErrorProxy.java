package com.nd.sdp.android.proxylayer.errorProxy;

import com.nd.sdp.android.proxylayer.Sortable;

/**
 * Reports errors of a component: cateCode is the component's own error category, operation the
 * action that failed.
 */
public interface IErrorProxy extends Sortable {
    void onError(String component, int cateCode, Throwable e);

    void onError(String component, int cateCode, String operation, Throwable e);

    void onError(String component, int cateCode, String operation, String extraMessage, Throwable e);

    void onFatalError(String component, int cateCode, String operation, Throwable e);

    void onFatalError(String component, int cateCode, String operation, String extraMessage, Throwable e);
}
