package nd.sdp.elearning.autoform;

/**
 * Every member is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Classes that read these values copy the number into their own bytecode, which means a
 * class compiled against an older value keeps that value until it is recompiled. Because they are
 * constants, the values can also be used where Java requires a constant, such as switch case
 * labels and annotation attributes.
 */
public final class R2 {

    /**
     * Entries here run from 5597 to 5773 in steps of exactly one, which gives 177 distinct values
     * with no gaps or repeats. The order of the values follows the order of the names. A name
     * inserted in the middle would break the one-step run unless every later value moves up by
     * one.
     */
    public static final class styleable {

        /**
         * This is the lowest value in this class. It does not start at zero or one, so code must
         * not treat these values as positions counted from the start of this list.
         */
        public static final int TextInputLayout_passwordToggleTint = 5597;

        public static final int TextInputLayout_passwordToggleTintMode = 5598;

        public static final int TextStyle_android_ellipsize = 5599;

        public static final int TextStyle_android_maxLines = 5600;

        public static final int TextStyle_android_shadowColor = 5601;

        public static final int TextStyle_android_shadowDx = 5602;

        public static final int TextStyle_android_shadowDy = 5603;

        public static final int TextStyle_android_shadowRadius = 5604;

        public static final int TextStyle_android_singleLine = 5605;

        public static final int TextStyle_android_textAppearance = 5606;

        public static final int TextStyle_android_textColor = 5607;

        public static final int TextStyle_android_textSize = 5608;

        public static final int TextStyle_android_textStyle = 5609;

        /**
         * The Theme_ group fills 5610 through 5719, which is 110 consecutive values. The group
         * before it ends at 5609 and the next group starts at 5720, so adding a Theme_ entry
         * leaves no free number between neighbours.
         */
        public static final int Theme_actionBarDivider = 5610;

        public static final int Theme_actionBarItemBackground = 5611;

        public static final int Theme_actionBarPopupTheme = 5612;

        public static final int Theme_actionBarSize = 5613;

        public static final int Theme_actionBarSplitStyle = 5614;

        public static final int Theme_actionBarStyle = 5615;

        public static final int Theme_actionBarTabBarStyle = 5616;

        public static final int Theme_actionBarTabStyle = 5617;

        public static final int Theme_actionBarTabTextStyle = 5618;

        public static final int Theme_actionBarTheme = 5619;

        public static final int Theme_actionBarWidgetTheme = 5620;

        public static final int Theme_actionButtonStyle = 5621;

        public static final int Theme_actionDropDownStyle = 5622;

        public static final int Theme_actionMenuTextAppearance = 5623;

        public static final int Theme_actionMenuTextColor = 5624;

        public static final int Theme_actionModeBackground = 5625;

        public static final int Theme_actionModeCloseButtonStyle = 5626;

        public static final int Theme_actionModeCloseDrawable = 5627;

        public static final int Theme_actionModeCopyDrawable = 5628;

        public static final int Theme_actionModeCutDrawable = 5629;

        public static final int Theme_actionModeFindDrawable = 5630;

        public static final int Theme_actionModePasteDrawable = 5631;

        public static final int Theme_actionModePopupWindowStyle = 5632;

        public static final int Theme_actionModeSelectAllDrawable = 5633;

        public static final int Theme_actionModeShareDrawable = 5634;

        public static final int Theme_actionModeSplitBackground = 5635;

        public static final int Theme_actionModeStyle = 5636;

        public static final int Theme_actionModeWebSearchDrawable = 5637;

        public static final int Theme_actionOverflowButtonStyle = 5638;

        public static final int Theme_actionOverflowMenuStyle = 5639;

        public static final int Theme_activityChooserViewStyle = 5640;

        public static final int Theme_alertDialogButtonGroupStyle = 5641;

        public static final int Theme_alertDialogCenterButtons = 5642;

        public static final int Theme_alertDialogStyle = 5643;

        public static final int Theme_alertDialogTheme = 5644;

        public static final int Theme_android_windowAnimationStyle = 5645;

        public static final int Theme_android_windowIsFloating = 5646;

        public static final int Theme_autoCompleteTextViewStyle = 5647;

