package com.nd.sdp.android.noticeh5;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
    public static final class array {
        private array() {}

        public static final int error_code_message=0x7f030019;
        public static final int error_code_string=0x7f03001a;
        public static final int status_code_values=0x7f03002a;
    }
    public static final class color {
        private color() {}

        public static final int webcomponent_btn_close_bg_color=0x7f060a8c;

        public static final int webcomponent_btn_close_color=0x7f060a8d;

        public static final int webcomponent_btn_retry_color=0x7f060a8e;

        public static final int webcomponent_popupmenu_item_text_bg=0x7f060a94;

        public static final int webcomponent_popupmenu_item_text_color=0x7f060a95;

        public static final int webcomponent_progressbar_bg_color=0x7f060a98;

        public static final int webcomponent_progressbar_color=0x7f060a99;

        public static final int webcomponent_secondaryprogress_centercolor=0x7f060aa2;

        public static final int webcomponent_secondaryprogress_endcolor=0x7f060aa3;

        public static final int webcomponent_secondaryprogress_startcolor=0x7f060aa4;

        public static final int webcomponent_title_color=0x7f060aa5;

        public static final int webcomponent_tv_network_error=0x7f060aa6;

        public static final int webcomponent_tv_title_bg=0x7f060aa7;
    }
    public static final class dimen {
        private dimen() {}

        public static final int webcomponent_btn_close_text_size=0x7f07066f;

        public static final int webcomponent_btn_retry_height=0x7f070670;

        public static final int webcomponent_btn_retry_width=0x7f070671;

        public static final int webcomponent_dip_size_10=0x7f070675;

        public static final int webcomponent_dip_size_20=0x7f070676;

        public static final int webcomponent_popupmenu_item_text_size=0x7f07067d;

        public static final int webcomponent_popupmenu_width=0x7f07067e;

        public static final int webcomponent_progressbar_bg_radius=0x7f07067f;

        public static final int webcomponent_progressbar_height=0x7f070680;

        public static final int webcomponent_progressbar_radius=0x7f070681;

        public static final int webcomponent_secondaryProgress_radius=0x7f07068d;

        public static final int webcomponent_text_size_14sp=0x7f07068f;

        public static final int webcomponent_title_height=0x7f070690;

        public static final int webcomponent_title_text_size=0x7f070691;
    }
    public static final class drawable {
        private drawable() {}

        public static final int android_notice=0x7f08005d;

        public static final int chat_bottom_icon_notice_normal=0x7f08017d;

        public static final int ic_launcher=0x7f080ecf;

        public static final int webcomponent_divider=0x7f08148b;

        public static final int webcomponent_menu_browser=0x7f081491;

        public static final int webcomponent_menu_copy_url=0x7f081492;

        public static final int webcomponent_menu_refresh=0x7f081497;

        public static final int webcomponent_menu_set_font=0x7f081499;

        public static final int webcomponent_no_network=0x7f08149b;

        public static final int webcomponent_progressbar_color=0x7f08149c;

        public static final int webcomponent_retry_btn_bg=0x7f08149d;

        public static final int webcomponent_ssl_error=0x7f08149f;

        public static final int webcomponent_visit_404=0x7f0814a0;

        public static final int webcomponent_visit_fail=0x7f0814a1;
    }
    public static final class id {
        private id() {}

        public static final int wb_content=0x7f091646;
    }
    public static final class layout {
        private layout() {}

        public static final int app_factory_common_webview_fragment=0x7f0c009d;
    }
    public static final class string {
        private string() {}

        public static final int android_template_boot_page_not_correct=0x7f1000a6;

        public static final int android_template_confirm=0x7f1000a7;

        public static final int appfactory_409_cancel=0x7f10016d;

        public static final int appfactory_409_ok=0x7f10016e;

        public static final int appfactory_409_title=0x7f10016f;

        public static final int appfactory_activity_covered=0x7f100170;

        public static final int appfactory_apk_changed=0x7f100171;

        public static final int appfactory_log_level_all=0x7f10017a;

        public static final int appfactory_log_level_info=0x7f10017b;

        public static final int appfactory_oncreate_currentEnv_toast=0x7f10017c;

        public static final int appfactory_sure=0x7f10017e;

        public static final int appfactory_webview_address=0x7f100180;

        public static final int appfactory_webview_continue=0x7f100181;

        public static final int appfactory_webview_copy_to_clipboard=0x7f100182;

        public static final int appfactory_webview_copy_url=0x7f100183;

        public static final int appfactory_webview_downloading=0x7f100187;

        public static final int appfactory_webview_file_not_exist=0x7f100188;

        public static final int appfactory_webview_is_not_url=0x7f10018b;

        public static final int appfactory_webview_load_page_fail=0x7f10018c;

        public static final int appfactory_webview_more=0x7f10018d;

        public static final int appfactory_webview_network_is_useless=0x7f10018e;

        public static final int appfactory_webview_not_allow_full_screen=0x7f10018f;

        public static final int appfactory_webview_not_support_file_type=0x7f100190;

        public static final int appfactory_webview_ok=0x7f100191;

        public static final int appfactory_webview_open_with_browser=0x7f100192;

        public static final int appfactory_webview_page_info=0x7f100193;

        public static final int appfactory_webview_refresh=0x7f100194;

        public static final int appfactory_webview_retry=0x7f100195;

        public static final int appfactory_webview_return=0x7f100196;

        public static final int appfactory_webview_security_certificate=0x7f100198;

        public static final int appfactory_webview_security_warning=0x7f100199;

        public static final int appfactory_webview_ssl_error=0x7f10019a;

        public static final int appfactory_webview_view_certification=0x7f10019b;

        public static final int appfactory_webview_view_page_info=0x7f10019c;

        public static final int appfactory_webview_warning_content=0x7f10019d;

        public static final int appfactory_webview_webpage_not_available=0x7f10019e;

        public static final int certificate_common_name=0x7f100228;

        public static final int certificate_expires_on=0x7f100229;

        public static final int certificate_fingerprints=0x7f10022a;

        public static final int certificate_issued_by=0x7f10022b;

        public static final int certificate_issued_on=0x7f10022c;

        public static final int certificate_issued_to=0x7f10022d;

        public static final int certificate_organization=0x7f10022e;

        public static final int certificate_organization_unit=0x7f10022f;

        public static final int certificate_serial_number=0x7f100230;

        public static final int certificate_sha_1=0x7f100231;

        public static final int certificate_sha_256=0x7f100232;

        public static final int certificate_validity=0x7f100233;

        public static final int noticeh5_notice=0x7f101cff;
    }
}
