package nd.sdp.elearning.autoform;

/**
 * Generated resource-index class holding nested constant groups for string, menu and
 * layout resource identifiers.
 */
public final class R2 {

	/**
	 * Layout identifiers fill the closed range 3027 to 3281, one value per field, which makes 255
	 * entries (3281 - 3027 + 1). Each field is a compile-time constant, so javac copies the
	 * literal into every class that reads it. If a number here changes, those classes keep the old
	 * value until they are recompiled too.
	 */
	public static final class layout {
		/**
		 * Values rise by exactly one, in the same order as the names, and the names are sorted
		 * alphabetically. An entry added by hand in the middle can't keep both that order and the
		 * existing numbers: either every value after it shifts, or the alphabetical order breaks.
		 */
		public static final int abc_action_bar_title_item=3027;
		public static final int abc_action_bar_up_container=3028;
		public static final int abc_action_bar_view_list_nav_layout=3029;
		public static final int abc_action_menu_item_layout=3030;
		public static final int abc_action_menu_layout=3031;
		public static final int abc_action_mode_bar=3032;
		public static final int abc_action_mode_close_item_material=3033;
		public static final int abc_activity_chooser_view=3034;
		public static final int abc_activity_chooser_view_list_item=3035;
		public static final int abc_alert_dialog_button_bar_material=3036;
		public static final int abc_alert_dialog_material=3037;
		public static final int abc_alert_dialog_title_material=3038;
		public static final int abc_cascading_menu_item_layout=3039;
		public static final int abc_dialog_title_material=3040;
		public static final int abc_expanded_menu_layout=3041;
		public static final int abc_list_menu_item_checkbox=3042;
		public static final int abc_list_menu_item_icon=3043;
		public static final int abc_list_menu_item_layout=3044;
		public static final int abc_list_menu_item_radio=3045;
		public static final int abc_popup_menu_header_item_layout=3046;
		public static final int abc_popup_menu_item_layout=3047;
		public static final int abc_screen_content_include=3048;
		public static final int abc_screen_simple=3049;
		public static final int abc_screen_simple_overlay_action_mode=3050;
		public static final int abc_screen_toolbar=3051;
		public static final int abc_search_dropdown_item_icons_2line=3052;
		public static final int abc_search_view=3053;
		public static final int abc_select_dialog_material=3054;
		public static final int abc_simple_dropdown_hint=3055;
		public static final int abc_tooltip=3056;
		/**
		 * Names without one of the shared prefixes are sorted in among the prefixed ones purely by
		 * spelling. The numbering follows that sort, not any grouping by feature.
		 */
		public static final int access_test_activity=3057;
		public static final int activity_image_viewer=3058;
		public static final int activity_main_test=3059;
		public static final int activity_transparent=3060;
		public static final int app_factory_common_webview_fragment=3061;
		public static final int app_factory_dynamic_module_fragment=3062;
		public static final int auth2_gridpasswordview=3063;
		public static final int auth2_gridpasswordview_textview=3064;
		public static final int auth2_password_panel_num=3065;
		public static final int auth2_passwordview_divider=3066;
		public static final int auth2_set_password=3067;
		public static final int autoform_activity_city_list=3068;
		public static final int autoform_activity_form=3069;
		public static final int autoform_activity_list_picker=3070;
		public static final int autoform_activity_mul_form=3071;
		public static final int autoform_activity_test=3072;
		public static final int autoform_check_item=3073;
		public static final int autoform_fragment_list_picker=3074;
		public static final int autoform_fragment_search=3075;
		public static final int autoform_frgment_form=3076;
		public static final int autoform_item_city_list=3077;
		public static final int autoform_item_curr_county=3078;
		public static final int autoform_item_picker_list=3079;
		public static final int autoform_newline_check_item=3080;
		public static final int autoform_tag_item=3081;
		public static final int autoform_view_curr_county=3082;
		public static final int autoform_view_fake_search_bar=3083;
		public static final int autoform_widget_attachment=3084;
		public static final int autoform_widget_attachment_item=3085;
		public static final int autoform_widget_bottom_select=3086;
		public static final int autoform_widget_common_dialog=3087;
		public static final int autoform_widget_common_nodata_view=3088;
		public static final int autoform_widget_date_dialog=3089;
		public static final int autoform_widget_dateview=3090;
		public static final int autoform_widget_dhm=3091;
		public static final int autoform_widget_form_interval_date=3092;
		public static final int autoform_widget_form_item_agree=3093;
		public static final int autoform_widget_form_item_click=3094;
		public static final int autoform_widget_form_item_head=3095;
		public static final int autoform_widget_form_item_idcard=3096;
		public static final int autoform_widget_form_item_input=3097;
		public static final int autoform_widget_form_item_label=3098;
		public static final int autoform_widget_form_item_link=3099;
		public static final int autoform_widget_form_item_new_radio=3100;
		public static final int autoform_widget_form_item_radio=3101;
		public static final int autoform_widget_form_item_tag=3102;
		public static final int autoform_widget_form_item_text=3103;
		public static final int autoform_widget_form_item_upload=3104;
		public static final int autoform_widget_hms=3105;
		public static final int autoform_widget_password_input=3106;
		public static final int autoform_widget_round_progress=3107;
		public static final int autoform_widget_search_bar=3108;
		public static final int autoform_widget_showimage=3109;
		public static final int autoform_widget_simple_header=3110;
		public static final int common_clip_picture=3111;
		public static final int common_list_item_vertical=3112;
		public static final int common_loading_more_horizontal=3113;
		public static final int common_loading_vertical=3114;
		public static final int common_loading_video=3115;
		public static final int common_loading_voice=3116;
		public static final int common_title=3117;
		public static final int common_toast_with_icon=3118;
		public static final int common_toolbar=3119;
		public static final int common_toolbar_with_tab=3120;
		public static final int common_ui_gallery_activity_gallery=3121;
		public static final int common_ui_gallery_container_subsampling=3122;
		public static final int common_ui_gallery_ext_layout=3123;
		public static final int common_ui_gallery_layout_fullscreen_pager=3124;
		public static final int common_ui_gallery_media_progres_bar=3125;
		public static final int common_ui_gallery_page_image=3126;
		public static final int common_ui_gallery_page_image_with_original=3127;
		public static final int common_ui_gallery_page_video=3128;
		public static final int common_ui_gallery_video_view=3129;
		public static final int cube_ptr_classic_default_header=3130;
		public static final int cube_ptr_simple_loading=3131;
		public static final int design_bottom_navigation_item=3132;
		public static final int design_bottom_sheet_dialog=3133;
		public static final int design_layout_snackbar=3134;
		public static final int design_layout_snackbar_include=3135;
		public static final int design_layout_tab_icon=3136;
		public static final int design_layout_tab_text=3137;
		public static final int design_menu_item_action_area=3138;
		public static final int design_navigation_item=3139;
		public static final int design_navigation_item_header=3140;
		public static final int design_navigation_item_separator=3141;
		public static final int design_navigation_item_subheader=3142;
		public static final int design_navigation_menu=3143;
		public static final int design_navigation_menu_item=3144;
		public static final int design_text_input_password_icon=3145;
		public static final int dev_loading_view=3146;
		public static final int fps_view=3147;
		public static final int hms_activity_single_fragment=3148;
		public static final int hms_activity_single_fragment_with_toolbar=3149;
		public static final int hms_include_toolbar=3150;
		public static final int hy_cropimage=3151;
		public static final int hy_cropimage_2=3152;
		public static final int layout_apfpermission_check_dialog=3153;
		public static final int layout_apfpermission_setting_dialog=3154;
		public static final int layout_check_dialog_item=3155;
		public static final int md_dialog_basic=3156;
		public static final int md_dialog_basic_check=3157;
		public static final int md_dialog_colorchooser=3158;
		public static final int md_dialog_custom=3159;
		public static final int md_dialog_input=3160;
		public static final int md_dialog_input_check=3161;
		public static final int md_dialog_list=3162;
		public static final int md_dialog_list_check=3163;
		public static final int md_dialog_progress=3164;
		public static final int md_dialog_progress_indeterminate=3165;
		public static final int md_dialog_progress_indeterminate_horizontal=3166;
		public static final int md_listitem=3167;
		public static final int md_listitem_multichoice=3168;
		public static final int md_listitem_singlechoice=3169;
		public static final int md_preference_custom=3170;
		public static final int md_simplelist_item=3171;
		public static final int md_stub_actionbuttons=3172;
		public static final int md_stub_colorchooser_custom=3173;
		public static final int md_stub_colorchooser_grid=3174;
		public static final int md_stub_inputpref=3175;
		public static final int md_stub_progress=3176;
		public static final int md_stub_progress_indeterminate=3177;
		public static final int md_stub_progress_indeterminate_horizontal=3178;
		public static final int md_stub_titleframe=3179;
		public static final int md_stub_titleframe_lesspadding=3180;
		public static final int mtrl_layout_snackbar=3181;
		public static final int mtrl_layout_snackbar_include=3182;
		public static final int notification_action=3183;
		public static final int notification_action_tombstone=3184;
		public static final int notification_media_action=3185;
		public static final int notification_media_cancel_action=3186;
		public static final int notification_template_big_media=3187;
		public static final int notification_template_big_media_custom=3188;
		public static final int notification_template_big_media_narrow=3189;
		public static final int notification_template_big_media_narrow_custom=3190;
		public static final int notification_template_custom_big=3191;
		public static final int notification_template_icon_group=3192;
		public static final int notification_template_lines=3193;
		public static final int notification_template_lines_media=3194;
		public static final int notification_template_media=3195;
		public static final int notification_template_media_custom=3196;
		public static final int notification_template_part_chronometer=3197;
		public static final int notification_template_part_time=3198;
		public static final int photo_viewpager_activity_container=3199;
		public static final int photo_viewpager_fragment=3200;
		public static final int photo_viewpager_fragment_static_photo_page=3201;
		public static final int photo_viewpager_fragment_video_page=3202;
		public static final int photo_viewpager_item_bottom_menu=3203;
		public static final int photo_viewpager_layout_video=3204;
		public static final int picker_activity_drag_image=3205;
		public static final int picker_activity_local_demo=3206;
		public static final int picker_activity_photo_picker=3207;
		public static final int picker_activity_preview=3208;
		public static final int picker_cropimage=3209;
		public static final int picker_fragment_photo_picker=3210;
		public static final int picker_fragment_photo_picker_v2=3211;
		public static final int picker_item_camera=3212;
		public static final int picker_item_choose_photo=3213;
		public static final int picker_item_directory=3214;
		public static final int picker_item_directory_v2=3215;
		public static final int picker_item_drag_image=3216;
		public static final int picker_item_drag_image_v2=3217;
		public static final int picker_item_photo=3218;
		public static final int picker_item_photo_preview=3219;
		public static final int picker_override_bottom_view=3220;
		public static final int picker_override_bottom_view_preview_v2=3221;
		public static final int picker_override_title=3222;
		public static final int picker_override_title_preview_v2=3223;
		public static final int picker_preview_bottom_view=3224;
		public static final int picker_preview_override_title=3225;
		public static final int picker_toast=3226;
		public static final int picker_view_done_button=3227;
		public static final int picker_view_toast=3228;
		public static final int redbox_item_frame=3229;
		public static final int redbox_item_title=3230;
		public static final int redbox_view=3231;
		public static final int select_dialog_item_material=3232;
		public static final int select_dialog_multichoice_material=3233;
		public static final int select_dialog_singlechoice_material=3234;
		public static final int support_simple_spinner_dropdown_item=3235;
		public static final int uc_component_activity_bind_mobile=3236;
		public static final int uc_component_activity_bind_mobile_dialog=3237;
		public static final int uc_component_activity_choose_identity=3238;
		public static final int uc_component_activity_choose_region_code=3239;
		public static final int uc_component_activity_choose_user=3240;
		public static final int uc_component_activity_complete_user_info=3241;
		public static final int uc_component_activity_email_register=3242;
		public static final int uc_component_activity_email_reset_password=3243;
		public static final int uc_component_activity_email_reset_password_verification=3244;
		public static final int uc_component_activity_find_pw2=3245;
		public static final int uc_component_activity_main=3246;
		public static final int uc_component_activity_migrate_announcement=3247;
		public static final int uc_component_activity_migrate_avatar=3248;
		public static final int uc_component_activity_migrate_sms_login=3249;
		public static final int uc_component_activity_modify_pw=3250;
		public static final int uc_component_activity_reg=3251;
		public static final int uc_component_activity_set_pw=3252;
		public static final int uc_component_activity_setting=3253;
		public static final int uc_component_activity_setting_account_security=3254;
		public static final int uc_component_activity_setting_update_mobile=3255;
		public static final int uc_component_activity_sms_identifycode=3256;
		public static final int uc_component_activity_sms_login=3257;
		public static final int uc_component_activity_third_user_bind=3258;
		public static final int uc_component_activity_third_users=3259;
		public static final int uc_component_activity_update_email=3260;
		public static final int uc_component_activity_update_mobile=3261;
		public static final int uc_component_country_code_list_item=3262;
		public static final int uc_component_identify_code_layout=3263;
		public static final int uc_component_identity_item=3264;
		public static final int uc_component_jayme_dialog_identify_code=3265;
		public static final int uc_component_list_item=3266;
		public static final int uc_component_password_layout=3267;
		public static final int uc_component_progress_dialog=3268;
		public static final int uc_component_protocol_layout=3269;
		public static final int uc_component_pw_layout=3270;
		public static final int uc_component_reg_ox_layout=3271;
		public static final int uc_component_third_account_list_item=3272;
		public static final int uc_component_toast=3273;
		public static final int uc_component_view_input_mobile=3274;
		public static final int uc_component_view_input_mobile_pro=3275;
		public static final int uc_component_view_input_msg_code=3276;
		public static final int uc_component_view_input_msg_code_pro=3277;
		public static final int webcomponent_bottom_menu_dialog=3278;
		public static final int webcomponent_menu_item=3279;
		public static final int webcomponent_webview_activity=3280;
		/**
		 * This last layout value, 3281, is followed directly by the first menu value, 3282. There
		 * is no free number between the two groups, so giving a new layout entry the next number
		 * up would duplicate menu.action_bar.
		 */
		public static final int webview_wrapper_activity_for_test=3281;
	}
	/**
	 * Menu identifiers continue the same sequence with nine entries, 3282 to 3290. The nested
	 * class name is part of every qualified reference such as R2.menu.action_bar. Renaming a group
	 * class breaks each of those references at compile time.
	 */
	public static final class menu {
		/**
		 * These are constant variables, so they are legal as switch case labels and as annotation
		 * element values. A static field whose value is only set at run time could not be used
		 * there.
		 */
		public static final int action_bar=3282;
		public static final int picker_menu_drag_done=3283;
		public static final int picker_menu_picker=3284;
		public static final int uc_component_activity_bind_mobile_menu=3285;
		public static final int uc_component_activity_choose_identity_menu=3286;
		public static final int uc_component_activity_choose_region_code_menu=3287;
		public static final int uc_component_activity_choose_user_menu=3288;
		public static final int uc_component_activity_update_email_menu=3289;
		/**
		 * The menu range ends at 3290, and no field in this class uses 3291 to 3826. A value taken
		 * from that gap collides with nothing shown here.
		 */
		public static final int webcomponent_main=3290;
	}
	/**
	 * Across all three groups no two fields share a value. A bare int from any group is therefore
	 * enough to tell which field it came from.
	 */
	public static final class string{
		/**
		 * String identifiers fill 3827 to 3969, which makes 143 entries (3969 - 3827 + 1), again
		 * rising by one in name order. Field names are used directly as Java identifiers at each
		 * reference. A spelling change here has to be repeated at every use, or compilation fails.
		 */
		public static final int uc_component_mod_user_info_ok=3827;
		public static final int uc_component_network_error=3828;
		public static final int uc_component_network_unavailable=3829;
		public static final int uc_component_new_pw_hint=3830;
		public static final int uc_component_next_step=3831;
		public static final int uc_component_nickname=3832;
		public static final int uc_component_no_account=3833;
		public static final int uc_component_no_permission_send_isms=3834;
		public static final int uc_component_old_pw=3835;
		public static final int uc_component_old_pw_not_correct=3836;
		public static final int uc_component_org_not_exist=3837;
		public static final int uc_component_organization_invalid=3838;
		public static final int uc_component_passport_exist_mobile=3839;
		public static final int uc_component_password_accepted_chars=3840;
		public static final int uc_component_password_format_is_incorrect=3841;
		public static final int uc_component_password_low=3842;
		public static final int uc_component_password_middle=3843;
		public static final int uc_component_password_not_correct=3844;
		public static final int uc_component_password_strength=3845;
		public static final int uc_component_password_strong=3846;
		public static final int uc_component_password_tip_low=3847;
		public static final int uc_component_password_tip_middle=3848;
		public static final int uc_component_password_too_low=3849;
		public static final int uc_component_password_too_short_low=3850;
		public static final int uc_component_password_too_short_middle=3851;
		public static final int uc_component_password_too_short_strong=3852;
		public static final int uc_component_password_too_simple=3853;
		public static final int uc_component_period=3854;
		public static final int uc_component_phone_has_register=3855;
		public static final int uc_component_phone_number_format_invalid=3856;
		public static final int uc_component_pw_not_match=3857;
		public static final int uc_component_pw_restrict=3858;
		public static final int uc_component_pw_same=3859;
		public static final int uc_component_read_and_accept=3860;
		public static final int uc_component_read_and_accept_user_agreement=3861;
		public static final int uc_component_read_and_agree=3862;
		public static final int uc_component_reg=3863;
		public static final int uc_component_reg_fail=3864;
		public static final int uc_component_reg_ok=3865;
		public static final int uc_component_register=3866;
		public static final int uc_component_register_over_sum=3867;
		public static final int uc_component_registration_agreement=3868;
		public static final int uc_component_registration_fail=3869;
		public static final int uc_component_registration_success=3870;
		public static final int uc_component_resend_email=3871;
		public static final int uc_component_resend_email_success=3872;
		public static final int uc_component_resend_msg_code=3873;
		public static final int uc_component_reset_password_by_email=3874;
		public static final int uc_component_reset_password_by_email_tip=3875;
		public static final int uc_component_reset_password_by_mobile=3876;
		public static final int uc_component_reset_password_tip=3877;
		public static final int uc_component_reset_pw_fail=3878;
		public static final int uc_component_reset_pw_ok=3879;
		public static final int uc_component_save=3880;
		public static final int uc_component_sdp_img_description=3881;
		public static final int uc_component_security_bind_mobile=3882;
		public static final int uc_component_security_bind_mobile_alert_tips=3883;
		public static final int uc_component_security_bind_mobile_back=3884;
		public static final int uc_component_security_bind_mobile_tips=3885;
		public static final int uc_component_security_setup_password_tips=3886;
		public static final int uc_component_send_email_success=3887;
		public static final int uc_component_send_msg_fail=3888;
		public static final int uc_component_set_default_user=3889;
		public static final int uc_component_set_default_user_fail=3890;
		public static final int uc_component_set_default_user_success=3891;
		public static final int uc_component_set_password=3892;
		public static final int uc_component_set_password_success=3893;
		public static final int uc_component_setting_identity=3894;
		public static final int uc_component_show_password=3895;
		public static final int uc_component_skip=3896;
		public static final int uc_component_sms_expired=3897;
		public static final int uc_component_sms_invalid=3898;
		public static final int uc_component_sms_login=3899;
		public static final int uc_component_sms_over_frequent=3900;
		public static final int uc_component_sms_over_sum=3901;
		public static final int uc_component_sms_send_failure=3902;
		public static final int uc_component_sms_tip=3903;
		public static final int uc_component_sms_type_invalid=3904;
		public static final int uc_component_sms_verify=3905;
		public static final int uc_component_smscode_error_over_sum=3906;
		public static final int uc_component_submit=3907;
		public static final int uc_component_sure=3908;
		public static final int uc_component_switch_organization=3909;
		public static final int uc_component_switch_user=3910;
		public static final int uc_component_switch_user_fail=3911;
		public static final int uc_component_take_from_camera=3912;
		public static final int uc_component_third_account_bind_failure=3913;
		public static final int uc_component_third_account_bind_success=3914;
		public static final int uc_component_third_account_title=3915;
		public static final int uc_component_third_account_unbind_failure=3916;
		public static final int uc_component_third_account_unbind_message=3917;
		public static final int uc_component_third_account_unbind_success=3918;
		public static final int uc_component_third_login=3919;
		public static final int uc_component_third_login_facebook=3920;
		public static final int uc_component_third_login_qq=3921;
		public static final int uc_component_third_login_twitter=3922;
		public static final int uc_component_third_login_wechat=3923;
		public static final int uc_component_third_login_weibo=3924;
		public static final int uc_component_third_part_auth_failure=3925;
		public static final int uc_component_third_part_user_has_binded=3926;
		public static final int uc_component_third_part_user_not_allowed_unbind=3927;
		public static final int uc_component_third_part_user_unbind=3928;
		public static final int uc_component_unbind=3929;
		public static final int uc_component_unbind_email=3930;
		public static final int uc_component_unbind_email_affirm=3931;
		public static final int uc_component_unbind_email_fail=3932;
		public static final int uc_component_unbind_email_success=3933;
		public static final int uc_component_unbind_tip=3934;
		public static final int uc_component_unknown_error=3935;
		public static final int uc_component_unverified=3936;
		public static final int uc_component_unverified_tip=3937;
		public static final int uc_component_upload_avatar_fail=3938;
		public static final int uc_component_uploading_avatar=3939;
		public static final int uc_component_user_agreement=3940;
		public static final int uc_component_user_agreement_tip=3941;
		public static final int uc_component_user_not_exist=3942;
		public static final int uc_component_verification_code=3943;
		public static final int uc_component_verification_email=3944;
		public static final int uc_component_verification_email_sent_to_the_mailbox=3945;
		public static final int uc_component_verified=3946;
		public static final int uc_component_verified_tip=3947;
		public static final int uc_component_view_big_avatar=3948;
		public static final int uc_component_yes=3949;
		public static final int uc_component_your_operation_is_too_frequent=3950;
		public static final int webcomponent_close=3951;
		public static final int webcomponent_copy_to_clipboard=3952;
		public static final int webcomponent_copy_url=3953;
		public static final int webcomponent_font_larger=3954;
		public static final int webcomponent_font_largest=3955;
		public static final int webcomponent_font_normal=3956;
		public static final int webcomponent_font_smaller=3957;
		public static final int webcomponent_font_smallest=3958;
		public static final int webcomponent_is_not_url=3959;
		public static final int webcomponent_load_page_fail=3960;
		public static final int webcomponent_network_is_useless=3961;
		public static final int webcomponent_open_with_browser=3962;
		public static final int webcomponent_refresh=3963;
		public static final int webcomponent_retry=3964;
		public static final int webcomponent_return=3965;
		public static final int webcomponent_set_font=3966;
		public static final int webview_wrapper_save_to_device=3967;
		public static final int webview_wrapper_save_to_deviece_toast=3968;
		/**
		 * This is the highest value in the class. The next free number above every group is 3970.
		 */
		public static final int webview_wrapper_webpage_not_available=3969;
	}
}
