/*
 * Counts right answers in a row and shows the configured notice when the count reaches the
 * threshold from a type-0 config. A wrong answer or a successful submit resets the count to zero.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.util.NumberUtil;

/**
 * 连续答对
 *
 */
public class ContinuousRightHandler extends AbsAIHandler {

    private static final String TAG = ContinuousRightHandler.class.getSimpleName();

    /**
     * Right answers since the last wrong answer, submit or shown tip.
     */
    private int mRightCount;

    public ContinuousRightHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (eventType == AIConfig.EVENT_RIGHT) {
            // The count is incremented before the config checks, so it still grows when there is
            // no config or the type is not 0.
            mRightCount++;

            PluginConfigItemConfig itemConfig = mConfig.getConfig();
            if (itemConfig == null) {
                return false;
            }

            if (itemConfig.getType() == 0) {
                Object obj = itemConfig.getValue();
                try {
                    int value = NumberUtil.toInt(obj);
                    // The test is an exact match, not at-least. With a threshold of 3, the tip
                    // fires on the 3rd right answer, the count resets, and it fires again on the
                    // 6th. A threshold of 0 or less never matches, because the count is at least 1
                    // here.
                    if (value == mRightCount) {
                        mRightCount = 0;
                        showTalk();
                    }
                } catch (NumberFormatException e) {
                    // An unparseable threshold is only logged; no tip is shown and the count keeps
                    // growing.
                    ExpLog.e(TAG, e.toString());
                }
            }
        } else if (eventType == AIConfig.EVENT_WRONG || eventType == AIConfig.EVENT_SUBMIT_PAPER_SUCCESS) {
            mRightCount = 0;
        }

        return false;
    }
}
