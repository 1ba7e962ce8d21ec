/*
 * For a passed event, shows an inspire bubble and then saves a CourseAiPassedTipInfo with enable
 * set to false for the course and user read from the event map, through
 * CourseAiPassedTipInfoStore. It needs a Map with a Long "time" and String "course_id" and
 * "user_id", and the config must be type 1. If the config value cannot be turned into a time, the
 * bubble and the save happen with no time check; otherwise they happen only when the study time is
 * below the target.
 */
package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.data.model.CourseAiPassedTipInfo;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.hy.android.lesson.data.model.PluginConfigItemConfig;
import com.nd.hy.android.lesson.data.model.PluginConfigTypeTime;
import com.nd.hy.android.lesson.data.store.CourseAiPassedTipInfoStore;

import java.io.IOException;
import java.util.Map;

/**
 * 提示课程是否通过的方案，可以是提示，也可以是鼓励
 */

public class PassedHandler extends AbsAIHandler {

    public PassedHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object data) {
        if (AIConfig.EVENT_PASSED == eventType) {
            if (data instanceof Map) {
                Map map = (Map) data;
                Object time = map.get("time");
                // A time that is missing or not a Long stops handling before the config is read.
                if (!(time instanceof Long)) {
                    return false;
                }

                long studyTime = (long) time;
                PluginConfigItemConfig itemConfig = mConfig.getConfig();
                if (itemConfig == null) {
                    return false;
                }

                if (itemConfig.getType() == 1) {
                    Object value = itemConfig.getValue();
                    PluginConfigTypeTime typeTime = null;

                    try {
                        String json = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
                        typeTime = ObjectMapperUtils.getMapperInstance().readValue(json, PluginConfigTypeTime.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A failed or null conversion does not stop handling as in DeadLineHandler. It
                    // shows the bubble and saves the record regardless of study time.
                    if (typeTime == null) {
                        showInspire();

                        // Both ids are cast to String, so each value must be a String or null; any
                        // other type fails the cast.
                        String courseId = (String) map.get("course_id");
                        String userId = (String) map.get("user_id");
                        CourseAiPassedTipInfo info = new CourseAiPassedTipInfo();
                        info.setCourseId(courseId);
                        info.setUserId(userId);
                        info.setEnable(false);
                        CourseAiPassedTipInfoStore.get(courseId, userId).saveToDisk(info);
                        return false;
                    }

                    long targetTime = typeTime.toMillis();
                    // A result of -1 means no usable target, so nothing is shown or saved.
                    if (targetTime == -1) {
                        return false;
                    }

                    // For example, with a target of 60000, a study time of 30000 shows the bubble
                    // and saves the record, while a study time of 60000 does neither.
                    if (studyTime < targetTime) {
                        //显示鼓励
                        showInspire();

                        String courseId = (String) map.get("course_id");
                        String userId = (String) map.get("user_id");
                        CourseAiPassedTipInfo info = new CourseAiPassedTipInfo();
                        info.setCourseId(courseId);
                        info.setUserId(userId);
                        info.setEnable(false);
                        CourseAiPassedTipInfoStore.get(courseId, userId).saveToDisk(info);
                    }
                }
            }
        }

        return false;
    }
}
