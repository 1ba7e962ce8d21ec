package nd.sdp.elearning.autoform;

/**
 * 常量类
 */
public final class R2 {
    /**
     * Each value here is a compile-time constant, so the compiler copies the number into every
     * class that reads it, and it may serve as a switch label or annotation argument. A changed
     * number reaches only code that is compiled again. The numbers run without gaps from 1538 to
     * 1635, each used once. They follow the character order of the names, not the order of
     * declaration: notification_right_icon_size holds 1538 and webcomponent_title_text_size holds
     * 1635.
     */
    public static final class dimen {
        public static final int notification_right_icon_size=1538;
        /**
         * The other notification_ entries, declared near the end of this class, fill 1540 to 1544.
         * That places them between this entry and photo_viewpager_preview_margin at 1545.
         */
        public static final int notification_right_side_padding_top=1539;
        public static final int picker_textsize_14=1570;
        //拾取控件按钮大小
        public static final int picker_title_button_height=1571;
        public static final int picker_title_button_width=1572;
        public static final int picker_toolbar_size=1573;
        /**
         * Names are ordered by character, not by numeric value, and "5sp" sorts after "20sp". So
         * this entry takes 1579, one past skin_maincomponent_20sp at 1578.
         */
        public static final int skin_maincomponent_5sp=1579;
        public static final int skin_maincomponent_12sp=1575;
        public static final int skin_maincomponent_10sp=1574;
        public static final int skin_maincomponent_14sp=1576;
        public static final int skin_maincomponent_16sp=1577;
        public static final int skin_maincomponent_20sp=1578;
        /**
         * The dp names follow the same rule. dp10 is 1580, dp2 is 1584 and dp20 is 1585. dp8 comes
         * last of the group at 1592, because "8" sorts after the "7" of dp73.
         */
        public static final int skin_maincomponent_dp8=1592;
        public static final int skin_maincomponent_dp10=1580;
        public static final int skin_maincomponent_dp20=1585;
        public static final int skin_maincomponent_dp25=1586;
        public static final int skin_maincomponent_dp30=1588;
        public static final int skin_maincomponent_dp50=1589;

        public static final int skin_maincomponent_dp2=1584;
        public static final int skin_maincomponent_dp3=1587;
        public static final int skin_maincomponent_dp6=1590;
        public static final int skin_maincomponent_dp12=1581;
        public static final int skin_maincomponent_dp15=1582;
        public static final int skin_maincomponent_dp18=1583;

        public static final int skin_maincomponent_dp73=1591;

        public static final int webcomponent_btn_retry_height=1623;  //刷新按钮高度
        public static final int webcomponent_btn_retry_width=1624; //刷新按钮宽度

        //webcomponent
        public static final int webcomponent_progressbar_height=1630;   //进度条高度
        public static final int webcomponent_progressbar_radius=1631;    //进度条 fillColor 的圆弧
        public static final int webcomponent_progressbar_bg_radius=1629; //进度条 background 中的圆弧
        public static final int webcomponent_secondaryProgress_radius=1632;//进度条 secondaryProgress 中的圆弧

        public static final int webcomponent_popupmenu_width=1628;//系统 popupmenu 的宽度
        public static final int webcomponent_popupmenu_item_text_size=1627;//系统 popupmenu 的 item 文字大小
        /**
         * 1622 follows uc_text_size_very_large at 1621. Among the webcomponent_ names this one
         * sorts first, so it opens their run, which ends at 1635.
         */
        public static final int webcomponent_btn_close_text_size=1622;//关闭按钮的文字大小

        public static final int webcomponent_title_height=1634;//标题栏 高度
        public static final int webcomponent_title_text_size=1635;//标题栏 文字大小
        public static final int webcomponent_text_size_14sp=1633;//字号大小:小(14sp)
        public static final int webcomponent_dip_size_20=1626;//尺寸大小:中(20dp)
        public static final int webcomponent_dip_size_10=1625;//尺寸大小:小(10dp)



