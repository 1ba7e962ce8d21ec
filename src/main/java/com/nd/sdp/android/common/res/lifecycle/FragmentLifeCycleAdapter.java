/*
 * No-op base implementation of IFragmentLifeCycle, so a subclass overrides only the fragment
 * callbacks it needs; FragmentDividerApplyLifeCycle overrides only onViewCreated.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.android.common.res.CommonBaseFragment;

public class FragmentLifeCycleAdapter implements IFragmentLifeCycle {
    @Override
    public void onActivityCreated(CommonBaseFragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(CommonBaseFragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(CommonBaseFragment fragment) {

    }

    @Override
    public void onResume(CommonBaseFragment fragment) {

    }

    /**
     * Receives the fragment's created root view, which overrides such as
     * FragmentDividerApplyLifeCycle search for child views.
     */
    @Override
    public void onViewCreated(CommonBaseFragment fragment, View view, Bundle savedInstanceState) {

    }

    @Override
    public void onPause(CommonBaseFragment fragment) {

    }

    @Override
    public void onStop(CommonBaseFragment fragment) {

    }

    @Override
    public void onDetach(CommonBaseFragment fragment) {

    }

    @Override
    public void onDestroy(CommonBaseFragment fragment) {

    }

    /**
     * Unlike the other callbacks, the Context comes first and the fragment second.
     */
    @Override
    public void onAttach(Context context, CommonBaseFragment fragment) {

    }

}
