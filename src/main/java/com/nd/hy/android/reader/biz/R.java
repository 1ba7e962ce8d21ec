package com.nd.hy.android.reader.biz;

public final class R {

    private R() {

    }

    public static final class color {

        private color() {

        }

        public static final int hy_rd_bg_common = 2131101205;
        public static final int hy_rd_font_loading = 2131101206;
        public static final int hy_rd_orange = 2131101207;
        public static final int hy_rd_orange_30 = 2131101208;
        public static final int hy_rd_seek_bar_background_centerColor = 2131101209;
        public static final int hy_rd_seek_bar_background_endColor = 2131101210;
        public static final int hy_rd_seek_bar_background_startColor = 2131101211;
        public static final int hy_rd_seek_bar_progress_centerColor = 2131101212;
        public static final int hy_rd_seek_bar_progress_endColor = 2131101213;
        public static final int hy_rd_seek_bar_progress_startColor = 2131101214;
        public static final int hy_rd_seek_bar_secondaryProgress_centerColor = 2131101215;
        public static final int hy_rd_seek_bar_secondaryProgress_endColor = 2131101216;
        public static final int hy_rd_seek_bar_secondaryProgress_startColor = 2131101217;

    }

    public static final class dimen {

        private dimen() {

        }

        public static final int hy_rd_common_10dp = 2131166001;
        public static final int hy_rd_common_12dp = 2131166002;
        public static final int hy_rd_font_reload = 2131166003;
        public static final int hy_rd_font_title = 2131166004;
        public static final int hy_rd_font_toolbar = 2131166005;

    }

    public static final class drawable {

        private drawable() {

        }

        public static final int hy_rd_bg_common = 2131234451;
        public static final int hy_rd_font_selector = 2131234452;
        public static final int hy_rd_full_screen_normal = 2131234453;
        public static final int hy_rd_full_screen_pressed = 2131234454;
        public static final int hy_rd_full_screen_selector = 2131234455;
        public static final int hy_rd_gradient = 2131234456;
        public static final int hy_rd_ic_back = 2131234457;
        public static final int hy_rd_ic_close = 2131234458;
        public static final int hy_rd_ic_note_normal = 2131234459;
        public static final int hy_rd_ic_note_pressed = 2131234460;
        public static final int hy_rd_ic_orientation_horizontal = 2131234461;
        public static final int hy_rd_ic_orientation_vertical = 2131234462;
        public static final int hy_rd_ic_quiz_normal = 2131234463;
        public static final int hy_rd_ic_quiz_pressed = 2131234464;
        public static final int hy_rd_ic_seek_bar_thumb_normal = 2131234465;
        public static final int hy_rd_ic_seek_bar_thumb_pressed = 2131234466;
        public static final int hy_rd_loading = 2131234467;
        public static final int hy_rd_loading_frame_1 = 2131234468;
        public static final int hy_rd_loading_frame_10 = 2131234469;
        public static final int hy_rd_loading_frame_11 = 2131234470;
        public static final int hy_rd_loading_frame_12 = 2131234471;
        public static final int hy_rd_loading_frame_13 = 2131234472;
        public static final int hy_rd_loading_frame_14 = 2131234473;
        public static final int hy_rd_loading_frame_15 = 2131234474;
        public static final int hy_rd_loading_frame_16 = 2131234475;
        public static final int hy_rd_loading_frame_17 = 2131234476;
        public static final int hy_rd_loading_frame_18 = 2131234477;
        public static final int hy_rd_loading_frame_19 = 2131234478;
        public static final int hy_rd_loading_frame_2 = 2131234479;
        public static final int hy_rd_loading_frame_20 = 2131234480;
        public static final int hy_rd_loading_frame_21 = 2131234481;
        public static final int hy_rd_loading_frame_22 = 2131234482;
        public static final int hy_rd_loading_frame_23 = 2131234483;
        public static final int hy_rd_loading_frame_24 = 2131234484;
        public static final int hy_rd_loading_frame_3 = 2131234485;
        public static final int hy_rd_loading_frame_4 = 2131234486;
        public static final int hy_rd_loading_frame_5 = 2131234487;
        public static final int hy_rd_loading_frame_6 = 2131234488;
        public static final int hy_rd_loading_frame_7 = 2131234489;
        public static final int hy_rd_loading_frame_8 = 2131234490;
        public static final int hy_rd_loading_frame_9 = 2131234491;
        public static final int hy_rd_note_selector = 2131234492;
        public static final int hy_rd_quiz_selector = 2131234493;
        public static final int hy_rd_seek_bar_selector = 2131234494;
        public static final int hy_rd_shape_red_round = 2131234495;
        public static final int hy_rd_thumb_selector = 2131234496;

