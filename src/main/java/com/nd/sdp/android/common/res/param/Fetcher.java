package com.nd.sdp.android.common.res.param;

import android.content.Context;
import android.content.ContextWrapper;

import com.nd.sdp.android.common.res.utils.optional.Optional;

/**
 * Utils to fetch Param instance
 * 
 */
public final class Fetcher {

    /*
     * Fetch a params from context, walking up the ContextWrapper chain
     */
    public static Optional<IParamActivity> fetch(Context context) {
        if (context == null) {
            return Optional.empty();
        }
        
        // Only a ContextWrapper can wrap another context. The first wrapper that implements
        // IParamActivity wins, and a plain Context ends the search empty.
        if (context instanceof ContextWrapper) {
            if (context instanceof IParamActivity) {
                return Optional.of((IParamActivity)context);
            } else {
                return fetch(((ContextWrapper) context).getBaseContext());
            }
        }
        
        return Optional.empty();
    }
}
