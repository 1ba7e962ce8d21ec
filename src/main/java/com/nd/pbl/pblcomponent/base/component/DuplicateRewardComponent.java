/*
 * Listens for task-finish messages, parses their content into duplicate-reward info and, if the
 * app is visible, opens the duplicate-reward activity with that info as an extra. The parsed info
 * is stored in a field that the launch step reads, so parsing has to come first. A failed parse
 * leaves the field null, and nothing opens.
 */
package com.nd.pbl.pblcomponent.base.component;

import android.content.Context;
import android.content.Intent;

import com.nd.pbl.pblcomponent.home.domain.StarLifeDuplicateRewardInfo;
import com.nd.pbl.pblcomponent.reward.StarLifeDuplicateRewardActivity;
import com.nd.sdp.star.starmodule.util.AppVisibleListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 接收显示补领奖励弹窗的事件
 */
public class DuplicateRewardComponent extends EventReceiver {
    StarLifeDuplicateRewardInfo mInfo = null;

    @Override
    public void registerEvent(String myComponentName) {
        registerEvent(myComponentName, "event_task_finish_message");
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable logEvent) {
        if ("event_task_finish_message".equals(eventName)) {
            if (null != logEvent && null != logEvent.get("content")) {
                // String concatenation turns any content object into text through its toString
                // before parsing.
                String sContent = "" + logEvent.get("content");
                mInfo = StarLifeDuplicateRewardInfo.parseJsonString(sContent);

                if (null == mInfo) {
                    return logEvent;
                }

                startRewardActivityIfNecessary();
            }
            return logEvent;
        }
        return null;
    }

    private void startRewardActivityIfNecessary() {
        if (null == mInfo) {
            return;
        }

        // When the app is not visible, the reward is dropped rather than kept for later.
        if (AppVisibleListener.getInstance().isAppVisible()) {
            Intent intent = new Intent(AppContextUtils.getContext(), StarLifeDuplicateRewardActivity.class);
            intent.putExtra("KEY_REWARD_INFO", mInfo);
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextUtils.getContext().startActivity(intent);
        }
    }
}
