/*
 * Hosts exactly one fragment, shown in a container built in code. Creation applies the font style
 * to the theme, builds the full-screen container, and then attaches the fragment. It reuses a
 * fragment the FragmentManager already holds under the tag, and otherwise creates one through
 * onCreateFragment.
 */
package com.nd.hy.android.elearning.dynamic.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nd.sdp.android.common.res.FontPref;

/**
 * @category 单一 Fragment 的 Activity
 */
public abstract class BaseSingleFragmentActivity<F extends Fragment> extends BaseToolbarEleActivity {

    /**
     * @category 核心 Fragment
     */
    @SuppressWarnings("all")
    protected F mFragment;

    @Override
    protected void onBaseCreate(@Nullable Bundle savedInstanceState) {
        // Applied before the content view is built, so views created afterwards pick up the font
        // style.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        // The container must exist before onAttachFragment, because the fragment is added into its
        // id.
        FragmentUtil.generateContainerForActivity(this);
        onAttachFragment();
    }

    protected void onAttachFragment() {
        // After recreation the FragmentManager may already hold the fragment, so reusing it by tag
        // avoids adding a second copy.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag());
        if (fragment == null) {
            mFragment = this.onCreateFragment();
        } else {
            mFragment = (F) fragment;
        }
        FragmentUtil.addFragmentToContentView(this,mFragment,getFragmentTag());

    }

    protected String getFragmentTag() {
        return "SingleFragment";
    }

    protected abstract F onCreateFragment();

    @Override
    protected int getLayoutId() {
        // No layout id is supplied, because the content view is built in code by FragmentUtil.
        return 0;
    }
}
