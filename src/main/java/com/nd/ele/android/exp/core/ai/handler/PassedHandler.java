/*
 * On the passed event, shows the notice once per handler instance. The talk has a no-cancel button
 * and a next button that links to finishing the page named by the payload's "hash_code". It then
 * posts the payload's "value" as a sticky bus event, so subscribers that register later still
 * receive it.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 交卷通过
 *
 */
public class PassedHandler extends AbsAIHandler {

    /**
     * Set after the first tip and never cleared in this class.
     */
    private boolean mIsShowed;

    public PassedHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (eventType == AIConfig.EVENT_PASSED && !mIsShowed) {
            List<AIButtonItem> buttonItems = new ArrayList<>(2);

            AIButtonItem buttonItem1 = new AIButtonItem();
            buttonItem1.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_no_cancel);
            buttonItem1.style = 0;
            buttonItems.add(buttonItem1);

            AIButtonItem buttonItem2 = new AIButtonItem();
            buttonItem2.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_next);
            buttonItem2.style = 0;
            // The payload is read as a Map holding "hash_code" and "value".
            Map map = (Map) eventData;
            buttonItem2.cmpLink = "event://ele_exp_core_finish_current_page?hash_code=" + map.get("hash_code");
            buttonItems.add(buttonItem2);

            showTalk(mConfig.getNotice(), buttonItems);
            mIsShowed = true;

            // Posted only after the tip is shown, under the event name
            // "ele_exp_core_ai_exam_passed_showed".
            EventBus.postEventSticky("ele_exp_core_ai_exam_passed_showed", map.get("value"));
        }

        return false;
    }
}
