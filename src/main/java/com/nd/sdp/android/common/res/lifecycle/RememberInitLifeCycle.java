/*
 * On each activity creation, initialises the Remember store under the application package name. A
 * RuntimeException is logged and printed rather than thrown, so activity creation continues.
 */
package com.nd.sdp.android.common.res.lifecycle;

import android.os.Bundle;
import android.util.Log;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.tumblr.remember.Remember;

public class RememberInitLifeCycle extends ActivityLifeCycleAdapter {
    @Override
    public void onActivityCreated(CommonBaseCompatActivity activity, Bundle savedInstanceState) {
        try {
            Remember.init(activity, activity.getApplicationContext().getPackageName());
        } catch (RuntimeException e) {
            Log.e("RememberInit", "Remember.init() fail!");
            e.printStackTrace();
        }
    }
}
