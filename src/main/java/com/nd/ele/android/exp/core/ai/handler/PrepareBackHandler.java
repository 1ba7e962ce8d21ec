/*
 * On going back during an online exam's preparation countdown, shows a talk with role voice type 3
 * and the status flag off, every time the event arrives. It offers a wait button without a link
 * and a leave button that links to an event ending the countdown for the exam.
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

/**
 * 在线考试准备期返回
 *
 */
public class PrepareBackHandler extends AbsAIHandler {

    public PrepareBackHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (eventType == AIConfig.EVENT_PREPARE_BACK) {
            List<AIButtonItem> buttonItems = new ArrayList<>(2);

            AIButtonItem buttonItem1 = new AIButtonItem();
            buttonItem1.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_wait_a_moment);
            buttonItem1.style = 0;
            buttonItems.add(buttonItem1);

            AIButtonItem buttonItem2 = new AIButtonItem();
            buttonItem2.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_leave);
            buttonItem2.style = 0;
            // The online exam id comes from the map payload; if the key is missing, the link ends
            // in the text "null".
            buttonItem2.cmpLink = "event://ele_exp_core_finish_online_exam_prepare_count_down?online_exam_id="
                    + ((Map) eventData).get("online_exam_id");
            buttonItems.add(buttonItem2);

            showTalk(mConfig.getNotice(), buttonItems, 3, false);
        }

        return false;
    }
}
