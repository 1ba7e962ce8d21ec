/*
 * Holds a single exercise and exam time configuration for the whole process: setData replaces it,
 * and getData returns it, or null before any set and after clear, which AIManager.clear calls when
 * a course ends.
 */
package com.nd.hy.android.lesson.core.ai;

import com.nd.hy.android.lesson.data.model.PluginConfigExerciseTime;

/**
 * 练习/考试时间管理器
 *
 */
public class PracticeTimeManager {

    private static final PracticeTimeManager ourInstance = new PracticeTimeManager();

    public static PracticeTimeManager getInstance() {
        return ourInstance;
    }

    /** 练习考试时间数据 */
    private PluginConfigExerciseTime mData;

    public void setData(PluginConfigExerciseTime data) {
        this.mData = data;
    }

    public PluginConfigExerciseTime getData() {
        return mData;
    }

    public void clear() {
        this.mData = null;
    }
}
