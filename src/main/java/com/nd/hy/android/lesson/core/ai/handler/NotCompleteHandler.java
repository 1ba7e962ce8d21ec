/*
 * Shows the config notice with a single confirm button each time a not-complete event arrives. The
 * event data is never read, so any value, including null, works.
 */
package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.core.ai.AIConfig;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 访问已完成/笔记/全部/课程信息等页面时，当课程未完成时的处理方案
 */

public class NotCompleteHandler extends AbsAIHandler {

    public NotCompleteHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object data) {
        if (AIConfig.EVENT_NOT_COMPLETE == eventType) {
            List<AIButtonItem> buttonItems = new ArrayList<>(2);
            AIButtonItem buttonItemNo = new AIButtonItem();
            buttonItemNo.text = AppContextUtils.getContext().getString(R.string.e_lesson_core_ai_yes);
            // This button gets no onclick assigned here, so it carries no event URL.
            buttonItemNo.style = 0;
            buttonItems.add(buttonItemNo);
            showTalk(mConfig.getNotice(), buttonItems);
        }

        // Returns false in every case.
        return false;
    }
}
