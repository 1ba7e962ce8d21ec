package com.nd.sdp.live.impl.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;

/**
 * Logs each lifecycle step under the concrete subclass's simple name and keeps the attached
 * activity in act.
 */
public abstract class BaseFragment extends CommonBaseFragment {
    protected Activity act;

    public BaseFragment() {
    }

    /**
     * act stays null until this Activity overload of onAttach runs.
     */
    public void onAttach(Activity act) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onAttach");
        super.onAttach(act);
        this.act = act;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs right after super.onCreate, before any view exists, so overrides must not
        // touch views.
        this.initData(savedInstanceState);
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Subclasses override this to supply a tab name; null means none.
     */
    public String getFragmentName() {
        return null;
    }

    public int getFragmentNameRes() {
        // Subclasses override this to supply a name resource; 0 means none.
        return 0;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onCreateView");
        // There is no layout here: the view comes from CommonBaseFragment unless a subclass
        // overrides this.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onViewCreated");
    }

    public void onResume() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onResume");
        super.onResume();
    }

    public void onPause() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onPause");
        super.onPause();
    }

    public void onStart() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onStart");
        super.onStart();
    }

    public void onStop() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onStop");
        super.onStop();
    }

    public void onDestroyView() {
        AppDebugUtils.logd(this.getClass().getSimpleName(), "onDestroyView");
        super.onDestroyView();
    }
}