        public static final int reader_page_load_failed = 2131235423;

    }

    public static final class id {

        private id() {

        }

        public static final int btn_back = 2131296492;
        public static final int btn_fit_content = 2131296582;
        public static final int btn_horizontal = 2131296616;
        public static final int btn_rotate = 2131296708;
        public static final int btn_vertical = 2131296761;
        public static final int cb_ask = 2131296834;
        public static final int cb_note = 2131296844;
        public static final int fr_ctrl = 2131297822;
        public static final int fr_entry = 2131297826;
        public static final int fr_full_screen = 2131297830;
        public static final int fr_orientation = 2131297833;
        public static final int fr_reader = 2131297841;
        public static final int fr_reader_menu_1 = 2131297843;
        public static final int fr_reader_menu_2 = 2131297844;
        public static final int fr_render = 2131297848;
        public static final int fr_rotate = 2131297850;
        public static final int fr_setting = 2131297852;
        public static final int fr_title_bar = 2131297856;
        public static final int icon = 2131297999;
        public static final int info = 2131298081;
        public static final int iv_cover = 2131298233;
        public static final int iv_loading = 2131298338;
        public static final int iv_origin_cover = 2131298380;
        public static final int ll_loading = 2131298877;
        public static final int ll_right = 2131298979;
        public static final int name = 2131299275;
        public static final int pv_image = 2131299507;
        public static final int reader_view = 2131299565;
        public static final int sb_document = 2131299961;
        public static final int srl_size = 2131300169;
        public static final int title = 2131300396;
        public static final int tv_page_number = 2131301207;
        public static final int tv_progress = 2131301253;
        public static final int tv_reload = 2131301311;
        public static final int tv_title = 2131301510;
        public static final int wb_content = 2131301958;
        public static final int webview = 2131301964;

    }

    public static final class layout {

        private layout() {

        }

        public static final int hy_rb_activity_reader = 2131494378;
        public static final int hy_rd_ctrl_bar = 2131494379;
        public static final int hy_rd_doc_loading = 2131494380;
        public static final int hy_rd_entry = 2131494381;
        public static final int hy_rd_full_screen = 2131494383;
        public static final int hy_rd_image_page_view = 2131494384;
        public static final int hy_rd_image_reader_view = 2131494385;
        public static final int hy_rd_include_loading = 2131494386;
        public static final int hy_rd_note = 2131494387;
        public static final int hy_rd_orientation = 2131494388;
        public static final int hy_rd_player = 2131494389;
        public static final int hy_rd_quiz = 2131494390;
        public static final int hy_rd_reader_view = 2131494391;
        public static final int hy_rd_scale = 2131494392;
        public static final int hy_rd_setting = 2131494393;
        public static final int hy_rd_title_bar = 2131494394;
        public static final int hy_rd_title_bar_mini = 2131494395;
        public static final int plugin_context = 2131495260;

    }

    public static final class string {

        private string() {

        }

        public static final int app_name = 2131755369;
        public static final int hy_rd_ask = 2131759922;
        public static final int hy_rd_doc_loading = 2131759923;
        public static final int hy_rd_doc_loading_failed = 2131759924;
        public static final int hy_rd_doc_loading_progress = 2131759925;
        public static final int hy_rd_note = 2131759926;
        public static final int hy_rd_page_loading = 2131759927;
        public static final int hy_rd_page_reload = 2131759928;

    }

    public static final class style {

        private style() {

        }

        public static final int AppBaseTheme = 2131820569;
        public static final int FramePluginDefaultDialog = 2131821203;
        public static final int hy_rd_ctrl_bar = 2131821727;
        public static final int hy_rd_ctrl_bar_title = 2131821728;
        public static final int hy_rd_page_number = 2131821729;
        public static final int hy_rd_toolbar = 2131821730;
        public static final int hy_rd_toolbar_note = 2131821731;
        public static final int hy_rd_toolbar_quiz = 2131821732;

    }
}
