/*
 * Supplies the id of the currently logged-in user as text, or null when no user can be read. A
 * zero id, or any exception from the user manager, is treated as not logged in.
 */
package com.nd.sdp.android.im.push.binder;

import android.util.Log;

import com.nd.uc.ucsdkadapter.UCManager;

public class DefaultTokenBinder implements ITokenBinder {
    private static final String TAG = "PUSH_DefaultTokenBinder";

    @Override
    public String getTokenBinder() {
        long id = 0;
        try {
            id = UCManager.getInstance().getCurrentUserId();
        } catch (Exception e) {
            Log.e(TAG, "getTokenBinder: get uid error:"+e.getMessage());
        }

        // Zero covers both a failed lookup, where id keeps its initial value, and a manager
        // reporting no current user.
        if (id == 0) {
            Log.e(TAG, "getTokenBinder: not logined");
            return null;
        }
        return String.valueOf(id);
    }
}
