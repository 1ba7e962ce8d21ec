/*
 * Event name strings passed between the player and its web page. Each value is the exact name sent
 * or matched on the other side, so changing a value breaks the pairing with the page script.
 */
package com.nd.sdp.courseware.exercisemaster.constant;

/**
 * 定义JS调用事件常量
 */
public class JsEvent {

    /**
     * The N2H group covers configuring, invoking, paging, pausing and destroying the player,
     * setting font size, reading answers, and two callback names for question and player-script
     * requests.
     */
    public static final String N2H_CONFIGURE = "configure";
    public static final String N2H_PLAYER_INVOKE = "playerInvoke";
    public static final String N2H_PLAYER_DESTROY = "playerDestroy";
    public static final String N2H_PLAYER_SET_FONTSIZE = "playerSetFontSize";
    public static final String N2H_PLAYER_NEXT_PAGE = "playerNextPage";
    public static final String N2H_PLAYER_PREV_PAGE = "playerPrevPage";
    public static final String N2H_PLAYER_CHANGE_PAGE = "playerChangePage";
    public static final String N2H_PLAYER_GET_ANSWER = "playerGetAnswer";
    public static final String N2H_PLAYER_PAUSE = "playerPause";
    public static final String N2H_GET_QUESTION_CALLBACK = "getQuestionCallback";
    public static final String N2H_GET_PLAYERSCRIPT_CALLBACK = "getPlayerScriptCallback";

    /**
     * The single H2N constant is the answer-changed event name.
     */
    public static final String H2N_PLAYER_ANSWER_CHANGE = "playerAnswerChanged";
}