        /** The corner radius for subtitle. */
        public static final int subtitle_corner_radius=1601;
        /** The stroke width for subtitle outline. */
        public static final int subtitle_outline_width=1602;
        /** The shadow radius for subtitle shadow. */
        public static final int subtitle_shadow_radius=1604;
        /**
         * "offset" sorts before "radius", so this entry takes 1603, while subtitle_shadow_radius
         * above takes 1604.
         */
        public static final int subtitle_shadow_offset=1603;
        public static final int tooltip_corner_radius=1605;
        public static final int tooltip_horizontal_padding=1606;
        public static final int tooltip_margin=1607;
        public static final int tooltip_precise_anchor_extra_offset=1608;
        public static final int tooltip_precise_anchor_threshold=1609;
        public static final int tooltip_vertical_padding=1610;
        public static final int tooltip_y_offset_non_touch=1611;
        public static final int tooltip_y_offset_touch=1612;
        public static final int photo_viewpager_preview_margin=1545;
        public static final int photo_viewpager_preview_size=1546;
        public static final int picker_40dp=1547;
        public static final int picker_activity_horizontal_margin=1548;
        public static final int picker_activity_vertical_margin=1549;
        public static final int picker_btn_margin=1550;
        public static final int picker_directory_item_height=1551;
        public static final int picker_directory_item_img=1552;
        public static final int picker_directory_item_padding=1553;
        public static final int picker_dsrv_defaultHotspotHeight=1554;
        /**
         * This entry is declared before picker_image_item_margin but numbered 1562. "iwf" sorts
         * after every "item" name, and the last of those, picker_item_photo_size, holds 1561.
         */
        public static final int picker_iwf_actionBarSize=1562;
        public static final int picker_image_item_margin=1555;
        public static final int picker_image_v2_item_margin=1556;
        public static final int picker_item_camera_size=1557;
        public static final int picker_item_check_margin=1558;
        public static final int picker_item_check_margin_5dp=1559;
        public static final int picker_item_photo_check_size=1560;
        public static final int picker_item_photo_size=1561;
        public static final int picker_padding=1563;
        public static final int picker_padding_16=1564;
        public static final int picker_preview_btn_margin=1565;
        public static final int picker_preview_drag_item_height=1566;
        public static final int picker_preview_drag_item_margin=1567;
        public static final int picker_preview_drag_item_width=1568;
        public static final int picker_preview_image_height=1569;
        public static final int skin_uc_component_dip_size_10=1593;
        public static final int uc_component_divider_height=1613;
        public static final int uc_margin_large=1614;
        public static final int uc_margin_middle=1615;
        public static final int uc_margin_small=1616;
        public static final int uc_margin_very_large=1617;
        public static final int uc_text_size_large=1618;
        public static final int uc_text_size_middle=1619;
        public static final int uc_text_size_small=1620;
        public static final int uc_text_size_very_large=1621;


        /**
         * Standard height of the notification header.
         */
        public static final int notification_top_pad=1543;
        /**
         * Larger height of the notification header.
         */
        public static final int notification_top_pad_large_text=1544;
        /**
         * 小图标大小
         */
        public static final int notification_small_icon_size_as_large=1541;
        /**
         * 副文本文字大小
         */
        public static final int notification_subtext_size=1542;

