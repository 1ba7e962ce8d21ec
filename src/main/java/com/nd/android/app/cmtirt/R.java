package com.nd.android.app.cmtirt;

/**
 * Wrapper class for the application resource identifiers.
 *
 * <p/>This class maps between the local resource identifiers and names
 * with the resource identifiers and names for the application. */
public final class R {

	private R() {
	}

	/** Array resource identifier container.*/
	public static final class array {

		/** The identifier for general error message.*/
		public static final int error_code_message = 2130903065;
		/** The identifier of the mapping between error code and error message.*/
		public static final int error_code_string = 2130903066;
		/** The identifier of integer array of multiple module status code values.*/
		public static final int status_code_values = 2130903082;

		private array() {
		}

	}

	/** Color resource identifier container.*/
	public static final class color {

		/** The background color identifier of the 'Close' button.*/
		public static final int webcomponent_btn_close_bg_color = 2131102348;
		/** The text color identifier of the 'Close' button.*/
		public static final int webcomponent_btn_close_color = 2131102349;
		/** The text color identifier of the 'Refresh' button.*/
		public static final int webcomponent_btn_retry_color = 2131102350;
		/** The item background color identifier of the quick menu.*/
		public static final int webcomponent_popupmenu_item_text_bg = 2131102356;
		/** The item text color identifier of the quick menu.*/
		public static final int webcomponent_popupmenu_item_text_color = 2131102357;
		/** The background color identifier of the progressbar.*/
		public static final int webcomponent_progressbar_bg_color = 2131102360;
		/** The color identifier of the progressbar.*/
		public static final int webcomponent_progressbar_color = 2131102361;
		/** The center color identifier of the secondaryProgressbar.*/
		public static final int webcomponent_secondaryprogress_centercolor = 2131102370;
		/** The end color identifier of the secondaryProgressbar.*/
		public static final int webcomponent_secondaryprogress_endcolor = 2131102371;
		/** The start color identifier of the secondaryProgressbar.*/
		public static final int webcomponent_secondaryprogress_startcolor = 2131102372;
		/** The color identifier of the page title.*/
		public static final int webcomponent_title_color = 2131102373;
		/** The color identifier of the network error text.*/
		public static final int webcomponent_tv_network_error = 2131102374;
		/** The background color identifier of the page title.*/
		public static final int webcomponent_tv_title_bg = 2131102375;

		private color() {
		}

	}

	/** Dimension resource identifier container.*/
	public static final class dimen {

		/** The text size identifier of the 'Close' button.*/
		public static final int webcomponent_btn_close_text_size = 2131166831;
		/** The height identifier of the 'Refresh' button.*/
		public static final int webcomponent_btn_retry_height = 2131166832;
		/** The width identifier of the 'Refresh' button.*/
		public static final int webcomponent_btn_retry_width = 2131166833;
		/** The size identifier of 10dip.*/
		public static final int webcomponent_dip_size_10 = 2131166837;
		/** The size identifier of 20dip.*/
		public static final int webcomponent_dip_size_20 = 2131166838;
		/** The item text size identifier of the quick menu.*/
		public static final int webcomponent_popupmenu_item_text_size = 2131166845;
		/** The width identifier of the quick menu.*/
		public static final int webcomponent_popupmenu_width = 2131166846;
		/** The background radius identifier of the progressbar.*/
		public static final int webcomponent_progressbar_bg_radius = 2131166847;
		/** The height identifier of the progressbar.*/
		public static final int webcomponent_progressbar_height = 2131166848;
		/** The radius identifier of the progressbar.*/
		public static final int webcomponent_progressbar_radius = 2131166849;
		/** The radius identifier of the secondaryProgressbar.*/
		public static final int webcomponent_secondaryProgress_radius = 2131166861;
		/** The size identifier of 14sp.*/
		public static final int webcomponent_text_size_14sp = 2131166863;
		/** The height identifier of the page title.*/
		public static final int webcomponent_title_height = 2131166864;
		/** The text size identifier of the page title.*/
		public static final int webcomponent_title_text_size = 2131166865;

