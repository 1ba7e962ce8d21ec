/*
 * Reports whether the weakly held Fragment is gone: a collected or detached fragment counts as
 * destroyed, and clearing the reference makes later calls return true.
 */
package com.nd.sdp.android.check.spell.view;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class FragmentContainer implements ViewContainer {
    private WeakReference<Fragment> mFragment;

    public FragmentContainer(Fragment target) {
        mFragment = new WeakReference<>(target);
    }

    @Override
    public boolean isDestroy() {
        Fragment fragment = mFragment.get();
        if (fragment == null || fragment.isDetached()) {
            mFragment.clear();
            return true;
        }

        return false;
    }
}
