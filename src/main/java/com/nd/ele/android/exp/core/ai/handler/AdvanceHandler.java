/*
 * On the accuracy-improvement event, shows an inspire-like tip. When the payload is an Integer,
 * the improvement percentage is written into the notice. The event is never consumed.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

/**
 * 正确率提高
 *
 */
public class AdvanceHandler extends AbsAIHandler {

    /**
     * Literal token in the notice text that is replaced by the improvement.
     */
    private static final String PLACE_HOLDER = "{{Improvement in accuracy}}";

    public AdvanceHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (AIConfig.EVENT_ADVANCE == eventType) {
            if (eventData instanceof Integer) {
                int improvement = (Integer) eventData;
                // For example, a payload of 15 turns "{{Improvement in accuracy}}" into "15%". The
                // tip uses role voice type 5 with the status flag on.
                showInspireLike(mConfig.getNotice().replace(PLACE_HOLDER, improvement + "%"), null, 5, true);
            } else {
                showInspireLike(mConfig.getNotice(), null, 5, true);
            }
        }

        // Returning false lets other handlers also receive this event.
        return false;
    }
}
