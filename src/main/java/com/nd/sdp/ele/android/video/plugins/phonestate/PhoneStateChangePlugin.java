/*
 * Pauses playback when the shared receiver reports a ringing or off-hook call. It registers itself
 * as that receiver's listener at construction, and it starts and stops the receiver along with the
 * app lifecycle.
 */
package com.nd.sdp.ele.android.video.plugins.phonestate;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;

@Deprecated
public class PhoneStateChangePlugin extends VideoPlugin implements PhoneStateChangeListener {

    public PhoneStateChangePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
        // The receiver holds only one listener, so the most recently built instance replaces any
        // earlier one.
        PhoneStateReceiver.INSTANCE.setPhoneStateListener(this);
    }

    @Override
    public void onAppStart() {
        super.onAppStart();
        //启动广播监听
        PhoneStateReceiver.INSTANCE.start(getContext());
    }

    @Override
    public boolean onBeforeAppDestroy() {
        //停止广播监听
        PhoneStateReceiver.INSTANCE.stop(getContext());
        return super.onBeforeAppDestroy();
    }

    @Override
    public void onCallStateRinging() {
        //处理电话响起时的逻辑
        pause();
    }

    @Override
    public void onCallStateOffhook() {
        //处理通话中时的逻辑
        pause();
    }

    @Override
    public void onCallStateIdle() {
        //空闲状态无需处理
    }
}