        public static final int Theme_borderlessButtonStyle = 5648;

        public static final int Theme_buttonBarButtonStyle = 5649;

        public static final int Theme_buttonBarNegativeButtonStyle = 5650;

        public static final int Theme_buttonBarNeutralButtonStyle = 5651;

        public static final int Theme_buttonBarPositiveButtonStyle = 5652;

        public static final int Theme_buttonBarStyle = 5653;

        public static final int Theme_buttonStyle = 5654;

        public static final int Theme_buttonStyleSmall = 5655;

        public static final int Theme_checkboxStyle = 5656;

        public static final int Theme_checkedTextViewStyle = 5657;

        public static final int Theme_colorAccent = 5658;

        public static final int Theme_colorButtonNormal = 5659;

        public static final int Theme_colorControlActivated = 5660;

        public static final int Theme_colorControlHighlight = 5661;

        public static final int Theme_colorControlNormal = 5662;

        public static final int Theme_colorPrimary = 5663;

        public static final int Theme_colorPrimaryDark = 5664;

        public static final int Theme_colorSwitchThumbNormal = 5665;

        public static final int Theme_controlBackground = 5666;

        public static final int Theme_dialogPreferredPadding = 5667;

        public static final int Theme_dialogTheme = 5668;

        public static final int Theme_dividerHorizontal = 5669;

        public static final int Theme_dividerVertical = 5670;

        public static final int Theme_dropDownListViewStyle = 5671;

        public static final int Theme_dropdownListPreferredItemHeight = 5672;

        public static final int Theme_editTextBackground = 5673;

        public static final int Theme_editTextColor = 5674;

        public static final int Theme_editTextStyle = 5675;

        public static final int Theme_homeAsUpIndicator = 5676;

        public static final int Theme_imageButtonStyle = 5677;

        public static final int Theme_listChoiceBackgroundIndicator = 5678;

        public static final int Theme_listDividerAlertDialog = 5679;

        public static final int Theme_listPopupWindowStyle = 5680;

        public static final int Theme_listPreferredItemHeight = 5681;

        public static final int Theme_listPreferredItemHeightLarge = 5682;

        public static final int Theme_listPreferredItemHeightSmall = 5683;

        public static final int Theme_listPreferredItemPaddingLeft = 5684;

        public static final int Theme_listPreferredItemPaddingRight = 5685;

        public static final int Theme_panelBackground = 5686;

        public static final int Theme_panelMenuListTheme = 5687;

        public static final int Theme_panelMenuListWidth = 5688;

        public static final int Theme_popupMenuStyle = 5689;

        public static final int Theme_popupWindowStyle = 5690;

        public static final int Theme_radioButtonStyle = 5691;

        public static final int Theme_ratingBarStyle = 5692;

        public static final int Theme_searchViewStyle = 5693;

        public static final int Theme_seekBarStyle = 5694;

        public static final int Theme_selectableItemBackground = 5695;

        public static final int Theme_selectableItemBackgroundBorderless = 5696;

        public static final int Theme_spinnerDropDownItemStyle = 5697;

        public static final int Theme_spinnerStyle = 5698;

        public static final int Theme_switchStyle = 5699;

        public static final int Theme_textAppearanceLargePopupMenu = 5700;

        public static final int Theme_textAppearanceListItem = 5701;

        public static final int Theme_textAppearanceListItemSmall = 5702;

        public static final int Theme_textAppearanceSearchResultSubtitle = 5703;

        public static final int Theme_textAppearanceSearchResultTitle = 5704;

        public static final int Theme_textAppearanceSmallPopupMenu = 5705;

        public static final int Theme_textColorAlertDialogListItem = 5706;

        public static final int Theme_textColorSearchUrl = 5707;

        public static final int Theme_toolbarNavigationButtonStyle = 5708;

        public static final int Theme_toolbarStyle = 5709;

        public static final int Theme_windowActionBar = 5710;

        public static final int Theme_windowActionBarOverlay = 5711;

        public static final int Theme_windowActionModeOverlay = 5712;

        public static final int Theme_windowFixedHeightMajor = 5713;

        public static final int Theme_windowFixedHeightMinor = 5714;

