/*
 * Holds two sets of int codes, TYPE values naming what a plugin configuration item is about and
 * EVENT values naming runtime events posted to handlers, and turns a configuration item into the
 * handler for its type.
 */
package com.nd.hy.android.lesson.core.ai;

import com.nd.hy.android.lesson.core.ai.handler.AbsAIHandler;
import com.nd.hy.android.lesson.core.ai.handler.DeadLineHandler;
import com.nd.hy.android.lesson.core.ai.handler.ExerciseDeadlineHandler;
import com.nd.hy.android.lesson.core.ai.handler.NotCompleteHandler;
import com.nd.hy.android.lesson.core.ai.handler.PassedHandler;
import com.nd.hy.android.lesson.core.ai.handler.StudyHandler;
import com.nd.hy.android.lesson.core.ai.handler.StudyNextResHandler;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;

public class AIConfig {

    /**
     * 课程结束
     */
    public static final int TYPE_DEADLINE = 0;

    /**
     * 首次进入课程，媒体资源引导
     */
    public static final int TYPE_FIRST_CHAPTER = 1;

    /**
     * 资源完成情况，媒体资源跳转下一个资源
     */
    public static final int TYPE_RESOURCE_COMPLETE = 2;

    /**
     * 作业/考试未交卷，媒体资源任务激励
     */
    public static final int TYPE_NOT_COMPLETE_SUBMIT = 3;

    /**
     * 练习考试截止时间，媒体资源通知
     */
    public static final int TYPE_PRACTICE_DEADLINE = 4;

    /**
     * 考试合格
     */
    public static final int TYPE_PASSED = 5;


    /**
     * 课程结束
     */
    public static final int EVENT_DEADLINE = 0;

    /**
     * 进入课程事件
     */
    public static final int EVENT_STUDY = 1;

    /**
     * 播放结束事件，跳转下一个事件
     */
    public static final int EVENT_STUDY_NEXT_RES = 2;

    /**
     * 作业未完成事件
     */
    public static final int EVENT_NOT_COMPLETE = 3;

    /**
     * 练习截止时间事件
     */
    public static final int EVENT_EXERCISE_DEADLINE = 4;

    /**
     * 考试合格时间事件
     */
    public static final int EVENT_PASSED = 5;

    /**
     * 没有下一个资源事件
     */
    public static final int EVENT_NO_NEXT_RES = 6;

    /**
     * Reads the item's type and wraps the whole item in the matching handler, so an item of
     * TYPE_PASSED (5) yields a PassedHandler built from that item. A null item throws at getType;
     * callers such as AIManager.init skip a null result.
     */
    public static AbsAIHandler createHandler(PluginConfigItem pluginConfigItem) {
        int type = pluginConfigItem.getType();
        // Starts as null so that an unrecognised type falls through to return null.
        AbsAIHandler aiHandler = null;
        // The TYPE codes 0 to 5 match the case labels one to one, and every call builds a new
        // handler, so two items of the same type give two separate handlers.
        switch (type) {
            case TYPE_DEADLINE:
                // 课程结束
                aiHandler = new DeadLineHandler(pluginConfigItem);
                break;
            case TYPE_FIRST_CHAPTER:
                // 进入课程
                aiHandler = new StudyHandler(pluginConfigItem);
                break;
            case TYPE_RESOURCE_COMPLETE:
                // 资源完成情况
                aiHandler = new StudyNextResHandler(pluginConfigItem);
                break;
            case TYPE_NOT_COMPLETE_SUBMIT:
                // 作业/考试未交卷
                aiHandler = new NotCompleteHandler(pluginConfigItem);
                break;
            case TYPE_PRACTICE_DEADLINE:
                // 练习考试截止时间
                aiHandler = new ExerciseDeadlineHandler(pluginConfigItem);
                break;
            case TYPE_PASSED:
                aiHandler = new PassedHandler(pluginConfigItem);
                break;
            // Any other type, including the 10000 key AIManager uses for its own no-next-resource
            // handler, returns null.
            default:
                break;
        }
        return aiHandler;
    }

}
