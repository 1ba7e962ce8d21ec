package com.nd.ent.lifecycle.manager;

import androidx.fragment.app.Fragment;

/**
 * Headless fragment added to a page so that its start, stop and destroy reach the listeners.
 */
public class LifecycleFragment extends Fragment {

    final ActivityFragmentLifecycle lifecycle = new ActivityFragmentLifecycle();

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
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
