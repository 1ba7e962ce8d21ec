/*
 * Shows a one-time talk bubble with two buttons when a deadline event reports a study time below
 * the target time held in the plugin config. The event data must be a Map holding a Long under
 * "time" and, for the button events, a "course_id". The config value is converted to a
 * PluginConfigTypeTime. Any missing or unusable piece ends handling silently, and the bubble text
 * is the config notice.
 */
package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.http.log.util.UCManagerUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.hy.android.lesson.data.model.PluginConfigItemConfig;
import com.nd.hy.android.lesson.data.model.PluginConfigTypeTime;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 超过课程结束时间设定时间后学习课程时的处理方案
 */

public class DeadLineHandler extends AbsAIHandler {

    /**
     * Set only after the bubble is shown. Once it is true, every later deadline event on this
     * instance is ignored.
     */
    private boolean mIsShowed = false;

    public DeadLineHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object data) {
        switch (eventType) {
            case AIConfig.EVENT_DEADLINE:
                if (mIsShowed) {
                    break;
                }

                if (data instanceof Map) {
                    Map map = (Map) data;
                    Object time = map.get("time");
                    // A time that is null or of any other boxed type, such as Integer, stops
                    // handling, so callers must supply the time as a Long.
                    if (!(time instanceof Long)) {
                        break;
                    }

                    long studyTime = (long) time;
                    PluginConfigItemConfig itemConfig = mConfig.getConfig();
                    if (itemConfig == null) {
                        break;
                    }

                    // Only config type 1 is read as a time value here; any other type shows
                    // nothing.
                    if (itemConfig.getType() == 1) {
                        Object value = itemConfig.getValue();
                        PluginConfigTypeTime typeTime = null;

                        try {
                            // Round-trips the untyped value through the shared mapper to get a
                            // typed PluginConfigTypeTime. If this throws IOException, typeTime
                            // stays null and handling stops below.
                            String json = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
                            typeTime = ObjectMapperUtils.getMapperInstance().readValue(json, PluginConfigTypeTime.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (typeTime == null) {
                            break;
                        }

                        long targetTime = typeTime.toMillis();
                        // A result of -1 from toMillis is treated as no usable target, and nothing
                        // is shown.
                        if (targetTime == -1) {
                            break;
                        }

                        // The comparison is strict. With a target of 5000, a study time of 4999
                        // shows the bubble and 5000 does not.
                        if (studyTime < targetTime) {
                            List<AIButtonItem> buttonItems = new ArrayList<>(2);
                            AIButtonItem buttonItemNo = new AIButtonItem();
                            buttonItemNo.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_not_show_anymore);
                            buttonItemNo.style = 0;
                            // This button's event carries the course id from the map and the
                            // current user id from UCManagerUtil. A missing course_id is
                            // concatenated as the text null.
                            buttonItemNo.onclick = "event://com.nd.ele.lesson.ai.deadline.not.show?course_id=" + map.get("course_id") + "&user_id=" + UCManagerUtil.getUserId();
                            buttonItems.add(buttonItemNo);
                            AIButtonItem buttonItemYes = new AIButtonItem();
                            buttonItemYes.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_study);
                            buttonItemYes.style = 0;
                            buttonItemYes.onclick = "event://com.nd.ele.lesson.ai.study?course_id=" + map.get("course_id");
                            buttonItems.add(buttonItemYes);
                            showTalk(mConfig.getNotice(), buttonItems);
                            mIsShowed = true;
                        }
                    }
                }
                break;
        }

        // Returns false in every case, whether or not the bubble was shown.
        return false;
    }
}
