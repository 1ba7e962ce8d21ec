/*
 * Shows a one-time talk bubble with two buttons, labelled from string resources, when a study
 * event arrives with Map data; the text is the config notice. Unlike the deadline check, no time
 * or config type is read. The map is used only for its course_id.
 */
package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.http.log.util.UCManagerUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 内容浏览页面闲置一定时间后的处理方案
 */

public class StudyHandler extends AbsAIHandler {

    /**
     * Kept per instance and set after the bubble is shown, after which every study event is
     * ignored. Data that is not a Map leaves it false, so a later event can still show the bubble.
     */
    private boolean mIsShowed = false;

    public StudyHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object data) {
        switch (eventType) {
            case AIConfig.EVENT_STUDY:
                if (mIsShowed) {
                    break;
                }

                if (data instanceof Map) {
                    //显示气泡
                    List<AIButtonItem> buttonItems = new ArrayList<>(2);
                    AIButtonItem buttonItemNo = new AIButtonItem();
                    buttonItemNo.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_not_show_anymore);
                    buttonItemNo.style = 0;
                    // This button's event takes the course id from the map but the user id from
                    // UCManagerUtil, not from the event data.
                    buttonItemNo.onclick = "event://com.nd.ele.lesson.ai.study.not.show?course_id="
                            + ((Map<String, Object>)data).get("course_id") + "&user_id=" + UCManagerUtil.getUserId();
                    buttonItems.add(buttonItemNo);
                    AIButtonItem buttonItemYes = new AIButtonItem();
                    buttonItemYes.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_study);
                    buttonItemYes.style = 0;
                    buttonItemYes.onclick = "event://com.nd.ele.lesson.ai.study?course_id="
                            + ((Map<String, Object>)data).get("course_id");
                    buttonItems.add(buttonItemYes);
                    showTalk(mConfig.getNotice(), buttonItems);
                    mIsShowed = true;
                }
                break;
        }

        // Returns false in every case.
        return false;
    }
}