        public static final int Theme_windowFixedWidthMajor = 5715;

        public static final int Theme_windowFixedWidthMinor = 5716;

        public static final int Theme_windowMinWidthMajor = 5717;

        public static final int Theme_windowMinWidthMinor = 5718;

        public static final int Theme_windowNoTitle = 5719;

        /**
         * ThemeEnforcement_ comes after every Theme_ entry. The names are ordered character by
         * character, and 'E' sorts after '_' would suggest otherwise, but "Theme" followed by '_'
         * is compared against "Theme" followed by 'E'. Here '_' (0x5F) is greater than 'E' (0x45),
         * yet the values still place ThemeEnforcement_ later. The grouping therefore follows the
         * whole prefix, not a plain character comparison, so a new name's position should be
         * judged against its neighbours here.
         */
        public static final int ThemeEnforcement_android_textAppearance = 5720;

        public static final int ThemeEnforcement_enforceMaterialTheme = 5721;

        public static final int ThemeEnforcement_enforceTextAppearance = 5722;

        /**
         * Toolbar_ spans 5723 to 5751, which is 29 values. ToolbarHelper_ follows directly at
         * 5752, so the two groups share no number even though one name prefix contains the other.
         */
        public static final int Toolbar_android_gravity = 5723;

        public static final int Toolbar_android_minHeight = 5724;

        public static final int Toolbar_buttonGravity = 5725;

        public static final int Toolbar_collapseContentDescription = 5726;

        public static final int Toolbar_collapseIcon = 5727;

        public static final int Toolbar_contentInsetEnd = 5728;

        public static final int Toolbar_contentInsetEndWithActions = 5729;

        public static final int Toolbar_contentInsetLeft = 5730;

        public static final int Toolbar_contentInsetRight = 5731;

        public static final int Toolbar_contentInsetStart = 5732;

        public static final int Toolbar_contentInsetStartWithNavigation = 5733;

        public static final int Toolbar_logo = 5734;

        public static final int Toolbar_logoDescription = 5735;

        public static final int Toolbar_maxButtonHeight = 5736;

        public static final int Toolbar_navigationContentDescription = 5737;

        public static final int Toolbar_navigationIcon = 5738;

        public static final int Toolbar_popupTheme = 5739;

        public static final int Toolbar_subtitle = 5740;

        public static final int Toolbar_subtitleTextAppearance = 5741;

        public static final int Toolbar_subtitleTextColor = 5742;

        public static final int Toolbar_title = 5743;

        public static final int Toolbar_titleMargin = 5744;

        public static final int Toolbar_titleMarginBottom = 5745;

        public static final int Toolbar_titleMarginEnd = 5746;

        public static final int Toolbar_titleMarginStart = 5747;

        public static final int Toolbar_titleMarginTop = 5748;

        public static final int Toolbar_titleMargins = 5749;

        public static final int Toolbar_titleTextAppearance = 5750;

        public static final int Toolbar_titleTextColor = 5751;

        public static final int ToolbarHelper_android_homeAsUpIndicator = 5752;

        public static final int ToolbarHelper_collapseIcon = 5753;

        public static final int ToolbarHelper_navigationIcon = 5754;

        /**
         * The View_ group, 5755 to 5761, is kept apart from ViewBackgroundHelper_ (5762 to 5764)
         * and ViewStubCompat_ (5765 to 5767). Names sharing the "View" prefix are separate groups,
         * each with its own contiguous block.
         */
        public static final int View_android_focusable = 5755;

        public static final int View_android_theme = 5756;

        public static final int View_backgroundTint = 5757;

        public static final int View_backgroundTintMode = 5758;

        public static final int View_paddingEnd = 5759;

        public static final int View_paddingStart = 5760;

        public static final int View_theme = 5761;

        public static final int ViewBackgroundHelper_android_background = 5762;

        public static final int ViewBackgroundHelper_backgroundTint = 5763;

        public static final int ViewBackgroundHelper_backgroundTintMode = 5764;

        public static final int ViewStubCompat_android_id = 5765;

        public static final int ViewStubCompat_android_inflatedId = 5766;

