/*
 * Callback through which a direct share handler reports a finished share.
 */
package com.nd.android.socialshare.direct;

public interface IShareDirectCallback {
    void onComplete();
}
