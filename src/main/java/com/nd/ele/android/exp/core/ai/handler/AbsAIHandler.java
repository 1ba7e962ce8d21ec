/*
 * Base class for AI event handlers. Each subclass holds one plugin config item and inspects event
 * codes in onReceiveEvent, then calls these helpers. The helpers forward to the singleton
 * AIManager to show a 3D character in talk, inspire, inspire-like, incorrect or hit-scored form.
 * The overloads build on one another: the no-argument forms take the notice from the config, the
 * notice-only forms pass a null button list, and the four-argument forms also pass a role voice
 * type and a status flag. Any state that decides when to show something lives in the subclasses.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.PluginConfigItem;

import java.util.List;

/**
 * AI Handler 基类
 */
public abstract class AbsAIHandler {

    /**
     * Config this handler was built with; it supplies the notice text and, in some subclasses, a
     * trigger rule. If it is null, the no-argument showTalk and showInspire show nothing.
     */
    protected PluginConfigItem mConfig;

    public AbsAIHandler(PluginConfigItem config) {
        mConfig = config;
    }

    /**
     * 响应对应的事件
     *
     * @param eventType 事件类型
     * @param eventData 事件参数
     * @return 是否消费该事件
     */
    public abstract boolean onReceiveEvent(int eventType, Object eventData);

    /**
     * 提示 - AI Dialog
     */
    public void showTalk() {
        // A null config gives no notice to show, so the call does nothing.
        if (mConfig != null) {
            showTalk(mConfig.getNotice());
        }
    }

    /**
     * 提示 - AI Dialog
     */
    public void showTalk(String notice) {
        // Delegates with a null button list, which is passed through to AIManager unchanged.
        showTalk(notice, null);
    }

    /**
     * 提示 - AI Dialog
     */
    public void showTalk(String notice, List<AIButtonItem> buttonItems) {
        AIManager.getInstance().show3dCharacterTalk(notice, buttonItems);
    }

    /**
     * 提示 - AI Dialog 自定义类型
     */
    public void showTalk(String notice, List<AIButtonItem> buttonItems, int roleVoiceType, boolean showStatus) {
        // Lets a subclass choose the character's voice type and the status flag instead of using
        // the AIManager defaults.
        AIManager.getInstance().show3dCharacterTalk(notice, buttonItems, roleVoiceType, showStatus);
    }

    /**
     * 鼓舞 - AI Dialog
     */
    public void showInspire() {
        if (mConfig != null) {
            showInspire(mConfig.getNotice());
        }
    }

    /**
     * 鼓舞 - AI Dialog
     */
    public void showInspire(String notice) {
        showInspire(notice, null);
    }

    /**
     * 鼓舞 - AI Dialog
     */
    public void showInspire(String notice, List<AIButtonItem> buttonItems) {
        AIManager.getInstance().show3dCharacterInspire(notice, buttonItems);
    }

    /**
     * 鼓舞 - AI Dialog 自定义类型
     */
    public void showInspire(String notice, List<AIButtonItem> buttonItems, int roleVoiceType, boolean showStatus) {
        AIManager.getInstance().show3dCharacterInspire(notice, buttonItems, roleVoiceType, showStatus);
    }

    /**
     * AI Incorrect
     */
    public void showIncorrect() {
        // Takes no notice or buttons; AIManager decides what is shown.
        AIManager.getInstance().show3dCharacterIncorrect();
    }

    /**
     * AI Hit Scored
     */
    public void showHitScored(int scoring) {
        // The scoring value is passed on unchanged for the character to show.
        AIManager.getInstance().show3dCharacterHitScored(scoring);
    }

    /**
     * 鼓舞祝贺 - AI Dialog
     */
    public void showInspireLike(String notice) {
        showInspireLike(notice, null);
    }

    /**
     * 鼓舞祝贺 - AI Dialog
     */
    public void showInspireLike(String notice, List<AIButtonItem> buttonItems) {
        AIManager.getInstance().show3dCharacterInspireLike(notice, buttonItems);
    }

    /**
     * 鼓舞祝贺 - AI Dialog 自定义类型
     */
    public void showInspireLike(String notice, List<AIButtonItem> buttonItems, int roleVoiceType, boolean showStatus) {
        AIManager.getInstance().show3dCharacterInspireLike(notice, buttonItems, roleVoiceType, showStatus);
    }
}
