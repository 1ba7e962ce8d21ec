package com.nd.ent.lifecycle.manager;

import androidx.fragment.app.Fragment;

/**
 * 无界面的 Fragment，加在页面上以得到页面的生命周期
 */
public class SupportLifecycleFragment extends Fragment {
    private final FragmentLifecycle mLifecycle = new FragmentLifecycle();

    Lifecycle getVitaLifecycle() {
        return mLifecycle;
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycle.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifecycle.onDestroy();
    }
}