        /**
         * 标准的小图标背景内边距
         */
        public static final int notification_small_icon_background_padding=1540;
        /**
         * The skin_uc_component_dip_size names continue from dip_size_10 at 1593. dip_size_12
         * takes 1594 even though it is declared below 15 through 80, because "12" sorts before
         * "15".
         */
        public static final int skin_uc_component_dip_size_15=1595;
        public static final int skin_uc_component_dip_size_22=1596;
        public static final int skin_uc_component_dip_size_25=1597;
        public static final int skin_uc_component_dip_size_44=1598;
        public static final int skin_uc_component_dip_size_50=1599;
        public static final int skin_uc_component_dip_size_12=1594;
        public static final int skin_uc_component_dip_size_80=1600;
    }
    /**
     * These are compile-time constants of the same kind as those in dimen. Here the numbers run
     * without gaps from 771 to 1089, each used once and ordered by name. They stay below the dimen
     * range of 1538 to 1635, so within these two groups a number belongs to only one of them.
     */
    public static final class color {
        public static final int common_base_color_accent=912;
        public static final int common_base_color_primary=913;
        public static final int common_list_item_sub_txt=914;
        public static final int common_list_item_txt=915;
        public static final int common_ptr_background=916;
        public static final int common_text_color_primary=917;
        public static final int common_text_color_secondary=918;
        public static final int common_window_background=919;
        public static final int cpv_default_color=920;
        public static final int general_bg_white_ripple_normal=947;
        public static final int general_bg_white_ripple_pressed=948;
        public static final int general_button_bg_enable=949;
        public static final int general_button_bg_focused=950;
        public static final int general_button_bg_pressed=951;
        public static final int general_button_bg_selected=952;
        public static final int general_button_bg_unenable=953;
        public static final int general_button_text_color=954;
        public static final int general_button_text_color_black=955;
        public static final int general_button_text_color_blue=956;
        public static final int general_button_text_color_gray=957;
        public static final int general_button_text_color_white=958;
        public static final int general_edittext_underlineColor=959;
        public static final int general_empty_data_subtitle=960;
        public static final int general_empty_data_title=961;
        public static final int general_hollowedbluebutton_bg_focused=962;
        public static final int general_hollowedbluebutton_bg_pressed=963;
        public static final int general_hollowedbluebutton_bg_ripple=964;
        public static final int general_hollowedbluebutton_bg_selected=965;
        public static final int general_hollowedbluebutton_stroke=966;
        public static final int general_hollowedgraybutton_bg_focused=967;
        public static final int general_hollowedgraybutton_bg_pressed=968;
        public static final int general_hollowedgraybutton_bg_ripple=969;
        public static final int general_hollowedgraybutton_bg_selected=970;
        public static final int general_hollowedgraybutton_stroke=971;
        public static final int general_list_divider_dark=972;
        public static final int general_list_divider_light=973;
        public static final int general_rb_header_textcolor_selector=974;
        public static final int general_red_button_bg=975;
        public static final int general_redbutton_bg_enable=976;
        public static final int general_redbutton_bg_focused=977;
        public static final int general_redbutton_bg_pressed=978;
        public static final int general_redbutton_bg_selected=979;
        public static final int general_ripple_color=980;
        public static final int general_setting_item_secondary_text_color=981;
        public static final int general_setting_item_text_color=982;
        public static final int general_status_bar_bg_normal=983;
        public static final int general_status_bar_color=984;
        public static final int general_title_tablayout_bg=985;
        public static final int general_title_tablayout_tabIndicatorColor=986;
        public static final int general_title_tablayout_tabSelectedTextColor=987;
        public static final int general_title_tablayout_tabTextColor=988;
        public static final int general_whitebutton_bg_enable=989;
        public static final int general_whitebutton_bg_focused=990;
        public static final int general_whitebutton_bg_pressed=991;
        public static final int general_whitebutton_bg_ripple=992;
        public static final int general_whitebutton_bg_selected=993;
        public static final int general_whitebutton_color_selector=994;
        public static final int general_whitebutton_stroke=995;
        public static final int navigation_online_color=1047;
        public static final int navigation_search_bg_color=1048;
        public static final int navigation_search_color=1049;
        public static final int navigation_search_cursor_color=1050;
        public static final int navigation_search_txt_color=1051;
        public static final int navigation_status_bar_color=1052;
        public static final int navigation_title_bg_color=1053;
        public static final int navigation_title_first_color=1054;
        public static final int navigation_title_first_pressed_color=1055;
        public static final int navigation_title_frame_color=1056;
        public static final int navigation_title_line_color=1057;
        public static final int navigation_title_line_color_light=1058;
        public static final int navigation_title_main_color=1059;
        public static final int navigation_title_main_pressed_color=1060;
        public static final int navigation_title_rt_color=1061;
        public static final int navigation_title_rt_pressed_color=1062;
        public static final int navigation_title_rt_txt_color=1063;
        public static final int navigation_title_rt_unenable_color=1064;
        public static final int navigation_title_second_bg_color=1065;
        public static final int navigation_title_second_color=1066;
        public static final int navigation_title_second_line_color=1067;
        public static final int navigation_title_second_pressed_color=1068;
        public static final int navigation_title_second_separate_color=1069;
        public static final int navigation_title_second_tab_txt_color=1070;

