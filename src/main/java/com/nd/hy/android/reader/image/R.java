package com.nd.hy.android.reader.image;

public final class R {
  private R() {}

  public static final class color {
    public static final int black_171718 = 2131099841;
    public static final int gray_98_30p = 2131101192;
    public static final int gray_99 = 2131101193;
    public static final int orange = 2131101758;
    public static final int orange_30 = 2131101759;
    public static final int reader_page_loading_text = 2131101848;
    public static final int reader_seek_bar_background_centerColor = 2131101849;
    public static final int reader_seek_bar_background_endColor = 2131101850;
    public static final int reader_seek_bar_background_startColor = 2131101851;
    public static final int reader_seek_bar_progress_centerColor = 2131101852;
    public static final int reader_seek_bar_progress_endColor = 2131101853;
    public static final int reader_seek_bar_progress_startColor = 2131101854;
    public static final int reader_seek_bar_secondaryProgress_centerColor = 2131101855;
    public static final int reader_seek_bar_secondaryProgress_endColor = 2131101856;
    public static final int reader_seek_bar_secondaryProgress_startColor = 2131101857;
    public static final int red = 2131101859;
    public static final int transparent = 2131102311;
    public static final int transparent_10 = 2131102312;
    public static final int transparent_30 = 2131102313;
    public static final int transparent_50 = 2131102314;
    public static final int transparent_60 = 2131102315;
    public static final int transparent_70 = 2131102316;
    public static final int transparent_80 = 2131102317;
    public static final int transparent_white_10 = 2131102319;
    public static final int transparent_white_30 = 2131102320;
    public static final int transparent_white_50 = 2131102321;
    public static final int transparent_white_70 = 2131102322;
    public static final int transparent_white_80 = 2131102323;
    public static final int white = 2131102381;
    public static final int white_e9 = 2131102383;

    private color() {}
  }

  public static final class dimen {
    public static final int h0 = 2131165978;
    public static final int h1 = 2131165979;
    public static final int h2 = 2131165980;
    public static final int h3 = 2131165981;
    public static final int h4 = 2131165982;
    public static final int h5 = 2131165983;
    public static final int h6 = 2131165984;
    public static final int h7 = 2131165985;
    public static final int video_common_100dp = 2131166800;
    public static final int video_common_10dp = 2131166801;
    public static final int video_common_11dp = 2131166802;
    public static final int video_common_12dp = 2131166803;
    public static final int video_common_15dp = 2131166804;
    public static final int video_common_1dp = 2131166805;
    public static final int video_common_20dp = 2131166806;
    public static final int video_common_25dp = 2131166807;
    public static final int video_common_2dp = 2131166808;
    public static final int video_common_300dp = 2131166809;
    public static final int video_common_30dp = 2131166810;
    public static final int video_common_3dp = 2131166811;
    public static final int video_common_40dp = 2131166812;
    public static final int video_common_42dp = 2131166813;
    public static final int video_common_4dp = 2131166814;
    public static final int video_common_50dp = 2131166815;
    public static final int video_common_5dp = 2131166816;
    public static final int video_common_60dp = 2131166817;
    public static final int video_common_65dp = 2131166818;
    public static final int video_common_6dp = 2131166819;
    public static final int video_common_7dp = 2131166820;
    public static final int video_common_80dp = 2131166821;
    public static final int video_common_8dp = 2131166822;

    private dimen() {}
  }

