/*
 * Hosts an H5 page fragment built from a URL and forwards Up navigation and activity results to
 * it. loadFragment places the fragment in the given container and, when it is an IH5SubPage, keeps
 * it in mH5SubPage. getSubPage, onSupportNavigateUp and onActivityResult then read that field.
 */
package com.nd.sdp.android.ele.common.base.view.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.ele.common.widget.util.SdpH5Util;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.ISubpageContainer;

public abstract class BaseH5Activity extends BaseActivity implements ISubpageContainer{

    protected IH5SubPage mH5SubPage;

    public void loadFragment(String url, int containerId){
        Fragment fragment = SdpH5Util.getFragment(this, url);
        // A fragment that is not an IH5SubPage leaves the earlier mH5SubPage in place.
        if (fragment instanceof IH5SubPage) {
            mH5SubPage = (IH5SubPage) fragment;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, fragment);
            // commitAllowingStateLoss lets the replace run even after the activity state was
            // saved, though the change can then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public IH5SubPage getSubPage() {
        return mH5SubPage;
    }

    @Override
    public boolean onSupportNavigateUp() {
        if(mH5SubPage != null){
            // When a sub page is stored, its answer decides Up handling; the default handling runs
            // only when none is stored.
            return mH5SubPage.onSupportNavigateUp();
        }
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mH5SubPage != null) {
            mH5SubPage.onActivityResult(requestCode, resultCode, data);
        }
    }
}
