package nd.sdp.elearning.autoform;

// Resource identifier constants, grouped by resource type.
public final class R2 {

	/**
	 * Attribute ids, kept in ASCII order of name with each value one more than the one before,
	 * from 34 for actionBarDivider to 326 for fontsize14, which is 293 entries. Uppercase letters
	 * sort before '_' and '_' sorts before lowercase, so constraintSet (219) comes before
	 * constraint_referenced_ids (220). A name added in the middle would shift every value after it
	 * by one.
	 */
	public static final class attr {
		/**
		 * Every field here is a static final int with a literal value, so it is a compile-time
		 * constant. javac copies the number into each class that reads it, so a class compiled
		 * against an older value keeps that old number until it is recompiled.
		 */
		public static final int actionBarDivider = 34;
		public static final int actionBarItemBackground = 35;
		public static final int actionBarPopupTheme = 36;
		public static final int actionBarSize = 37;
		public static final int actionBarSplitStyle = 38;
		public static final int actionBarStyle = 39;
		public static final int actionBarTabBarStyle = 40;
		public static final int actionBarTabStyle = 41;
		public static final int actionBarTabTextStyle = 42;
		public static final int actionBarTheme = 43;
		public static final int actionBarWidgetTheme = 44;
		public static final int actionButtonStyle = 45;
		public static final int actionDropDownStyle = 46;
		public static final int actionLayout = 47;
		public static final int actionMenuTextAppearance = 48;
		public static final int actionMenuTextColor = 49;
		public static final int actionModeBackground = 50;
		public static final int actionModeCloseButtonStyle = 51;
		public static final int actionModeCloseDrawable = 52;
		public static final int actionModeCopyDrawable = 53;
		public static final int actionModeCutDrawable = 54;
		public static final int actionModeFindDrawable = 55;
		public static final int actionModePasteDrawable = 56;
		public static final int actionModePopupWindowStyle = 57;
		public static final int actionModeSelectAllDrawable = 58;
		public static final int actionModeShareDrawable = 59;
		public static final int actionModeSplitBackground = 60;
		public static final int actionModeStyle = 61;
		public static final int actionModeWebSearchDrawable = 62;
		public static final int actionOverflowButtonStyle = 63;
		public static final int actionOverflowMenuStyle = 64;
		public static final int actionProviderClass = 65;
		public static final int actionViewClass = 66;
		public static final int activityChooserViewStyle = 67;
		public static final int actualImageResource = 68;
		public static final int actualImageScaleType = 69;
		public static final int actualImageUri = 70;
		public static final int alertDialogButtonGroupStyle = 71;
		public static final int alertDialogCenterButtons = 72;
		public static final int alertDialogStyle = 73;
		public static final int alertDialogTheme = 74;
		public static final int alignmentMode = 75;
		public static final int allowStacking = 76;
		/**
		 * As constant expressions these values can be used as switch case labels and as annotation
		 * arguments. Both need two distinct names never to share one value, or the switch will not
		 * compile.
		 */
		public static final int alpha = 77;
		public static final int alphabeticModifiers = 78;
		public static final int amTextColor = 79;
		public static final int arrowHeadLength = 80;
		public static final int arrowShaftLength = 81;
		public static final int assetName = 82;
		public static final int auth2GpvGridColor = 83;
		public static final int auth2GpvLineColor = 84;
		public static final int auth2GpvLineWidth = 85;
		public static final int auth2GpvPasswordLength = 86;
		public static final int auth2GpvPasswordTransformation = 87;
		public static final int auth2GpvPasswordType = 88;
		public static final int auth2GpvTextColor = 89;
		public static final int auth2GpvTextSize = 90;
		public static final int autoCompleteTextViewStyle = 91;
		public static final int autoSizeMaxTextSize = 92;
		public static final int autoSizeMinTextSize = 93;
		public static final int autoSizePresetSizes = 94;
		public static final int autoSizeStepGranularity = 95;
		public static final int autoSizeTextType = 96;
		/**
		 * Underscored names sort among the camel-case ones by character code. avatar_size follows
		 * autoSizeTextType because 'v' is greater than 'u', not because of a separate group for
		 * underscored names.
		 */
		public static final int avatar_size = 97;
		public static final int avatar_small = 98;
		public static final int avatar_xsmall = 99;
		public static final int background = 100;
		public static final int backgroundImage = 101;
		public static final int backgroundSplit = 102;
		public static final int backgroundStacked = 103;
		public static final int backgroundTint = 104;
		public static final int backgroundTintMode = 105;
		public static final int barLength = 106;
		public static final int barSize = 107;
		public static final int barrierAllowsGoneWidgets = 108;
		public static final int barrierDirection = 109;
		public static final int behavior_autoHide = 110;
		public static final int behavior_fitToContents = 111;
		public static final int behavior_hideable = 112;
		public static final int behavior_overlapTop = 113;
		public static final int behavior_peekHeight = 114;
		public static final int behavior_skipCollapsed = 115;
		public static final int borderWidth = 116;
		public static final int borderlessButtonStyle = 117;
		public static final int bottomAppBarStyle = 118;
		public static final int bottomNavigationStyle = 119;
		public static final int bottomSheetDialogTheme = 120;
		public static final int bottomSheetStyle = 121;
		public static final int boxBackgroundColor = 122;
		public static final int boxBackgroundMode = 123;
		public static final int boxCollapsedPaddingTop = 124;
		public static final int boxCornerRadiusBottomEnd = 125;
		public static final int boxCornerRadiusBottomStart = 126;
		public static final int boxCornerRadiusTopEnd = 127;
		public static final int boxCornerRadiusTopStart = 128;
		public static final int boxStrokeColor = 129;
		public static final int boxStrokeWidth = 130;
		public static final int buttonBarButtonStyle = 131;
		public static final int buttonBarNegativeButtonStyle = 132;
		public static final int buttonBarNeutralButtonStyle = 133;
		public static final int buttonBarPositiveButtonStyle = 134;
		public static final int buttonBarStyle = 135;
		public static final int buttonGravity = 136;
		public static final int buttonIconDimen = 137;
		public static final int buttonPanelSideLayout = 138;
		public static final int buttonStyle = 139;
		public static final int buttonStyleSmall = 140;
		public static final int buttonTint = 141;
		public static final int buttonTintMode = 142;
		public static final int cardBackgroundColor = 143;
		public static final int cardCornerRadius = 144;
		public static final int cardElevation = 145;
		public static final int cardMaxElevation = 146;
		public static final int cardPreventCornerOverlap = 147;
		public static final int cardUseCompatPadding = 148;
		public static final int cardViewStyle = 149;
		public static final int chainUseRtl = 150;
		public static final int checkboxStyle = 151;
		public static final int checkedChip = 152;
		public static final int checkedIcon = 153;
		public static final int checkedIconEnabled = 154;
		public static final int checkedIconVisible = 155;
		public static final int checkedTextViewStyle = 156;
		public static final int chipBackgroundColor = 157;
		public static final int chipCornerRadius = 158;
		public static final int chipEndPadding = 159;
		public static final int chipGroupStyle = 160;
		public static final int chipIcon = 161;
		public static final int chipIconEnabled = 162;
		public static final int chipIconSize = 163;
		public static final int chipIconTint = 164;
		public static final int chipIconVisible = 165;
		public static final int chipMinHeight = 166;
		public static final int chipSpacing = 167;
		public static final int chipSpacingHorizontal = 168;
		public static final int chipSpacingVertical = 169;
		public static final int chipStandaloneStyle = 170;
		public static final int chipStartPadding = 171;
		public static final int chipStrokeColor = 172;
		public static final int chipStrokeWidth = 173;
		public static final int chipStyle = 174;
		public static final int circleProgress = 175;
		public static final int closeIcon = 176;
		public static final int closeIconEnabled = 177;
		public static final int closeIconEndPadding = 178;
		public static final int closeIconSize = 179;
		public static final int closeIconStartPadding = 180;
		public static final int closeIconTint = 181;
		public static final int closeIconVisible = 182;
		public static final int closeItemLayout = 183;
		public static final int collapseContentDescription = 184;
		public static final int collapseIcon = 185;
		public static final int collapsedTitleGravity = 186;
		public static final int collapsedTitleTextAppearance = 187;
		public static final int color = 188;
		public static final int colorAccent = 189;
		public static final int colorBackgroundFloating = 190;
		public static final int colorButtonNormal = 191;
		public static final int colorControlActivated = 192;
		public static final int colorControlHighlight = 193;
		public static final int colorControlNormal = 194;
		public static final int colorError = 195;
		public static final int colorPrimary = 196;
		public static final int colorPrimaryDark = 197;
		public static final int colorSecondary = 198;
		public static final int colorSwitchThumbNormal = 199;
		/**
		 * columnCount (200) and columnOrderPreserved (201) follow colorSwitchThumbNormal (199)
		 * because "colu" sorts after "colo". Alphabetical neighbours here do not have to share a
		 * meaning.
		 */
		public static final int columnCount = 200;
		public static final int columnOrderPreserved = 201;
		public static final int commitIcon = 202;
		/**
		 * The common_ run from 203 to 218 comes right after commitIcon (202) because "comma" sorts
		 * before "commo". The left and right button names alternate by field (Background, Height,
		 * Text, TextColor, Width), not by side.
		 */
		public static final int common_leftBtnBackground = 203;
		public static final int common_leftBtnHeight = 204;
		public static final int common_leftBtnText = 205;
		public static final int common_leftBtnTextColor = 206;
		public static final int common_leftBtnWidth = 207;
		public static final int common_rightBtnBackground = 208;
		public static final int common_rightBtnHeight = 209;
		public static final int common_rightBtnText = 210;
		public static final int common_rightBtnTextColor = 211;
		public static final int common_rightBtnWidth = 212;
		public static final int common_showLeftBtn = 213;
		public static final int common_showRightBtn = 214;
		public static final int common_titleBackground = 215;
		public static final int common_titleText = 216;
		public static final int common_titleTextBackground = 217;
		public static final int common_titleTextColor = 218;
		public static final int constraintSet = 219;
		public static final int constraint_referenced_ids = 220;
		public static final int content = 221;
		public static final int contentDescription = 222;
		public static final int contentInsetEnd = 223;
		public static final int contentInsetEndWithActions = 224;
		public static final int contentInsetLeft = 225;
		public static final int contentInsetRight = 226;
		public static final int contentInsetStart = 227;
		public static final int contentInsetStartWithNavigation = 228;
		public static final int contentPadding = 229;
		public static final int contentPaddingBottom = 230;
		public static final int contentPaddingLeft = 231;
		public static final int contentPaddingRight = 232;
		public static final int contentPaddingTop = 233;
		public static final int contentScrim = 234;
		public static final int controlBackground = 235;
		public static final int coordinatorLayoutStyle = 236;
		public static final int cornerRadius = 237;
		public static final int counterEnabled = 238;
		public static final int counterMaxLength = 239;
		public static final int counterOverflowTextAppearance = 240;
		public static final int counterTextAppearance = 241;
		/**
		 * The cpv_ names (242 to 251) follow the counter names because 'p' is greater than 'o'.
		 * They are ordered by their suffix, so cpv_color (247) sits between cpv_animSyncDuration
		 * (246) and cpv_indeterminate (248).
		 */
		public static final int cpv_animAutostart = 242;
		public static final int cpv_animDuration = 243;
		public static final int cpv_animSteps = 244;
		public static final int cpv_animSwoopDuration = 245;
		public static final int cpv_animSyncDuration = 246;
		public static final int cpv_color = 247;
		public static final int cpv_indeterminate = 248;
		public static final int cpv_maxProgress = 249;
		public static final int cpv_progress = 250;
		public static final int cpv_thickness = 251;
		public static final int customNavigationLayout = 252;
		public static final int defaultQueryHint = 253;
		public static final int dialogCornerRadius = 254;
		public static final int dialogPreferredPadding = 255;
		public static final int dialogTheme = 256;
		public static final int disableChildrenWhenDisabled = 257;
		public static final int displayOptions = 258;
		public static final int divider = 259;
		public static final int dividerHorizontal = 260;
		public static final int dividerPadding = 261;
		public static final int dividerVertical = 262;
		public static final int drawableSize = 263;
		public static final int drawerArrowStyle = 264;
		public static final int dropDownListViewStyle = 265;
		public static final int dropdownListPreferredItemHeight = 266;
		public static final int editTextBackground = 267;
		public static final int editTextColor = 268;
		public static final int editTextStyle = 269;
		public static final int effect_bottom_color = 270;
		public static final int effect_top_color = 271;
		public static final int elevation = 272;
		public static final int emptyVisibility = 273;
		public static final int enforceMaterialTheme = 274;
		public static final int enforceTextAppearance = 275;
		public static final int errorEnabled = 276;
		public static final int errorTextAppearance = 277;
		public static final int expandActivityOverflowButtonDrawable = 278;
		public static final int expanded = 279;
		public static final int expandedTitleGravity = 280;
		public static final int expandedTitleMargin = 281;
		public static final int expandedTitleMarginBottom = 282;
		public static final int expandedTitleMarginEnd = 283;
		public static final int expandedTitleMarginStart = 284;
		public static final int expandedTitleMarginTop = 285;
		public static final int expandedTitleTextAppearance = 286;
		public static final int fabAlignmentMode = 287;
		public static final int fabCradleMargin = 288;
		public static final int fabCradleRoundedCornerRadius = 289;
		public static final int fabCradleVerticalOffset = 290;
		public static final int fabCustomSize = 291;
		public static final int fabSize = 292;
		public static final int fadeDuration = 293;
		public static final int failureImage = 294;
		public static final int failureImageScaleType = 295;
		public static final int fastScrollEnabled = 296;
		public static final int fastScrollHorizontalThumbDrawable = 297;
		public static final int fastScrollHorizontalTrackDrawable = 298;
		public static final int fastScrollVerticalThumbDrawable = 299;
		public static final int fastScrollVerticalTrackDrawable = 300;
		public static final int firstBaselineToTopHeight = 301;
		public static final int floatingActionButtonStyle = 302;
		public static final int flow_line_count = 303;
		public static final int font = 304;
		public static final int fontFamily = 305;
		public static final int fontProviderAuthority = 306;
		public static final int fontProviderCerts = 307;
		public static final int fontProviderFetchStrategy = 308;
		public static final int fontProviderFetchTimeout = 309;
		public static final int fontProviderPackage = 310;
		public static final int fontProviderQuery = 311;
		public static final int fontStyle = 312;
		public static final int fontVariationSettings = 313;
		public static final int fontWeight = 314;
		/**
		 * font_large (315) comes after fontWeight (314) because '_' (95) is greater than 'W' (87).
		 * The font_ size names then run large, medium, small, xlarge, xsmall, xxsmall, which is
		 * alphabetical order, not size order.
		 */
		public static final int font_large = 315;
		public static final int font_medium = 316;
		public static final int font_small = 317;
		public static final int font_xlarge = 318;
		public static final int font_xsmall = 319;
		public static final int font_xxsmall = 320;
		/**
		 * The order is by characters, not by number: fontsize1 is 321, fontsize10 is 322 and
		 * fontsize14 is 326. A fontsize2 would sort after fontsize14 and get a value above it, not
		 * a value next to fontsize1.
		 */
		public static final int fontsize1 = 321;
		public static final int fontsize10 = 322;
		public static final int fontsize11 = 323;
		public static final int fontsize12 = 324;
		public static final int fontsize13 = 325;
		public static final int fontsize14 = 326;
	}

