package com.nd.ent.lifecycle.manager;

import android.app.Fragment;

/**
 * Headless framework fragment, for activities and fragments outside androidx.
 */
public class FrameworkLifecycleFragment extends Fragment {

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