        public static final int photo_viewpager_bg=1074;
        public static final int photo_viewpager_error_textcolor=1075;
        public static final int picker_bg_thumb=1076;
        public static final int picker_black_40=1077;
        public static final int picker_cannot_select_photo_bg=1078;
        public static final int picker_cannot_select_photo_bg_v2=1079;
        public static final int picker_common_primary=1080;
        public static final int picker_drag_image_btn_normal=1081;
        public static final int picker_drag_image_btn_unable=1082;
        public static final int picker_grey_40=1083;
        public static final int picker_override_bg=1084;
        public static final int picker_pager_bg=1085;
        public static final int picker_preview_list_bg=1086;
        public static final int picker_preview_text_color=1087;
        public static final int picker_select_photo_bg_v2=1088;
        public static final int picker_selected_bg=1089;

        /**
         * color1 to color28 are numbered by their names as text. color1 is 884, color10 to color19
         * take 885 to 894, and color2 follows at 895. The suffix therefore does not match the
         * order of the numbers.
         */
        public static final int color1=884;
        public static final int color2=895;
        public static final int color3=905;
        public static final int color4=906;
        public static final int color5=907;
        public static final int color6=908;
        public static final int color7=909;
        public static final int color8=910;
        public static final int color9=911;
        public static final int color10=885;
        public static final int color11=886;
        public static final int color12=887;
        public static final int color13=888;
        public static final int color14=889;
        public static final int color15=890;
        public static final int color16=891;
        public static final int color17=892;
        public static final int color18=893;
        public static final int color19=894;
        /**
         * color20 to color28 take 896 to 904, and color3 resumes at 905.
         */
        public static final int color20=896;
        public static final int color21=897;
        public static final int color22=898;
        public static final int color23=899;
        public static final int color24=900;
        public static final int color25=901;
        public static final int color26=902;
        public static final int color27=903;
        public static final int color28=904;

        /**
         * The autoform_ entries fill 813 to 866. By number they sit between auth2_num_background
         * at 812 and background_floating_material_dark at 867, both declared further down.
         */
        public static final int autoform_btn_text_color_selector=813;
        public static final int autoform_common_assist_color_v16=814;
        public static final int autoform_common_assist_color_v17=815;
        public static final int autoform_common_assist_color_v18=816;
        public static final int autoform_common_assist_color_v19=817;
        public static final int autoform_common_assist_color_v20=818;
        public static final int autoform_common_assist_color_v21=819;
        public static final int autoform_common_bg_btn_c1=820;
        public static final int autoform_common_bg_btn_v1=821;
        public static final int autoform_common_bg_btn_v14=822;
        public static final int autoform_common_bg_btn_v16=823;
        /**
         * "v2" sorts after "v16", so this entry takes 824, right after autoform_common_bg_btn_v16
         * at 823.
         */
        public static final int autoform_common_bg_btn_v2=824;
        public static final int autoform_common_bg_btn_v22=825;
        public static final int autoform_common_bg_btn_v26=826;
        public static final int autoform_common_bg_btn_v7=827;
        public static final int autoform_common_bg_btn_v8=828;
        public static final int autoform_common_bg_color_v1=829;
        public static final int autoform_common_bg_color_v10=830;
        public static final int autoform_common_bg_color_v11=831;
        public static final int autoform_common_bg_color_v12=832;
        public static final int autoform_common_bg_color_v13=833;
        public static final int autoform_common_bg_color_v14=834;
        public static final int autoform_common_bg_color_v15=835;
        public static final int autoform_common_bg_color_v16=836;
        public static final int autoform_common_bg_color_v2=837;
        public static final int autoform_common_bg_color_v23=838;
        public static final int autoform_common_bg_color_v24=839;
        public static final int autoform_common_bg_color_v7=840;
        public static final int autoform_common_font_color_v1=841;
        public static final int autoform_common_font_color_v12=842;
        public static final int autoform_common_font_color_v13=843;
        public static final int autoform_common_font_color_v14=844;
        public static final int autoform_common_font_color_v15=845;
        public static final int autoform_common_font_color_v2=846;
        public static final int autoform_common_font_color_v27=847;
        public static final int autoform_common_font_color_v28=848;
        public static final int autoform_common_font_color_v3=849;
        public static final int autoform_common_font_color_v4=850;
        public static final int autoform_common_font_color_v5=851;
        public static final int autoform_common_font_color_v6=852;
        public static final int autoform_common_font_color_v7=853;
        public static final int autoform_common_line_color_v10=854;
        public static final int autoform_common_line_color_v11=855;
        public static final int autoform_common_line_color_v14=856;
        public static final int autoform_common_line_color_v25=857;
        public static final int autoform_common_line_color_v5=858;
        public static final int autoform_common_line_color_v8=859;
        public static final int autoform_common_line_color_v9=860;
        public static final int autoform_common_primary_color_v13=861;
        public static final int autoform_common_primary_color_v14=862;
        public static final int autoform_common_primary_color_v7=863;
        public static final int autoform_widget_wheel_current=864;
        public static final int autoform_widget_wheel_second=865;
        public static final int autoform_widget_wheel_third=866;

