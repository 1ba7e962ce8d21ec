/*
 * Callbacks a per-fragment lifecycle listener receives, each handed the CommonBaseFragment
 * concerned. Provider_IFragmentLifeCycle names the implementations to load, and
 * FragmentLifeCycleAdapter supplies empty bodies.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.android.common.res.CommonBaseFragment;

public interface IFragmentLifeCycle {
    void onActivityCreated(CommonBaseFragment fragment, Bundle savedInstanceState);

    void onCreate(CommonBaseFragment fragment, Bundle savedInstanceState);

    void onStart(CommonBaseFragment fragment);

    void onResume(CommonBaseFragment fragment);

    /**
     * The only callback that receives the fragment's root View.
     */
    void onViewCreated(CommonBaseFragment fragment, View view, Bundle savedInstanceState);

    void onPause(CommonBaseFragment fragment);

    void onStop(CommonBaseFragment fragment);

    void onDetach(CommonBaseFragment fragment);

    void onDestroy(CommonBaseFragment fragment);

    void onAttach(Context context, CommonBaseFragment fragment);
}
