/*
 * String codes for access limits: Code says how a limit is handled, as a prompt or a redirect, and
 * Action names the limited feature, such as questionnaires, periodic exams, PK, or online, offline
 * and ability exams.
 */
package com.nd.ele.android.exp.data.model.type;

/**
 * 限制动作类型
 */
public class ActionType {
    /**
     * 提示动作码
     */
    public static class Code {
        public static final String PROMPT = "prompt";
        public static final String REDIRECT = "redirect";
    }

    /**
     * 动作类型
     */
    public static class Action {
        public static final String QUESTIONNAIRE_ACCESS = "questionnaire_access";
        public static final String PERIODICEXAM_ACCESS = "periodicexam_access";
        public static final String PK_ACCESS = "pk_access";
        public static final String OFFLINE_EXAM_ACCESS = "offline_exam_access";
        public static final String ONLINE_EXAM_ACCESS = "online_exam_access";
        public static final String ABILITY_EXAM_ACCESS = "ability_exam_access";
    }
}
