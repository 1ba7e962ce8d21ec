/*
 * Holds the string keys used to open the questionnaire result page, pass its uuid and signal a
 * finished edit.
 */
package com.nd.ele.android.exp.questionnaire.common;

public class CmpConstants {

    public static class PageHost{

        public static final String QUESTIONNAIRE_RESULT = "cmp://com.nd.sdp.component.elearning-exam-player/questionnaire_result";
    }

    public static class Param {
        public static final String UUID = "uuid";
    }

    public static class Event {
        /**
         * Points at the EventBus key, so both names always hold one value.
         */
        public static final String QUESTIONNAIRE_EDIT_SUCCESS = EventBusKey.EVENT_QUESTIONNAIRE_EDIT_SUCCESS;
    }
}