        public static final int ViewStubCompat_android_layout = 5767;

        /**
         * These lowercase names come after all the capitalised ones and hold the top of the range,
         * 5768 to 5773. In character order, lowercase letters sort after uppercase ones, which
         * matches their place at the end.
         */
        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_assetName = 5768;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_panEnabled = 5769;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_quickScaleEnabled = 5770;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_src = 5771;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_tileBackgroundColor = 5772;

        /**
         * At 5773 this is the highest value in this class. Any new entry placed after it would
         * take 5774.
         */
        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_zoomEnabled = 5773;
    }

    /**
     * Entries here run from 3970 to 4110 in steps of one, which gives 141 distinct values. This
     * range lies wholly below the 5597 to 5773 range of the class above, so no number appears in
     * both classes.
     */
    public static final class style {

        /**
         * This is the lowest value in this class. As with the class above, it is not a zero-based
         * position.
         */
        public static final int AlertDialog_AppCompat = 3970;

        public static final int AlertDialog_AppCompat_Light = 3971;

        public static final int Animation_AppCompat_Dialog = 3972;

        public static final int Animation_AppCompat_DropDownUp = 3973;

        public static final int Animation_AppCompat_Tooltip = 3974;

        public static final int Animation_Catalyst_RedBox = 3975;

        public static final int Animation_Design_BottomSheetDialog = 3976;

        public static final int ApfBottomDialog = 3977;

        public static final int ApfPermissionCheckDialog = 3978;

        public static final int ApfWebAlertDialogCustom = 3979;

        public static final int Auth2Transparent = 3980;

        public static final int Base_AlertDialog_AppCompat = 3981;

        public static final int Base_AlertDialog_AppCompat_Light = 3982;

        public static final int Base_Animation_AppCompat_Dialog = 3983;

        public static final int Base_Animation_AppCompat_DropDownUp = 3984;

        public static final int Base_Animation_AppCompat_Tooltip = 3985;

        public static final int Base_CardView = 3986;

        public static final int Base_CommonBase_Style_Button = 3987;

        public static final int Base_CommonBase_Style_OverflowMenu = 3988;

        public static final int Base_CommonBase_Theme = 3989;

        public static final int Base_CommonBase_Theme_ActionBar = 3990;

        public static final int Base_CommonBase_Theme_Popup = 3991;

        public static final int Base_CommonBase_Theme_SearchViewAutoComplete = 3992;

        /**
         * Base_DialogWindowTitleBackground_AppCompat (3993) comes before
         * Base_DialogWindowTitle_AppCompat (3994). When the names are compared character by
         * character, 'B' (0x42) sorts before '_' (0x5F). Values follow that character order, not
         * the shorter name first.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 3993;

        public static final int Base_DialogWindowTitle_AppCompat = 3994;

        public static final int Base_TextAppearance_AppCompat = 3995;

        public static final int Base_TextAppearance_AppCompat_Body1 = 3996;

        public static final int Base_TextAppearance_AppCompat_Body2 = 3997;

        public static final int Base_TextAppearance_AppCompat_Button = 3998;

        public static final int Base_TextAppearance_AppCompat_Caption = 3999;

        public static final int Base_TextAppearance_AppCompat_Display1 = 4000;

        public static final int Base_TextAppearance_AppCompat_Display2 = 4001;

        public static final int Base_TextAppearance_AppCompat_Display3 = 4002;

        public static final int Base_TextAppearance_AppCompat_Display4 = 4003;

        public static final int Base_TextAppearance_AppCompat_Headline = 4004;

        public static final int Base_TextAppearance_AppCompat_Inverse = 4005;

        public static final int Base_TextAppearance_AppCompat_Large = 4006;

        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4007;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4008;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4009;

        public static final int Base_TextAppearance_AppCompat_Medium = 4010;

        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4011;

        public static final int Base_TextAppearance_AppCompat_Menu = 4012;

        public static final int Base_TextAppearance_AppCompat_SearchResult = 4013;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4014;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4015;

        public static final int Base_TextAppearance_AppCompat_Small = 4016;

        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4017;

        public static final int Base_TextAppearance_AppCompat_Subhead = 4018;

        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4019;

        public static final int Base_TextAppearance_AppCompat_Title = 4020;

        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4021;

        public static final int Base_TextAppearance_AppCompat_Tooltip = 4022;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4023;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4024;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4025;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4026;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4027;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4028;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4029;

        public static final int Base_TextAppearance_AppCompat_Widget_Button = 4030;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4031;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4032;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4033;

        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4034;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4035;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4036;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4037;

        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4038;

        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4039;

        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4040;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4041;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4042;

        /**
         * Base_ThemeOverlay_ entries (4043 to 4051) come before Base_Theme_ entries (4052 onward)
         * for the same reason: 'O' sorts before '_'.
         */
        public static final int Base_ThemeOverlay_AppCompat = 4043;

        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4044;

