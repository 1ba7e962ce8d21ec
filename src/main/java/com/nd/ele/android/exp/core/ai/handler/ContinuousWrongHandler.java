/*
 * Counts wrong answers in a row and shows the configured notice when the count reaches the
 * threshold from a type-0 config. A right answer or a successful submit resets the count to zero.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.util.NumberUtil;

/**
 * 连续答错
 *
 */
public class ContinuousWrongHandler extends AbsAIHandler {

    private static final String TAG = ContinuousWrongHandler.class.getSimpleName();

    /**
     * Wrong answers since the last right answer, submit or shown tip.
     */
    private int mWrongCount;

    public ContinuousWrongHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (eventType == AIConfig.EVENT_WRONG) {
            // The count is incremented before the config checks, so it still grows when there is
            // no config or the type is not 0.
            mWrongCount++;

            PluginConfigItemConfig itemConfig = mConfig.getConfig();
            if (itemConfig == null) {
                return false;
            }

            if (itemConfig.getType() == 0) {
                Object obj = itemConfig.getValue();
                try {
                    int value = NumberUtil.toInt(obj);
                    // The test is an exact match. With a threshold of 2, the tip fires on the 2nd
                    // wrong answer, the count resets, and it fires again on the 4th. A threshold
                    // of 0 or less never matches.
                    if (value == mWrongCount) {
                        mWrongCount = 0;
                        showTalk();
                    }
                } catch (NumberFormatException e) {
                    // An unparseable threshold is only logged; no tip is shown and the count keeps
                    // growing.
                    ExpLog.e(TAG, e.toString());
                }
            }
        } else if (eventType == AIConfig.EVENT_RIGHT || eventType == AIConfig.EVENT_SUBMIT_PAPER_SUCCESS) {
            mWrongCount = 0;
        }

        return false;
    }
}
