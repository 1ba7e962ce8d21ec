/*
 * Hosts a single RecyclerFragmentTest. start builds the launch intent and adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, since Android requires it then. It
 * also stores bizId as a serializable extra under the key "channel_id".
 */
package com.nd.hy.ele.channel.view.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.ele.channel.view.base.BaseSingleFragmentActivity;

public class RecyclerActivityTest extends BaseSingleFragmentActivity<RecyclerFragmentTest> {
    @Override
    protected RecyclerFragmentTest onCreateFragment() {
        return RecyclerFragmentTest.newInstance();
    }

    public static void  start(Context context, String bizId) {
        Intent intent = new Intent(context, RecyclerActivityTest.class);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("channel_id", bizId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