		private dimen() {
		}

	}

	/** Drawable resource identifier container.*/
	public static final class drawable {

		/** The resource identifier of android_notice.*/
		public static final int android_notice = 2131230813;
		/** The resource identifier of ic_launcher.*/
		public static final int ic_launcher = 2131234511;
		/** The resource identifier of the divider.*/
		public static final int webcomponent_divider = 2131235979;
		/** The resource identifier of the 'Open With Browser' button.*/
		public static final int webcomponent_menu_browser = 2131235985;
		/** The resource identifier of the 'Copy Link' button.*/
		public static final int webcomponent_menu_copy_url = 2131235986;
		/** The resource identifier of the 'Refresh' button.*/
		public static final int webcomponent_menu_refresh = 2131235991;
		/** The resource identifier of the 'Set Font' button.*/
		public static final int webcomponent_menu_set_font = 2131235993;
		/** The resource identifier of no_network.*/
		public static final int webcomponent_no_network = 2131235995;
		/** The background color resource identifier of the progressbar.*/
		public static final int webcomponent_progressbar_color = 2131235996;
		/** The background resource identifier of the 'Refresh' button.*/
		public static final int webcomponent_retry_btn_bg = 2131235997;
		/** The resource identifier of ssl_error.*/
		public static final int webcomponent_ssl_error = 2131235999;
		/** The resource identifier of visit_404.*/
		public static final int webcomponent_visit_404 = 2131236000;
		/** The resource identifier of visit_fail.*/
		public static final int webcomponent_visit_fail = 2131236001;

		private drawable() {
		}

	}

	/** Id resource identifier container.*/
	public static final class id {

		/** The resource identifier of the main content page.*/
		public static final int wb_content = 2131301958;

		private id() {
		}

	}

	/** Layout resource identifier container.*/
	public static final class layout {

		/** The resource identifier of the public page.*/
		public static final int app_factory_common_webview_fragment = 2131493021;

		private layout() {
		}

	}

	/** String resource identifier container.*/
	public static final class string {

