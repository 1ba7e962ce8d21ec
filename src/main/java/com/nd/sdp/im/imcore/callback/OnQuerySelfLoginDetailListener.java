package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import java.util.List;

/**
 * Told where this user is logged in.
 */
public interface OnQuerySelfLoginDetailListener extends ICommonCallback {

    void onResponse(List<LoginDetailItem> details);
}
