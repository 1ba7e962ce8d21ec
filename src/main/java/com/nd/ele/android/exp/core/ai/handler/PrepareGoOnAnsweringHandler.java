/*
 * Answers the prepare-go-on-answering event by showing the configured notice in a talk prompt with
 * a single OK button; it ignores every other event. The handler keeps no state and returns false
 * for every event it receives.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

public class PrepareGoOnAnsweringHandler extends AbsAIHandler {

    public PrepareGoOnAnsweringHandler(PluginConfigItem pluginConfigItem) {
        super(pluginConfigItem);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        switch (event) {
            case AIConfig.EVENT_PREPARE_GO_ON_ANSWERING:
                // The data argument is not used here. The single OK button has no cmpLink, so it
                // carries no link to follow when pressed.
                List<AIButtonItem> buttonItems = new ArrayList<>(1);

                AIButtonItem buttonItem = new AIButtonItem();
                buttonItem.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_ok);
                buttonItem.style = 0;
                buttonItems.add(buttonItem);

                showTalk(mConfig.getNotice(), buttonItems);
                break;

            default:
                break;
        }
        return false;
    }
}