	/**
	 * Boolean resource ids, from 759 to 770, which is 12 entries. They keep the same name order
	 * and step of one as the attr group. This range lies between the attr range (34 to 326) and
	 * the color range (1090 to 1219), so no value here also names an entry in those groups.
	 */
	public static final class bool {
		/**
		 * A name that is a prefix of another sorts first, so abc_action_bar_embed_tabs (759) comes
		 * right before abc_action_bar_embed_tabs_pre_jb (760).
		 */
		public static final int abc_action_bar_embed_tabs = 759;
		public static final int abc_action_bar_embed_tabs_pre_jb = 760;
		public static final int abc_action_bar_expanded_action_views_exclusive = 761;
		public static final int abc_allow_stacked_button_bar = 762;
		/**
		 * abc_config_actionMenuItemAllCaps (763) comes before
		 * abc_config_allowActionMenuItemTextWithIcon (764) because 'c' is less than 'l' at the
		 * fourth letter after "abc_config_". Case only matters where the letters differ.
		 */
		public static final int abc_config_actionMenuItemAllCaps = 763;
		public static final int abc_config_allowActionMenuItemTextWithIcon = 764;
		public static final int abc_config_closeDialogWhenTouchOutside = 765;
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 766;
		public static final int cpv_default_anim_autostart = 767;
		public static final int cpv_default_is_indeterminate = 768;
		public static final int md_is_tablet = 769;
		public static final int mtrl_btn_textappearance_all_caps = 770;
	}

