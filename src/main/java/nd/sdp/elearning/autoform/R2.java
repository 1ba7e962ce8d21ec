package nd.sdp.elearning.autoform;

// Holds the nested styleable index constants for view attributes.
public final class R2 {
  /**
   * Each field is a static final int set from a literal, which makes it a compile-time constant.
   * Code compiled against it copies the number into its own class file, so changing a value here
   * does not reach that code until it is recompiled. The 326 fields take values from 4621 to 4954,
   * no two share one, and only 4945 to 4952 go unused. A new entry must take an unused number: two
   * constants with one value cannot be told apart by comparison, and two switch cases with the
   * same value do not compile.
   */
  public static final class styleable {
    /**
     * Declaration order does not follow value order. This entry is 4650, one past
     * ActionBar_titleTextStyle at 4649, yet it is declared before every ActionBar_ field. Go by
     * the number, not the position, when looking for a neighbour or the next free value.
     */
    public static final int ActionBarLayout_android_layout_gravity = 4650;

    /**
     * The ActionBar_ group holds 29 consecutive values, from 4621 to 4649. ActionBar_background
     * (4621), ActionMode_background (4652) and AppBarLayout_android_background (4680) are three
     * separate constants. Use the one whose prefix matches the group being read.
     */
    public static final int ActionBar_background = 4621;

    public static final int ActionBar_backgroundSplit = 4622;

    public static final int ActionBar_backgroundStacked = 4623;

    public static final int ActionBar_contentInsetEnd = 4624;

    public static final int ActionBar_contentInsetEndWithActions = 4625;

    public static final int ActionBar_contentInsetLeft = 4626;

    public static final int ActionBar_contentInsetRight = 4627;

    public static final int ActionBar_contentInsetStart = 4628;

    public static final int ActionBar_contentInsetStartWithNavigation = 4629;

    public static final int ActionBar_customNavigationLayout = 4630;

    public static final int ActionBar_displayOptions = 4631;

    public static final int ActionBar_divider = 4632;

    /**
     * The suffix repeats with different values: ActionBar_elevation is 4633,
     * AppBarLayout_elevation 4683 and BottomNavigationView_elevation 4855.
     */
    public static final int ActionBar_elevation = 4633;

    public static final int ActionBar_height = 4634;

    public static final int ActionBar_hideOnContentScroll = 4635;

    /**
     * ActionBar_homeAsUpIndicator (4636) and AppCompatTheme_homeAsUpIndicator (4789) are separate
     * entries, so swapping them reads another attribute slot.
     */
    public static final int ActionBar_homeAsUpIndicator = 4636;

    public static final int ActionBar_homeLayout = 4637;

    public static final int ActionBar_icon = 4638;

    public static final int ActionBar_indeterminateProgressStyle = 4639;

    public static final int ActionBar_itemPadding = 4640;

    public static final int ActionBar_logo = 4641;

    public static final int ActionBar_navigationMode = 4642;

    public static final int ActionBar_popupTheme = 4643;

    public static final int ActionBar_progressBarPadding = 4644;

    public static final int ActionBar_progressBarStyle = 4645;

    public static final int ActionBar_subtitle = 4646;

    public static final int ActionBar_subtitleTextStyle = 4647;

    public static final int ActionBar_title = 4648;

    public static final int ActionBar_titleTextStyle = 4649;

    public static final int ActionMenuItemView_android_minWidth = 4651;

    public static final int ActionMode_background = 4652;

    public static final int ActionMode_backgroundSplit = 4653;

    public static final int ActionMode_closeItemLayout = 4654;

    public static final int ActionMode_height = 4655;

    public static final int ActionMode_subtitleTextStyle = 4656;

    public static final int ActionMode_titleTextStyle = 4657;

    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4658;

    public static final int ActivityChooserView_initialActivityCount = 4659;

    public static final int AlertDialog_android_layout = 4660;

    public static final int AlertDialog_buttonIconDimen = 4661;

    public static final int AlertDialog_buttonPanelSideLayout = 4662;

