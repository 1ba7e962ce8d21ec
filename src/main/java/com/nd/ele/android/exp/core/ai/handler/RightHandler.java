/*
 * Counts a run of correct objective answers and calls showHitScored with the running count after
 * each one. A wrong objective answer or a successful paper submission resets the count to zero.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

public class RightHandler extends AbsAIHandler {
    private static final String TAG = RightHandler.class.getSimpleName();
    /**
     * This is the streak length. It starts at 0, and each handler instance keeps its own count.
     */
    private int mRightCount;

    public RightHandler(PluginConfigItem pluginConfigItem) {
        super(pluginConfigItem);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        switch (event) {
            case AIConfig.EVENT_SUBMIT_PAPER_SUCCESS:
                mRightCount = 0;
                break;

            case AIConfig.EVENT_OBJECTIVE_RIGHT:
                // It is incremented before showHitScored, so the first correct answer in a run
                // shows 1. For example, right, right, wrong, right gives 1, 2, reset, 1.
                mRightCount ++;
                showHitScored(mRightCount);
                break;

            case AIConfig.EVENT_OBJECTIVE_WRONG:
                mRightCount = 0;
                break;

            default:
                break;
        }
        return false;
    }
}
