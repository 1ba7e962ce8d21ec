/*
 * Answers the full-score result event with a talk prompt that shows the configured notice, a
 * cancel button and a "next" button linked to the current page's hash code. It builds the same
 * button pair as the prepare-wait-for-mark handler, ignores all other events and always returns
 * false.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResultFullScoreHandler extends AbsAIHandler {

    public ResultFullScoreHandler(PluginConfigItem pluginConfigItem) {
        super(pluginConfigItem);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        switch (event) {
            case AIConfig.EVENT_RESULT_FULL_SCORE:
                // The list has two buttons in display order, cancel then next. Only the second one
                // carries a link.
                List<AIButtonItem> buttonItems = new ArrayList<>(2);

                AIButtonItem buttonItem1 = new AIButtonItem();
                buttonItem1.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_no_cancel);
                buttonItem1.style = 0;
                buttonItems.add(buttonItem1);

                AIButtonItem buttonItem2 = new AIButtonItem();
                buttonItem2.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_next);
                buttonItem2.style = 0;
                // The event data must be a Map that holds "hash_code". Its value goes into the
                // link as text. If the key is missing, the link ends in "hash_code=null".
                buttonItem2.cmpLink = "event://ele_exp_core_finish_current_page?hash_code=" + ((Map)data).get("hash_code");
                buttonItems.add(buttonItem2);

                showTalk(mConfig.getNotice(), buttonItems);
                break;

            default:
                break;
        }
        return false;
    }
}