    public static final int AlertDialog_listItemLayout = 4663;

    public static final int AlertDialog_listLayout = 4664;

    public static final int AlertDialog_multiChoiceItemLayout = 4665;

    public static final int AlertDialog_showTitle = 4666;

    public static final int AlertDialog_singleChoiceItemLayout = 4667;

    /**
     * The AnimatedStateListDrawable fields use three prefixes, each a contiguous run: Compat 4668
     * to 4673, Item 4674 to 4675, Transition 4676 to 4679.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 4668;

    public static final int AnimatedStateListDrawableCompat_android_dither = 4669;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4670;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4671;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4672;

    public static final int AnimatedStateListDrawableCompat_android_visible = 4673;

    public static final int AnimatedStateListDrawableItem_android_drawable = 4674;

    public static final int AnimatedStateListDrawableItem_android_id = 4675;

    public static final int AnimatedStateListDrawableTransition_android_drawable = 4676;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 4677;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 4678;

    public static final int AnimatedStateListDrawableTransition_android_toId = 4679;

    /**
     * The AppBarLayout family uses four prefixes, and by value they run AppBarLayout_ 4680 to
     * 4685, AppBarLayoutStates_ 4686 to 4689, AppBarLayout_Layout_ 4690 to 4691, then
     * AppBarLayout_LayoutParams_ 4692 to 4693. The declarations put States first and LayoutParams
     * before Layout.
     */
    public static final int AppBarLayoutStates_state_collapsed = 4686;

    public static final int AppBarLayoutStates_state_collapsible = 4687;

    public static final int AppBarLayoutStates_state_liftable = 4688;

    public static final int AppBarLayoutStates_state_lifted = 4689;

    /**
     * This is 4692, two above AppBarLayout_Layout_layout_scrollFlags at 4690, though the names
     * differ only in the middle segment. The scrollInterpolator pair is the same, 4693 against
     * 4691, so picking the wrong prefix reads a different slot.
     */
    public static final int AppBarLayout_LayoutParams_layout_scrollFlags = 4692;

    public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator = 4693;

    public static final int AppBarLayout_Layout_layout_scrollFlags = 4690;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4691;

    /**
     * This is the lowest AppBarLayout value, 4680, directly after
     * AnimatedStateListDrawableTransition_android_toId at 4679.
     */
    public static final int AppBarLayout_android_background = 4680;

    public static final int AppBarLayout_android_keyboardNavigationCluster = 4681;

    public static final int AppBarLayout_android_touchscreenBlocksFocus = 4682;

    public static final int AppBarLayout_elevation = 4683;

    public static final int AppBarLayout_expanded = 4684;

    public static final int AppBarLayout_liftOnScroll = 4685;

    public static final int AppCompatImageView_android_src = 4694;

    public static final int AppCompatImageView_srcCompat = 4695;

    public static final int AppCompatImageView_tint = 4696;

    public static final int AppCompatImageView_tintMode = 4697;

    public static final int AppCompatSeekBar_android_thumb = 4698;

    public static final int AppCompatSeekBar_tickMark = 4699;

    public static final int AppCompatSeekBar_tickMarkTint = 4700;

    public static final int AppCompatSeekBar_tickMarkTintMode = 4701;

    public static final int AppCompatTextHelper_android_drawableBottom = 4702;

    public static final int AppCompatTextHelper_android_drawableEnd = 4703;

    public static final int AppCompatTextHelper_android_drawableLeft = 4704;

    public static final int AppCompatTextHelper_android_drawableRight = 4705;

    public static final int AppCompatTextHelper_android_drawableStart = 4706;

    public static final int AppCompatTextHelper_android_drawableTop = 4707;

    public static final int AppCompatTextHelper_android_textAppearance = 4708;

    /**
     * This is 4709, one more than AppCompatTextHelper_android_textAppearance at 4708, and the two
     * are not interchangeable.
     */
    public static final int AppCompatTextView_android_textAppearance = 4709;

    public static final int AppCompatTextView_autoSizeMaxTextSize = 4710;

