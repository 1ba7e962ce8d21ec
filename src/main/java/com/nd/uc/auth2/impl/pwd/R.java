package com.nd.uc.auth2.impl.pwd;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int status_code_values = 2130903082;
        public static final int error_code_message = 2130903065;
        public static final int error_code_string = 2130903066;

        private array() {
        }
    }

    public static final class attr {
        public static final int auth2GpvGridColor = 2130968671;
        public static final int auth2GpvLineColor = 2130968672;
        public static final int auth2GpvLineWidth = 2130968673;
        public static final int auth2GpvPasswordLength = 2130968674;
        public static final int auth2GpvPasswordTransformation = 2130968675;
        public static final int auth2GpvPasswordType = 2130968676;
        public static final int auth2GpvTextColor = 2130968677;
        public static final int auth2GpvTextSize = 2130968678;

        private attr() {
        }
    }

    public static final class color {
        public static final int auth2_half_transparent = 2131099779;
        public static final int auth2_num_background = 2131099780;

        private color() {
        }
    }

    public static final class drawable {
        public static final int auth2_general_input_bottom_delete_normal = 2131230943;
        public static final int auth2_general_input_bottom_delete_pressed = 2131230944;
        public static final int auth2_password_delete_but_selector = 2131230945;
        public static final int auth2_password_input_panel_background_normal = 2131230946;
        public static final int auth2_password_input_panel_background_selected = 2131230947;
        public static final int auth2_password_panel_leftangle_close_but_selector = 2131230948;
        public static final int auth2_redenvelopel_close_icon_normal = 2131230949;
        public static final int auth2_redenvelopel_close_icon_pressed = 2131230950;

        private drawable() {
        }
    }

    public static final class id {
        public static final int module_wallet_gridpasswordview = 2131299236;
        public static final int module_wallet_password_input_panel_num = 2131299237;
        public static final int module_wallet_password_left_close_imgbtn = 2131299238;
        public static final int module_wallet_password_panel_devideline = 2131299239;
        public static final int module_wallet_setconfirm_pass_root_view = 2131299240;
        public static final int module_wallet_setpassword_tip_tv = 2131299241;
        public static final int module_wallet_setpay_numgrid = 2131299242;
        public static final int inputView = 2131298085;
        public static final int numberPassword = 2131299329;
        public static final int textPassword = 2131300360;
        public static final int textVisiblePassword = 2131300376;
        public static final int textWebPassword = 2131300378;

        private id() {
        }
    }

    public static final class layout {
        public static final int auth2_gridpasswordview = 2131493026;
        public static final int auth2_gridpasswordview_textview = 2131493027;
        public static final int auth2_password_panel_num = 2131493028;
        public static final int auth2_passwordview_divider = 2131493029;
        public static final int auth2_set_password = 2131493030;

        private layout() {
        }
    }

    public static final class string {
        public static final int auth2_input_password = 2131755473;
        public static final int auth2_input_password_not_equal = 2131755474;
        public static final int auth2_password_cannot_equal_with_new_password = 2131755475;
        public static final int auth2_password_correct_success = 2131755476;
        public static final int auth2_password_verify_fail = 2131755477;
        public static final int auth2_please_input_the_old_password = 2131755478;
        public static final int auth2_set_password = 2131755479;
        public static final int auth2_set_password_again = 2131755480;

        private string() {
        }
    }

    public static final class style {
        public static final int Auth2Transparent = 2131820573;

        private style() {
        }
    }

    public static final class styleable {
        public static final int Auth2GridPasswordView_auth2GpvGridColor = 0;
        public static final int Auth2GridPasswordView_auth2GpvLineColor = 1;
        public static final int Auth2GridPasswordView_auth2GpvLineWidth = 2;
        public static final int Auth2GridPasswordView_auth2GpvPasswordLength = 3;
        public static final int Auth2GridPasswordView_auth2GpvPasswordTransformation = 4;
        public static final int Auth2GridPasswordView_auth2GpvPasswordType = 5;
        public static final int Auth2GridPasswordView_auth2GpvTextColor = 6;
        public static final int Auth2GridPasswordView_auth2GpvTextSize = 7;
        public static final int[] Auth2GridPasswordView = {
                2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678
        };

        private styleable() {
        }
    }
}
