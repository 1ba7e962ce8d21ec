/*
 * On the complete-submit event, shows the configured notice as a talk and leaves the event
 * unconsumed for other handlers.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

public class CompleteHandler extends AbsAIHandler {

    public CompleteHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (eventType == AIConfig.EVENT_COMPLETE_SUBMIT) {
            showTalk();
        }

        return false;
    }
}