    public static final int AppCompatTextView_autoSizeMinTextSize = 4711;

    public static final int AppCompatTextView_autoSizePresetSizes = 4712;

    public static final int AppCompatTextView_autoSizeStepGranularity = 4713;

    public static final int AppCompatTextView_autoSizeTextType = 4714;

    public static final int AppCompatTextView_firstBaselineToTopHeight = 4715;

    public static final int AppCompatTextView_fontFamily = 4716;

    public static final int AppCompatTextView_lastBaselineToBottomHeight = 4717;

    public static final int AppCompatTextView_lineHeight = 4718;

    public static final int AppCompatTextView_textAllCaps = 4719;

    /**
     * AppCompatTheme_ is the largest group here, 121 consecutive values from 4720 to 4840.
     */
    public static final int AppCompatTheme_actionBarDivider = 4720;

    public static final int AppCompatTheme_actionBarItemBackground = 4721;

    public static final int AppCompatTheme_actionBarPopupTheme = 4722;

    public static final int AppCompatTheme_actionBarSize = 4723;

    public static final int AppCompatTheme_actionBarSplitStyle = 4724;

    public static final int AppCompatTheme_actionBarStyle = 4725;

    public static final int AppCompatTheme_actionBarTabBarStyle = 4726;

    public static final int AppCompatTheme_actionBarTabStyle = 4727;

    public static final int AppCompatTheme_actionBarTabTextStyle = 4728;

    public static final int AppCompatTheme_actionBarTheme = 4729;

    public static final int AppCompatTheme_actionBarWidgetTheme = 4730;

    public static final int AppCompatTheme_actionButtonStyle = 4731;

    public static final int AppCompatTheme_actionDropDownStyle = 4732;

    public static final int AppCompatTheme_actionMenuTextAppearance = 4733;

    public static final int AppCompatTheme_actionMenuTextColor = 4734;

    public static final int AppCompatTheme_actionModeBackground = 4735;

    public static final int AppCompatTheme_actionModeCloseButtonStyle = 4736;

    public static final int AppCompatTheme_actionModeCloseDrawable = 4737;

    public static final int AppCompatTheme_actionModeCopyDrawable = 4738;

    public static final int AppCompatTheme_actionModeCutDrawable = 4739;

    public static final int AppCompatTheme_actionModeFindDrawable = 4740;

    public static final int AppCompatTheme_actionModePasteDrawable = 4741;

    public static final int AppCompatTheme_actionModePopupWindowStyle = 4742;

    public static final int AppCompatTheme_actionModeSelectAllDrawable = 4743;

    public static final int AppCompatTheme_actionModeShareDrawable = 4744;

    public static final int AppCompatTheme_actionModeSplitBackground = 4745;

    public static final int AppCompatTheme_actionModeStyle = 4746;

    public static final int AppCompatTheme_actionModeWebSearchDrawable = 4747;

    public static final int AppCompatTheme_actionOverflowButtonStyle = 4748;

    public static final int AppCompatTheme_actionOverflowMenuStyle = 4749;

    public static final int AppCompatTheme_activityChooserViewStyle = 4750;

    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 4751;

    public static final int AppCompatTheme_alertDialogCenterButtons = 4752;

    public static final int AppCompatTheme_alertDialogStyle = 4753;

    public static final int AppCompatTheme_alertDialogTheme = 4754;

    public static final int AppCompatTheme_android_windowAnimationStyle = 4755;

    public static final int AppCompatTheme_android_windowIsFloating = 4756;

    public static final int AppCompatTheme_autoCompleteTextViewStyle = 4757;

    public static final int AppCompatTheme_borderlessButtonStyle = 4758;

    public static final int AppCompatTheme_buttonBarButtonStyle = 4759;

    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 4760;

    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 4761;

    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 4762;

    public static final int AppCompatTheme_buttonBarStyle = 4763;

    public static final int AppCompatTheme_buttonStyle = 4764;

    public static final int AppCompatTheme_buttonStyleSmall = 4765;

    public static final int AppCompatTheme_checkboxStyle = 4766;

