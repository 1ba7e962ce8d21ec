package nd.sdp.elearning.autoform;

/**
 * Every field is a static final int with a literal value, so javac copies the number into each
 * class that reads it. If a value changes, every class that uses it must be recompiled, or it
 * keeps the old number.
 */
public final class R2 {
  // Styleable resource constants, GridLayout through TextInputLayout.
  public static final class styleable {
    /**
     * Each value differs from every other in this class, so any two of them can be case labels in
     * one switch. A repeated number would make such a switch fail to compile. Within a prefix
     * group the values run one apart: alignmentMode is 5249 and useDefaultMargins is 5255, seven
     * entries.
     */
    public static final int GridLayout_alignmentMode = 5249;
    public static final int GridLayout_columnCount = 5250;
    public static final int GridLayout_columnOrderPreserved = 5251;
    public static final int GridLayout_orientation = 5252;
    public static final int GridLayout_rowCount = 5253;
    public static final int GridLayout_rowOrderPreserved = 5254;
    public static final int GridLayout_useDefaultMargins = 5255;
    /**
     * The numbering jumps from 5255 to 5263 here, so a value can't be worked out as its neighbour
     * plus one across group boundaries. Look each constant up by name. This group again runs one
     * apart, 5263 through 5269, seven entries.
     */
    public static final int GridLayout_Layout_layout_column = 5263;
    public static final int GridLayout_Layout_layout_columnSpan = 5264;
    public static final int GridLayout_Layout_layout_columnWeight = 5265;
    public static final int GridLayout_Layout_layout_gravity = 5266;
    public static final int GridLayout_Layout_layout_row = 5267;
    public static final int GridLayout_Layout_layout_rowSpan = 5268;
    public static final int GridLayout_Layout_layout_rowWeight = 5269;
    public static final int LineFlowLayout_flow_line_count = 5270;
    /**
     * Several groups share an attribute suffix: orientation appears here as 5271, under
     * LinearLayoutCompat as 5275 and under RecyclerView as 5416. The group prefix decides which
     * value applies, and one can't stand in for another.
     */
    public static final int LinearConstraintLayout_android_orientation = 5271;
    public static final int LinearLayoutCompat_android_baselineAligned = 5272;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 5273;
    public static final int LinearLayoutCompat_android_gravity = 5274;
    public static final int LinearLayoutCompat_android_orientation = 5275;
    public static final int LinearLayoutCompat_android_weightSum = 5276;
    public static final int LinearLayoutCompat_divider = 5277;
    public static final int LinearLayoutCompat_dividerPadding = 5278;
    public static final int LinearLayoutCompat_measureWithLargestChild = 5279;
    public static final int LinearLayoutCompat_showDividers = 5280;
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 5281;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 5282;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 5283;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 5284;
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5285;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 5286;
    /**
     * The single-entry groups here and at 145, 153, 154, 155 and 266 still take their own numbers
     * in the sequence. Removing one would shift nothing else, because each value is written out as
     * a literal rather than computed.
     */
    public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 5287;
    public static final int MaterialButton_android_insetBottom = 5288;
    public static final int MaterialButton_android_insetLeft = 5289;
    public static final int MaterialButton_android_insetRight = 5290;
    public static final int MaterialButton_android_insetTop = 5291;
    public static final int MaterialButton_backgroundTint = 5292;
    public static final int MaterialButton_backgroundTintMode = 5293;
    public static final int MaterialButton_cornerRadius = 5294;
    public static final int MaterialButton_icon = 5295;
    public static final int MaterialButton_iconGravity = 5296;
    public static final int MaterialButton_iconPadding = 5297;
    public static final int MaterialButton_iconSize = 5298;
    public static final int MaterialButton_iconTint = 5299;
    public static final int MaterialButton_iconTintMode = 5300;
    public static final int MaterialButton_rippleColor = 5301;
    public static final int MaterialButton_strokeColor = 5302;
    public static final int MaterialButton_strokeWidth = 5303;
    /**
     * The stroke entries here (5304, 5305) are separate from the MaterialButton ones (5302, 5303)
     * even though their names end the same.
     */
    public static final int MaterialCardView_strokeColor = 5304;
    public static final int MaterialCardView_strokeWidth = 5305;
    public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 5306;
    public static final int MaterialComponentsTheme_bottomSheetStyle = 5307;
    public static final int MaterialComponentsTheme_chipGroupStyle = 5308;
    public static final int MaterialComponentsTheme_chipStandaloneStyle = 5309;
    public static final int MaterialComponentsTheme_chipStyle = 5310;
    public static final int MaterialComponentsTheme_colorAccent = 5311;
    public static final int MaterialComponentsTheme_colorBackgroundFloating = 5312;
    public static final int MaterialComponentsTheme_colorPrimary = 5313;
    public static final int MaterialComponentsTheme_colorPrimaryDark = 5314;
    public static final int MaterialComponentsTheme_colorSecondary = 5315;
    public static final int MaterialComponentsTheme_editTextStyle = 5316;
    public static final int MaterialComponentsTheme_floatingActionButtonStyle = 5317;
    public static final int MaterialComponentsTheme_materialButtonStyle = 5318;
    public static final int MaterialComponentsTheme_materialCardViewStyle = 5319;
    public static final int MaterialComponentsTheme_navigationViewStyle = 5320;
    public static final int MaterialComponentsTheme_scrimBackground = 5321;
    public static final int MaterialComponentsTheme_snackbarButtonStyle = 5322;
    public static final int MaterialComponentsTheme_tabStyle = 5323;
    public static final int MaterialComponentsTheme_textAppearanceBody1 = 5324;
    public static final int MaterialComponentsTheme_textAppearanceBody2 = 5325;
    public static final int MaterialComponentsTheme_textAppearanceButton = 5326;
    public static final int MaterialComponentsTheme_textAppearanceCaption = 5327;
    public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 5328;
    public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 5329;
    public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 5330;
    public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 5331;
    public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 5332;
    public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 5333;
    public static final int MaterialComponentsTheme_textAppearanceOverline = 5334;
    public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 5335;
    public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 5336;
    public static final int MaterialComponentsTheme_textInputStyle = 5337;
    public static final int MaterialProgressBar_android_tint = 5338;
    public static final int MaterialProgressBar_mpb_progressStyle = 5339;
    public static final int MaterialProgressBar_mpb_setBothDrawables = 5340;
    public static final int MaterialProgressBar_mpb_showTrack = 5341;
    public static final int MaterialProgressBar_mpb_tintMode = 5342;
    public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 5343;
    public static final int MenuGroup_android_checkableBehavior = 5344;
    public static final int MenuGroup_android_enabled = 5345;
    public static final int MenuGroup_android_id = 5346;
    public static final int MenuGroup_android_menuCategory = 5347;
    public static final int MenuGroup_android_orderInCategory = 5348;
    public static final int MenuGroup_android_visible = 5349;
    public static final int MenuItem_actionLayout = 5350;
    public static final int MenuItem_actionProviderClass = 5351;
    public static final int MenuItem_actionViewClass = 5352;
    public static final int MenuItem_alphabeticModifiers = 5353;
    public static final int MenuItem_android_alphabeticShortcut = 5354;
    public static final int MenuItem_android_checkable = 5355;
    public static final int MenuItem_android_checked = 5356;
    public static final int MenuItem_android_enabled = 5357;
    public static final int MenuItem_android_icon = 5358;
    public static final int MenuItem_android_id = 5359;
    public static final int MenuItem_android_menuCategory = 5360;
    public static final int MenuItem_android_numericShortcut = 5361;
    public static final int MenuItem_android_onClick = 5362;
    public static final int MenuItem_android_orderInCategory = 5363;
    public static final int MenuItem_android_title = 5364;
    public static final int MenuItem_android_titleCondensed = 5365;
    public static final int MenuItem_android_visible = 5366;
    public static final int MenuItem_contentDescription = 5367;
    /**
     * This is MenuItem's iconTint at 5368, not MaterialButton's at 5299. The two can't be swapped.
     */
    public static final int MenuItem_iconTint = 5368;
    public static final int MenuItem_iconTintMode = 5369;
    public static final int MenuItem_numericModifiers = 5370;
    public static final int MenuItem_showAsAction = 5371;
    public static final int MenuItem_tooltipText = 5372;
    public static final int MenuView_android_headerBackground = 5373;
    public static final int MenuView_android_horizontalDivider = 5374;
    public static final int MenuView_android_itemBackground = 5375;
    public static final int MenuView_android_itemIconDisabledAlpha = 5376;
    public static final int MenuView_android_itemTextAppearance = 5377;
    public static final int MenuView_android_verticalDivider = 5378;
    public static final int MenuView_android_windowAnimationStyle = 5379;
    public static final int MenuView_preserveIconSpacing = 5380;
    public static final int MenuView_subMenuArrow = 5381;
    public static final int NavigationView_android_background = 5382;
    public static final int NavigationView_android_fitsSystemWindows = 5383;
    public static final int NavigationView_android_maxWidth = 5384;
    public static final int NavigationView_elevation = 5385;
    public static final int NavigationView_headerLayout = 5386;
    public static final int NavigationView_itemBackground = 5387;
    public static final int NavigationView_itemHorizontalPadding = 5388;
    public static final int NavigationView_itemIconPadding = 5389;
    public static final int NavigationView_itemIconTint = 5390;
    public static final int NavigationView_itemTextAppearance = 5391;
    public static final int NavigationView_itemTextColor = 5392;
    public static final int NavigationView_menu = 5393;
    public static final int NdLoading_circleProgress = 5394;
    public static final int NdLoading_ndBackground = 5395;
    public static final int NdLoading_ndForegroundBitmap = 5396;
    public static final int NdLoading_ndLoadingAutoStart = 5397;
    public static final int NdLoading_ndLoadingIndeterminate = 5398;
    public static final int PopupWindow_android_popupAnimationStyle = 5399;
    public static final int PopupWindow_android_popupBackground = 5400;
    public static final int PopupWindow_overlapAnchor = 5401;
    public static final int PopupWindowBackgroundState_state_above_anchor = 5402;
    public static final int Preference_useStockLayout = 5403;
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 5404;
    public static final int PtrFrameLayout_ptr_content = 5405;
    public static final int PtrFrameLayout_ptr_duration_to_close = 5406;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5407;
    public static final int PtrFrameLayout_ptr_header = 5408;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 5409;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 5410;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 5411;
    public static final int PtrFrameLayout_ptr_resistance = 5412;
    public static final int RecycleListView_paddingBottomNoButtons = 5413;
    public static final int RecycleListView_paddingTopNoTitle = 5414;
    public static final int RecyclerView_android_descendantFocusability = 5415;
    public static final int RecyclerView_android_orientation = 5416;
    public static final int RecyclerView_fastScrollEnabled = 5417;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5418;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5419;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5420;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5421;
    public static final int RecyclerView_layoutManager = 5422;
    public static final int RecyclerView_reverseLayout = 5423;
    public static final int RecyclerView_spanCount = 5424;
    public static final int RecyclerView_stackFromEnd = 5425;
    public static final int ScrimInsetsFrameLayout_insetForeground = 5426;
    public static final int ScrollFlowLayout_effect_bottom_color = 5427;
    public static final int ScrollFlowLayout_effect_top_color = 5428;
    public static final int ScrollFlowLayout_need_effect = 5429;
    /**
     * Both ScrollingViewBehavior groups end in behavior_overlapTop but are numbered 5430 and 5431.
     * Layout and Params are separate groups, one entry each.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5430;
    public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 5431;
    public static final int SearchView_android_focusable = 5432;
    public static final int SearchView_android_imeOptions = 5433;
    public static final int SearchView_android_inputType = 5434;
    public static final int SearchView_android_maxWidth = 5435;
    public static final int SearchView_closeIcon = 5436;
    public static final int SearchView_commitIcon = 5437;
    public static final int SearchView_defaultQueryHint = 5438;
    public static final int SearchView_goIcon = 5439;
    public static final int SearchView_iconifiedByDefault = 5440;
    public static final int SearchView_layout = 5441;
    public static final int SearchView_queryBackground = 5442;
    public static final int SearchView_queryHint = 5443;
    public static final int SearchView_searchHintIcon = 5444;
    public static final int SearchView_searchIcon = 5445;
    public static final int SearchView_submitBackground = 5446;
    public static final int SearchView_suggestionRowLayout = 5447;
    public static final int SearchView_voiceIcon = 5448;
    public static final int SearchViewHelper_amTextColor = 5449;
    public static final int SearchViewHelper_svCloseIcon = 5450;
    public static final int SearchViewHelper_svLayout_Height = 5451;
    public static final int SearchViewHelper_svQueryBackground = 5452;
    public static final int SearchViewHelper_svSearchIcon = 5453;
    public static final int SearchViewHelper_svTextColor = 5454;
    public static final int SearchViewHelper_svTextCursorDrawable = 5455;
    public static final int SearchViewHelper_svTextHintColor = 5456;
    public static final int SimpleDraweeView_actualImageResource = 5457;
    public static final int SimpleDraweeView_actualImageUri = 5458;
    /**
     * The SkinRetrieveStytle group spans 5459 through 5475, seventeen entries, and mixes
     * android_-prefixed and unprefixed names under one consecutive run.
     */
    public static final int SkinRetrieveStytle_android_background = 5459;
    public static final int SkinRetrieveStytle_android_button = 5460;
    public static final int SkinRetrieveStytle_android_drawableBottom = 5461;
    public static final int SkinRetrieveStytle_android_drawableLeft = 5462;
    public static final int SkinRetrieveStytle_android_drawableRight = 5463;
    public static final int SkinRetrieveStytle_android_drawableTop = 5464;
    public static final int SkinRetrieveStytle_android_indeterminateDrawable = 5465;
    public static final int SkinRetrieveStytle_android_progressDrawable = 5466;
    public static final int SkinRetrieveStytle_android_src = 5467;
    public static final int SkinRetrieveStytle_android_textAppearance = 5468;
    public static final int SkinRetrieveStytle_android_textColor = 5469;
    public static final int SkinRetrieveStytle_android_textCursorDrawable = 5470;
    public static final int SkinRetrieveStytle_collapseIcon = 5471;
    public static final int SkinRetrieveStytle_navigationIcon = 5472;
    public static final int SkinRetrieveStytle_queryBackground = 5473;
    public static final int SkinRetrieveStytle_subtitleTextAppearance = 5474;
    public static final int SkinRetrieveStytle_titleTextAppearance = 5475;
    public static final int SlidingTabLayout_stlBottomBorderColor = 5476;
    public static final int SlidingTabLayout_stlBottomBorderHeight = 5477;
    public static final int SlidingTabLayout_stlDividerColor = 5478;
    public static final int SlidingTabLayout_stlDividerHeight = 5479;
    public static final int SlidingTabLayout_stlDividerWidth = 5480;
    public static final int SlidingTabLayout_stlSelectedIndicatorColor = 5481;
    public static final int SlidingTabLayout_stlSelectedIndicatorHeight = 5482;
    /**
     * This is Snackbar's snackbarButtonStyle at 5483. MaterialComponentsTheme has its own constant
     * with the same ending at 5322.
     */
    public static final int Snackbar_snackbarButtonStyle = 5483;
    public static final int Snackbar_snackbarStyle = 5484;
    public static final int SnackbarLayout_android_maxWidth = 5485;
    public static final int SnackbarLayout_elevation = 5486;
    public static final int SnackbarLayout_maxActionInlineWidth = 5487;
    /**
     * The Spinner group runs 5488 through 5501, fourteen entries, and StateListDrawable picks up
     * right after at 5502.
     */
    public static final int Spinner_android_background = 5488;
    public static final int Spinner_android_dropDownHorizontalOffset = 5489;
    public static final int Spinner_android_dropDownSelector = 5490;
    public static final int Spinner_android_dropDownVerticalOffset = 5491;
    public static final int Spinner_android_dropDownWidth = 5492;
    public static final int Spinner_android_entries = 5493;
    public static final int Spinner_android_gravity = 5494;
    public static final int Spinner_android_popupBackground = 5495;
    public static final int Spinner_android_prompt = 5496;
    public static final int Spinner_disableChildrenWhenDisabled = 5497;
    public static final int Spinner_popupPromptView = 5498;
    public static final int Spinner_popupTheme = 5499;
    public static final int Spinner_prompt = 5500;
    public static final int Spinner_spinnerMode = 5501;
    /**
     * This entry is declared before the StateListDrawable_ entries because of its name, but its
     * value 5508 comes after theirs (5502 through 5507). Declaration order and numeric order
     * differ here, so sorting the lines by value would move it below them. Neither ordering
     * changes any value.
     */
    public static final int StateListDrawableItem_android_drawable = 5508;
    public static final int StateListDrawable_android_constantSize = 5502;
    public static final int StateListDrawable_android_dither = 5503;
    public static final int StateListDrawable_android_enterFadeDuration = 5504;
    public static final int StateListDrawable_android_exitFadeDuration = 5505;
    public static final int StateListDrawable_android_variablePadding = 5506;
    public static final int StateListDrawable_android_visible = 5507;
    public static final int SubsamplingScaleImageView_assetName = 5509;
    public static final int SubsamplingScaleImageView_panEnabled = 5510;
    public static final int SubsamplingScaleImageView_quickScaleEnabled = 5511;
    public static final int SubsamplingScaleImageView_src = 5512;
    public static final int SubsamplingScaleImageView_tileBackgroundColor = 5513;
    public static final int SubsamplingScaleImageView_zoomEnabled = 5514;
    public static final int SwipyRefreshLayout_srl_direction = 5515;
    public static final int SwitchCompat_android_textOff = 5516;
    public static final int SwitchCompat_android_textOn = 5517;
    public static final int SwitchCompat_android_thumb = 5518;
    public static final int SwitchCompat_showText = 5519;
    public static final int SwitchCompat_splitTrack = 5520;
    public static final int SwitchCompat_switchMinWidth = 5521;
    public static final int SwitchCompat_switchPadding = 5522;
    public static final int SwitchCompat_switchTextAppearance = 5523;
    public static final int SwitchCompat_thumbTextPadding = 5524;
    public static final int SwitchCompat_thumbTint = 5525;
    public static final int SwitchCompat_thumbTintMode = 5526;
    public static final int SwitchCompat_track = 5527;
    public static final int SwitchCompat_trackTint = 5528;
    public static final int SwitchCompat_trackTintMode = 5529;
    public static final int TabItem_android_icon = 5530;
    public static final int TabItem_android_layout = 5531;
    public static final int TabItem_android_text = 5532;
    public static final int TabLayout_tabBackground = 5533;
    public static final int TabLayout_tabContentStart = 5534;
    public static final int TabLayout_tabGravity = 5535;
    public static final int TabLayout_tabIconTint = 5536;
    public static final int TabLayout_tabIconTintMode = 5537;
    public static final int TabLayout_tabIndicator = 5538;
    public static final int TabLayout_tabIndicatorAnimationDuration = 5539;
    public static final int TabLayout_tabIndicatorColor = 5540;
    public static final int TabLayout_tabIndicatorFullWidth = 5541;
    public static final int TabLayout_tabIndicatorGravity = 5542;
    public static final int TabLayout_tabIndicatorHeight = 5543;
    public static final int TabLayout_tabInlineLabel = 5544;
    public static final int TabLayout_tabMaxWidth = 5545;
    public static final int TabLayout_tabMinWidth = 5546;
    public static final int TabLayout_tabMode = 5547;
    public static final int TabLayout_tabPadding = 5548;
    public static final int TabLayout_tabPaddingBottom = 5549;
    public static final int TabLayout_tabPaddingEnd = 5550;
    public static final int TabLayout_tabPaddingStart = 5551;
    public static final int TabLayout_tabPaddingTop = 5552;
    public static final int TabLayout_tabRippleColor = 5553;
    public static final int TabLayout_tabSelectedTextColor = 5554;
    public static final int TabLayout_tabTextAppearance = 5555;
    public static final int TabLayout_tabTextColor = 5556;
    public static final int TabLayout_tabUnboundedRipple = 5557;
    /**
     * TextAppearance has both android_fontFamily (5558) and fontFamily (5569). They are two
     * separate constants 11 apart, not aliases.
     */
    public static final int TextAppearance_android_fontFamily = 5558;
    public static final int TextAppearance_android_shadowColor = 5559;
    public static final int TextAppearance_android_shadowDx = 5560;
    public static final int TextAppearance_android_shadowDy = 5561;
    public static final int TextAppearance_android_shadowRadius = 5562;
    public static final int TextAppearance_android_textColor = 5563;
    public static final int TextAppearance_android_textColorHint = 5564;
    public static final int TextAppearance_android_textColorLink = 5565;
    public static final int TextAppearance_android_textSize = 5566;
    public static final int TextAppearance_android_textStyle = 5567;
    public static final int TextAppearance_android_typeface = 5568;
    public static final int TextAppearance_fontFamily = 5569;
    public static final int TextAppearance_textAllCaps = 5570;
    /**
     * The TextInputLayout group runs 5571 through 5596, twenty-six entries, and its last value is
     * the largest in this class.
     */
    public static final int TextInputLayout_android_hint = 5571;
    public static final int TextInputLayout_android_textColorHint = 5572;
    public static final int TextInputLayout_boxBackgroundColor = 5573;
    public static final int TextInputLayout_boxBackgroundMode = 5574;
    public static final int TextInputLayout_boxCollapsedPaddingTop = 5575;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5576;
    public static final int TextInputLayout_boxCornerRadiusBottomStart = 5577;
    public static final int TextInputLayout_boxCornerRadiusTopEnd = 5578;
    public static final int TextInputLayout_boxCornerRadiusTopStart = 5579;
    public static final int TextInputLayout_boxStrokeColor = 5580;
    public static final int TextInputLayout_boxStrokeWidth = 5581;
    public static final int TextInputLayout_counterEnabled = 5582;
    public static final int TextInputLayout_counterMaxLength = 5583;
    public static final int TextInputLayout_counterOverflowTextAppearance = 5584;
    public static final int TextInputLayout_counterTextAppearance = 5585;
    public static final int TextInputLayout_errorEnabled = 5586;
    public static final int TextInputLayout_errorTextAppearance = 5587;
    public static final int TextInputLayout_helperText = 5588;
    public static final int TextInputLayout_helperTextEnabled = 5589;
    public static final int TextInputLayout_helperTextTextAppearance = 5590;
    public static final int TextInputLayout_hintAnimationEnabled = 5591;
    public static final int TextInputLayout_hintEnabled = 5592;
    public static final int TextInputLayout_hintTextAppearance = 5593;
    public static final int TextInputLayout_passwordToggleContentDescription = 5594;
    public static final int TextInputLayout_passwordToggleDrawable = 5595;
    public static final int TextInputLayout_passwordToggleEnabled = 5596;
  }
}
