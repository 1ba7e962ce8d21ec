/*
 * On the first-wrong event, shows the configured notice with an OK button every time the event
 * arrives. When the payload is an ExamFirstWrongTipInfo, it also saves the payload through
 * AiDbUtil, subscribing on the IO scheduler and observing on the main thread. The tip is shown
 * before the save starts and does not depend on the save's result or error.
 */
package com.nd.ele.android.exp.core.ai.handler;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.model.AIButtonItem;
import com.nd.ele.android.exp.data.model.ExamFirstWrongTipInfo;
import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.util.AiDbUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首错题
 *
 */
public class FirstWrongHandler extends AbsAIHandler {

    public FirstWrongHandler(PluginConfigItem config) {
        super(config);
    }

    @Override
    public boolean onReceiveEvent(int eventType, Object eventData) {
        if (AIConfig.EVENT_FIRST_WRONG == eventType) {
            List<AIButtonItem> buttonItems = new ArrayList<>(1);

            AIButtonItem buttonItem = new AIButtonItem();
            buttonItem.text = AppContextUtils.getContext().getString(R.string.ele_exp_core_ai_ok);
            buttonItem.style = 0;
            buttonItems.add(buttonItem);

            // This handler has no shown flag, so each event shows the tip again.
            showTalk(mConfig.getNotice(), buttonItems);

            if (eventData instanceof ExamFirstWrongTipInfo) {
                // The save is attempted only for the expected payload type; other payloads just
                // get the tip.
                AiDbUtil.saveExamFirstWrongTipInfo((ExamFirstWrongTipInfo) eventData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
            }
        }

        return false;
    }
}
