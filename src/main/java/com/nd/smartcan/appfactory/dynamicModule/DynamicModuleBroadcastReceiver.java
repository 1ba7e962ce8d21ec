/*
 * Reacts to the in-process broadcast that the loading fragment sends once a dynamic module is
 * installed. If the hosting activity's parent implements IContainInterface, it replaces the
 * loading fragment with the business page's fragment in place. Otherwise it records that the page
 * should be opened and finishes the activity, whose onDestroy reads that flag through
 * isShouldGoPageOnDestroy.
 */
package com.nd.smartcan.appfactory.dynamicModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

public class DynamicModuleBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = DynamicModuleBroadcastReceiver.class.getSimpleName();

    private FragmentActivity mActivity;
    private String mPageUri;
    /**
     * Stays false unless an install broadcast finished the activity, so the page is not opened
     * when the user leaves before installation completes.
     */
    private boolean mShouldGoPageOnDestroy;

    public DynamicModuleBroadcastReceiver(FragmentActivity activity, String pageUri) {
        mActivity = activity;
        mPageUri = pageUri;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "DynamicModuleBroadcastReceiver onReceive");
        if (intent == null) {
            return;
        }

        if (!DynamicModuleConstants.ACTION_DYNAMIC_MODULE_INSTALLED.equals(intent.getAction())) {
            return;
        }

        Logger.d(TAG, "DynamicModuleBroadcastReceiver onReceive ACTION_DYNAMIC_MODULE_INSTALLED");

        if (mActivity.getParent() instanceof IContainInterface) {
            changeFragment();
        } else {
            mShouldGoPageOnDestroy = true;
            mActivity.finish();
        }
    }

    private void changeFragment() {
        // Without a page uri, or when no fragment can be built for it, the loading fragment simply
        // stays on screen.
        if (TextUtils.isEmpty(mPageUri)) {
            Log.e(TAG, "pageUri is null, can't change fragment");
            return;
        }
        Fragment businessFragment = AppFactory.instance().getIApfPage().getFragment(mActivity,
                new PageUri(mPageUri));
        if (businessFragment == null) {
            Log.e(TAG, "businessFragment is null, can't change fragment");
            return;
        }
        mActivity.getSupportFragmentManager().beginTransaction().
                replace(android.R.id.content, businessFragment).commit();
    }

    public boolean isShouldGoPageOnDestroy() {
        return mShouldGoPageOnDestroy;
    }
}