    public static final int AppCompatTheme_checkedTextViewStyle = 4767;

    public static final int AppCompatTheme_colorAccent = 4768;

    public static final int AppCompatTheme_colorBackgroundFloating = 4769;

    public static final int AppCompatTheme_colorButtonNormal = 4770;

    public static final int AppCompatTheme_colorControlActivated = 4771;

    public static final int AppCompatTheme_colorControlHighlight = 4772;

    public static final int AppCompatTheme_colorControlNormal = 4773;

    public static final int AppCompatTheme_colorError = 4774;

    public static final int AppCompatTheme_colorPrimary = 4775;

    public static final int AppCompatTheme_colorPrimaryDark = 4776;

    public static final int AppCompatTheme_colorSwitchThumbNormal = 4777;

    public static final int AppCompatTheme_controlBackground = 4778;

    public static final int AppCompatTheme_dialogCornerRadius = 4779;

    public static final int AppCompatTheme_dialogPreferredPadding = 4780;

    public static final int AppCompatTheme_dialogTheme = 4781;

    public static final int AppCompatTheme_dividerHorizontal = 4782;

    public static final int AppCompatTheme_dividerVertical = 4783;

    public static final int AppCompatTheme_dropDownListViewStyle = 4784;

    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 4785;

    public static final int AppCompatTheme_editTextBackground = 4786;

    public static final int AppCompatTheme_editTextColor = 4787;

    public static final int AppCompatTheme_editTextStyle = 4788;

    public static final int AppCompatTheme_homeAsUpIndicator = 4789;

    public static final int AppCompatTheme_imageButtonStyle = 4790;

    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 4791;

    public static final int AppCompatTheme_listDividerAlertDialog = 4792;

    public static final int AppCompatTheme_listMenuViewStyle = 4793;

    public static final int AppCompatTheme_listPopupWindowStyle = 4794;

    public static final int AppCompatTheme_listPreferredItemHeight = 4795;

    public static final int AppCompatTheme_listPreferredItemHeightLarge = 4796;

    public static final int AppCompatTheme_listPreferredItemHeightSmall = 4797;

    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 4798;

    public static final int AppCompatTheme_listPreferredItemPaddingRight = 4799;

    public static final int AppCompatTheme_panelBackground = 4800;

    public static final int AppCompatTheme_panelMenuListTheme = 4801;

    public static final int AppCompatTheme_panelMenuListWidth = 4802;

    public static final int AppCompatTheme_popupMenuStyle = 4803;

    public static final int AppCompatTheme_popupWindowStyle = 4804;

    public static final int AppCompatTheme_radioButtonStyle = 4805;

    public static final int AppCompatTheme_ratingBarStyle = 4806;

    public static final int AppCompatTheme_ratingBarStyleIndicator = 4807;

    public static final int AppCompatTheme_ratingBarStyleSmall = 4808;

    public static final int AppCompatTheme_searchViewStyle = 4809;

    public static final int AppCompatTheme_seekBarStyle = 4810;

    public static final int AppCompatTheme_selectableItemBackground = 4811;

    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 4812;

    public static final int AppCompatTheme_spinnerDropDownItemStyle = 4813;

    public static final int AppCompatTheme_spinnerStyle = 4814;

    public static final int AppCompatTheme_switchStyle = 4815;

    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 4816;

    public static final int AppCompatTheme_textAppearanceListItem = 4817;

    public static final int AppCompatTheme_textAppearanceListItemSecondary = 4818;

    public static final int AppCompatTheme_textAppearanceListItemSmall = 4819;

    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 4820;

    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 4821;

    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 4822;

    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 4823;

    public static final int AppCompatTheme_textColorAlertDialogListItem = 4824;

    public static final int AppCompatTheme_textColorSearchUrl = 4825;

    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 4826;

    public static final int AppCompatTheme_toolbarStyle = 4827;

    public static final int AppCompatTheme_tooltipForegroundColor = 4828;

    public static final int AppCompatTheme_tooltipFrameBackground = 4829;

