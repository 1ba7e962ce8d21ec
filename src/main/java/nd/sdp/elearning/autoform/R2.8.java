package nd.sdp.elearning.autoform;

/**
 * Holds int constants grouped by resource kind in nested classes, and is never instantiated. Every
 * field is a static final int set from a literal, so each one is a compile-time constant. Java
 * copies such values into every class that reads them, so changing a number here has no effect on
 * already compiled callers until they are rebuilt too.
 */
public final class R2 {

    /**
     * Animation ids, numbered 1 to 28 in declaration order, one per entry. Because these are
     * constant expressions, they can serve as switch case labels and annotation arguments; a
     * runtime-computed value could not.
     */
    public static final class anim {
        /**
         * Numbering starts at 1, not 0, so a zero int never equals any id in this group.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int catalyst_push_up_in = 13;
        public static final int catalyst_push_up_out = 14;
        public static final int decelerate_cubic = 15;
        public static final int design_appbar_state_list_animator = 16;
        public static final int design_bottom_sheet_slide_in = 17;
        public static final int design_bottom_sheet_slide_out = 18;
        public static final int design_fab_in = 19;
        public static final int design_fab_out = 20;
        public static final int design_snackbar_in = 21;
        public static final int design_snackbar_out = 22;
        public static final int fade_in = 23;
        public static final int fade_out = 24;
        public static final int popup_enter = 25;
        public static final int popup_exit = 26;
        public static final int slide_down = 27;
        /**
         * This is the last id of this group (28). The next group continues at 29, so ids here do
         * not collide with those in array.
         */
        public static final int slide_up = 28;
    }

    /**
     * Array ids continue the shared sequence after anim, running 29 to 33 for these five entries.
     */
    public static final class array {
        /**
         * This name keeps its capitalised form, unlike its neighbours. References must match it
         * exactly, since Java field names are case sensitive.
         */
        public static final int FontStyleName = 29;
        public static final int autoform_week = 30;
        public static final int error_code_message = 31;
        public static final int error_code_string = 32;
        /**
         * The last array id is 33. No field in this file uses 34 to 326.
         */
        public static final int status_code_values = 33;
    }

