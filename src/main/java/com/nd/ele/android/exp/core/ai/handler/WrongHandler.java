/*
 * Answers every wrong objective answer by calling showIncorrect. It keeps no state, ignores all
 * other events and returns false.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

public class WrongHandler extends AbsAIHandler {

    public WrongHandler(PluginConfigItem pluginConfigItem) {
        super(pluginConfigItem);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        switch (event) {
            case AIConfig.EVENT_OBJECTIVE_WRONG:
                showIncorrect();
                break;

            default:
                break;
        }
        return false;
    }
}
