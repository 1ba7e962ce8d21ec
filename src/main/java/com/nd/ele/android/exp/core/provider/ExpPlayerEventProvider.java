/*
 * Publishes player-level events on the shared EventBus under fixed "ele.exp.core." names, each
 * carrying one model object as payload: question marking, paper player load success or error,
 * current position changes, adding to a wrong-question set, deleting a wrong question, and editing
 * wrong reasons. Posters and subscribers only share the event name string, so renaming one of
 * these strings silently disconnects every subscriber listening for the old name.
 */
package com.nd.ele.android.exp.core.provider;

import com.nd.ele.android.exp.core.data.model.AddWrongSetInfo;
import com.nd.ele.android.exp.core.data.model.QuestionMarkInfo;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.data.model.wq.WrongQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;

public class ExpPlayerEventProvider {

    public static void postQuestionMark(QuestionMarkInfo questionMarkInfo) {
        EventBus.postEvent("ele.exp.core.ON_QUESTION_MARK", questionMarkInfo);
    }

    public static void postPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS", startAnswerInfo);
    }

    /**
     * Load failures carry the problem engine's error entry so subscribers can tell the error apart
     * from a successful load that carries the start-answer info.
     */
    public static void postPaperPlayerLoadError(ProblemErrorEntry problemErrorEntry) {
        EventBus.postEvent("ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR", problemErrorEntry);
    }

    /**
     * Unlike the change-position request in the extra-event provider, this reports the position
     * the player is now on.
     */
    public static void postCurrentPositionChange(int currentPosition) {
        EventBus.postEvent("ele.exp.core.ON_CURRENT_POSITION_CHANGE", currentPosition);
    }

    public static void postAddWrongSet(AddWrongSetInfo addWrongSetInfo) {
        EventBus.postEvent("ele.exp.core.ON_ADD_WRONG_SET", addWrongSetInfo);
    }

    public static void postDeleteWrongQuestion(WrongQuestion wrongQuestion) {
        EventBus.postEvent("ele.exp.core.DELETE_WRONG_QUESTION", wrongQuestion);
    }

    public static void postEditWrongReasons(WrongQuestionInfo wrongQuestionInfo) {
        EventBus.postEvent("ele.exp.core.EDIT_WRONG_REASONS", wrongQuestionInfo);
    }
}