    /**
     * Attribute ids run from 327 to 758 with no gaps: 758 - 327 + 1 = 432 entries, one per field
     * below. Entries are in alphabetical order, and values rise with that order.
     */
    public static final class attr {
        /**
         * The attr sequence starts here at 327, well above the highest array id (33). A switch
         * that mixes ids from anim, array and attr therefore has no duplicate case labels. Reusing
         * any existing number in one of these groups would make such a switch fail to compile.
         */
        public static final int fontsize2 = 327;
        public static final int fontsize3 = 328;
        public static final int fontsize4 = 329;
        public static final int fontsize5 = 330;
        public static final int fontsize6 = 331;
        public static final int fontsize7 = 332;
        public static final int fontsize8 = 333;
        public static final int fontsize9 = 334;
        public static final int foregroundInsidePadding = 335;
        public static final int freezesAnimation = 336;
        public static final int gapBetweenBars = 337;
        public static final int gifSource = 338;
        public static final int goIcon = 339;
        public static final int headerLayout = 340;
        /**
         * This short, generic name is scoped by its nested class. It is referenced as attr.height
         * and does not clash with a same-named field in another group.
         */
        public static final int height = 341;
        public static final int helperText = 342;
        public static final int helperTextEnabled = 343;
        public static final int helperTextTextAppearance = 344;
        public static final int hideMotionSpec = 345;
        public static final int hideOnContentScroll = 346;
        public static final int hideOnScroll = 347;
        public static final int hintAnimationEnabled = 348;
        public static final int hintEnabled = 349;
        public static final int hintTextAppearance = 350;
        public static final int homeAsUpIndicator = 351;
        public static final int homeLayout = 352;
        public static final int hoveredFocusedTranslationZ = 353;
        public static final int icon = 354;
        public static final int iconEndPadding = 355;
        public static final int iconGravity = 356;
        public static final int iconPadding = 357;
        public static final int iconSize = 358;
        public static final int iconStartPadding = 359;
        public static final int iconTint = 360;
        public static final int iconTintMode = 361;
        public static final int iconifiedByDefault = 362;
        public static final int imageButtonStyle = 363;
        public static final int indeterminateProgressStyle = 364;
        public static final int initialActivityCount = 365;
        public static final int insetForeground = 366;
        public static final int isLightTheme = 367;
        public static final int isOpaque = 368;
        public static final int is_line_center = 369;
        public static final int itemBackground = 370;
        public static final int itemHorizontalPadding = 371;
        public static final int itemHorizontalTranslationEnabled = 372;
        public static final int itemIconPadding = 373;
        public static final int itemIconSize = 374;
        public static final int itemIconTint = 375;
        public static final int itemPadding = 376;
        public static final int itemSpacing = 377;
        public static final int itemTextAppearance = 378;
        public static final int itemTextAppearanceActive = 379;
        public static final int itemTextAppearanceInactive = 380;
        public static final int itemTextColor = 381;
        public static final int keylines = 382;
        public static final int labelVisibilityMode = 383;
        public static final int lastBaselineToBottomHeight = 384;
        /**
         * A field named layout sits next to many layout_-prefixed fields. Each is a separate
         * constant with its own id (385 here), and they share nothing beyond the prefix in their
         * names.
         */
        public static final int layout = 385;
        public static final int layoutManager = 386;
        public static final int layout_anchor = 387;
        public static final int layout_anchorGravity = 388;
        public static final int layout_behavior = 389;
        public static final int layout_collapseMode = 390;
        public static final int layout_collapseParallaxMultiplier = 391;
        public static final int layout_column = 392;
        public static final int layout_columnSpan = 393;
        public static final int layout_columnWeight = 394;
        public static final int layout_constrainedHeight = 395;
        public static final int layout_constrainedWidth = 396;
        public static final int layout_constraintBaseline_creator = 397;
        public static final int layout_constraintBaseline_toBaselineOf = 398;
        public static final int layout_constraintBottom_creator = 399;
        public static final int layout_constraintBottom_toBottomOf = 400;
        public static final int layout_constraintBottom_toTopOf = 401;
        public static final int layout_constraintCircle = 402;
        public static final int layout_constraintCircleAngle = 403;
        public static final int layout_constraintCircleRadius = 404;
        public static final int layout_constraintDimensionRatio = 405;
        public static final int layout_constraintEnd_toEndOf = 406;
        public static final int layout_constraintEnd_toStartOf = 407;
        public static final int layout_constraintGuide_begin = 408;
        public static final int layout_constraintGuide_end = 409;
        public static final int layout_constraintGuide_percent = 410;
        public static final int layout_constraintHeight_default = 411;
        public static final int layout_constraintHeight_max = 412;
        public static final int layout_constraintHeight_min = 413;
        public static final int layout_constraintHeight_percent = 414;
        public static final int layout_constraintHorizontal_bias = 415;
        public static final int layout_constraintHorizontal_chainStyle = 416;
        public static final int layout_constraintHorizontal_weight = 417;
        public static final int layout_constraintLeft_creator = 418;
        public static final int layout_constraintLeft_toLeftOf = 419;
        public static final int layout_constraintLeft_toRightOf = 420;
        public static final int layout_constraintRight_creator = 421;
        public static final int layout_constraintRight_toLeftOf = 422;
        public static final int layout_constraintRight_toRightOf = 423;
        public static final int layout_constraintStart_toEndOf = 424;
        public static final int layout_constraintStart_toStartOf = 425;
        public static final int layout_constraintTop_creator = 426;
        public static final int layout_constraintTop_toBottomOf = 427;
        public static final int layout_constraintTop_toTopOf = 428;
        public static final int layout_constraintVertical_bias = 429;
        public static final int layout_constraintVertical_chainStyle = 430;
        public static final int layout_constraintVertical_weight = 431;
        public static final int layout_constraintWidth_default = 432;
        public static final int layout_constraintWidth_max = 433;
        public static final int layout_constraintWidth_min = 434;
        public static final int layout_constraintWidth_percent = 435;
        public static final int layout_dodgeInsetEdges = 436;
        public static final int layout_editor_absoluteX = 437;
        public static final int layout_editor_absoluteY = 438;
        public static final int layout_goneMarginBottom = 439;
        public static final int layout_goneMarginEnd = 440;
        public static final int layout_goneMarginLeft = 441;
        public static final int layout_goneMarginRight = 442;
        public static final int layout_goneMarginStart = 443;
        public static final int layout_goneMarginTop = 444;
        public static final int layout_gravity = 445;
        public static final int layout_insetEdge = 446;
        public static final int layout_keyline = 447;
        public static final int layout_optimizationLevel = 448;
        public static final int layout_row = 449;
        public static final int layout_rowSpan = 450;
        public static final int layout_rowWeight = 451;
        public static final int layout_scrollFlags = 452;
        public static final int layout_scrollInterpolator = 453;
        public static final int liftOnScroll = 454;
        public static final int lineHeight = 455;
        public static final int lineSpacing = 456;
        public static final int listChoiceBackgroundIndicator = 457;
        public static final int listDividerAlertDialog = 458;
        public static final int listItemLayout = 459;
        public static final int listLayout = 460;
        public static final int listMenuViewStyle = 461;
        public static final int listPopupWindowStyle = 462;
        public static final int listPreferredItemHeight = 463;
        public static final int listPreferredItemHeightLarge = 464;
        public static final int listPreferredItemHeightSmall = 465;
        public static final int listPreferredItemPaddingLeft = 466;
        public static final int listPreferredItemPaddingRight = 467;
        public static final int logo = 468;
        public static final int logoDescription = 469;
        public static final int materialButtonStyle = 470;
        public static final int materialCardViewStyle = 471;
        public static final int maxActionInlineWidth = 472;
        public static final int maxButtonHeight = 473;
        public static final int maxImageSize = 474;
        /**
         * Fields from md_background_color to md_widget_color carry consecutive ids 475 to 503.
         * They follow alphabetical placement like every other attr entry, with no separate range
         * set aside for the prefix.
         */
        public static final int md_background_color = 475;
        public static final int md_btn_negative_selector = 476;
        public static final int md_btn_neutral_selector = 477;
        public static final int md_btn_positive_selector = 478;
        public static final int md_btn_ripple_color = 479;
        public static final int md_btn_stacked_selector = 480;
        public static final int md_btnstacked_gravity = 481;
        public static final int md_buttons_gravity = 482;
        public static final int md_content_color = 483;
        public static final int md_content_gravity = 484;
        public static final int md_dark_theme = 485;
        public static final int md_divider = 486;
        public static final int md_divider_color = 487;
        public static final int md_icon = 488;
        public static final int md_icon_limit_icon_to_default_size = 489;
        public static final int md_icon_max_size = 490;
        public static final int md_item_color = 491;
        public static final int md_items_gravity = 492;
        public static final int md_link_color = 493;
        public static final int md_list_selector = 494;
        public static final int md_medium_font = 495;
        public static final int md_negative_color = 496;
        public static final int md_neutral_color = 497;
        public static final int md_positive_color = 498;
        public static final int md_reduce_padding_no_title_no_buttons = 499;
        public static final int md_regular_font = 500;
        public static final int md_title_color = 501;
        public static final int md_title_gravity = 502;
        public static final int md_widget_color = 503;
        public static final int measureWithLargestChild = 504;
        public static final int menu = 505;
        public static final int middleBarArrowSize = 506;
        /**
         * Names are kept exactly as declared, including short prefixes such as mpb_, ptr_, stl and
         * sv. Callers refer to them by these identifiers, so renaming a field breaks every
         * reference to it.
         */
        public static final int mpb_progressStyle = 507;
        public static final int mpb_setBothDrawables = 508;
        public static final int mpb_showTrack = 509;
        public static final int mpb_tintMode = 510;
        public static final int mpb_useIntrinsicPadding = 511;
        public static final int multiChoiceItemLayout = 512;
        public static final int navigationContentDescription = 513;
        public static final int navigationIcon = 514;
        public static final int navigationMode = 515;
        public static final int navigationViewStyle = 516;
        public static final int ndBackground = 517;
        public static final int ndForegroundBitmap = 518;
        public static final int ndLoadingAutoStart = 519;
        public static final int ndLoadingIndeterminate = 520;
        public static final int need_effect = 521;
        public static final int numericModifiers = 522;
        public static final int orientation = 523;
        public static final int overlapAnchor = 524;
        public static final int overlayImage = 525;
        public static final int paddingBottomNoButtons = 526;
        public static final int paddingEnd = 527;
        public static final int paddingStart = 528;
        public static final int paddingTopNoTitle = 529;
        public static final int panEnabled = 530;
        public static final int panelBackground = 531;
        public static final int panelMenuListTheme = 532;
        public static final int panelMenuListWidth = 533;
        public static final int passwordToggleContentDescription = 534;
        public static final int passwordToggleDrawable = 535;
        public static final int passwordToggleEnabled = 536;
        public static final int passwordToggleTint = 537;
        public static final int passwordToggleTintMode = 538;
        /**
         * These photo_viewpager_ entries (539 to 544) sit beside unprefixed fields with similar
         * suffixes, such as panEnabled (530) and zoomEnabled (758). They are distinct constants
         * with different values.
         */
        public static final int photo_viewpager_assetName = 539;
        public static final int photo_viewpager_panEnabled = 540;
        public static final int photo_viewpager_quickScaleEnabled = 541;
        public static final int photo_viewpager_src = 542;
        public static final int photo_viewpager_tileBackgroundColor = 543;
        public static final int photo_viewpager_zoomEnabled = 544;
        public static final int placeholderImage = 545;
        public static final int placeholderImageScaleType = 546;
        public static final int popupMenuStyle = 547;
        public static final int popupPromptView = 548;
        public static final int popupTheme = 549;
        public static final int popupWindowStyle = 550;
        public static final int preserveIconSpacing = 551;
        public static final int pressedStateOverlayImage = 552;
        public static final int pressedTranslationZ = 553;
        public static final int progressBarAutoRotateInterval = 554;
        public static final int progressBarImage = 555;
        public static final int progressBarImageScaleType = 556;
        public static final int progressBarPadding = 557;
        public static final int progressBarStyle = 558;
        public static final int prompt = 559;
        public static final int ptr_content = 560;
        public static final int ptr_duration_to_close = 561;
        public static final int ptr_duration_to_close_header = 562;
        public static final int ptr_header = 563;
        public static final int ptr_keep_header_when_refresh = 564;
        public static final int ptr_pull_to_fresh = 565;
        public static final int ptr_ratio_of_header_height_to_refresh = 566;
        public static final int ptr_resistance = 567;
        public static final int ptr_rotate_ani_time = 568;
        public static final int queryBackground = 569;
        public static final int queryHint = 570;
        public static final int quickScaleEnabled = 571;
        public static final int radioButtonStyle = 572;
        public static final int ratingBarStyle = 573;
        public static final int ratingBarStyleIndicator = 574;
        public static final int ratingBarStyleSmall = 575;
        public static final int retryImage = 576;
        public static final int retryImageScaleType = 577;
        public static final int reverseLayout = 578;
        public static final int rippleColor = 579;
        public static final int roundAsCircle = 580;
        public static final int roundBottomLeft = 581;
        public static final int roundBottomRight = 582;
        public static final int roundTopLeft = 583;
        public static final int roundTopRight = 584;
        public static final int roundWithOverlayColor = 585;
        public static final int roundedCornerRadius = 586;
        public static final int roundingBorderColor = 587;
        public static final int roundingBorderPadding = 588;
        public static final int roundingBorderWidth = 589;
        public static final int rowCount = 590;
        public static final int rowOrderPreserved = 591;
        public static final int scrimAnimationDuration = 592;
        public static final int scrimBackground = 593;
        public static final int scrimVisibleHeightTrigger = 594;
        public static final int searchHintIcon = 595;
        public static final int searchIcon = 596;
        public static final int searchViewStyle = 597;
        public static final int seekBarStyle = 598;
        public static final int selectableItemBackground = 599;
        public static final int selectableItemBackgroundBorderless = 600;
        public static final int showAsAction = 601;
        public static final int showDividers = 602;
        public static final int showMotionSpec = 603;
        public static final int showText = 604;
        public static final int showTitle = 605;
        public static final int singleChoiceItemLayout = 606;
        public static final int singleLine = 607;
        public static final int singleSelection = 608;
        public static final int snackbarButtonStyle = 609;
        public static final int snackbarStyle = 610;
        public static final int spanCount = 611;
        public static final int spinBars = 612;
        public static final int spinnerDropDownItemStyle = 613;
        public static final int spinnerMode = 614;
        public static final int spinnerStyle = 615;
        public static final int splitTrack = 616;
        public static final int src = 617;
        public static final int srcCompat = 618;
        public static final int srl_direction = 619;
        public static final int stackFromEnd = 620;
        public static final int state_above_anchor = 621;
        public static final int state_collapsed = 622;
        public static final int state_collapsible = 623;
        public static final int state_liftable = 624;
        public static final int state_lifted = 625;
        public static final int statusBarBackground = 626;
        public static final int statusBarScrim = 627;
        public static final int stlBottomBorderColor = 628;
        public static final int stlBottomBorderHeight = 629;
        public static final int stlDividerColor = 630;
        public static final int stlDividerHeight = 631;
        public static final int stlDividerWidth = 632;
        public static final int stlSelectedIndicatorColor = 633;
        public static final int stlSelectedIndicatorHeight = 634;
        public static final int strokeColor = 635;
        public static final int strokeWidth = 636;
        public static final int subMenuArrow = 637;
        public static final int submitBackground = 638;
        public static final int subtitle = 639;
        public static final int subtitleTextAppearance = 640;
        public static final int subtitleTextColor = 641;
        public static final int subtitleTextStyle = 642;
        public static final int suggestionRowLayout = 643;
        public static final int svCloseIcon = 644;
        public static final int svLayout_Height = 645;
        public static final int svQueryBackground = 646;
        public static final int svSearchIcon = 647;
        public static final int svTextColor = 648;
        public static final int svTextCursorDrawable = 649;
        public static final int svTextHintColor = 650;
        public static final int switchMinWidth = 651;
        public static final int switchPadding = 652;
        public static final int switchStyle = 653;
        public static final int switchTextAppearance = 654;
        public static final int tabBackground = 655;
        public static final int tabContentStart = 656;
        public static final int tabGravity = 657;
        public static final int tabIconTint = 658;
        public static final int tabIconTintMode = 659;
        public static final int tabIndicator = 660;
        public static final int tabIndicatorAnimationDuration = 661;
        public static final int tabIndicatorColor = 662;
        public static final int tabIndicatorFullWidth = 663;
        public static final int tabIndicatorGravity = 664;
        public static final int tabIndicatorHeight = 665;
        public static final int tabInlineLabel = 666;
        public static final int tabMaxWidth = 667;
        public static final int tabMinWidth = 668;
        public static final int tabMode = 669;
        public static final int tabPadding = 670;
        public static final int tabPaddingBottom = 671;
        public static final int tabPaddingEnd = 672;
        public static final int tabPaddingStart = 673;
        public static final int tabPaddingTop = 674;
        public static final int tabRippleColor = 675;
        public static final int tabSelectedTextColor = 676;
        public static final int tabStyle = 677;
        public static final int tabTextAppearance = 678;
        public static final int tabTextColor = 679;
        public static final int tabUnboundedRipple = 680;
        public static final int textAllCaps = 681;
        public static final int textAppearanceBody1 = 682;
        public static final int textAppearanceBody2 = 683;
        public static final int textAppearanceButton = 684;
        public static final int textAppearanceCaption = 685;
        public static final int textAppearanceHeadline1 = 686;
        public static final int textAppearanceHeadline2 = 687;
        public static final int textAppearanceHeadline3 = 688;
        public static final int textAppearanceHeadline4 = 689;
        public static final int textAppearanceHeadline5 = 690;
        public static final int textAppearanceHeadline6 = 691;
        public static final int textAppearanceLargePopupMenu = 692;
        public static final int textAppearanceListItem = 693;
        public static final int textAppearanceListItemSecondary = 694;
        public static final int textAppearanceListItemSmall = 695;
        public static final int textAppearanceOverline = 696;
        public static final int textAppearancePopupMenuHeader = 697;
        public static final int textAppearanceSearchResultSubtitle = 698;
        public static final int textAppearanceSearchResultTitle = 699;
        public static final int textAppearanceSmallPopupMenu = 700;
        public static final int textAppearanceSubtitle1 = 701;
        public static final int textAppearanceSubtitle2 = 702;
        public static final int textColorAlertDialogListItem = 703;
        public static final int textColorError = 704;
        public static final int textColorSearchUrl = 705;
        public static final int textEndPadding = 706;
        public static final int textInputStyle = 707;
        public static final int textStartPadding = 708;
        /**
         * The field theme (709) is an ordinary int id like its neighbours. It is listed
         * alphabetically between textStartPadding and thickness.
         */
        public static final int theme = 709;
        public static final int thickness = 710;
        public static final int thumbTextPadding = 711;
        public static final int thumbTint = 712;
        public static final int thumbTintMode = 713;
        public static final int tickMark = 714;
        public static final int tickMarkTint = 715;
        public static final int tickMarkTintMode = 716;
        public static final int tileBackgroundColor = 717;
        public static final int tint = 718;
        public static final int tintMode = 719;
        public static final int title = 720;
        public static final int titleEnabled = 721;
        public static final int titleMargin = 722;
        public static final int titleMarginBottom = 723;
        public static final int titleMarginEnd = 724;
        public static final int titleMarginStart = 725;
        public static final int titleMarginTop = 726;
        public static final int titleMargins = 727;
        public static final int titleTextAppearance = 728;
        public static final int titleTextColor = 729;
        public static final int titleTextStyle = 730;
        public static final int toolbarId = 731;
        public static final int toolbarNavigationButtonStyle = 732;
        public static final int toolbarStyle = 733;
        public static final int tooltipForegroundColor = 734;
        public static final int tooltipFrameBackground = 735;
        public static final int tooltipText = 736;
        public static final int topBottomBarArrowSize = 737;
        public static final int track = 738;
        public static final int trackTint = 739;
        public static final int trackTintMode = 740;
        public static final int ttcIndex = 741;
        public static final int useCompatPadding = 742;
        public static final int useDefaultMargins = 743;
        public static final int useStockLayout = 744;
        public static final int viewAspectRatio = 745;
        public static final int viewInflaterClass = 746;
        public static final int voiceIcon = 747;
        public static final int windowActionBar = 748;
        public static final int windowActionBarOverlay = 749;
        public static final int windowActionModeOverlay = 750;
        public static final int windowFixedHeightMajor = 751;
        public static final int windowFixedHeightMinor = 752;
        public static final int windowFixedWidthMajor = 753;
        public static final int windowFixedWidthMinor = 754;
        public static final int windowMinWidthMajor = 755;
        public static final int windowMinWidthMinor = 756;
        public static final int windowNoTitle = 757;
        /**
         * This is the last id in the file (758). A new constant given the next number would stay
         * clear of every existing value here.
         */
        public static final int zoomEnabled = 758;
    }
}
