/*
 * Holds string constants grouped by feature into nested interfaces for collection, Q&A, note and
 * tutor use, so each key and event name is written in one place. Interface fields are implicitly
 * public static final, so each value is a compile-time constant that is inlined wherever it is
 * used.
 */
package com.nd.hy.android.platform.course.core.views.common;

/**
 * Desc:通用ComponentConstant
 */
public interface ComponentConstant {

    interface Collection {
        String IMAGE_URL = "image_url";
        String TITLE = "title";
        String CONTENT_TYPE = "content_type";
        String LINK = "link";
        String LINK_TITLE = "link_title";
        /**
         * wap version
         */
        String LINK_WEB = "link_web";
        String TEXT = "text";
        String ICON = "icon";
        String ERROR = "error";
        String SOURCE_ID = "source_id";
        /**
         * This is a fixed prefix string rather than a key name, unlike the snake_case key values
         * around it.
         */
        String SOURCE_ID_PREX = "eLearning-e-course-";
        String SOURCE = "source";
        String RESULT = "result";
        String FAV_ID = "fav_id";

        String EVENT_COLLECTION_DELETE = "ele_collection_delete_event_sync";
        String EVENT_COLLECTION_STATUS = "ele_collection_has_collected_by_source_ids_sync";
    }

    /**
     * Qa and Note both declare BIZ_URL and TARGET_ID with identical values, but their CLASS_NAME
     * values differ ("className" here, "class_name" in Note), so the two groups' CLASS_NAME
     * constants are not interchangeable.
     */
    interface Qa {

        String BIZ_URL = "biz_url";
        String CUSTOM_ID = "custom_id";
        String CUSTOM_TYPE = "custom_type";
        String CONTEXT_ID = "context_id";
        String BIZ_PARAM = "biz_param";
        String TARGET_ID = "target_id";
        String TARGET_NAME = "target_name";
        String CREATE_QUESTION = "create_question";

        /**
         * The constant name and its value are spelled differently, and any string comparison
         * matches on the value.
         */
        String IS_CAN_REPLY = "isCanReplay";

        String IS_FROM_COURSE = "is_from_course";
        String IS_HD = "is_hd";

        String SHOW_ASK_ENTRANCE = "show_ask_entrance";

        /**
         * These event names use different prefixes (ele_qa_, business_course_ or none), so each
         * must be copied exactly rather than built from a shared prefix.
         */
        String EVENT_REQUEST_QA_MAIN_FRAGMENT_CLASS = "ele_qa_get_qa_main_fragment";
        String EVENT_REFRESH_QA_LIST = "ele_qa_event_refresh_qa_list";
        String EVENT_QA_IS_USER_CAN_REPLY = "business_course_isUserCanRepley";
        String EVENT_LOGIN_SUCCESS_AND_REFRESH_DATE = "ele_qa_login_success_and_refresh_data";
        String CREATE_QUESTION_EVENT = "create_question_event";

        String CLASS_NAME = "className";

        String FROM = "from";

        /** 课程名称 */
        String COURSE_NAME = "course_name";

        /** 课程id */
        String BIZ_VIEW = "biz_view";

        /** 课程的扩展信息 */
        String COURSE_INFO_MAP = "course_info_map";
    }

    interface Note {

        String BIZ_URL = "biz_url";
        String TARGET_ID = "target_id";
        String CLASS_NAME = "class_name";
        String IS_SHOW_INTERIOR_ADD_BTN = "is_show_interior_add_btn";
        String COURSE_STUDY_YET = "course_study_yet";
        String COURSE_ALL_NOTE_TITLE = "course_all_note_title";
        String EVENT_REQUEST_NEW_NOTE_CLASS = "event_request_new_note_class";
        /**
         * Unlike the other Note values, these two event names carry the dotted ele_note_cmp.
         * prefix.
         */
        String EVENT_COURSE_STUDY_CHANGE = "ele_note_cmp.EVENT_NOTE_COURSE_STUDY";
        String EVENT_ASK_COURSE_TO_ADD_NOTE = "ele_note_cmp.EVENT_ASK_COURSE_TO_ADD_NOTE";
    }

    /**
     * 导师
     */
    interface Tutor {
        String SCOPE_ID = "scope_id";
    }
}
