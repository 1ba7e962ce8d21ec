/*
 * Runs an idle timer for the question on screen. Becoming visible, changing an answer or finishing
 * loading a quiz restarts the countdown, while becoming invisible or submitting cancels it. When
 * the configured time passes with no restart, it sets a static flag and posts a "show AI hint" bus
 * event that carries the configured notice. Each handler holds at most one pending timer, because
 * every start cancels the one before it.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.PluginConfigItemConfig;
import com.nd.ele.android.exp.data.model.PluginConfigTypeTime;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SilenceHandler extends AbsAIHandler {
    /**
     * This flag is static, so all handler instances share it. The timer callback sets it to true,
     * and nothing in this class sets it back to false.
     */
    public static boolean isFromAIActivity = false;
    /**
     * This is the pending timer, or null when none is running. stopCountDown sets it to null only
     * when it is still active.
     */
    private Subscription mSilenceSubscription;

    public SilenceHandler(PluginConfigItem pluginConfigItem) {
        super(pluginConfigItem);
    }

    @Override
    public boolean onReceiveEvent(int event, final Object data) {
        switch (event) {
            case AIConfig.EVENT_FRAGMENT_VISIBLE:
            case AIConfig.EVENT_ANSWER_CHANGE:
            case AIConfig.EVENT_LOAD_QUIZ_FINISHED:
                // A restart happens only when the data is an AIEventParam. Other data leaves any
                // running countdown as it is.
                if (data instanceof AIEventParam) {
                    startCountDown((AIEventParam)data);
                }
                break;

            case AIConfig.EVENT_FRAGMENT_INVISIBLE:
                stopCountDown();
                break;

            case AIConfig.EVENT_SUBMIT_SINGLE:
            case AIConfig.EVENT_SUBMIT_PAPER_SUCCESS:
                stopCountDown();
                break;

            default:
                break;
        }
        return false;
    }

    private void startCountDown(final AIEventParam data) {
        // The old timer is cancelled first, so a restart never leaves two timers running. This
        // also holds when a later check returns early: the old timer is still cancelled and no new
        // one starts.
        stopCountDown();

        PluginConfigItemConfig configItemConfig = mConfig.getConfig();
        // Only config type 1 has a timed value. Any other type, or no config at all, means no
        // countdown.
        if (configItemConfig == null || configItemConfig.getType() != 1) {
            return;
        }

        Object value = configItemConfig.getValue();
        PluginConfigTypeTime configTypeTime = null;
        try {
            // The generic config value is written to JSON and read back as PluginConfigTypeTime to
            // convert it into the typed object. If either step throws an IOException,
            // configTypeTime stays null and the method returns below.
            String strValue = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
            configTypeTime = ObjectMapperUtils.getMapperInstance().readValue(strValue, PluginConfigTypeTime.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (configTypeTime == null) {
            return;
        }

        // -1 表示一直不提示
        if (configTypeTime.getMillis() == -1) {
            return;
        }

        // The timer fires once after getMillis() milliseconds. For example, with 30000 the hint is
        // posted 30 s after the last visible, answer-change or load event, unless an invisible or
        // submit event cancels it first.
        mSilenceSubscription = Observable.timer(configTypeTime.getMillis(), TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        isFromAIActivity = true;
                        // The notice is written into the same AIEventParam object that started the
                        // countdown, and that object is then posted as the event payload.
                        data.notice = mConfig.getNotice();
                        EventBus.postEvent("ele.exp.core.SHOW_AI_HINT", data);
                    }
                }, new Action1<Throwable>() {
                    // Errors from the timer are swallowed, so a failed timer posts nothing and
                    // does not crash.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void stopCountDown() {
        // A subscription that already reports being unsubscribed is left in the field. The next
        // startCountDown overwrites it.
        if (mSilenceSubscription != null && !mSilenceSubscription.isUnsubscribed()) {
            mSilenceSubscription.unsubscribe();
            mSilenceSubscription = null;
        }
    }
}