		/** The defined string 'The startup page configured in the mainifest cannot start.'*/
		public static final int android_template_boot_page_not_correct = 2131755174;
		/** The defined string 'Confirm'.*/
		public static final int android_template_confirm = 2131755175;
		/** The defined string '409 page: Click to cancel.'*/
		public static final int appfactory_409_cancel = 2131755373;
		/** The defined string '409 page: Click to confirm.'*/
		public static final int appfactory_409_ok = 2131755374;
		/** The defined string '409 page: The version information has changed. Please try again.'*/
		public static final int appfactory_409_title = 2131755375;
		/** The defined string 'Activity.onCancelled.'*/
		public static final int appfactory_activity_covered = 2131755376;
		/** The defined string 'The app information in the background has changed.'*/
		public static final int appfactory_apk_changed = 2131755377;
		/** The defined string 'LOG level distribution page: The logSwitch is turned off on the background, and you cannot modify the log level.'*/
		public static final int appfactory_log_level_all = 2131755386;
		/** The defined string 'LOG level distribution page: The Info log level is enabled by default and cannot be modified.'*/
		public static final int appfactory_log_level_info = 2131755387;
		/** The defined string 'Thecurrent environment is the uat environment by default.'*/
		public static final int appfactory_oncreate_currentEnv_toast = 2131755388;
		/** The defined string 'OK.'*/
		public static final int appfactory_sure = 2131755390;
		/** The defined string 'URL input box prompt.'*/
		public static final int appfactory_webview_address = 2131755392;
		/** The defined string 'The Continue button.'*/
		public static final int appfactory_webview_continue = 2131755393;
		/** The defined string 'Copy the link to your clipboard.'*/
		public static final int appfactory_webview_copy_to_clipboard = 2131755394;
		/** The defined string 'Copy the URL.'*/
		public static final int appfactory_webview_copy_url = 2131755395;
		/** The defined string 'WebView thread: The file is being downloaded.'*/
		public static final int appfactory_webview_downloading = 2131755399;
		/** The defined string 'WebView thread:  The file chosen by multiple webview users does not exist.'*/
		public static final int appfactory_webview_file_not_exist = 2131755400;
		/** The defined string 'WebView thread: The entry is not a valid URL.'*/
		public static final int appfactory_webview_is_not_url = 2131755403;
		/** The defined string 'Loading failed.'*/
		public static final int appfactory_webview_load_page_fail = 2131755404;
		/** The defined string 'Details.'*/
		public static final int appfactory_webview_more = 2131755405;
		/** The defined string 'You are offline.'*/
		public static final int appfactory_webview_network_is_useless = 2131755406;
		/** The defined string 'Full screen display is not allowed.'*/
		public static final int appfactory_webview_not_allow_full_screen = 2131755407;
		/** The defined string 'The system does not support this file type.'*/
		public static final int appfactory_webview_not_support_file_type = 2131755408;
		/** The defined string 'Confirm'.*/
		public static final int appfactory_webview_ok = 2131755409;
		/** The defined string 'Open With Browser.'*/
		public static final int appfactory_webview_open_with_browser = 2131755410;
		/** The defined string 'Page Information'.*/
		public static final int appfactory_webview_page_info = 2131755411;
		/** The defined string 'Refresh.'*/
		public static final int appfactory_webview_refresh = 2131755412;
		/** The defined string 'Try Again.'*/
		public static final int appfactory_webview_retry = 2131755413;
		/** The defined string 'Return.'*/
		public static final int appfactory_webview_return = 2131755414;
		/** The defined string 'Security Certificate' in the webview token.'*/
		public static final int appfactory_webview_security_certificate = 2131755416;
		/** The defined string 'Security Warning.'*/
		public static final int appfactory_webview_security_warning = 2131755417;
		/** The defined string 'An CA certificate error is detected.'*/
		public static final int appfactory_webview_ssl_error = 2131755418;
		/** The defined string 'View Certificate'.*/
		public static final int appfactory_webview_view_certification = 2131755419;
		/** The defined string 'View Page'.*/
		public static final int appfactory_webview_view_page_info = 2131755420;
		/** The defined string 'Warning information for the authentication failure of webview token.'*/
		public static final int appfactory_webview_warning_content = 2131755421;
		/** The defined string 'Web page reference not available.'*/
		public static final int appfactory_webview_webpage_not_available = 2131755422;
		/** The defined string 'Common Name'.*/
		public static final int certificate_common_name = 2131755560;
		/** The defined string 'Expiry date'.*/
		public static final int certificate_expires_on = 2131755561;
		/** The defined string 'Finger'.*/
		public static final int certificate_fingerprints = 2131755562;
		/** The defined string 'Publisher'.*/
		public static final int certificate_issued_by = 2131755563;
		/** The defined string 'Issuing date'.*/
		public static final int certificate_issued_on = 2131755564;
		/** The defined string 'Publisher To'.*/
		public static final int certificate_issued_to = 2131755565;
		/** The defined string 'Organization'.*/
		public static final int certificate_organization = 2131755566;
		/** The defined string 'Organization Unit'.*/
		public static final int certificate_organization_unit = 2131755567;
		/** The defined string 'Serial Number'.*/
		public static final int certificate_serial_number = 2131755568;
		/** The defined string 'SHA-1'.*/
		public static final int certificate_sha_1 = 2131755569;
		/** The defined string 'SHA-256'.*/
		public static final int certificate_sha_256 = 2131755570;
		/** The defined string 'Validity Period'.*/
		public static final int certificate_validity = 2131755571;

		private string() {
		}

	}

}
