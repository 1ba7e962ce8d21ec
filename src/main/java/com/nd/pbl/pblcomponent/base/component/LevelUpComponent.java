/*
 * Handles the level-up event by parsing it into LifeImEventInfo and having
 * ActivityStack.runOnAppVisible start LevelUpActivity with that info. Separately, onLoginInEvent
 * fetches the current user's tags and republishes them as a message-channel tag event. The two
 * paths share no state.
 */
package com.nd.pbl.pblcomponent.base.component;

import android.content.Context;
import android.content.Intent;

import com.nd.pbl.pblcomponent.base.LifeImEventInfo;
import com.nd.pbl.pblcomponent.command.TagCmd;
import com.nd.pbl.pblcomponent.levelup.LevelUpActivity;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Set;

/**
 * 升级事件接收类<br>
 * 接收组件化注入事件LevelUpActivity
 */
public class LevelUpComponent extends EventReceiver {

    @Override
    public void registerEvent(String myComponentName) {
        registerEvent(myComponentName, "event_pblcomponent_levelup");
    }

    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable logEvent) {
        if ("event_pblcomponent_levelup".equals(eventName)) {
            if (null != logEvent) {
                onPblcomponentUpdate(context, logEvent);
            }
            // An empty map marks the event as handled even when the payload was null.
            return new MapScriptable();
        }
        return null;
    }

    public void onLoginInEvent() {
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (null == currentUser) {
            return;
        }

        User uc_user = currentUser.getUser();
        if (uc_user == null) {
            return;
        }

        // Tags are requested only for a positive uid; a missing current user, a missing user
        // object or uid 0 ends the method silently.
        if (uc_user.getUid() > 0) {
            TagCmd.getTags(new StarCallBack<Set<String>> () {
                @Override
                public void onSuccess(Set<String> tags) {
                    MapScriptable tagsEvent = new MapScriptable();
                    tagsEvent.put("tags", tags);
                    AppFactory.instance().triggerEvent(AppContextUtils.getContext(), "event_msg_channel_tag_reg", tagsEvent);
                }

                // Failures are swallowed, so no tag event is sent in that case.
                @Override
                public void onFail(Exception e) {
                }
            }, uc_user.getUid());
        }
    }

    private void onPblcomponentUpdate(Context context, MapScriptable logEvent) {
        final LifeImEventInfo info = LifeImEventInfo.parseFromEvent(logEvent);
        // An event that cannot be parsed opens nothing.
        if (null == info) {
            return;
        }

        // The launch is handed to ActivityStack.runOnAppVisible instead of being started directly
        // from the receiving thread.
        ActivityStack.runOnAppVisible(new Runnable() {
            @Override
            public void run() {
                Context pContext = AppContextUtils.getContext();
                Intent pIntent = new Intent(pContext, LevelUpActivity.class);
                // rewards_desc becomes the content text only when both the body and that key
                // exist; the whole info object always travels as the extras extra.
                if (null != info.getBody() && null != info.getBody().get("rewards_desc")) {
                    pIntent.putExtra("KEY_CONTENT_TEXT", String.valueOf(info.getBody().get("rewards_desc")));
                }
                pIntent.putExtra("extras", info);
                // NEW_TASK is needed because the activity is started from the application context.
                pIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pContext.startActivity(pIntent);
            }
        });
    }
}
