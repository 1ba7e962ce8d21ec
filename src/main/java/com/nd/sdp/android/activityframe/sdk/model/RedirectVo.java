/*
 * Pair of a redirect URL and its parameters, held in public fields.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.nd.sdp.android.activityframe.data.RedirectParams;

import java.io.Serializable;

public class RedirectVo implements Serializable {
    public RedirectParams params;
    public String url;
}
