/*
 * Publishes the paper-level lifecycle events (automatic, manual and no-confirm submit, submit
 * success, quiz position change, back press, exit, player reset) on the shared EventBus under
 * fixed "ele.exp.core." event names, so any code that subscribes to these names is decoupled from
 * the code that posts them.
 */
package com.nd.ele.android.exp.core.provider;

import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.bus.EventBus;

public class ExpExtraEventProvider {

    public static void postAutoSubmit() {
        EventBus.postEvent("ele.exp.core.ON_AUTO_SUBMIT_PAPER");
    }

    public static void postManualSubmit() {
        EventBus.postEvent("ele.exp.core.ON_MANUAL_SUBMIT_PAPER");
    }

    public static void postNoConfirmSubmit() {
        EventBus.postEvent("ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER");
    }

    /**
     * The submitted answer object travels as the event payload, so subscribers to the success
     * event receive it as is.
     */
    public static void postSubmitSuccess(UserPaperAnswer userPaperAnswer) {
        EventBus.postEvent("ele.exp.core.ON_SUBMIT_SUCCESS", userPaperAnswer);
    }

    /**
     * The target index is boxed into the payload for subscribers that move the quiz.
     */
    public static void postChangePosition(int position) {
        EventBus.postEvent("ele.exp.core.CHANGE_QUIZ_POSITION", position);
    }

    public static void postBackPress() {
        EventBus.postEvent("ele.exp.core.ON_BACK_PRESS");
    }

    public static void postExit() {
        EventBus.postEvent("ele.exp.core.ON_EXIT");
    }
    public static void postResetPaperPlayer() {
        EventBus.postEvent("ele.exp.core.ON_RESET_PAPER_PLAYER");
    }
}