  public static final class drawable {
    public static final int online_loading_failed = 2131235193;
    public static final int online_loading_frame__icon1 = 2131235194;
    public static final int online_loading_frame__icon10 = 2131235195;
    public static final int online_loading_frame__icon11 = 2131235196;
    public static final int online_loading_frame__icon12 = 2131235197;
    public static final int online_loading_frame__icon13 = 2131235198;
    public static final int online_loading_frame__icon14 = 2131235199;
    public static final int online_loading_frame__icon15 = 2131235200;
    public static final int online_loading_frame__icon16 = 2131235201;
    public static final int online_loading_frame__icon17 = 2131235202;
    public static final int online_loading_frame__icon18 = 2131235203;
    public static final int online_loading_frame__icon19 = 2131235204;
    public static final int online_loading_frame__icon2 = 2131235205;
    public static final int online_loading_frame__icon20 = 2131235206;
    public static final int online_loading_frame__icon21 = 2131235207;
    public static final int online_loading_frame__icon22 = 2131235208;
    public static final int online_loading_frame__icon23 = 2131235209;
    public static final int online_loading_frame__icon24 = 2131235210;
    public static final int online_loading_frame__icon3 = 2131235211;
    public static final int online_loading_frame__icon4 = 2131235212;
    public static final int online_loading_frame__icon5 = 2131235213;
    public static final int online_loading_frame__icon6 = 2131235214;
    public static final int online_loading_frame__icon7 = 2131235215;
    public static final int online_loading_frame__icon8 = 2131235216;
    public static final int online_loading_frame__icon9 = 2131235217;
    public static final int reader_back = 2131235405;
    public static final int reader_common_background = 2131235406;
    public static final int reader_common_close = 2131235407;
    public static final int reader_fast_jump = 2131235408;
    public static final int reader_font_selector = 2131235409;
    public static final int reader_full_screen_normal = 2131235410;
    public static final int reader_full_screen_pressed = 2131235411;
    public static final int reader_full_screen_selector = 2131235412;
    public static final int reader_gradient = 2131235413;
    public static final int reader_loading = 2131235417;
    public static final int reader_note_normal = 2131235418;
    public static final int reader_note_pressed = 2131235419;
    public static final int reader_note_selector = 2131235420;
    public static final int reader_orientation_horizontal = 2131235421;
    public static final int reader_orientation_vertical = 2131235422;
    public static final int reader_page_load_failed = 2131235423;
    public static final int reader_quiz_normal = 2131235424;
    public static final int reader_quiz_pressed = 2131235425;
    public static final int reader_quiz_selector = 2131235426;
    public static final int reader_rotate_screen = 2131235427;
    public static final int reader_round_red_shape = 2131235428;
    public static final int reader_seek_bar_selector = 2131235429;
    public static final int reader_seek_bar_thumb_normal = 2131235430;
    public static final int reader_seek_bar_thumb_pressed = 2131235431;
    public static final int reader_setting = 2131235432;
    public static final int reader_thumb_selector = 2131235433;

    private drawable() {}
  }

  public static final class id {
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
    public static final int fr_reader_note = 2131297846;
    public static final int fr_reader_quiz = 2131297847;
    public static final int fr_render = 2131297848;
    public static final int fr_rotate = 2131297850;
    public static final int fr_setting = 2131297852;
    public static final int fr_title_bar = 2131297856;
    public static final int fr_video_quiz = 2131297880;
    public static final int iv_cover = 2131298233;
    public static final int iv_loading = 2131298338;
    public static final int iv_origin_cover = 2131298380;
    public static final int ll_loading = 2131298877;
    public static final int ll_right = 2131298979;
    public static final int pv_image = 2131299507;
    public static final int reader_view = 2131299565;
    public static final int sb_document = 2131299961;
    public static final int srl_size = 2131300169;
    public static final int tv_page_number = 2131301207;
    public static final int tv_progress = 2131301253;
    public static final int tv_reload = 2131301311;
    public static final int tv_title = 2131301510;

    private id() {}
  }

  public static final class layout {
    public static final int image_reader_view = 2131494725;
    public static final int plugin_context = 2131495260;
    public static final int reader_ctrl = 2131495277;
    public static final int reader_doc_loading = 2131495278;
    public static final int reader_entry = 2131495279;
    public static final int reader_full_screen = 2131495280;
    public static final int reader_image_page_view = 2131495281;
    public static final int reader_include_loading = 2131495282;
    public static final int reader_note = 2131495283;
    public static final int reader_orientation = 2131495284;
    public static final int reader_player = 2131495285;
    public static final int reader_quiz = 2131495286;
    public static final int reader_scale = 2131495287;
    public static final int reader_setting = 2131495288;
    public static final int reader_title_bar = 2131495289;
    public static final int reader_title_bar_mini = 2131495290;
    public static final int reader_view = 2131495291;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131755369;
    public static final int ask = 2131755423;
    public static final int doc_loading = 2131756054;
    public static final int doc_loading_failed = 2131756055;
    public static final int doc_loading_progress = 2131756056;
    public static final int note = 2131762430;
    public static final int reader_page_loading = 2131762737;
    public static final int reader_page_reload = 2131762738;

    private string() {}
  }

  public static final class style {
    public static final int FramePluginDefaultDialog = 2131821203;
    public static final int dialog_plugin_style = 2131821678;
    public static final int page_number_style = 2131821826;
    public static final int reader_style_ctrl_bar = 2131821864;
    public static final int reader_style_ctrl_bar_title = 2131821865;
    public static final int reader_style_tool_bar = 2131821866;
    public static final int reader_style_tool_bar_note = 2131821867;
    public static final int reader_style_tool_bar_quiz = 2131821868;
    public static final int seek_bar_style = 2131821875;

    private style() {}
  }
}
