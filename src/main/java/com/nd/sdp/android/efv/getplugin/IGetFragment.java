/*
 * Contract for turning a URL into a fragment; GetFragmentUtil chooses the implementation.
 */
package com.nd.sdp.android.efv.getplugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface IGetFragment {

    Fragment getFragment(Context context, String url);

}
