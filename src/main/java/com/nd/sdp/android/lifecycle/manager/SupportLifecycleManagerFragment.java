package com.nd.sdp.android.lifecycle.manager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.Set;

/**
 * A headless androidx fragment that forwards its host's lifecycle to one LifecycleManager.
 */
public class SupportLifecycleManagerFragment extends Fragment {
    private final ActivityFragmentLifecycle lifecycle = new ActivityFragmentLifecycle();
    private LifecycleManager lifecycleManager;

    ActivityFragmentLifecycle getManagerLifecycle() {
        return lifecycle;
    }

    LifecycleManager getLifecycleManager() {
        return lifecycleManager;
    }

    void setLifecycleManager(LifecycleManager lifecycleManager) {
        this.lifecycleManager = lifecycleManager;
    }

    LifecycleManagerTreeNode getTreeNode() {
        return new LifecycleManagerTreeNode() {
            @Override
            public Set<LifecycleManager> getDescendants() {
                return Collections.emptySet();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycle.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
    }
}
