/*
 * Hosts a single MultiPlateStickyFragment. start launches it from any context and adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as Android requires when starting an
 * activity from outside an activity.
 */
package com.nd.hy.ele.channel.view.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.ele.channel.view.base.BaseSingleFragmentActivity;

public class MultiPlateStickyActivity extends BaseSingleFragmentActivity<MultiPlateStickyFragment> {


    @Override
    protected MultiPlateStickyFragment onCreateFragment() {
        return MultiPlateStickyFragment.newInstance();
    }

    public static void  start(Context context) {
        Intent intent = new Intent(context, MultiPlateStickyActivity.class);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
