/*
 * Base activity that hosts one fragment. It inflates a layout holding fl_container and, only when
 * that container is empty, asks the subclass for a fragment through createFragment and adds it.
 */
package com.nd.sdp.android.appraise.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 精简版Activity
 * 尽量单独为Fragment独立操作子组件
 */

public abstract class BaseSingleFragmentActivity extends CommonBaseCompatActivity {

    /**
     * Subclasses may override this, but the replacement layout must still contain fl_container.
     */
    protected int getLayoutResId() {
        return R.layout.apc_activity_base_single_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_container);
        // Non-null after recreation, because the manager restores the earlier fragment;
        // createFragment is then skipped.
        if (fragment == null) {
            fragment = createFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commit();
        }
    }

    protected abstract Fragment createFragment();

}
