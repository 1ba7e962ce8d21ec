/*
 * A single-fragment activity that hosts AppMoreFragment. It is opened through start, which puts
 * the app box data and the home-page flag into the intent extras.
 */
package com.nd.hy.ele.channel.view.main.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.ele.channel.module.AppBoxData;
import com.nd.hy.ele.channel.view.base.BaseSingleFragmentActivity;
import com.nd.hy.ele.channel.view.main.OnGoPageClickListener;

public class AppMoreActivity extends BaseSingleFragmentActivity<AppMoreFragment> {
    /**
     * This static field is shared by all instances and read by AppHomeNewMoreViewAddapter; it
     * keeps its value until it is set again.
     */
    public static OnGoPageClickListener mOnGoPageClickListener;
    public static void setOnGoPageClickListener(OnGoPageClickListener onGoPageClickListener) {
        mOnGoPageClickListener = onGoPageClickListener;
    }

    @Override
    protected AppMoreFragment onCreateFragment() {
        return AppMoreFragment.newInstance();
    }


    public static void start(Context context, AppBoxData mData, boolean isHomepage) {
        Intent intent = new Intent(context, AppMoreActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_channel_app_data",mData);
        // The boolean is autoboxed and stored through putSerializable.
        bundle.putSerializable("key_channel_ishomepage",isHomepage);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
