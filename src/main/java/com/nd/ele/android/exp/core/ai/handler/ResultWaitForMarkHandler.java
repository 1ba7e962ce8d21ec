/*
 * Answers the wait-for-mark result event with an inspire-like message. The text is picked at
 * random from two string resources and is passed with a duration of one day in seconds. All other
 * events are ignored and the method always returns false.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.concurrent.TimeUnit;

public class ResultWaitForMarkHandler extends AbsAIHandler {

    public ResultWaitForMarkHandler(PluginConfigItem pluginConfigItem) {
        super(pluginConfigItem);
    }

    @Override
    public boolean onReceiveEvent(int event, Object data) {
        switch (event) {
            case AIConfig.EVENT_RESULT_WAIT_FOR_MARK:
                // Math.random() is in [0, 1), so the cast gives 0..9 and "% 2" gives 0 or 1, with
                // five values each. For example, 0.37 → 3.7 → 3 → 1 picks the second string.
                int index = (int)(Math.random() * 10) % 2;
                String notice = (index == 0) ? AppContextUtil.getString(R.string.ele_exp_core_notice_full_score_1) : AppContextUtil.getString(R.string.ele_exp_core_notice_full_score_2);
                // TimeUnit.DAYS.toSeconds(1) is 86400. That fits in an int, so the cast loses
                // nothing.
                showInspireLike(notice, null, (int)TimeUnit.DAYS.toSeconds(1), true);
                break;

            default:
                break;
        }
        return false;
    }
}
