/*
 * Table and column names for the my-study database, grouped in the nested interfaces Table and
 * Column so that models and queries refer to one shared set of names.
 */
package com.nd.hy.android.elearning.mystudy.db;

public interface DbConstants {

    interface Table{

        String ELESTUDYLIST = "learninglist";

        String CHANNELSETTING = "ele_channel_setting";
        String ELESEARCHKEYWORD = "ele_search_keyword";

        String ELESTUDYDATA = "ele_study_data";
        String EXAMLIST = "ele_mystudy_myexam_list";

        String CONTINUESTUDYINFO = "ele_continue_study_info";
        /**
         * This table name is upper case, unlike the others.
         */
        String RESOURCE_TYPE_VO = "RESOURCE_TYPE_VO";
        String MODULESETTING = "ele_module_setting";
        String VOD_PAGER_RESULT_USERSTUDY_UNITVO = "vod_pager_result_userstudy_unitvo";
        String PAGER_RESULT_REGISTRATIONS = "pager_result_registrations";
        String MY_STUDY_STATUS_COUNT_VO = "my_study_status_count_vo";

        String USER_TASK_RESULT = "user_task_result";
        String STUDY_STATISTICS_VOS = "study_statistics_vos";

        /**
         * The stored table name ends in "_1", which the constant's name does not show.
         */
        String PAGER_RESULT_USER_STUDY_UNIT_VO = "pager_result_user_study_unit_vo_1";
    }

    interface Column {
        String COUNT = "count";
        String ITEMS = "items";
        String STATUS = "status";
        String USER_ID = "user_id";
        /**
         * The id column is stored as "_id".
         */
        String ID = "_id";
    }
}
