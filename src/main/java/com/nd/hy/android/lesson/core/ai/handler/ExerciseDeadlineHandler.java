/*
 * Hands the exercise time settings from the plugin config to the PracticeTimeManager singleton
 * when the handler is built. Whenever an exercise deadline event arrives, it shows the config
 * notice as a talk bubble. The event data is not used.
 */
package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.core.ai.PracticeTimeManager;
import com.nd.hy.android.lesson.data.model.PluginConfigExerciseTime;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.hy.android.lesson.data.model.PluginConfigItemConfig;

import java.io.IOException;

/**
 * 超过练习结束时间设定时间后学习练习时的处理方案
 */

public class ExerciseDeadlineHandler extends AbsAIHandler {

    public ExerciseDeadlineHandler(PluginConfigItem config) {
        super(config);

        PluginConfigItemConfig itemConfig = mConfig.getConfig();
        if (itemConfig == null) {
            return;
        }

        // Only config type 3 is converted and passed on; for any other type, setData is never
        // called.
        if (itemConfig.getType() == 3) {
            Object value = itemConfig.getValue();
            PluginConfigExerciseTime exerciseTime = null;

            try {
                String json = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
                // If conversion throws IOException, exerciseTime stays null and null is passed to
                // setData.
                exerciseTime = ObjectMapperUtils.getMapperInstance().readValue(json, PluginConfigExerciseTime.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

            PracticeTimeManager.getInstance().setData(exerciseTime);
        }
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object data) {
        if (AIConfig.EVENT_EXERCISE_DEADLINE == eventType) {
            //点击练习按钮
            showTalk();
        }

        // Returns false in every case.
        return false;
    }
}