    public static final int AppCompatTheme_viewInflaterClass = 4830;

    public static final int AppCompatTheme_windowActionBar = 4831;

    public static final int AppCompatTheme_windowActionBarOverlay = 4832;

    public static final int AppCompatTheme_windowActionModeOverlay = 4833;

    public static final int AppCompatTheme_windowFixedHeightMajor = 4834;

    public static final int AppCompatTheme_windowFixedHeightMinor = 4835;

    public static final int AppCompatTheme_windowFixedWidthMajor = 4836;

    public static final int AppCompatTheme_windowFixedWidthMinor = 4837;

    public static final int AppCompatTheme_windowMinWidthMajor = 4838;

    public static final int AppCompatTheme_windowMinWidthMinor = 4839;

    public static final int AppCompatTheme_windowNoTitle = 4840;

    /**
     * The Auth2GridPasswordView_ group takes eight values, 4841 to 4848, following
     * AppCompatTheme_windowNoTitle at 4840.
     */
    public static final int Auth2GridPasswordView_auth2GpvGridColor = 4841;

    public static final int Auth2GridPasswordView_auth2GpvLineColor = 4842;

    public static final int Auth2GridPasswordView_auth2GpvLineWidth = 4843;

    public static final int Auth2GridPasswordView_auth2GpvPasswordLength = 4844;

    public static final int Auth2GridPasswordView_auth2GpvPasswordTransformation = 4845;

    public static final int Auth2GridPasswordView_auth2GpvPasswordType = 4846;

    public static final int Auth2GridPasswordView_auth2GpvTextColor = 4847;

    public static final int Auth2GridPasswordView_auth2GpvTextSize = 4848;

    public static final int BottomAppBar_backgroundTint = 4849;

    public static final int BottomAppBar_fabAlignmentMode = 4850;

    public static final int BottomAppBar_fabCradleMargin = 4851;

    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4852;

    public static final int BottomAppBar_fabCradleVerticalOffset = 4853;

    public static final int BottomAppBar_hideOnScroll = 4854;

    public static final int BottomNavigationView_elevation = 4855;

    public static final int BottomNavigationView_itemBackground = 4856;

    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 4857;

    public static final int BottomNavigationView_itemIconSize = 4858;

    public static final int BottomNavigationView_itemIconTint = 4859;

    public static final int BottomNavigationView_itemTextAppearanceActive = 4860;

    public static final int BottomNavigationView_itemTextAppearanceInactive = 4861;

    public static final int BottomNavigationView_itemTextColor = 4862;

    public static final int BottomNavigationView_labelVisibilityMode = 4863;

    public static final int BottomNavigationView_menu = 4864;

    /**
     * The BottomSheetBehavior_Layout_ fields take 4865 to 4868, directly after
     * BottomNavigationView_menu at 4864.
     */
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4865;

    public static final int BottomSheetBehavior_Layout_behavior_hideable = 4866;

    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4867;

    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4868;

    public static final int ButtonBarLayout_allowStacking = 4869;

    public static final int ButtonHelper_android_background = 4870;

    public static final int ButtonHelper_android_textColor = 4871;

    /**
     * CardView_android_minWidth (4873) and ActionMenuItemView_android_minWidth (4651) share a
     * suffix but are separate values.
     */
    public static final int CardView_android_minHeight = 4872;

    public static final int CardView_android_minWidth = 4873;

    public static final int CardView_cardBackgroundColor = 4874;

    public static final int CardView_cardCornerRadius = 4875;

    public static final int CardView_cardElevation = 4876;

    public static final int CardView_cardMaxElevation = 4877;

    public static final int CardView_cardPreventCornerOverlap = 4878;

    public static final int CardView_cardUseCompatPadding = 4879;

    public static final int CardView_contentPadding = 4880;

    public static final int CardView_contentPaddingBottom = 4881;

    public static final int CardView_contentPaddingLeft = 4882;

    public static final int CardView_contentPaddingRight = 4883;

    public static final int CardView_contentPaddingTop = 4884;

