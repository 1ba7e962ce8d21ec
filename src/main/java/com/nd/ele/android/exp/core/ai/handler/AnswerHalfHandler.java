/*
 * Shows the configured notice with a single OK button the first time a half-answer event arrives.
 * After that it stays silent until a paper is submitted successfully, which rearms it, so there is
 * one tip per paper.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 有效作答时长
 *
 */
public class AnswerHalfHandler extends AbsAIHandler {

    /**
     * Set when the tip is shown and cleared only by a successful submit.
     */
    private boolean mIsShowed;

    public AnswerHalfHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (eventType == AIConfig.EVENT_ANSWER_HALF) {
            if (!mIsShowed) {
                // The flag is set before the dialog is built, so repeated events cannot stack a
                // second tip.
                mIsShowed = true;

                List<AIButtonItem> buttonItems = new ArrayList<>(1);

                AIButtonItem buttonItem = new AIButtonItem();
                buttonItem.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_ok);
                // No cmpLink is set on this button, unlike the linked buttons in other handlers.
                buttonItem.style = 0;
                buttonItems.add(buttonItem);

                showTalk(mConfig.getNotice(), buttonItems);
            }
        } else if (AIConfig.EVENT_SUBMIT_PAPER_SUCCESS == eventType) {
            // Rearms the tip for the next paper.
            mIsShowed = false;
        }

        return false;
    }
}
