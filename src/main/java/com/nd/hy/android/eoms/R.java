package com.nd.hy.android.eoms;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int error_code_message = 2130903065;
        public static final int error_code_string = 2130903066;
        public static final int status_code_values = 2130903082;

        private array() {
        }
    }

    public static final class id {
        public static final int btn_finish = 2131296580;
        public static final int btn_login = 2131296634;
        public static final int btn_next = 2131296648;
        public static final int et_mobile = 2131297543;
        public static final int et_nickname = 2131297549;
        public static final int iv_picture = 2131298384;
        public static final int layout_root = 2131298572;
        public static final int login_img = 2131299083;
        public static final int matchContent = 2131299140;
        public static final int org_lb_current_uid_update = 2131299365;
        public static final int root_layout = 2131299847;
        public static final int tv_no_account = 2131301159;
        public static final int tv_register = 2131301310;
        public static final int tv_tip = 2131301503;
        public static final int wb_content = 2131301958;
        public static final int wrapContent = 2131301978;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755369;
        public static final int app_name_ucmaincomlan = 2131755371;
        public static final int eoms_data_error_tips =  2131759630;
        public static final int eoms_net_bad_tips = 2131759631;
        public static final int eoms_net_error_tips =  2131759632;
        public static final int maincomponent_SDCard_unavailable = 2131761669;
        public static final int maincomponent_apk_changed = 2131761678;
        public static final int maincomponent_can_not_move_to_more = 2131761679;
        public static final int maincomponent_cancel = 2131761680;
        public static final int maincomponent_check_update_error_downloading = 2131761681;
        public static final int maincomponent_check_update_error_json = 2131761682;
        public static final int maincomponent_check_update_error_latest_version = 2131761683;
        public static final int maincomponent_check_update_error_network = 2131761684;
        public static final int maincomponent_check_update_error_others = 2131761685;
        public static final int maincomponent_check_update_error_request = 2131761686;
        public static final int maincomponent_click_to_move_tag = 2131761687;
        public static final int maincomponent_common_quit_hint = 2131761689;
        public static final int maincomponent_confirm = 2131761690;
        public static final int maincomponent_download_content = 2131761758;
        public static final int maincomponent_download_content_without_name = 2131761759;
        public static final int maincomponent_download_file_failed = 2131761760;
        public static final int maincomponent_exist_app = 2131761762;
        public static final int maincomponent_file_error = 2131761764;
        public static final int maincomponent_install = 2131761771;
        public static final int maincomponent_last_tag_must_to_keep = 2131761772;
        public static final int maincomponent_log_out_error = 2131761773;
        public static final int maincomponent_login_again = 2131761774;
        public static final int maincomponent_logout_fail_chinese = 2131761775;
        public static final int maincomponent_logout_success_chinese = 2131761776;
        public static final int maincomponent_more = 2131761780;
        public static final int maincomponent_network_unavailable = 2131761781;
        public static final int maincomponent_not_wifi_download_tip = 2131761782;
        public static final int maincomponent_retry = 2131761791;
        public static final int maincomponent_set_tabs = 2131761794;
        public static final int maincomponent_turn_on_download_manager = 2131761811;
        public static final int maincomponent_update = 2131761812;
        public static final int maincomponent_update_now = 2131761813;
        public static final int maincomponent_updating = 2131761814;
        public static final int plt_elg_china_mobile = 2131762569;
        public static final int plt_elg_china_telecom = 2131762570;
        public static final int plt_elg_china_unicom = 2131762571;
        public static final int uc_component_account_not_exist = 2131763350;
        public static final int uc_component_account_restrict = 2131763351;
        public static final int uc_component_apk_not_installed = 2131763372;
        public static final int uc_component_app_name = 2131763373;
        public static final int uc_component_cancel = 2131763387;
        public static final int uc_component_change_avatar = 2131763388;
        public static final int uc_component_check_password = 2131763390;
        public static final int uc_component_choose_from_gallery = 2131763392;
        public static final int uc_component_choose_identity = 2131763393;
        public static final int uc_component_choose_identity_fail = 2131763394;
        public static final int uc_component_choose_organization = 2131763395;
        public static final int uc_component_clip = 2131763398;
        public static final int uc_component_clip_file_save_fail = 2131763399;
        public static final int uc_component_complete_info = 2131763402;
        public static final int uc_component_complete_info_ok = 2131763403;
        public static final int uc_component_confirm_pw = 2131763404;
        public static final int uc_component_confirm_pw_hint = 2131763405;
        public static final int uc_component_copyright = 2131763406;
        public static final int uc_component_empty_nickname = 2131763431;
        public static final int uc_component_find_password = 2131763436;
        public static final int uc_component_find_password_input_mobile_tip = 2131763437;
        public static final int uc_component_finish = 2131763438;
        public static final int uc_component_forget_password = 2131763440;
        public static final int uc_component_get_msg_code = 2131763441;
        public static final int uc_component_get_user_info = 2131763442;
        public static final int uc_component_get_user_info_fail = 2131763443;
        public static final int uc_component_getting_identity = 2131763444;
        public static final int uc_component_input_mobile = 2131763459;
        public static final int uc_component_input_msg_code = 2131763461;
        public static final int uc_component_input_nickname = 2131763462;
        public static final int uc_component_input_password = 2131763463;
        public static final int uc_component_input_password_again = 2131763464;
        public static final int uc_component_invalid_argument = 2131763466;
        public static final int uc_component_logging_out = 2131763484;
        public static final int uc_component_login = 2131763485;
        public static final int uc_component_login_empty_name = 2131763488;
        public static final int uc_component_login_empty_psw = 2131763489;
        public static final int uc_component_login_fail = 2131763490;
        public static final int uc_component_login_fail_chs = 2131763491;
        public static final int uc_component_login_fail_org_no_surport = 2131763492;
        public static final int uc_component_login_hint_account = 2131763495;
        public static final int uc_component_login_hint_psw = 2131763496;
        public static final int uc_component_login_login = 2131763497;
        public static final int uc_component_login_name_title = 2131763498;
        public static final int uc_component_login_psw_title = 2131763499;
        public static final int uc_component_login_success_chs = 2131763500;
        public static final int uc_component_logout = 2131763504;
        public static final int uc_component_logout_fail_chs = 2131763506;
        public static final int uc_component_logout_hint = 2131763507;
        public static final int uc_component_logout_success_chs = 2131763511;
        public static final int uc_component_mobile = 2131763524;
        public static final int uc_component_mobile_has_register = 2131763531;
        public static final int uc_component_mobile_incorrect = 2131763532;
        public static final int uc_component_mod_init_pw = 2131763538;
        public static final int uc_component_mod_init_pw_hint = 2131763539;
        public static final int uc_component_mod_pw = 2131763540;
        public static final int uc_component_mod_pw_fail = 2131763541;
        public static final int uc_component_mod_pw_success = 2131763543;
        public static final int uc_component_mod_user_info = 2131763545;
        public static final int uc_component_mod_user_info_ok = 2131763546;
        public static final int uc_component_network_error = 2131763548;
        public static final int uc_component_network_unavailable = 2131763549;
        public static final int uc_component_new_pw_hint = 2131763550;
        public static final int uc_component_next_step = 2131763551;
        public static final int uc_component_nickname = 2131763552;
        public static final int uc_component_no_account = 2131763553;
        public static final int uc_component_old_pw = 2131763556;
        public static final int uc_component_old_pw_not_correct = 2131763557;
        public static final int uc_component_org_not_exist = 2131763559;
        public static final int uc_component_password_not_correct = 2131763565;
        public static final int uc_component_pw_not_match = 2131763580;
        public static final int uc_component_pw_restrict = 2131763581;
        public static final int uc_component_pw_same = 2131763582;
        public static final int uc_component_reg = 2131763586;
        public static final int uc_component_reg_fail = 2131763587;
        public static final int uc_component_reg_ok = 2131763588;
        public static final int uc_component_register = 2131763590;
        public static final int uc_component_resend_msg_code = 2131763594;
        public static final int uc_component_reset_pw_fail = 2131763599;
        public static final int uc_component_reset_pw_ok = 2131763600;
        public static final int uc_component_sdp_img_description = 2131763602;
        public static final int uc_component_send_msg_fail = 2131763610;
        public static final int uc_component_set_password = 2131763614;
        public static final int uc_component_setting_identity = 2131763616;
        public static final int uc_component_sms_expired = 2131763620;
        public static final int uc_component_sms_invalid = 2131763621;
        public static final int uc_component_sms_send_failure = 2131763625;
        public static final int uc_component_sms_tip = 2131763626;
        public static final int uc_component_sms_type_invalid = 2131763627;
        public static final int uc_component_submit = 2131763630;
        public static final int uc_component_take_from_camera = 2131763635;
        public static final int uc_component_third_login = 2131763642;
        public static final int uc_component_third_login_qq = 2131763644;
        public static final int uc_component_third_login_wechat = 2131763646;
        public static final int uc_component_third_login_weibo = 2131763647;
        public static final int uc_component_unknown_error = 2131763663;
        public static final int uc_component_upload_avatar_fail = 2131763666;
        public static final int uc_component_uploading_avatar = 2131763667;
        public static final int uc_component_user_not_exist = 2131763672;
        public static final int uc_component_view_big_avatar = 2131763679;
        public static final int uc_component_yes = 2131763682;

        private string() {
        }
    }
}
