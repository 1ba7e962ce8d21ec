/*
 * On the fall event, shows the configured notice as a talk with role voice type 5 and the status
 * flag on, and never consumes the event.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

/**
 * 掉落
 *
 */
public class FallHandler extends AbsAIHandler {

    public FallHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (AIConfig.EVENT_FALL == eventType) {
            showTalk(mConfig.getNotice(), null, 5, true);
        }

        return false;
    }
}
