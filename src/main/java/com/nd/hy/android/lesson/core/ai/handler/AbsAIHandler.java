/*
 * Base for handlers that react to AI events. Each subclass keeps the plugin config item given to
 * its constructor and, in onReceiveEvent, decides whether to show a talk or inspire bubble through
 * the shared AIManager instance. The no-argument show methods take their text from the config's
 * notice and do nothing when the config is null.
 */
package com.nd.hy.android.lesson.core.ai.handler;

import com.nd.hy.android.lesson.core.ai.AIButtonItem;
import com.nd.hy.android.lesson.core.ai.AIManager;
import com.nd.hy.android.lesson.data.model.PluginConfigItem;

import java.util.List;

/**
 * 处理AI接收的事件
 */

public abstract class AbsAIHandler {

    protected PluginConfigItem mConfig;

    public AbsAIHandler(PluginConfigItem config) {
        mConfig = config;
    }

    /**
     * Every handler receives every event type, so each implementation must ignore the types that
     * are not meant for it.
     */
    public abstract boolean onReceiveEvent(int eventType, Object data);

    public void showTalk() {
        if (mConfig == null) {
            return;
        }

        showTalk(mConfig.getNotice());
    }

    public void showTalk(String tips) {
        showTalk(tips, null);
    }

    public void showTalk(String tips, List<AIButtonItem> buttons) {
        AIManager.getInstance().show3dCharacterTalk(tips, buttons);
    }

    public void showInspire() {
        if (mConfig == null) {
            return;
        }

        showInspire(mConfig.getNotice());
    }

    public void showInspire(String tips) {
        showInspire(tips, null);
    }

    public void showInspire(String tips, List<AIButtonItem> buttons) {
        AIManager.getInstance().show3dCharacterInspire(tips, buttons);
    }
}
