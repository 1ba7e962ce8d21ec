/*
 * Hosts a MultiPlateFragment as its single fragment and offers a start helper that launches it
 * from any Context.
 */
package com.nd.hy.ele.channel.view.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.ele.channel.view.base.BaseSingleFragmentActivity;

public class MultiPlateActivity extends BaseSingleFragmentActivity<MultiPlateFragment> {
    @Override
    protected MultiPlateFragment onCreateFragment() {
        return MultiPlateFragment.newInstance();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MultiPlateActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
