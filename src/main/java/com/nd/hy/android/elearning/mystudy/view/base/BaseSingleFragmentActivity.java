/*
 * Activity that shows a single fragment. onBaseCreate has FragmentUtil build a container, then
 * reuses the fragment registered under getFragmentTag or asks the subclass to create one, and adds
 * it to the content view under that tag.
 */
package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.elearning.mystudy.util.FragmentUtil;

public abstract class BaseSingleFragmentActivity<F extends Fragment> extends BaseToolbarEleActivity {
    protected F mFragment;

    public BaseSingleFragmentActivity() {
    }

    protected void onBaseCreate(Bundle savedInstanceState) {
        FragmentUtil.generateContainerForActivity(this);
        this.onAttachFragment();
    }

    protected void onAttachFragment() {
        // After the activity is recreated, the fragment manager has already restored the old
        // fragment, so looking it up by tag avoids creating a second copy.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(this.getFragmentTag());
        if (fragment == null) {
            this.mFragment = this.onCreateFragment();
        } else {
            this.mFragment = (F) fragment;
        }

        FragmentUtil.addFragmentToContentView(this, this.mFragment, this.getFragmentTag());
    }


    /**
     * Returns 0; onBaseCreate here builds its container through FragmentUtil and never reads this
     * id.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected abstract F onCreateFragment();

    protected String getFragmentTag() {
        return "SingleFragment";
    }

    protected void afterCreate(Bundle savedInstanceState) {

    }


}