        /**
         * From here to the end the numbers rise from 771, the lowest in the class. The gaps they
         * skip are held by names declared above: 813 to 866, 884 to 920, 947 to 995, 1047 to 1070
         * and 1074 to 1089.
         */
        public static final int abc_background_cache_hint_selector_material_dark=771;
        public static final int abc_background_cache_hint_selector_material_light=772;
        public static final int abc_btn_colored_borderless_text_material=773;
        public static final int abc_btn_colored_text_material=774;
        public static final int abc_color_highlight_material=775;
        public static final int abc_hint_foreground_material_dark=776;
        public static final int abc_hint_foreground_material_light=777;
        public static final int abc_input_method_navigation_guard=778;
        public static final int abc_primary_text_disable_only_material_dark=779;
        public static final int abc_primary_text_disable_only_material_light=780;
        public static final int abc_primary_text_material_dark=781;
        public static final int abc_primary_text_material_light=782;
        public static final int abc_search_url_text=783;
        public static final int abc_search_url_text_normal=784;
        public static final int abc_search_url_text_pressed=785;
        public static final int abc_search_url_text_selected=786;
        public static final int abc_secondary_text_material_dark=787;
        public static final int abc_secondary_text_material_light=788;
        public static final int abc_tint_btn_checkable=789;
        public static final int abc_tint_default=790;
        public static final int abc_tint_edittext=791;
        public static final int abc_tint_seek_thumb=792;
        public static final int abc_tint_spinner=793;
        public static final int abc_tint_switch_thumb=794;
        public static final int abc_tint_switch_track=795;
        public static final int accent_material_dark=796;
        public static final int accent_material_light=797;
        public static final int apf_permission_check_dialog_bg_color=798;
        public static final int apf_permission_check_dialog_cancel_bg_color=799;
        public static final int apf_permission_check_dialog_cancel_text_color=800;
        public static final int apf_permission_check_dialog_comfirm_bg_color=801;
        public static final int apf_permission_check_dialog_comfirm_text_color=802;
        public static final int apf_permission_check_dialog_content_color=803;
        public static final int apf_permission_check_dialog_content_title_color=804;
        public static final int apf_permission_check_dialog_disable_color=805;
        public static final int apf_permission_check_dialog_line_color=806;
        public static final int apf_permission_check_dialog_listview_color=807;
        public static final int apf_permission_check_dialog_tip_color=808;
        public static final int apf_permission_check_dialog_title_color=809;
        public static final int appfactory_translucent=810;
        public static final int auth2_half_transparent=811;
        public static final int auth2_num_background=812;
        public static final int background_floating_material_dark=867;
        public static final int background_floating_material_light=868;
        public static final int background_material_dark=869;
        public static final int background_material_light=870;
        public static final int bright_foreground_disabled_material_dark=871;
        public static final int bright_foreground_disabled_material_light=872;
        public static final int bright_foreground_inverse_material_dark=873;
        public static final int bright_foreground_inverse_material_light=874;
        public static final int bright_foreground_material_dark=875;
        public static final int bright_foreground_material_light=876;
        public static final int button_material_dark=877;
        public static final int button_material_light=878;
        public static final int cardview_dark_background=879;
        public static final int cardview_light_background=880;
        public static final int cardview_shadow_end_color=881;
        public static final int cardview_shadow_start_color=882;
        public static final int catalyst_redbox_background=883;
        public static final int design_bottom_navigation_shadow_color=921;
        public static final int design_default_color_primary=922;
        public static final int design_default_color_primary_dark=923;
        public static final int design_error=924;
        public static final int design_fab_shadow_end_color=925;
        public static final int design_fab_shadow_mid_color=926;
        public static final int design_fab_shadow_start_color=927;
        public static final int design_fab_stroke_end_inner_color=928;
        public static final int design_fab_stroke_end_outer_color=929;
        public static final int design_fab_stroke_top_inner_color=930;
        public static final int design_fab_stroke_top_outer_color=931;
        public static final int design_snackbar_background_color=932;
        public static final int design_textinput_error_color=933;
        public static final int design_textinput_error_color_dark=934;
        public static final int design_textinput_error_color_light=935;
        public static final int design_tint_password_toggle=936;
        public static final int dim_foreground_disabled_material_dark=937;
        public static final int dim_foreground_disabled_material_light=938;
        public static final int dim_foreground_material_dark=939;
        public static final int dim_foreground_material_light=940;
        public static final int error_color_material_dark=941;
        public static final int error_color_material_light=942;
        public static final int foreground_material_dark=943;
        public static final int foreground_material_light=944;
        public static final int gallery_video_light_gray=945;
        public static final int gallery_video_white=946;
        public static final int highlighted_text_material_dark=996;
        public static final int highlighted_text_material_light=997;
        public static final int hint_foreground_material_dark=998;
        public static final int hint_foreground_material_light=999;
        public static final int link_text_material_dark=1000;
        public static final int link_text_material_light=1001;
        public static final int material_blue_grey_800=1002;
        public static final int material_blue_grey_900=1003;
        public static final int material_blue_grey_950=1004;
        public static final int material_deep_teal_200=1005;
        public static final int material_deep_teal_500=1006;
        public static final int material_grey_100=1007;
        public static final int material_grey_300=1008;
        public static final int material_grey_50=1009;
        public static final int material_grey_600=1010;
        public static final int material_grey_800=1011;
        public static final int material_grey_850=1012;
        public static final int material_grey_900=1013;
        public static final int md_btn_selected=1014;
        public static final int md_btn_selected_dark=1015;
        public static final int md_divider_black=1016;
        public static final int md_divider_white=1017;
        public static final int md_edittext_error=1018;
        public static final int md_material_blue_600=1019;
        public static final int md_material_blue_800=1020;
        public static final int mtrl_bottom_nav_colored_item_tint=1021;
        public static final int mtrl_bottom_nav_item_tint=1022;
        public static final int mtrl_btn_bg_color_disabled=1023;
        public static final int mtrl_btn_bg_color_selector=1024;
        public static final int mtrl_btn_ripple_color=1025;
        public static final int mtrl_btn_stroke_color_selector=1026;
        public static final int mtrl_btn_text_btn_ripple_color=1027;
        public static final int mtrl_btn_text_color_disabled=1028;
        public static final int mtrl_btn_text_color_selector=1029;
        public static final int mtrl_btn_transparent_bg_color=1030;
        public static final int mtrl_chip_background_color=1031;
        public static final int mtrl_chip_close_icon_tint=1032;
        public static final int mtrl_chip_ripple_color=1033;
        public static final int mtrl_chip_text_color=1034;
        public static final int mtrl_fab_ripple_color=1035;
        public static final int mtrl_scrim_color=1036;
        public static final int mtrl_tabs_colored_ripple_color=1037;
        public static final int mtrl_tabs_icon_color_selector=1038;
        public static final int mtrl_tabs_icon_color_selector_colored=1039;
        public static final int mtrl_tabs_legacy_text_color_selector=1040;
        public static final int mtrl_tabs_ripple_color=1041;
        public static final int mtrl_text_btn_text_color_selector=1042;
        public static final int mtrl_textinput_default_box_stroke_color=1043;
        public static final int mtrl_textinput_disabled_color=1044;
        public static final int mtrl_textinput_filled_box_default_background_color=1045;
        public static final int mtrl_textinput_hovered_box_stroke_color=1046;
        /**
         * These three take 1071 to 1073, between navigation_title_second_tab_txt_color at 1070 and
         * photo_viewpager_bg at 1074, both declared earlier.
         */
        public static final int notification_action_color_filter=1071;
        public static final int notification_icon_bg_color=1072;
        public static final int notification_material_background_media_default_color=1073;
    }
}
