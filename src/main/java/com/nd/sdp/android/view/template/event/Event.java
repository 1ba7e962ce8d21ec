package com.nd.sdp.android.view.template.event;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.frame.EleAppFactory;

public enum Event implements IEvent{
    CMD {
        @Override
        public void send(Context context, Object data) {
            boolean isSuccess = false;
            if (data instanceof String && ((String) data).startsWith("cmp://")) {
                try {
                    EleAppFactory.getInstance().goPage(context, (String) data);
                    isSuccess = true;
                }catch (Exception e){
                    e.printStackTrace();
                }catch (NoClassDefFoundError error){
                    error.printStackTrace();
                }
            }
            // Non-strings and failed routes are posted on the bus as "VtEventCmd".
            if (!isSuccess) {
                EventBus.postEvent("VtEventCmd", data);
            }
        }
    };
}
