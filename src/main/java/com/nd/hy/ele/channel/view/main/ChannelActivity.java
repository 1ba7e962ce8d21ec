package com.nd.hy.ele.channel.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.ele.channel.view.base.BaseSingleFragmentActivity;

/**
 * 旧版频道页：按 ChannelConfig 显示一个频道的板块
 */
public class ChannelActivity extends BaseSingleFragmentActivity<ChannelFragment> {

    @Override
    protected ChannelFragment onCreateFragment() {
        return ChannelFragment.newInstance();
    }

    public static void start(Context context, ChannelConfig channelConfig) {
        Intent intent = new Intent(context, ChannelActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        // ChannelFragment restores it from the activity's extras under this key
        bundle.putSerializable("key_channel_config", channelConfig);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
