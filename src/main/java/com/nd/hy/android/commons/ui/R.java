package com.nd.hy.android.commons.ui;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_from_bottom = 2130772070;
        public static final int slide_out_to_bottom = 2130772073;

        private anim() {
        }
    }

    public static final class attr {
        public static final int Cet_BackGround = 2130968576;
        public static final int Cet_Digists = 2130968577;
        public static final int Cet_DrawPadding = 2130968578;
        public static final int Cet_EditTextColor = 2130968579;
        public static final int Cet_EditTextSize = 2130968580;
        public static final int Cet_HintTextColor = 2130968581;
        public static final int Cet_ImageDelete = 2130968582;
        public static final int Cet_ImageLeft = 2130968583;
        public static final int Cet_ImageRight = 2130968584;
        public static final int Cet_LabelPadding = 2130968585;
        public static final int Cet_LabelVerticalPadding = 2130968586;
        public static final int Cet_Password = 2130968587;
        public static final int Cet_Text = 2130968588;
        public static final int Cet_TextColor = 2130968589;
        public static final int Cet_TextHint = 2130968590;
        public static final int Cet_TextViewSize = 2130968591;
        public static final int border_color = 2130968715;
        public static final int border_width = 2130968716;
        public static final int corner_radius = 2130968880;
        public static final int cui_progress_animation = 2130968895;
        public static final int cui_progress_color = 2130968896;
        public static final int cui_progress_rate = 2130968897;
        public static final int cui_radius = 2130968898;
        public static final int cui_ring_width = 2130968899;
        public static final int cui_rotate_rate = 2130968900;
        public static final int is_oval = 2130969324;
        public static final int left_bottom_corner_radius = 2130969442;
        public static final int left_top_corner_radius = 2130969444;
        public static final int right_bottom_corner_radius = 2130969826;
        public static final int right_top_corner_radius = 2130969829;
        public static final int ringBgColor = 2130969831;
        public static final int ringFgColor = 2130969832;
        public static final int ringPer = 2130969833;
        public static final int ringPerTextColor = 2130969834;
        public static final int ringPerTextSize = 2130969835;
        public static final int ringStrokeWidth = 2130969836;
        public static final int ringSubText = 2130969837;
        public static final int ringSubTextColor = 2130969838;
        public static final int ringSubTextSize = 2130969839;
        public static final int ringTitleFirst = 2130969840;
        public static final int round_background = 2130969864;
        public static final int sriv_border_color = 2130969969;
        public static final int sriv_border_width = 2130969970;
        public static final int sriv_is_oval = 2130969971;

        private attr() {
        }
    }

    public static final class color {
        public static final int color_primary;
        public static final int color_primary_dark = 2131100032;
        public static final int cursor_color = 2131100151;
        public static final int text = 2131102294;
        public static final int text_hint = 2131102296;
        public static final int text_light = 2131102297;
        public static final int text_light_tran = 2131102298;
        public static final int text_master = 2131102299;
        public static final int text_secondary = 2131102300;
        public static final int tran_11p = 2131102308;
        public static final int tran_22p = 2131102309;
        public static final int translucent = 2131102310;
        public static final int transparent = 2131102311;

        static {
            color_primary = 2131100031;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static final int header_bottom_height = 2131165986;
        public static final int header_height = 2131165989;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_cursor_drawable = 2131231016;
        public static final int common_selector = 2131231716;
        public static final int ic_common_progress = 2131234506;
        public static final int ic_edittext_delete = 2131234508;
        public static final int ic_header_back_selector;
        public static final int icon_back_normal = 2131234533;
        public static final int icon_back_press = 2131234534;
        public static final int pb_loading = 2131235232;

        static {
            ic_header_back_selector = 2131234510;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int et_cet_edit;
        public static final int iv_cet_icon;
        public static final int pb_loader_progress;
        public static final int tv_cet_label;
        public static final int tv_header_center;
        public static final int tv_header_left;
        public static final int tv_header_right;
        public static final int tv_loader_message;

        static {
            et_cet_edit = 2131297508;
            iv_cet_icon = 2131298209;
            pb_loader_progress = 2131299401;
            tv_cet_label = 2131300647;
            tv_header_center = 2131300957;
            tv_header_left = 2131300959;
            tv_header_right = 2131300960;
            tv_loader_message = 2131301045;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int widget_active_loader;
        public static final int widget_custom_edit;
        public static final int widget_simple_header;

        static {
            widget_active_loader = 2131495539;
            widget_custom_edit = 2131495540;
            widget_simple_header = 2131495541;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755369;

        private string() {
        }
    }

    public static final class style {
        public static final int CommonsDialog = 2131820859;
        public static final int ConfirmDialog = 2131820860;
        public static final int DialogAnimFade = 2131820867;
        public static final int DialogAnimFromBottom = 2131820868;
        public static final int TextHeader = 2131821425;
        public static final int TextHeader_Left = 2131821426;
        public static final int TextHeader_Right = 2131821427;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircularProgressBar_cui_progress_animation;
        public static final int CircularProgressBar_cui_progress_color;
        public static final int CircularProgressBar_cui_progress_rate;
        public static final int CircularProgressBar_cui_radius;
        public static final int CircularProgressBar_cui_ring_width;
        public static final int CircularProgressBar_cui_rotate_rate;
        public static final int CustomEditText_Cet_BackGround;
        public static final int CustomEditText_Cet_Digists;
        public static final int CustomEditText_Cet_DrawPadding;
        public static final int CustomEditText_Cet_EditTextColor;
        public static final int CustomEditText_Cet_EditTextSize;
        public static final int CustomEditText_Cet_HintTextColor;
        public static final int CustomEditText_Cet_ImageDelete;
        public static final int CustomEditText_Cet_ImageLeft;
        public static final int CustomEditText_Cet_ImageRight;
        public static final int CustomEditText_Cet_LabelPadding;
        public static final int CustomEditText_Cet_LabelVerticalPadding;
        public static final int CustomEditText_Cet_Password;
        public static final int CustomEditText_Cet_Text;
        public static final int CustomEditText_Cet_TextColor;
        public static final int CustomEditText_Cet_TextHint;
        public static final int CustomEditText_Cet_TextViewSize;
        public static final int RingProgressView_ringBgColor;
        public static final int RingProgressView_ringFgColor;
        public static final int RingProgressView_ringPer;
        public static final int RingProgressView_ringPerTextColor;
        public static final int RingProgressView_ringPerTextSize;
        public static final int RingProgressView_ringStrokeWidth;
        public static final int RingProgressView_ringSubText;
        public static final int RingProgressView_ringSubTextColor;
        public static final int RingProgressView_ringSubTextSize;
        public static final int RingProgressView_ringTitleFirst;
        public static final int RoundedImageView_android_scaleType;
        public static final int RoundedImageView_border_color;
        public static final int RoundedImageView_border_width;
        public static final int RoundedImageView_corner_radius;
        public static final int RoundedImageView_is_oval;
        public static final int RoundedImageView_riv_border_color = 5;
        public static final int RoundedImageView_riv_border_width = 6;
        public static final int RoundedImageView_riv_corner_radius = 7;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 8;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 9;
        public static final int RoundedImageView_riv_corner_radius_top_left = 10;
        public static final int RoundedImageView_riv_corner_radius_top_right = 11;
        public static final int RoundedImageView_riv_mutate_background = 12;
        public static final int RoundedImageView_riv_oval = 13;
        public static final int RoundedImageView_riv_tile_mode = 14;
        public static final int RoundedImageView_riv_tile_mode_x = 15;
        public static final int RoundedImageView_riv_tile_mode_y = 16;
        public static final int RoundedImageView_round_background;
        public static final int SelectableRoundedImageView_android_scaleType;
        public static final int SelectableRoundedImageView_left_bottom_corner_radius;
        public static final int SelectableRoundedImageView_left_top_corner_radius;
        public static final int SelectableRoundedImageView_right_bottom_corner_radius;
        public static final int SelectableRoundedImageView_right_top_corner_radius;
        public static final int SelectableRoundedImageView_sriv_border_color;
        public static final int SelectableRoundedImageView_sriv_border_width;
        public static final int SelectableRoundedImageView_sriv_is_oval;
        public static final int[] CircularProgressBar;
        public static final int[] CustomEditText;
        public static final int[] RingProgressView;
        public static final int[] RoundedImageView;
        public static final int[] SelectableRoundedImageView;

        static {
            CircularProgressBar_cui_progress_animation = 0;
            CircularProgressBar_cui_progress_color = 1;
            CircularProgressBar_cui_progress_rate = 2;
            CircularProgressBar_cui_radius = 3;
            CircularProgressBar_cui_ring_width = 4;
            CircularProgressBar_cui_rotate_rate = 5;
            CustomEditText_Cet_BackGround = 0;
            CustomEditText_Cet_Digists = 1;
            CustomEditText_Cet_DrawPadding = 2;
            CustomEditText_Cet_EditTextColor = 3;
            CustomEditText_Cet_EditTextSize = 4;
            CustomEditText_Cet_HintTextColor = 5;
            CustomEditText_Cet_ImageDelete = 6;
            CustomEditText_Cet_ImageLeft = 7;
            CustomEditText_Cet_ImageRight = 8;
            CustomEditText_Cet_LabelPadding = 9;
            CustomEditText_Cet_LabelVerticalPadding = 10;
            CustomEditText_Cet_Password = 11;
            CustomEditText_Cet_Text = 12;
            CustomEditText_Cet_TextColor = 13;
            CustomEditText_Cet_TextHint = 14;
            CustomEditText_Cet_TextViewSize = 15;
            RingProgressView_ringBgColor = 0;
            RingProgressView_ringFgColor = 1;
            RingProgressView_ringPer = 2;
            RingProgressView_ringPerTextColor = 3;
            RingProgressView_ringPerTextSize = 4;
            RingProgressView_ringStrokeWidth = 5;
            RingProgressView_ringSubText = 6;
            RingProgressView_ringSubTextColor = 7;
            RingProgressView_ringSubTextSize = 8;
            RingProgressView_ringTitleFirst = 9;
            RoundedImageView_android_scaleType = 0;
            RoundedImageView_border_color = 1;
            RoundedImageView_border_width = 2;
            RoundedImageView_corner_radius = 3;
            RoundedImageView_is_oval = 4;
            RoundedImageView_round_background = 17;
            SelectableRoundedImageView_android_scaleType = 0;
            SelectableRoundedImageView_left_bottom_corner_radius = 1;
            SelectableRoundedImageView_left_top_corner_radius = 2;
            SelectableRoundedImageView_right_bottom_corner_radius = 3;
            SelectableRoundedImageView_right_top_corner_radius = 4;
            SelectableRoundedImageView_sriv_border_color = 5;
            SelectableRoundedImageView_sriv_border_width = 6;
            SelectableRoundedImageView_sriv_is_oval = 7;
            CircularProgressBar = new int[]{R.attr.cui_progress_animation, R.attr.cui_progress_color, R.attr.cui_progress_rate, R.attr.cui_radius, R.attr.cui_ring_width, R.attr.cui_rotate_rate};
            CustomEditText = new int[]{R.attr.Cet_BackGround, R.attr.Cet_Digists, R.attr.Cet_DrawPadding, R.attr.Cet_EditTextColor, R.attr.Cet_EditTextSize, R.attr.Cet_HintTextColor, R.attr.Cet_ImageDelete, R.attr.Cet_ImageLeft, R.attr.Cet_ImageRight, R.attr.Cet_LabelPadding, R.attr.Cet_LabelVerticalPadding, R.attr.Cet_Password, R.attr.Cet_Text, R.attr.Cet_TextColor, R.attr.Cet_TextHint, R.attr.Cet_TextViewSize};
            RingProgressView = new int[]{R.attr.ringBgColor, R.attr.ringFgColor, R.attr.ringPer, R.attr.ringPerTextColor, R.attr.ringPerTextSize, R.attr.ringStrokeWidth, R.attr.ringSubText, R.attr.ringSubTextColor, R.attr.ringSubTextSize, R.attr.ringTitleFirst};
            RoundedImageView = new int[]{16843037, R.attr.border_color, R.attr.border_width, R.attr.corner_radius, R.attr.is_oval, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, R.attr.round_background};
            SelectableRoundedImageView = new int[]{16843037, R.attr.left_bottom_corner_radius, R.attr.left_top_corner_radius, R.attr.right_bottom_corner_radius, R.attr.right_top_corner_radius, R.attr.sriv_border_color, R.attr.sriv_border_width, R.attr.sriv_is_oval};
        }

        private styleable() {
        }
    }
}