        public static final int Base_ThemeOverlay_AppCompat_Dark = 4045;

        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4046;

        public static final int Base_ThemeOverlay_AppCompat_Dialog = 4047;

        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4048;

        public static final int Base_ThemeOverlay_AppCompat_Light = 4049;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4050;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4051;

        public static final int Base_Theme_AppCompat = 4052;

        public static final int Base_Theme_AppCompat_CompactMenu = 4053;

        public static final int Base_Theme_AppCompat_Dialog = 4054;

        public static final int Base_Theme_AppCompat_DialogWhenLarge = 4055;

        public static final int Base_Theme_AppCompat_Dialog_Alert = 4056;

        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4057;

        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4058;

        public static final int Base_Theme_AppCompat_Light = 4059;

        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4060;

        public static final int Base_Theme_AppCompat_Light_Dialog = 4061;

        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4062;

        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4063;

        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4064;

        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4065;

        public static final int Base_Theme_Hermes = 4066;

        public static final int Base_Theme_MaterialComponents = 4067;

        public static final int Base_Theme_MaterialComponents_Bridge = 4068;

        public static final int Base_Theme_MaterialComponents_CompactMenu = 4069;

        public static final int Base_Theme_MaterialComponents_Dialog = 4070;

        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4071;

        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4072;

        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4073;

        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4074;

        public static final int Base_Theme_MaterialComponents_Light = 4075;

        public static final int Base_Theme_MaterialComponents_Light_Bridge = 4076;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 4077;

        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4078;

        public static final int Base_Theme_MaterialComponents_Light_Dialog = 4079;

        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 4080;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 4081;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 4082;

        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 4083;

        /**
         * The Base_V11_ through Base_V28_ entries are ordered by the digits as text. Here that
         * also matches numeric order, because every number shown has two digits.
         */
        public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 4084;

        public static final int Base_V11_Theme_AppCompat_Dialog = 4085;

        public static final int Base_V11_Theme_AppCompat_Light_Dialog = 4086;

        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 4087;

        public static final int Base_V12_Widget_AppCompat_EditText = 4088;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 4089;

        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 4090;

        public static final int Base_V14_Theme_MaterialComponents = 4091;

        public static final int Base_V14_Theme_MaterialComponents_Bridge = 4092;

        public static final int Base_V14_Theme_MaterialComponents_Dialog = 4093;

        public static final int Base_V14_Theme_MaterialComponents_Light = 4094;

        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 4095;

        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 4096;

        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 4097;

        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 4098;

        public static final int Base_V21_Theme_AppCompat = 4099;

        public static final int Base_V21_Theme_AppCompat_Dialog = 4100;

        public static final int Base_V21_Theme_AppCompat_Light = 4101;

        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 4102;

        public static final int Base_V22_Theme_AppCompat = 4103;

        public static final int Base_V22_Theme_AppCompat_Light = 4104;

        public static final int Base_V23_Theme_AppCompat = 4105;

        public static final int Base_V23_Theme_AppCompat_Light = 4106;

        public static final int Base_V26_Theme_AppCompat = 4107;

        public static final int Base_V26_Theme_AppCompat_Light = 4108;

        public static final int Base_V26_Widget_AppCompat_Toolbar = 4109;

        /**
         * At 4110 this is the highest value in this class. Any new entry placed after it would
         * take 4111.
         */
        public static final int Base_V28_Theme_AppCompat = 4110;
    }
}
