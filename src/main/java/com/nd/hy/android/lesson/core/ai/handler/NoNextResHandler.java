/*
 * Offers exit and restudy buttons in a talk bubble with the config notice as text whenever a
 * no-next-resource event arrives with Map data. No shown flag is kept, so each such event shows
 * the bubble again.
 */
package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 当前观看的资源是最后一个资源
 */

public class NoNextResHandler extends AbsAIHandler {

    public NoNextResHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object data) {
        // Any other event type, or data that is not a Map, shows nothing.
        if (AIConfig.EVENT_NO_NEXT_RES == eventType && (data instanceof Map)) {
            List<AIButtonItem> buttonItems = new ArrayList<>(2);
            AIButtonItem buttonItemNo = new AIButtonItem();
            buttonItemNo.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_exit);
            buttonItemNo.style = 0;
            // Both button events carry the course id read from the map. When that key is absent,
            // the URL ends in the text null.
            buttonItemNo.onclick = "event://com.nd.ele.lesson.ai.exit?course_id=" + ((Map<String, Object>)data).get("course_id");
            buttonItems.add(buttonItemNo);
            AIButtonItem buttonItemYes = new AIButtonItem();
            buttonItemYes.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_restudy);
            buttonItemYes.style = 0;
            buttonItemYes.onclick = "event://com.nd.ele.lesson.ai.restudy?course_id=" + ((Map<String, Object>)data).get("course_id");
            buttonItems.add(buttonItemYes);
            showTalk(mConfig.getNotice(), buttonItems);
        }

        // Returns false in every case, whether or not the bubble was shown.
        return false;
    }
}
