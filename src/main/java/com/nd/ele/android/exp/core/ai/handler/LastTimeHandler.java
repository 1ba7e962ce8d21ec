/*
 * Handles a last-time event with a map payload. It compares the payload's "time" with the
 * millisecond threshold from a type-1 config, after converting that config into a
 * PluginConfigTypeTime. If the time is below the threshold, it shows a talk with two buttons,
 * don't show again and go to exam, both carrying the payload's periodic exam id. After one tip,
 * the flag blocks all later events for this handler's lifetime.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.model.PluginConfigTypeTime;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用时设定
 *
 */
public class LastTimeHandler extends AbsAIHandler {

    /**
     * Set once a tip is shown; no event in this class clears it.
     */
    private boolean mIsShowed;

    public LastTimeHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (AIConfig.EVENT_LAST_TIME == eventType && !mIsShowed && eventData instanceof Map) {
            Map data = (Map) eventData;
            // The payload's "time" is read as a Long and unboxed.
            long time = (Long) data.get("time");

            PluginConfigItemConfig itemConfig = mConfig.getConfig();
            if (itemConfig == null) {
                return false;
            }

            if (itemConfig.getType() == 1) {
                Object obj = itemConfig.getValue();
                PluginConfigTypeTime typeTime = null;
                try {
                    // The config value is serialized to JSON and read back so it maps onto the
                    // typed PluginConfigTypeTime.
                    String json = ObjectMapperUtils.getMapperInstance().writeValueAsString(obj);
                    typeTime = ObjectMapperUtils.getMapperInstance().readValue(json, PluginConfigTypeTime.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (typeTime == null) {
                    return false;
                }

                long millis = typeTime.getMillis();
                // A threshold of -1 turns the tip off. For example, with a threshold of 600000, a
                // time of 300000 shows the tip, while 700000 shows nothing and leaves the handler
                // armed for the next event.
                if (millis != -1 && time < millis) {
                    List<AIButtonItem> buttonItems = new ArrayList<>(2);

                    AIButtonItem buttonItem1 = new AIButtonItem();
                    buttonItem1.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_not_show_anymore);
                    buttonItem1.style = 0;
                    // The link carries the periodic exam id from the payload and the current user
                    // id from UCManagerUtil.
                    buttonItem1.cmpLink = "event://ele_exp_core_ai_last_time_not_show_anymore?periodic_exam_id="
                            + data.get("periodic_exam_id") + "&user_id=" + UCManagerUtil.getUserId();
                    buttonItems.add(buttonItem1);

                    AIButtonItem buttonItem2 = new AIButtonItem();
                    buttonItem2.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_exam);
                    buttonItem2.style = 0;
                    // Unlike the first button, this link carries only the exam id.
                    buttonItem2.cmpLink = "cmp://com.nd.sdp.component.elearning-exam-player/go_to_exam?periodic_exam_id="
                            + data.get("periodic_exam_id");
                    buttonItems.add(buttonItem2);

                    showTalk(mConfig.getNotice(), buttonItems);
                    // The flag is set only after a tip is shown, so a failed config conversion or
                    // a time above the threshold keeps the handler armed.
                    mIsShowed = true;
                }
            }
        }

        return false;
    }
}
