/*
 * Passes do-not-disturb changes and failures to every listener loaded when the set was built, one
 * listener at a time on the caller's thread.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnUserNoDisturbChangeListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;

import java.util.List;

/**
 *
 *    说明 : 包含免打扰回调列表
 */
public class OnUserNoDisturbChangeListenerSet extends BaseCallBackSet<OnUserNoDisturbChangeListener> {
    /**
     * Every listener receives the same tag, list and conversation id.
     */
    public void onChange(String tag, List<NoDisturb> mAllDisturbs, String convId){
        for( OnUserNoDisturbChangeListener listener: this){
            listener.onChange(tag, mAllDisturbs, convId);
        }
    }

    /**
     * Hands listeners the list given as preDisturbs for the failed conversation.
     */
    public void onFail(String convId, List<NoDisturb> preDisturbs){
        for( OnUserNoDisturbChangeListener listener: this){
            listener.onFail(convId, preDisturbs);
        }
    }
}