    /**
     * Chip_ spans 34 values, from 4885 to 4918, and ChipGroup_ continues from 4919 to 4924.
     */
    public static final int Chip_android_checkable = 4885;

    public static final int Chip_android_ellipsize = 4886;

    public static final int Chip_android_maxWidth = 4887;

    public static final int Chip_android_text = 4888;

    public static final int Chip_android_textAppearance = 4889;

    public static final int Chip_checkedIcon = 4890;

    public static final int Chip_checkedIconEnabled = 4891;

    public static final int Chip_checkedIconVisible = 4892;

    public static final int Chip_chipBackgroundColor = 4893;

    public static final int Chip_chipCornerRadius = 4894;

    public static final int Chip_chipEndPadding = 4895;

    public static final int Chip_chipIcon = 4896;

    public static final int Chip_chipIconEnabled = 4897;

    public static final int Chip_chipIconSize = 4898;

    public static final int Chip_chipIconTint = 4899;

    public static final int Chip_chipIconVisible = 4900;

    public static final int Chip_chipMinHeight = 4901;

    public static final int Chip_chipStartPadding = 4902;

    public static final int Chip_chipStrokeColor = 4903;

    public static final int Chip_chipStrokeWidth = 4904;

    public static final int Chip_closeIcon = 4905;

    public static final int Chip_closeIconEnabled = 4906;

    public static final int Chip_closeIconEndPadding = 4907;

    public static final int Chip_closeIconSize = 4908;

    public static final int Chip_closeIconStartPadding = 4909;

    public static final int Chip_closeIconTint = 4910;

    public static final int Chip_closeIconVisible = 4911;

    public static final int Chip_hideMotionSpec = 4912;

    public static final int Chip_iconEndPadding = 4913;

    public static final int Chip_iconStartPadding = 4914;

    public static final int Chip_rippleColor = 4915;

    public static final int Chip_showMotionSpec = 4916;

    public static final int Chip_textEndPadding = 4917;

    public static final int Chip_textStartPadding = 4918;

    public static final int ChipGroup_checkedChip = 4919;

    public static final int ChipGroup_chipSpacing = 4920;

    public static final int ChipGroup_chipSpacingHorizontal = 4921;

    public static final int ChipGroup_chipSpacingVertical = 4922;

    public static final int ChipGroup_singleLine = 4923;

    public static final int ChipGroup_singleSelection = 4924;

    /**
     * CircularProgressView_ spans ten values, from 4925 to 4934.
     */
    public static final int CircularProgressView_cpv_animAutostart = 4925;

    public static final int CircularProgressView_cpv_animDuration = 4926;

    public static final int CircularProgressView_cpv_animSteps = 4927;

    public static final int CircularProgressView_cpv_animSwoopDuration = 4928;

    public static final int CircularProgressView_cpv_animSyncDuration = 4929;

    public static final int CircularProgressView_cpv_color = 4930;

    public static final int CircularProgressView_cpv_indeterminate = 4931;

    public static final int CircularProgressView_cpv_maxProgress = 4932;

    public static final int CircularProgressView_cpv_progress = 4933;

    public static final int CircularProgressView_cpv_thickness = 4934;

    /**
     * CollapsingAppBarLayout_LayoutParams_ (4935, 4936) and CollapsingToolbarLayout_Layout_ (4953,
     * 4954) carry the same two attribute suffixes with different numbers, so choose by the full
     * prefix.
     */
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 4935;

    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 4936;

    /**
     * By value these two come after the CollapsingToolbarLayout_ fields, 4953 and 4954 against
     * 4937 onward, though they are declared before them. No field takes 4945 to 4952.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4953;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4954;

    /**
     * The CollapsingToolbarLayout_ fields start at 4937, one past
     * CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier at 4936.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4937;

    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4938;

    public static final int CollapsingToolbarLayout_contentScrim = 4939;

    public static final int CollapsingToolbarLayout_expandedTitleGravity = 4940;

    public static final int CollapsingToolbarLayout_expandedTitleMargin = 4941;

    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 4942;

    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4943;

    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 4944;

  }
}
