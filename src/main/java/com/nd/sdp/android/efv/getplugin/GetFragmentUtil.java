/*
 * Picks a fragment provider from the URL's prefix and hands fragment creation to it, returning
 * null when no provider matches.
 */
package com.nd.sdp.android.efv.getplugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class GetFragmentUtil {
    public static Fragment get(Context context, String url) {
        IGetFragment iGetFragment = get(url);
        if (iGetFragment != null) {
            return iGetFragment.getFragment(context, url);
        }
        return null;
    }

    private static IGetFragment get(String url) {
        // This is a prefix test, so both http and https URLs go to the H5 provider.
        if (url.startsWith("http")) {
            return GetH5Fragment.INSTANCE;
        } else if (url.startsWith("cmp")) {
            return GetOriFragment.INSTANCE;
        } else {
            return null;
        }
    }
}
