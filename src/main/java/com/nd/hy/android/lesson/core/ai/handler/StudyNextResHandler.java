/*
 * Shows the config notice with decline and confirm buttons each time a study-next-resource event
 * arrives with Map data. No shown flag is kept, so repeated events show the bubble again.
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
 * 不能访问该课件，需要先完成之前的
 */

public class StudyNextResHandler extends AbsAIHandler {

    public StudyNextResHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object data) {
        // Any other event type, or data that is not a Map, shows nothing.
        if (AIConfig.EVENT_STUDY_NEXT_RES == eventType && (data instanceof Map)) {
            List<AIButtonItem> buttonItems = new ArrayList<>(2);
            AIButtonItem buttonItemNo = new AIButtonItem();
            buttonItemNo.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_no);
            // The decline button gets no onclick assigned, while the confirm button carries an
            // event URL with the course id from the map.
            buttonItemNo.style = 0;
            buttonItems.add(buttonItemNo);
            AIButtonItem buttonItemYes = new AIButtonItem();
            buttonItemYes.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_yes);
            buttonItemYes.style = 0;
            buttonItemYes.onclick = "event://com.nd.ele.lesson.ai.study.next?course_id=" + ((Map<String, Object>)data).get("course_id");
            buttonItems.add(buttonItemYes);
            showTalk(mConfig.getNotice(), buttonItems);
        }

        // Returns false in every case.
        return false;
    }
}
