/*
 * Holds the string names of events the exam player exchanges over a Hermes channel, covering the
 * answer-page lifecycle, quiz navigation, answer changes, attachments, results and the
 * wrong-question set. Nothing here carries state or logic. A sender and a receiver match only when
 * both use the same string, so changing a value silently disconnects every party that still uses
 * the old text. Most values share the "ele.exp.core." prefix, but some do not, so a prefix cannot
 * be used to select all of these events.
 */
package com.nd.ele.android.exp.core.common.event;

/**
 * Hermes event
 */
public class ExpHermesEvents {
    /**
     * 答题页退出
     */
    public static final String ON_EXIT = "ele.exp.core.ON_EXIT";

    public static final String ON_MANUAL_SUBMIT_PAPER = "ele.exp.core.ON_MANUAL_SUBMIT_PAPER";

    public static final String ON_SUBMIT_SUCCESS = "ele.exp.core.ON_SUBMIT_SUCCESS";

    /**
     * Uses underscores and a different prefix from its neighbours, so it must be matched by its
     * exact string, not by the dotted naming pattern.
     */
    public static final String EVENT_AI_EXAM_PASSED_SHOWED = "ele_exp_core_ai_exam_passed_showed";

    public static final String START_TITLE_BAR_TIMER = "ele.exp.core.START_TITLE_BAR_TIMER";
    public static final String REFRESH_QUIZ = "ele.exp.core.REFRESH_QUIZ";
    public static final String REFRESH_ANSWER = "ele.exp.core.REFRESH_ANSWER";
    public static final String REFRESH_ANSWER_CARD = "ele.exp.core.REFRESH_ANSWER_CARD";
    public static final String CHANGE_QUIZ_POSITION = "ele.exp.core.CHANGE_QUIZ_POSITION";
    public static final String AUTO_SUBMIT_ANSWER = "ele.exp.core.AUTO_SUBMIT_ANSWER";
    public static final String START_REMOTE_TIMER_FAIL = "ele.exp.core.START_REMOTE_TIMER_FAIL";
    /**
     * PARTICLE_USER_ANSWER_CHANGE and ON_PARTICLE_USER_ANSWER_CHANGE below hold different strings
     * and are two separate events, so using the wrong one means the intended receiver never fires.
     */
    public static final String PARTICLE_USER_ANSWER_CHANGE = "ele.exp.core.PARTICLE_USER_ANSWER_CHANGE";

    public static final String ON_BACK_PRESS = "ele.exp.core.ON_BACK_PRESS";
    public static final String ON_NEXT_QUIZ = "ele.exp.core.ON_NEXT_QUIZ";
    public static final String ON_PREVIOUS_QUIZ = "ele.exp.core.ON_PREVIOUS_QUIZ";
    public static final String ON_QUESTION_MARK = "ele.exp.core.ON_QUESTION_MARK";

    public static final String ON_AUTO_SUBMIT_PAPER = "ele.exp.core.ON_AUTO_SUBMIT_PAPER";
    public static final String ON_PARTICLE_USER_ANSWER_CHANGE = "ele.exp.core.ON_PARTICLE_USER_ANSWER_CHANGE";
    public static final String ON_NO_CONFIRM_SUBMIT_PAPER = "ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER";
    public static final String ON_PAPER_PLAYER_LOAD_SUCCESS = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS";
    public static final String ON_PAPER_PLAYER_LOAD_ERROR = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR";
    public static final String ON_CURRENT_POSITION_CHANGE = "ele.exp.core.ON_CURRENT_POSITION_CHANGE";

    /**
     * 插入图/从相册选择图片
     */
    public static final String ADD_ATTACHMENT_PICK_PHOTO = "ele.exp.core.ADD_ATTACHMENT_PICK_PHOTO";
    /**
     * 插入附件/选择文件
     */
    public static final String ADD_ATTACHMENT_PICK_FILE = "ele.exp.core.ADD_ATTACHMENT_PICK_FILE";

    /**
     * ON_ANSWER_CHANGE and ON_ANSWER_CHANGE_AFTER are distinct names, so a receiver registered for
     * one never sees the other.
     */
    public static final String ON_ANSWER_CHANGE = "ele.exp.core.ON_ANSWER_CHANGE";

    public static final String ON_ANSWER_CHANGE_AFTER = "ele.exp.core.ON_ANSWER_CHANGE_AFTER";

    public static final String CLOSE_ANSWER_CARD_DIALOG = "ele.exp.core.CLOSE_ANSWER_CARD_DIALOG";

    /**
     * ON_PREPARE_QUIZ and ON_PREPARE_QUIZ_READY are separate strings, and registering for one does
     * not catch the other.
     */
    public static final String ON_PREPARE_QUIZ = "ele.exp.core.ON_PREPARE_QUIZ";
    public static final String ON_PREPARE_QUIZ_READY = "ele.exp.core.ON_PREPARE_QUIZ_READY";

    public static final String ON_QUIZ_PLAYER_LOAD_FINISHED = "ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED";

    public static final String ON_ADD_WRONG_SET = "ele.exp.core.ON_ADD_WRONG_SET";

    public static final String VIEW_IMAGE_DELETE = "ele.exp.core.VIEW_IMAGE_DELETE";

    /**
     * 提交后跳转成绩页
     */
    public static final String SHOW_RESPONSE_RESULT = "ele.exp.core.SHOW_RESPONSE_RESULT";
    public static final String ON_QUIZ_LOAD_ERROR = "ele.exp.core.ON_QUIZ_LOAD_ERROR";
    public static final String ON_QUIZ_LOAD_FINISHED = "ele.exp.core.ON_QUIZ_LOAD_FINISHED";

    /**
     * 编辑错题原因
     */
    public static final String EDIT_WRONG_REASONS = "ele.exp.core.EDIT_WRONG_REASONS";

    public static final String DELETE_WRONG_QUESTION_CALLBACK = "'ele.exp.core.DELETE_WRONG_QUESTION_CALLBACK";
    public static final String DELETE_WRONG_QUESTION = "ele.exp.core.DELETE_WRONG_QUESTION";
    public static final String SHOW_AI_HINT = "ele.exp.core.SHOW_AI_HINT";

    /**
     * 刷新错题原因combox
     */
    public static final String ON_REFRESH_WRONG_REASONS = "ele_exp_wq_event_refresh_wrong_reasons";
    /**
     * Its value differs from ExpProblemEvents.ON_RESET_PAPER_PLAYER, so each constant reaches only
     * the listeners registered under its own string.
     */
    public static final String ON_RESET_PAPER_PLAYER = "ele.exp.core.ON_RESET_PAPER_PLAYER";
    /**
     * 显示作答成绩页标题栏
     */
    public static final String ON_SHOW_RESPONSE_TITLE_BAR = "ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR";

    /**
     * 显示成绩分析页标题栏
     */
    public static final String ON_SHOW_ANALYSE_TITLE_BAR = "ele.exp.core.ON_SHOW_ANALYSE_TITLE_BAR";
}
