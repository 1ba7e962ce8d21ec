/*
 * Queues reward popups parsed from reward events and shows them one at a time. A flag records that
 * a popup is up, and a reward_event_next message on the EventBus clears it so the next queued
 * reward can show. Reward type "1" opens the special reward activity; any other type opens the
 * common one. registerEvent must run before the next-popup message can arrive, and onDestroy
 * unregisters it.
 */
package com.nd.pbl.pblcomponent.base.component;

import android.content.Context;
import android.content.Intent;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.home.domain.StarLifeRewardInfo;
import com.nd.pbl.pblcomponent.reward.StarLifeCommonRewardActivity;
import com.nd.pbl.pblcomponent.reward.StarLifeSpecialRewardActivity;
import com.nd.sdp.star.starmodule.util.AppVisibleListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收显示奖励弹窗的事件，特殊奖励用StarLifeSpecialRewardActivity显示，其余用StarLifeCommonRewardActivity显示
 */
public class RewardComponent extends EventReceiver implements com.nd.android.commons.bus.EventReceiver<Integer> {

    // 是否正在显示奖励弹窗，true：正在显示，false：未显示
    private boolean mbIsShowingReward = false;

    // 每次收到需要显示奖励弹窗的事件，就会将弹窗信息放入列表中，等待弹窗显示
    private List<StarLifeRewardInfo> mlistRewardInfo = new ArrayList<StarLifeRewardInfo>();

    @Override
    public void registerEvent(String myComponentName) {
        registerEvent(myComponentName, "event_pblcomponent_rewardMsg");
        EventBus.registerReceiver(this, "reward_event_next");
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable logEvent) {
        if ("event_pblcomponent_rewardMsg".equals(eventName)) {
            if (null != logEvent && null != logEvent.get("content")) {
                String sContent = "" + logEvent.get("content");
                StarLifeRewardInfo info = StarLifeRewardInfo.parseJsonString(sContent);

                if (null == info) {
                    return logEvent;
                }

                // Appends to the queue; the launch below starts a popup only if none is already
                // showing.
                mlistRewardInfo.add(info);
                startRewardActivityIfNecessary();
            }
            return logEvent;
        }
        return null;
    }

    public void onDestroy() {
        EventBus.unregisterReceiver(this);
    }

    @Override
    public void onEvent(String eventName, Integer t) {
        if ("reward_event_next".equals(eventName)) {
            // Clearing the flag first lets the next queued reward launch; if this message never
            // arrives, the flag stays set and queued rewards are not shown.
            mbIsShowingReward = false;
            startRewardActivityIfNecessary();
        }
    }

    /**
     * 直接显示列表中的第一个弹窗，弹窗结束后通过EventBus事件继续显示下一个
     */
    private void startRewardActivityIfNecessary() {
        if (null == mlistRewardInfo || mlistRewardInfo.isEmpty() || mbIsShowingReward) {
            return;
        }

        // If the app is not visible, every queued reward is discarded instead of waiting.
        if (!AppVisibleListener.getInstance().isAppVisible()) {
            mlistRewardInfo.clear();
            return;
        }

        // Set before launching, so rewards that arrive meanwhile are only queued and not stacked
        // on top.
        mbIsShowingReward = true;
        StarLifeRewardInfo info = mlistRewardInfo.get(0);
        // Taking index 0 keeps first-in, first-out order: the earliest event is shown first.
        mlistRewardInfo.remove(0);

        Intent intent;
        if ("1".equals(info.getRewardType())) {
            intent = new Intent(AppContextUtils.getContext(), StarLifeSpecialRewardActivity.class);
        }
        else {
            intent = new Intent(AppContextUtils.getContext(), StarLifeCommonRewardActivity.class);
        }
        intent.putExtra("KEY_REWARD_INFO", info);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextUtils.getContext().startActivity(intent);
    }
}
