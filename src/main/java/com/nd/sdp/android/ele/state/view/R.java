package com.nd.sdp.android.ele.state.view;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int shimmer_angle = 2130969919;
        public static final int shimmer_animation_duration = 2130969920;
        public static final int shimmer_auto_start = 2130969921;
        public static final int shimmer_color = 2130969922;
        public static final int shimmer_gradient_center_color_width = 2130969923;
        public static final int shimmer_mask_width = 2130969924;
        public static final int shimmer_reverse_animation = 2130969925;
    }

    public static final class color {
        private color() {
        }

        public static final int esv_background = 2131101102;
        public static final int esv_btn_bg_color14 = 2131101103;
        public static final int esv_btn_bg_color3 = 2131101104;
        public static final int esv_color_text_empty = 2131101105;
        public static final int esv_shimmer_color = 2131101110;
        public static final int esv_text_color1 = 2131101111;
        public static final int esv_text_color4 = 2131101112;
        public static final int esv_text_color7 = 2131101113;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int esv_progressbar_height = 2131165899;
        public static final int esv_progressbar_width = 2131165900;
        public static final int esv_text_size4 = 2131165905;
        public static final int esv_text_size5 = 2131165906;
        public static final int esv_text_size6 = 2131165907;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ele_esv_icon_business_error = 2131232722;
        public static final int ele_esv_icon_empty = 2131232723;
        public static final int ele_esv_icon_load_error = 2131232724;
        public static final int ele_esv_icon_loading = 2131232725;
        public static final int ele_esv_icon_network_error = 2131232726;
        public static final int ele_esv_user_un_login = 2131232727;
        public static final int esv_load_fail_retry_btn_bg = 2131233676;
        public static final int esv_progressbar_loading = 2131233677;
    }

    public static final class id {
        private id() {
        }

        public static final int progressBar = 2131299455;
        public static final int view_divider_h = 2131301837;
        public static final int view_divider_v = 2131301839;
        public static final int view_text_1 = 2131301871;
        public static final int view_text_2 = 2131301872;
        public static final int view_text_3 = 2131301873;

        public static final int btn_load_fail_retry = 2131296632;
        public static final int iv_esv_empty = 2131298277;
        public static final int iv_esv_fail = 2131298278;
        public static final int layout_empty = 2131298554;
        public static final int layout_fail = 2131298556;
        public static final int layout_loading = 2131298564;
        public static final int tv_esv_empty_tips1 = 2131300876;
        public static final int tv_esv_empty_tips2 = 2131300877;
        public static final int tv_esv_fail_tips1 = 2131300878;
        public static final int tv_esv_fail_tips2 = 2131300879;
    }

    public static final class layout {
        private layout() {
        }

        public static final int esv_empty = 2131494328;
        public static final int esv_load_fail = 2131494334;
        public static final int esv_loading = 2131494335;
        public static final int esv_qa_list_loading = 2131494336;
    }

    public static final class string {
        private string() {
        }

        public static final int esv_fail_access_denied = 2131759640;
        public static final int esv_fail_argument_error = 2131759641;
        public static final int esv_fail_data_error = 2131759642;
        public static final int esv_fail_internal_error = 2131759643;
        public static final int esv_fail_not_found = 2131759644;
        public static final int esv_fail_not_login = 2131759645;
        public static final int esv_fail_unknown_error = 2131759646;
        public static final int esv_load_empty_text1 = 2131759647;
        public static final int esv_load_empty_text2 = 2131759648;
        public static final int esv_loading_text = 2131759655;
        public static final int esv_network_fail_text3 = 2131759658;

        public static final int esv_business_fail_text1 = 2131759638;
        public static final int esv_business_fail_text2 = 2131759639;
        public static final int esv_load_fail_retry = 2131759650;
        public static final int esv_load_fail_text1 = 2131759651;
        public static final int esv_load_fail_text2 = 2131759652;
        public static final int esv_network_fail_text1 = 2131759656;
        public static final int esv_network_fail_text2 = 2131759657;
        public static final int esv_params_error = 2131759659;
        public static final int esv_un_login_retry_tip = 2131759660;
        public static final int esv_un_login_tip = 2131759661;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] ESV_ShimmerLayout = {2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925};
        public static final int ESV_ShimmerLayout_shimmer_angle = 0;
        public static final int ESV_ShimmerLayout_shimmer_animation_duration = 1;
        public static final int ESV_ShimmerLayout_shimmer_auto_start = 2;
        public static final int ESV_ShimmerLayout_shimmer_color = 3;
        public static final int ESV_ShimmerLayout_shimmer_gradient_center_color_width = 4;
        public static final int ESV_ShimmerLayout_shimmer_mask_width = 5;
        public static final int ESV_ShimmerLayout_shimmer_reverse_animation = 6;
    }

}
