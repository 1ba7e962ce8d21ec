/*
 * Entry screen contract: show or clear loading, route to writing, or toast a string resource.
 */
package com.nd.sdp.android.appraise.constract;

import com.nd.sdp.android.appraise.base.CustomLemonView;

public interface WriteAppraisalEntryView extends CustomLemonView {

    void loading();

    void clearLoading();

    void routeWriteAppraisal();

    void toast(int resId);
}
