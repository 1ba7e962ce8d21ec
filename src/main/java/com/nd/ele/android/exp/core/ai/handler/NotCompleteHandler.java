/*
 * On the not-complete submit event, shows the notice with the total and answered counts filled in
 * from a SubmitEventParam payload. For any other payload type, it shows the raw configured notice.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.SubmitEventParam;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

/**
 * 交卷时未全部作答
 *
 */
public class NotCompleteHandler extends AbsAIHandler {

    private static final String TOTAL_PLACE_HOLDER = "{{total}}";
    private static final String DONE_PLACE_HOLDER = "{{answered}}";

    public NotCompleteHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (eventType == AIConfig.EVENT_NOT_COMPLETE_SUBMIT) {
            if (eventData instanceof SubmitEventParam) {
                SubmitEventParam params = (SubmitEventParam) eventData;
                // For example, with total 20 and done 15, the notice "{{answered}} of {{total}}"
                // becomes "15 of 20". String.replace swaps every occurrence of each token.
                showTalk(mConfig.getNotice().replace(TOTAL_PLACE_HOLDER, String.valueOf(params.total))
                        .replace(DONE_PLACE_HOLDER, String.valueOf(params.done)));
            } else {
                showTalk();
            }
        }

        return false;
    }
}
