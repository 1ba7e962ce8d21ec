/*
 * Passes a message attribute update to every listener loaded when the set was built.
 */
package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnMessageAttrUpdatedListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 *
 *    说明 : 包含消息属性更新回调列表
 */
public class OnMessageAttrUpdatedListenerSet extends BaseCallBackSet<OnMessageAttrUpdatedListener> {
    /**
     * Calls listeners one after another on the caller's thread over a snapshot of the set; an
     * exception from one listener skips the rest.
     */
    public void onMessageAttrUpdated(ISendMessage message, String attrs, String oldUrl, String newUrl){
        for(OnMessageAttrUpdatedListener listener : this){
            listener.onMessageAttrUpdated(message, attrs, oldUrl, newUrl);
        }
    }
}