	/**
	 * Color resource ids, from 1090 to 1219, which is 130 entries, in the same ASCII name order
	 * with a step of one. The range does not overlap attr or bool, so each value identifies a
	 * single resource across the three groups.
	 */
	public static final class color {
		/**
		 * The picker_text_ suffixes are compared as characters, so 120 (1090) comes before 40
		 * (1091) and 80 (1092). The blank lines between these three entries do not interrupt the
		 * numbering.
		 */
		public static final int picker_text_120 = 1090;

		public static final int picker_text_40 = 1091;

		public static final int picker_text_80 = 1092;
		public static final int picker_transparent = 1093;
		public static final int picker_white = 1094;
		/**
		 * The _dark and _light variants sit in adjacent pairs because "d" sorts before "l". In
		 * every such pair the dark id is one less than the light id, for example
		 * primary_dark_material_dark 1095 and primary_dark_material_light 1096.
		 */
		public static final int primary_dark_material_dark = 1095;
		public static final int primary_dark_material_light = 1096;
		public static final int primary_material_dark = 1097;
		public static final int primary_material_light = 1098;
		public static final int primary_text_default_material_dark = 1099;
		public static final int primary_text_default_material_light = 1100;
		public static final int primary_text_disabled_material_dark = 1101;
		public static final int primary_text_disabled_material_light = 1102;
		public static final int ripple_material_dark = 1103;
		public static final int ripple_material_light = 1104;
		public static final int secondary_text_default_material_dark = 1105;
		public static final int secondary_text_default_material_light = 1106;
		public static final int secondary_text_disabled_material_dark = 1107;
		public static final int secondary_text_disabled_material_light = 1108;
		/**
		 * The double underscore in skin_maincomponent__foot_text_color puts it first among the
		 * skin_maincomponent names (1109), ahead of skin_maincomponent_black (1110), because '_'
		 * (95) is less than 'b' (98). Renaming it to a single underscore would move it and
		 * renumber the entries between.
		 */
		public static final int skin_maincomponent__foot_text_color = 1109;
		public static final int skin_maincomponent_black = 1110;
		public static final int skin_maincomponent_blue = 1111;
		public static final int skin_maincomponent_gray = 1112;
		public static final int skin_maincomponent_grey_bg = 1113;
		public static final int skin_maincomponent_home_message_item_bg_selected = 1114;
		public static final int skin_maincomponent_main_foot_text_press = 1115;
		public static final int skin_maincomponent_mc_dialog_content = 1116;
		public static final int skin_maincomponent_mc_dialog_title = 1117;
		public static final int skin_maincomponent_source_font = 1118;
		public static final int skin_maincomponent_tab_tip_bg = 1119;
		public static final int skin_maincomponent_theme_transparent = 1120;
		public static final int skin_maincomponent_title_font = 1121;
		public static final int skin_maincomponent_title_page_indicator = 1122;
		public static final int skin_maincomponent_transparent = 1123;
		public static final int skin_maincomponent_white = 1124;
		/**
		 * The skin_uc_component run (1125 to 1196) is ordered purely by character, so related
		 * names are not always next to each other. For example, the modify_password entries (1167
		 * to 1180) and the password_input entries (1182 to 1189) are split by
		 * skin_uc_component_orange (1181).
		 */
		public static final int skin_uc_component_bg_color = 1125;
		public static final int skin_uc_component_black = 1126;
		public static final int skin_uc_component_blue = 1127;
		public static final int skin_uc_component_common_dark_gray = 1128;
		public static final int skin_uc_component_common_light_gray = 1129;
		public static final int skin_uc_component_country_name_text_color = 1130;
		public static final int skin_uc_component_edit_background_color = 1131;
		public static final int skin_uc_component_edit_text_color = 1132;
		public static final int skin_uc_component_edit_text_color_hint = 1133;
		public static final int skin_uc_component_find_password_submit_button_text_color = 1134;
		public static final int skin_uc_component_front_protocol_text_color = 1135;
		public static final int skin_uc_component_gray_line = 1136;
		public static final int skin_uc_component_input_mobile_background_color = 1137;
		public static final int skin_uc_component_input_mobile_text_color = 1138;
		public static final int skin_uc_component_input_mobile_text_color_hint = 1139;
		public static final int skin_uc_component_input_msg_code_background_color = 1140;
		public static final int skin_uc_component_input_msg_code_get_msg_code_text_color = 1141;
		public static final int skin_uc_component_input_msg_code_text_color = 1142;
		public static final int skin_uc_component_input_msg_code_text_color_hint = 1143;
		public static final int skin_uc_component_letter_bg_color = 1144;
		public static final int skin_uc_component_letter_text_color = 1145;
		public static final int skin_uc_component_login_account_background_color = 1146;
		public static final int skin_uc_component_login_account_text_color = 1147;
		public static final int skin_uc_component_login_account_text_color_hint = 1148;
		public static final int skin_uc_component_login_edit_layout_background_color = 1149;
		public static final int skin_uc_component_login_forget_password_text_color = 1150;
		public static final int skin_uc_component_login_login_button_text_color = 1151;
		public static final int skin_uc_component_login_no_account_text_color = 1152;
		public static final int skin_uc_component_login_org_background_color = 1153;
		public static final int skin_uc_component_login_org_text_color = 1154;
		public static final int skin_uc_component_login_org_text_color_hint = 1155;
		public static final int skin_uc_component_login_password_background_color = 1156;
		public static final int skin_uc_component_login_password_text_color = 1157;
		public static final int skin_uc_component_login_password_text_color_hint = 1158;
		public static final int skin_uc_component_login_register_text_color = 1159;
		public static final int skin_uc_component_login_third_login_logo_text_color = 1160;
		public static final int skin_uc_component_login_third_login_text_color = 1161;
		public static final int skin_uc_component_main_background = 1162;
		public static final int skin_uc_component_migrate_gray = 1163;
		public static final int skin_uc_component_migrate_gray_text = 1164;
		public static final int skin_uc_component_migrate_hint = 1165;
		public static final int skin_uc_component_migrate_red = 1166;
		public static final int skin_uc_component_modify_password_background = 1167;
		public static final int skin_uc_component_modify_password_input_check_password_background_color = 1168;
		public static final int skin_uc_component_modify_password_input_check_password_label_text_color = 1169;
		public static final int skin_uc_component_modify_password_input_check_password_text_color = 1170;
		public static final int skin_uc_component_modify_password_input_check_password_text_color_hint = 1171;
		public static final int skin_uc_component_modify_password_input_old_password_background_color = 1172;
		public static final int skin_uc_component_modify_password_input_old_password_label_text_color = 1173;
		public static final int skin_uc_component_modify_password_input_old_password_text_color = 1174;
		public static final int skin_uc_component_modify_password_input_old_password_text_color_hint = 1175;
		public static final int skin_uc_component_modify_password_input_password_background_color = 1176;
		public static final int skin_uc_component_modify_password_input_password_label_text_color = 1177;
		public static final int skin_uc_component_modify_password_input_password_text_color = 1178;
		public static final int skin_uc_component_modify_password_input_password_text_color_hint = 1179;
		public static final int skin_uc_component_modify_password_submit_button_text_color = 1180;
		public static final int skin_uc_component_orange = 1181;
		public static final int skin_uc_component_password_input_check_password_background_color = 1182;
		public static final int skin_uc_component_password_input_check_password_label_text_color = 1183;
		public static final int skin_uc_component_password_input_check_password_text_color = 1184;
		public static final int skin_uc_component_password_input_check_password_text_color_hint = 1185;
		public static final int skin_uc_component_password_input_password_background_color = 1186;
		public static final int skin_uc_component_password_input_password_label_text_color = 1187;
		public static final int skin_uc_component_password_input_password_text_color = 1188;
		public static final int skin_uc_component_password_input_password_text_color_hint = 1189;
		public static final int skin_uc_component_protocol_text_color = 1190;
		public static final int skin_uc_component_reg_background = 1191;
		public static final int skin_uc_component_register_submit_button_text_color = 1192;
		public static final int skin_uc_component_seperator_line = 1193;
		public static final int skin_uc_component_slidebar_text_color = 1194;
		public static final int skin_uc_component_transparent = 1195;
		public static final int skin_uc_component_white = 1196;
		public static final int switch_thumb_disabled_material_dark = 1197;
		public static final int switch_thumb_disabled_material_light = 1198;
		public static final int switch_thumb_material_dark = 1199;
		public static final int switch_thumb_material_light = 1200;
		public static final int switch_thumb_normal_material_dark = 1201;
		public static final int switch_thumb_normal_material_light = 1202;
		/**
		 * textColorTitle (1203) falls between the switch_thumb names and tooltip_background_dark
		 * because "te" sorts after "sw" and before "to". Its camel case does not move it.
		 */
		public static final int textColorTitle = 1203;
		public static final int tooltip_background_dark = 1204;
		public static final int tooltip_background_light = 1205;
		public static final int transparent_background = 1206;
		/**
		 * The webcomponent_ names close the group at 1219. A name that sorts after them would take
		 * 1220 without renumbering anything above.
		 */
		public static final int webcomponent_btn_close_bg_color = 1207;
		public static final int webcomponent_btn_close_color = 1208;
		public static final int webcomponent_btn_retry_color = 1209;
		public static final int webcomponent_popupmenu_item_text_bg = 1210;
		public static final int webcomponent_popupmenu_item_text_color = 1211;
		public static final int webcomponent_progressbar_bg_color = 1212;
		public static final int webcomponent_progressbar_color = 1213;
		public static final int webcomponent_secondaryprogress_centercolor = 1214;
		public static final int webcomponent_secondaryprogress_endcolor = 1215;
		public static final int webcomponent_secondaryprogress_startcolor = 1216;
		public static final int webcomponent_title_color = 1217;
		public static final int webcomponent_tv_network_error = 1218;
		public static final int webcomponent_tv_title_bg = 1219;
	}
}
