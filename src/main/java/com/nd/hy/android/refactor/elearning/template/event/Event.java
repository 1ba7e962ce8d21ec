package com.nd.hy.android.refactor.elearning.template.event;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.frame.EleAppFactory;

/**
 * 事件通知
 */
public enum Event implements IEvent {

    ONLONGCLICK {
        @Override
        public void send(Context context, Object obj) {
            boolean handler = false;
            if ((obj instanceof String) && ((String) obj).startsWith("cmp://")) {
                try {
                    EleAppFactory.getInstance().goPage(context, (String) obj);
                    handler = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }

            }
            if (!handler) {
                EventBus.postEvent(EVENT_LONGCLICK, obj);
            }
        }
    };

}
