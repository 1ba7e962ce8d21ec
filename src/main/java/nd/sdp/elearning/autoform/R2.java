/*
 * Groups named int values into twelve public static nested classes of R2: styleable, style,
 * layout, menu, string, dimen, color, attr, bool, anim, array and id. A value is reached as, for
 * example, R2.layout.autoform_activity_form. There are no methods, no mutable state and no call
 * order to keep, only static final fields set from int literals. Each nested class holds its own
 * band of numbers, and several bands meet end to end: anim ends at 28 and array starts at 29,
 * layout ends at 3281 and menu starts at 3282. Inside a band the values rise with the character
 * order of the names rather than with the order of the lines, so skin_maincomponent_5sp gets 1579
 * while skin_maincomponent_10sp gets 1574.
 */
package nd.sdp.elearning.autoform;

// Holds the nested styleable index constants for view attributes.
public final class R2 {
  /**
   * Values here run from 4621 at ActionBar_background up to 5773 at the last photo_viewpager_
   * entry. They are grouped by the part of the name before the attribute: the entries of one group
   * take consecutive numbers, and groups follow the character order of their group names. Inside a
   * group the attribute names are in character order too, so MenuItem_alphabeticModifiers is 5353
   * and MenuItem_android_alphabeticShortcut is 5354. Because the lines are not kept in numeric
   * order, a new entry's number cannot be read off the line beside it.
   */
  public static final class styleable {
    /**
     * 4650 is one past ActionBar_titleTextStyle at 4649, even though this line comes first. The
     * group name ActionBar sorts before ActionBarLayout, so all 29 ActionBar_ values are numbered
     * before this single ActionBarLayout_ entry.
     */
    public static final int ActionBarLayout_android_layout_gravity = 4650;

    /**
     * The ActionBar_ entries from here down to ActionBar_titleTextStyle hold 4621 through 4649.
     * That is 29 entries, one more per line, and 4621 is the lowest value in styleable.
     */
    public static final int ActionBar_background = 4621;

    public static final int ActionBar_backgroundSplit = 4622;

    public static final int ActionBar_backgroundStacked = 4623;

    public static final int ActionBar_contentInsetEnd = 4624;

    public static final int ActionBar_contentInsetEndWithActions = 4625;

    public static final int ActionBar_contentInsetLeft = 4626;

    public static final int ActionBar_contentInsetRight = 4627;

    /**
     * contentInsetStart is 4628 and contentInsetStartWithNavigation is 4629. When one name is a
     * prefix of another, the shorter name takes the lower value; the same rule puts
     * ActionBar_background (4621) before ActionBar_backgroundSplit (4622).
     */
    public static final int ActionBar_contentInsetStart = 4628;

    public static final int ActionBar_contentInsetStartWithNavigation = 4629;

    public static final int ActionBar_customNavigationLayout = 4630;

    public static final int ActionBar_displayOptions = 4631;

    public static final int ActionBar_divider = 4632;

    public static final int ActionBar_elevation = 4633;

    public static final int ActionBar_height = 4634;

    public static final int ActionBar_hideOnContentScroll = 4635;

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

    /**
     * ActionMenuItemView_ has a single entry, 4651, between the ActionBarLayout_ value 4650 and
     * ActionMode_background at 4652. The group name sorts after ActionBarLayout because 'M'
     * follows 'B' at the seventh character.
     */
    public static final int ActionMenuItemView_android_minWidth = 4651;

    /**
     * The six ActionMode_ entries take 4652 to 4657. ActionMode_background and
     * ActionBar_background end in the same attribute name yet hold 4652 and 4621, because each
     * group numbers its own entries. A value therefore identifies a group and attribute pair, not
     * an attribute alone.
     */
    public static final int ActionMode_background = 4652;

    public static final int ActionMode_backgroundSplit = 4653;

    public static final int ActionMode_closeItemLayout = 4654;

    public static final int ActionMode_height = 4655;

    public static final int ActionMode_subtitleTextStyle = 4656;

    public static final int ActionMode_titleTextStyle = 4657;

    /**
     * ActivityChooserView_ takes 4658 and 4659, right after ActionMode_titleTextStyle at 4657.
     * "Acti" sorts after "Actio"? No: the groups compare at the fourth character, 'i' in Activity
     * against 'i' in Action, then 'v' against 'o', and 'o' sorts first.
     */
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4658;

    public static final int ActivityChooserView_initialActivityCount = 4659;

    /**
     * The eight AlertDialog_ entries take 4660 to 4667. AlertDialog_android_layout comes first at
     * 4660 because "android_layout" sorts before "buttonIconDimen" ('a' before 'b').
     */
    public static final int AlertDialog_android_layout = 4660;

    public static final int AlertDialog_buttonIconDimen = 4661;

    public static final int AlertDialog_buttonPanelSideLayout = 4662;

    public static final int AlertDialog_listItemLayout = 4663;

    public static final int AlertDialog_listLayout = 4664;

    public static final int AlertDialog_multiChoiceItemLayout = 4665;

    public static final int AlertDialog_showTitle = 4666;

    public static final int AlertDialog_singleChoiceItemLayout = 4667;

    /**
     * Three groups follow in name order. AnimatedStateListDrawableCompat_ takes 4668 to 4673,
     * AnimatedStateListDrawableItem_ takes 4674 and 4675, and AnimatedStateListDrawableTransition_
     * takes 4676 to 4679. "Compat" sorts before "Item", which sorts before "Transition", so an
     * attribute such as android_drawable gets 4674 in the Item group and 4676 in the Transition
     * group.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 4668;

    public static final int AnimatedStateListDrawableCompat_android_dither = 4669;

    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4670;

    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4671;

    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4672;

    public static final int AnimatedStateListDrawableCompat_android_visible = 4673;

    /**
     * android_drawable (4674) comes before android_id (4675) within the Item group because 'd'
     * sorts before 'i'.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 4674;

    public static final int AnimatedStateListDrawableItem_android_id = 4675;

    public static final int AnimatedStateListDrawableTransition_android_drawable = 4676;

    public static final int AnimatedStateListDrawableTransition_android_fromId = 4677;

    public static final int AnimatedStateListDrawableTransition_android_reversible = 4678;

    public static final int AnimatedStateListDrawableTransition_android_toId = 4679;

    /**
     * The AppBarLayoutStates_ entries hold 4686 to 4689, after all six AppBarLayout_ entries (4680
     * to 4685) listed below them. The group AppBarLayout is a prefix of AppBarLayoutStates, so it
     * is numbered first. By plain character order of the full field names these lines would come
     * first instead, since 'S' sorts before '_'.
     */
    public static final int AppBarLayoutStates_state_collapsed = 4686;

    public static final int AppBarLayoutStates_state_collapsible = 4687;

    public static final int AppBarLayoutStates_state_liftable = 4688;

    public static final int AppBarLayoutStates_state_lifted = 4689;

    /**
     * AppBarLayout_LayoutParams_ takes 4692 and 4693, and AppBarLayout_Layout_ below takes 4690
     * and 4691. The group name AppBarLayout_Layout is a prefix of AppBarLayout_LayoutParams, so it
     * is numbered first even though its lines come second.
     */
    public static final int AppBarLayout_LayoutParams_layout_scrollFlags = 4692;

    public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator = 4693;

    public static final int AppBarLayout_Layout_layout_scrollFlags = 4690;

    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4691;

    /**
     * AppBarLayout_ numbering starts here at 4680 with the three android_ names. elevation is
     * 4683, expanded 4684 and liftOnScroll 4685. The four AppBarLayoutStates_ values then continue
     * from 4686.
     */
    public static final int AppBarLayout_android_background = 4680;

    public static final int AppBarLayout_android_keyboardNavigationCluster = 4681;

    public static final int AppBarLayout_android_touchscreenBlocksFocus = 4682;

    public static final int AppBarLayout_elevation = 4683;

    public static final int AppBarLayout_expanded = 4684;

    public static final int AppBarLayout_liftOnScroll = 4685;

    /**
     * AppCompatImageView_ takes 4694 to 4697, and AppCompatSeekBar_ takes 4698 to 4701. "Image"
     * sorts before "SeekBar", which sorts before "TextHelper" and "TextView", so the AppCompat
     * groups follow one another in that order.
     */
    public static final int AppCompatImageView_android_src = 4694;

    public static final int AppCompatImageView_srcCompat = 4695;

    public static final int AppCompatImageView_tint = 4696;

    public static final int AppCompatImageView_tintMode = 4697;

    public static final int AppCompatSeekBar_android_thumb = 4698;

    public static final int AppCompatSeekBar_tickMark = 4699;

    public static final int AppCompatSeekBar_tickMarkTint = 4700;

    public static final int AppCompatSeekBar_tickMarkTintMode = 4701;

    /**
     * The seven AppCompatTextHelper_ entries take 4702 to 4708, ending at android_textAppearance.
     * The next group, AppCompatTextView_, starts with its own android_textAppearance at 4709,
     * which shows again that an attribute name repeated across groups gets a separate value.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 4702;

    public static final int AppCompatTextHelper_android_drawableEnd = 4703;

    public static final int AppCompatTextHelper_android_drawableLeft = 4704;

    public static final int AppCompatTextHelper_android_drawableRight = 4705;

    public static final int AppCompatTextHelper_android_drawableStart = 4706;

    public static final int AppCompatTextHelper_android_drawableTop = 4707;

    public static final int AppCompatTextHelper_android_textAppearance = 4708;

    public static final int AppCompatTextView_android_textAppearance = 4709;

    /**
     * autoSizeMaxTextSize (4710) through autoSizeTextType (4714) sort as Max, Min, Preset, Step,
     * Text. The capital letter after "autoSize" decides the order.
     */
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
     * AppCompatTheme_ runs from 4720 here to 4840 at AppCompatTheme_windowNoTitle, 121 values.
     * Many of its attribute names recur in the Theme_ group further down, and each copy keeps its
     * own number: AppCompatTheme_actionBarDivider is 4720, while Theme_actionBarDivider is 5610.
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

    /**
     * The two android_ names take 4755 and 4756, between alertDialogTheme (4754) and
     * autoCompleteTextViewStyle (4757). The ordering compares the whole attribute name, android_
     * prefix included, so "alertDialogTheme" sorts first ('l' before 'n'), then "android_", then
     * "autoComplete" ('n' before 'u').
     */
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

    /**
     * The color entries take 4768 to 4777. Here colorAccent is 4768, colorBackgroundFloating 4769
     * and colorButtonNormal 4770. The matching Theme_ group has no colorBackgroundFloating, so the
     * gap between the two groups shrinks from 890 (5658 − 4768 for colorAccent) to 889 (5659 −
     * 4770 for colorButtonNormal). One group's values cannot be derived from the other's by a
     * fixed offset.
     */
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

    /**
     * dropDownListViewStyle (4784) precedes dropdownListPreferredItemHeight (4785). Uppercase 'D'
     * sorts before lowercase 'd', so the two names split at that letter rather than at the words
     * after it.
     */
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

    /**
     * listPreferredItemHeight 4795, listPreferredItemHeightLarge 4796 and
     * listPreferredItemHeightSmall 4797 show the prefix rule: the bare name comes first, then the
     * suffixes in letter order.
     */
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

    /**
     * The six window size entries take 4834 to 4839. In each pair, "Height" sorts before "Width"
     * and "Major" before "Minor", so windowFixedHeightMajor is 4834 and windowMinWidthMinor is
     * 4839.
     */
    public static final int AppCompatTheme_windowFixedHeightMajor = 4834;

    public static final int AppCompatTheme_windowFixedHeightMinor = 4835;

    public static final int AppCompatTheme_windowFixedWidthMajor = 4836;

    public static final int AppCompatTheme_windowFixedWidthMinor = 4837;

    public static final int AppCompatTheme_windowMinWidthMajor = 4838;

    public static final int AppCompatTheme_windowMinWidthMinor = 4839;

    public static final int AppCompatTheme_windowNoTitle = 4840;

    /**
     * Auth2GridPasswordView_ takes 4841 to 4848, right after AppCompatTheme_windowNoTitle at 4840.
     * "Ap" sorts before "Au" because 'p' comes before 'u'. Within the group, the part after the
     * shared auth2Gpv prefix decides the order: GridColor, LineColor, LineWidth, PasswordLength,
     * PasswordTransformation, PasswordType, TextColor, TextSize.
     */
    public static final int Auth2GridPasswordView_auth2GpvGridColor = 4841;

    public static final int Auth2GridPasswordView_auth2GpvLineColor = 4842;

    public static final int Auth2GridPasswordView_auth2GpvLineWidth = 4843;

    public static final int Auth2GridPasswordView_auth2GpvPasswordLength = 4844;

    public static final int Auth2GridPasswordView_auth2GpvPasswordTransformation = 4845;

    public static final int Auth2GridPasswordView_auth2GpvPasswordType = 4846;

    public static final int Auth2GridPasswordView_auth2GpvTextColor = 4847;

    public static final int Auth2GridPasswordView_auth2GpvTextSize = 4848;

    /**
     * Three groups follow in name order. BottomAppBar_ takes 4849 to 4854, BottomNavigationView_
     * takes 4855 to 4864, and BottomSheetBehavior_Layout_ takes 4865 to 4868. "App" sorts before
     * "Navigation", which sorts before "Sheet".
     */
    public static final int BottomAppBar_backgroundTint = 4849;

    public static final int BottomAppBar_fabAlignmentMode = 4850;

    public static final int BottomAppBar_fabCradleMargin = 4851;

    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4852;

    public static final int BottomAppBar_fabCradleVerticalOffset = 4853;

    public static final int BottomAppBar_hideOnScroll = 4854;

    /**
     * BottomNavigationView_elevation is 4855, while AppBarLayout_elevation is 4683. The same
     * attribute name in two groups yields unrelated values.
     */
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
     * The group name here includes _Layout, yet it is numbered directly after
     * BottomNavigationView_. No bare BottomSheetBehavior_ group appears in this class, so nothing
     * sits between the two.
     */
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4865;

    public static final int BottomSheetBehavior_Layout_behavior_hideable = 4866;

    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4867;

    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4868;

    /**
     * ButtonBarLayout_ has one entry, 4869, and ButtonHelper_ has 4870 and 4871. "Bottom" sorts
     * before "Button" because 'o' comes before 'u' at the second letter.
     */
    public static final int ButtonBarLayout_allowStacking = 4869;

    public static final int ButtonHelper_android_background = 4870;

    public static final int ButtonHelper_android_textColor = 4871;

    /**
     * The thirteen CardView_ entries take 4872 to 4884. contentPadding is 4880, and its Bottom,
     * Left, Right and Top variants follow at 4881 to 4884, in letter order after the bare name.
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
     * Chip_ holds 34 entries, 4885 to 4918. They open with the five android_ names and close with
     * textStartPadding. ChipGroup_ then continues at 4919, because Chip is a prefix of ChipGroup.
     */
    public static final int Chip_android_checkable = 4885;

    public static final int Chip_android_ellipsize = 4886;

    public static final int Chip_android_maxWidth = 4887;

    public static final int Chip_android_text = 4888;

    public static final int Chip_android_textAppearance = 4889;

    /**
     * checkedIcon (4890), checkedIconEnabled (4891) and checkedIconVisible (4892) follow the
     * prefix rule, and chipBackgroundColor (4893) comes next because "chec" sorts before "chip".
     */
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

    /**
     * The six ChipGroup_ entries take 4919 to 4924. chipSpacing (4920), chipSpacingHorizontal
     * (4921) and chipSpacingVertical (4922) again put the shorter name first.
     */
    public static final int ChipGroup_checkedChip = 4919;

    public static final int ChipGroup_chipSpacing = 4920;

    public static final int ChipGroup_chipSpacingHorizontal = 4921;

    public static final int ChipGroup_chipSpacingVertical = 4922;

    public static final int ChipGroup_singleLine = 4923;

    public static final int ChipGroup_singleSelection = 4924;

    /**
     * CircularProgressView_ takes 4925 to 4934. All its attribute names begin cpv_, so the order
     * is set by the text after that prefix: animAutostart, animDuration, animSteps,
     * animSwoopDuration, animSyncDuration, color, indeterminate, maxProgress, progress, thickness.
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
     * CollapsingAppBarLayout_LayoutParams_ takes 4935 and 4936, before every
     * CollapsingToolbarLayout_ value listed below. "CollapsingA" sorts before "CollapsingT".
     */
    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 4935;

    public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 4936;

    /**
     * CollapsingToolbarLayout_Layout_ holds 4953 and 4954, which are higher than the
     * CollapsingToolbarLayout_ values listed after it (4937 to 4944). The longer group name is
     * numbered after the shorter one it starts with.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 4953;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 4954;

    /**
     * CollapsingToolbarLayout_ numbering starts at 4937 with collapsedTitleGravity. The lines from
     * here to expandedTitleMarginStart continue one value per line, up to 4944.
     */
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 4937;

    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 4938;

    public static final int CollapsingToolbarLayout_contentScrim = 4939;

    public static final int CollapsingToolbarLayout_expandedTitleGravity = 4940;

    public static final int CollapsingToolbarLayout_expandedTitleMargin = 4941;

    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 4942;

    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4943;

    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 4944;
    /**
     * GridLayout_ takes 5249 to 5255 on these seven lines, from alignmentMode to
     * useDefaultMargins. The capitalised words inside a name, such as Count and OrderPreserved,
     * decide order only after the shared start: columnCount (5250) sorts before
     * columnOrderPreserved (5251).
     */
    public static final int GridLayout_alignmentMode = 5249;
    public static final int GridLayout_columnCount = 5250;
    public static final int GridLayout_columnOrderPreserved = 5251;
    public static final int GridLayout_orientation = 5252;
    public static final int GridLayout_rowCount = 5253;
    public static final int GridLayout_rowOrderPreserved = 5254;
    public static final int GridLayout_useDefaultMargins = 5255;
    /**
     * GridLayout_Layout_ takes 5263 to 5269. Its names all start with layout_, so column,
     * columnSpan, columnWeight, gravity, row, rowSpan and rowWeight follow in letter order.
     */
    public static final int GridLayout_Layout_layout_column = 5263;
    public static final int GridLayout_Layout_layout_columnSpan = 5264;
    public static final int GridLayout_Layout_layout_columnWeight = 5265;
    public static final int GridLayout_Layout_layout_gravity = 5266;
    public static final int GridLayout_Layout_layout_row = 5267;
    public static final int GridLayout_Layout_layout_rowSpan = 5268;
    public static final int GridLayout_Layout_layout_rowWeight = 5269;
    /**
     * LineFlowLayout_ (5270) comes before LinearConstraintLayout_ (5271) because, after "Line",
     * 'F' sorts before 'a'. LinearLayoutCompat_ then starts at 5272.
     */
    public static final int LineFlowLayout_flow_line_count = 5270;
    public static final int LinearConstraintLayout_android_orientation = 5271;
    /**
     * The nine LinearLayoutCompat_ entries take 5272 to 5280. LinearLayoutCompat_Layout_ follows
     * at 5281 to 5284 for the four android_layout_ names.
     */
    public static final int LinearLayoutCompat_android_baselineAligned = 5272;
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 5273;
    public static final int LinearLayoutCompat_android_gravity = 5274;
    public static final int LinearLayoutCompat_android_orientation = 5275;
    public static final int LinearLayoutCompat_android_weightSum = 5276;
    public static final int LinearLayoutCompat_divider = 5277;
    public static final int LinearLayoutCompat_dividerPadding = 5278;
    public static final int LinearLayoutCompat_measureWithLargestChild = 5279;
    public static final int LinearLayoutCompat_showDividers = 5280;
    /**
     * android_layout_gravity, android_layout_height, android_layout_weight and
     * android_layout_width take 5281 to 5284 in letter order: g, h, we, wi.
     */
    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 5281;
    public static final int LinearLayoutCompat_Layout_android_layout_height = 5282;
    public static final int LinearLayoutCompat_Layout_android_layout_weight = 5283;
    public static final int LinearLayoutCompat_Layout_android_layout_width = 5284;
    /**
     * ListPopupWindow_ takes 5285 and 5286, and MDRootLayout_ takes 5287. "MD" sorts before "Ma"
     * because uppercase 'D' comes before lowercase 'a', which is why MDRootLayout_ is numbered
     * ahead of MaterialButton_ at 5288.
     */
    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 5285;
    public static final int ListPopupWindow_android_dropDownVerticalOffset = 5286;
    public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 5287;
    /**
     * The sixteen MaterialButton_ entries take 5288 to 5303. The four android_inset names open the
     * group, then come backgroundTint and backgroundTintMode, with strokeWidth last.
     */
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
     * MaterialCardView_ takes 5304 and 5305. Its strokeColor and strokeWidth share attribute names
     * with MaterialButton_'s 5302 and 5303 but keep their own values.
     */
    public static final int MaterialCardView_strokeColor = 5304;
    public static final int MaterialCardView_strokeWidth = 5305;
    /**
     * MaterialComponentsTheme_ holds 32 entries, 5306 to 5337. Its colorAccent is 5311, next to
     * AppCompatTheme_colorAccent at 4768 and Theme_colorAccent at 5658: three values for one
     * attribute name in three groups.
     */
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
    /**
     * textAppearanceHeadline1 to Headline6 take 5328 to 5333 in digit order. That matches the
     * number in the name only because each number is a single character; a two-digit suffix would
     * sort by its first digit.
     */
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
    /**
     * MaterialProgressBar_ takes 5338 to 5343. android_tint (5338) sorts before every mpb_ name
     * because 'a' comes before 'm'.
     */
    public static final int MaterialProgressBar_android_tint = 5338;
    public static final int MaterialProgressBar_mpb_progressStyle = 5339;
    public static final int MaterialProgressBar_mpb_setBothDrawables = 5340;
    public static final int MaterialProgressBar_mpb_showTrack = 5341;
    public static final int MaterialProgressBar_mpb_tintMode = 5342;
    public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 5343;
    /**
     * MenuGroup_ takes 5344 to 5349, MenuItem_ takes 5350 to 5372, and MenuView_ takes 5373 to
     * 5381. "Group" sorts before "Item", which sorts before "View".
     */
    public static final int MenuGroup_android_checkableBehavior = 5344;
    public static final int MenuGroup_android_enabled = 5345;
    public static final int MenuGroup_android_id = 5346;
    public static final int MenuGroup_android_menuCategory = 5347;
    public static final int MenuGroup_android_orderInCategory = 5348;
    public static final int MenuGroup_android_visible = 5349;
    /**
     * MenuItem_ holds 23 entries. actionLayout (5350) comes before the android_ names because
     * "act" sorts before "and" ('c' before 'n'), and alphabeticModifiers (5353) does too, because
     * 'l' comes before 'n'.
     */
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
    public static final int MenuItem_iconTint = 5368;
    public static final int MenuItem_iconTintMode = 5369;
    public static final int MenuItem_numericModifiers = 5370;
    public static final int MenuItem_showAsAction = 5371;
    public static final int MenuItem_tooltipText = 5372;
    /**
     * The nine MenuView_ entries end with preserveIconSpacing (5380) and subMenuArrow (5381),
     * after seven android_ names.
     */
    public static final int MenuView_android_headerBackground = 5373;
    public static final int MenuView_android_horizontalDivider = 5374;
    public static final int MenuView_android_itemBackground = 5375;
    public static final int MenuView_android_itemIconDisabledAlpha = 5376;
    public static final int MenuView_android_itemTextAppearance = 5377;
    public static final int MenuView_android_verticalDivider = 5378;
    public static final int MenuView_android_windowAnimationStyle = 5379;
    public static final int MenuView_preserveIconSpacing = 5380;
    public static final int MenuView_subMenuArrow = 5381;
    /**
     * NavigationView_ holds twelve entries, 5382 to 5393. itemHorizontalPadding (5388) sorts
     * before itemIconPadding (5389) because 'H' comes before 'I'.
     */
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
    /**
     * NdLoading_ takes 5394 to 5398, after NavigationView_ because "Na" sorts before "Nd".
     * circleProgress (5394) comes before the nd names ('c' before 'n').
     */
    public static final int NdLoading_circleProgress = 5394;
    public static final int NdLoading_ndBackground = 5395;
    public static final int NdLoading_ndForegroundBitmap = 5396;
    public static final int NdLoading_ndLoadingAutoStart = 5397;
    public static final int NdLoading_ndLoadingIndeterminate = 5398;
    /**
     * PopupWindow_ takes 5399 to 5401, PopupWindowBackgroundState_ takes 5402, and Preference_
     * takes 5403. "Po" sorts before "Pr", and the shorter PopupWindow group is numbered before the
     * longer one.
     */
    public static final int PopupWindow_android_popupAnimationStyle = 5399;
    public static final int PopupWindow_android_popupBackground = 5400;
    public static final int PopupWindow_overlapAnchor = 5401;
    public static final int PopupWindowBackgroundState_state_above_anchor = 5402;
    public static final int Preference_useStockLayout = 5403;
    /**
     * PtrClassicHeader_ holds 5404, and PtrFrameLayout_ holds 5405 to 5412. Its attribute names
     * begin ptr_, and the text after that prefix sets the order: content, duration_to_close,
     * duration_to_close_header, header, keep_header_when_refresh, pull_to_fresh,
     * ratio_of_header_height_to_refresh, resistance.
     */
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 5404;
    public static final int PtrFrameLayout_ptr_content = 5405;
    public static final int PtrFrameLayout_ptr_duration_to_close = 5406;
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5407;
    public static final int PtrFrameLayout_ptr_header = 5408;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 5409;
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 5410;
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 5411;
    public static final int PtrFrameLayout_ptr_resistance = 5412;
    /**
     * RecycleListView_ (5413 and 5414) is numbered before RecyclerView_ (5415 to 5425). After
     * "Recycle", uppercase 'L' sorts before lowercase 'r'.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 5413;
    public static final int RecycleListView_paddingTopNoTitle = 5414;
    /**
     * The eleven RecyclerView_ entries run from android_descendantFocusability to stackFromEnd.
     * The four fastScroll names take 5418 to 5421, Horizontal before Vertical and Thumb before
     * Track.
     */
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
    /**
     * ScrimInsetsFrameLayout_ holds 5426, and ScrollFlowLayout_ holds 5427 to 5429. "Scri" sorts
     * before "Scro", and "ScrollF" sorts before "Scrolli".
     */
    public static final int ScrimInsetsFrameLayout_insetForeground = 5426;
    public static final int ScrollFlowLayout_effect_bottom_color = 5427;
    public static final int ScrollFlowLayout_effect_top_color = 5428;
    public static final int ScrollFlowLayout_need_effect = 5429;
    /**
     * ScrollingViewBehavior_Layout_ and ScrollingViewBehavior_Params_ both end in
     * behavior_overlapTop but hold 5430 and 5431; "Layout" sorts before "Params".
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5430;
    public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 5431;
    /**
     * The seventeen SearchView_ entries take 5432 to 5448. The four android_ names come first,
     * then closeIcon at 5436, through voiceIcon at 5448.
     */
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
    /**
     * SearchViewHelper_ takes 5449 to 5456. amTextColor (5449) precedes the sv names, and within
     * those the letter after sv decides: Close, Layout_Height, Query, Search, Text. The three Text
     * names then order as Color, CursorDrawable, HintColor.
     */
    public static final int SearchViewHelper_amTextColor = 5449;
    public static final int SearchViewHelper_svCloseIcon = 5450;
    public static final int SearchViewHelper_svLayout_Height = 5451;
    public static final int SearchViewHelper_svQueryBackground = 5452;
    public static final int SearchViewHelper_svSearchIcon = 5453;
    public static final int SearchViewHelper_svTextColor = 5454;
    public static final int SearchViewHelper_svTextCursorDrawable = 5455;
    public static final int SearchViewHelper_svTextHintColor = 5456;
    /**
     * SimpleDraweeView_ takes 5457 and 5458. actualImageResource sorts before actualImageUri
     * because 'R' comes before 'U'.
     */
    public static final int SimpleDraweeView_actualImageResource = 5457;
    public static final int SimpleDraweeView_actualImageUri = 5458;
    /**
     * SkinRetrieveStytle_ holds seventeen entries, 5459 to 5475. The twelve android_ names take
     * 5459 to 5470, then collapseIcon, navigationIcon, queryBackground, subtitleTextAppearance and
     * titleTextAppearance.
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
    /**
     * SlidingTabLayout_ takes 5476 to 5482. Every attribute name starts with stl, so the order is
     * BottomBorder, Divider, then SelectedIndicator.
     */
    public static final int SlidingTabLayout_stlBottomBorderColor = 5476;
    public static final int SlidingTabLayout_stlBottomBorderHeight = 5477;
    public static final int SlidingTabLayout_stlDividerColor = 5478;
    public static final int SlidingTabLayout_stlDividerHeight = 5479;
    public static final int SlidingTabLayout_stlDividerWidth = 5480;
    public static final int SlidingTabLayout_stlSelectedIndicatorColor = 5481;
    public static final int SlidingTabLayout_stlSelectedIndicatorHeight = 5482;
    /**
     * Snackbar_ takes 5483 and 5484, and SnackbarLayout_ takes 5485 to 5487. Snackbar is a prefix
     * of SnackbarLayout, so it is numbered first.
     */
    public static final int Snackbar_snackbarButtonStyle = 5483;
    public static final int Snackbar_snackbarStyle = 5484;
    public static final int SnackbarLayout_android_maxWidth = 5485;
    public static final int SnackbarLayout_elevation = 5486;
    public static final int SnackbarLayout_maxActionInlineWidth = 5487;
    /**
     * The fourteen Spinner_ entries take 5488 to 5501. Both android_prompt (5496) and prompt
     * (5500) are present, as two distinct values for the one group.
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
     * StateListDrawableItem_android_drawable holds 5508, one past
     * StateListDrawable_android_visible at 5507, even though this line comes first.
     * StateListDrawable is a prefix of StateListDrawableItem, so it is numbered first.
     */
    public static final int StateListDrawableItem_android_drawable = 5508;
    public static final int StateListDrawable_android_constantSize = 5502;
    public static final int StateListDrawable_android_dither = 5503;
    public static final int StateListDrawable_android_enterFadeDuration = 5504;
    public static final int StateListDrawable_android_exitFadeDuration = 5505;
    public static final int StateListDrawable_android_variablePadding = 5506;
    public static final int StateListDrawable_android_visible = 5507;
    /**
     * SubsamplingScaleImageView_ takes 5509 to 5514. The
     * photo_viewpager_SubsamplingScaleImageView_ entries at the end of this class use the same six
     * attribute tails, with 5768 to 5773.
     */
    public static final int SubsamplingScaleImageView_assetName = 5509;
    public static final int SubsamplingScaleImageView_panEnabled = 5510;
    public static final int SubsamplingScaleImageView_quickScaleEnabled = 5511;
    public static final int SubsamplingScaleImageView_src = 5512;
    public static final int SubsamplingScaleImageView_tileBackgroundColor = 5513;
    public static final int SubsamplingScaleImageView_zoomEnabled = 5514;
    /**
     * SwipyRefreshLayout_ has one entry, 5515. "Swip" sorts before "Swit", so it is numbered ahead
     * of SwitchCompat_.
     */
    public static final int SwipyRefreshLayout_srl_direction = 5515;
    /**
     * The fourteen SwitchCompat_ entries take 5516 to 5529. thumbTint (5525) and thumbTintMode
     * (5526), then track, trackTint and trackTintMode (5527 to 5529), follow the prefix rule.
     */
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
    /**
     * TabItem_ takes 5530 to 5532, and TabLayout_ takes 5533 to 5557. "TabI" sorts before "TabL".
     */
    public static final int TabItem_android_icon = 5530;
    public static final int TabItem_android_layout = 5531;
    public static final int TabItem_android_text = 5532;
    public static final int TabLayout_tabBackground = 5533;
    public static final int TabLayout_tabContentStart = 5534;
    public static final int TabLayout_tabGravity = 5535;
    public static final int TabLayout_tabIconTint = 5536;
    public static final int TabLayout_tabIconTintMode = 5537;
    /**
     * tabIndicator (5538) heads six indicator names up to tabIndicatorHeight (5543).
     * tabInlineLabel (5544) comes after them, because "tabInd" sorts before "tabInl".
     */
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
     * TextAppearance_ takes 5558 to 5570. TextAppearance_android_fontFamily is 5558 and
     * TextAppearance_fontFamily is 5569, so the android_ and plain forms of one attribute are
     * separate entries.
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
     * TextInputLayout_ holds 28 entries, 5571 to 5598. The run continues past the change of
     * indentation below to passwordToggleTintMode.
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
    /**
     * counterEnabled (5582), counterMaxLength (5583), counterOverflowTextAppearance (5584) and
     * counterTextAppearance (5585) order by the letter after "counter": E, M, O, T.
     */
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

        /**
         * The deeper indentation from here on does not alter the sequence. passwordToggleTint is
         * 5597, one past passwordToggleEnabled at 5596, and the styleable class still closes after
         * the photo_viewpager_ entries.
         */
        public static final int TextInputLayout_passwordToggleTint = 5597;

        public static final int TextInputLayout_passwordToggleTintMode = 5598;

        /**
         * TextStyle_ takes 5599 to 5609, eleven android_ names. "TextS" sorts after "TextI", so
         * this group follows TextInputLayout_.
         */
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
         * Theme_ holds 110 entries, 5610 to 5719, one more every other line down to windowNoTitle.
         * Many of its attribute names also appear under AppCompatTheme_, but Theme_ lacks some of
         * them, so the differences between matching values shift along the way.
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

        /**
         * Theme_colorAccent is 5658, and Theme_colorButtonNormal follows at 5659 with nothing
         * between them. The same two names in AppCompatTheme_ are two apart (4768 and 4770).
         */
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
         * ThemeEnforcement_ takes 5720 to 5722, directly after Theme_windowNoTitle at 5719. Theme
         * is a prefix of ThemeEnforcement, so it is numbered first.
         */
        public static final int ThemeEnforcement_android_textAppearance = 5720;

        public static final int ThemeEnforcement_enforceMaterialTheme = 5721;

        public static final int ThemeEnforcement_enforceTextAppearance = 5722;

        /**
         * Toolbar_ holds 29 entries, 5723 to 5751. It opens with android_gravity and
         * android_minHeight, then buttonGravity at 5725.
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

        /**
         * titleMargins (5749) comes after titleMarginTop (5748). The lowercase 's' sorts after the
         * capital letters of Bottom, End, Start and Top.
         */
        public static final int Toolbar_titleMargins = 5749;

        public static final int Toolbar_titleTextAppearance = 5750;

        public static final int Toolbar_titleTextColor = 5751;

        /**
         * ToolbarHelper_ takes 5752 to 5754, after the Toolbar_ group it extends by name.
         * android_homeAsUpIndicator comes first because 'a' sorts before 'c' and 'n'.
         */
        public static final int ToolbarHelper_android_homeAsUpIndicator = 5752;

        public static final int ToolbarHelper_collapseIcon = 5753;

        public static final int ToolbarHelper_navigationIcon = 5754;

        /**
         * View_ takes 5755 to 5761. View_android_theme is 5756 and View_theme is 5761, so the two
         * forms are separate entries.
         */
        public static final int View_android_focusable = 5755;

        public static final int View_android_theme = 5756;

        public static final int View_backgroundTint = 5757;

        public static final int View_backgroundTintMode = 5758;

        public static final int View_paddingEnd = 5759;

        public static final int View_paddingStart = 5760;

        public static final int View_theme = 5761;

        /**
         * ViewBackgroundHelper_ takes 5762 to 5764, and ViewStubCompat_ takes 5765 to 5767.
         * "ViewB" sorts before "ViewS".
         */
        public static final int ViewBackgroundHelper_android_background = 5762;

        public static final int ViewBackgroundHelper_backgroundTint = 5763;

        public static final int ViewBackgroundHelper_backgroundTintMode = 5764;

        public static final int ViewStubCompat_android_id = 5765;

        public static final int ViewStubCompat_android_inflatedId = 5766;

        public static final int ViewStubCompat_android_layout = 5767;

        /**
         * These six lines take 5768 to 5773, the highest values in styleable. The group name
         * starts with lowercase 'p', which sorts after every uppercase letter, so it is numbered
         * after all the other groups.
         */
        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_assetName = 5768;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_panEnabled = 5769;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_quickScaleEnabled = 5770;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_src = 5771;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_tileBackgroundColor = 5772;

        public static final int photo_viewpager_SubsamplingScaleImageView_photo_viewpager_zoomEnabled = 5773;
  }
  /**
   * Values run from 3970 at AlertDialog_AppCompat to 0x1138, which is 4408, at
   * Theme_AppCompat_DayNight, one more per line in the order listed. This class follows plain
   * character order of the full names: uppercase letters sort before '_', and '_' sorts before
   * lowercase letters.
   */
  public static final class style {

        /**
         * AlertDialog_AppCompat (3970) comes before AlertDialog_AppCompat_Light (3971): a name
         * that is a prefix of another takes the lower value.
         */
        public static final int AlertDialog_AppCompat = 3970;

        public static final int AlertDialog_AppCompat_Light = 3971;

        public static final int Animation_AppCompat_Dialog = 3972;

        public static final int Animation_AppCompat_DropDownUp = 3973;

        public static final int Animation_AppCompat_Tooltip = 3974;

        public static final int Animation_Catalyst_RedBox = 3975;

        public static final int Animation_Design_BottomSheetDialog = 3976;

        /**
         * ApfBottomDialog 3977, ApfPermissionCheckDialog 3978 and ApfWebAlertDialogCustom 3979
         * come after the Animation_ names because "An" sorts before "Ap". Auth2Transparent (3980)
         * then follows, since 'p' sorts before 'u'.
         */
        public static final int ApfBottomDialog = 3977;

        public static final int ApfPermissionCheckDialog = 3978;

        public static final int ApfWebAlertDialogCustom = 3979;

        public static final int Auth2Transparent = 3980;

        /**
         * Base_ entries start at 3981 and continue to 4110 in decimal. They go on in hex from
         * 0x0000100f (4111) through 0x00001056 (4182) at
         * Base_Widget_MaterialComponents_TextInputLayout.
         */
        public static final int Base_AlertDialog_AppCompat = 3981;

        public static final int Base_AlertDialog_AppCompat_Light = 3982;

        public static final int Base_Animation_AppCompat_Dialog = 3983;

        public static final int Base_Animation_AppCompat_DropDownUp = 3984;

        public static final int Base_Animation_AppCompat_Tooltip = 3985;

        /**
         * Base_CardView (3986) precedes Base_CommonBase_Style_Button (3987). "Ca" sorts before
         * "Co".
         */
        public static final int Base_CardView = 3986;

        public static final int Base_CommonBase_Style_Button = 3987;

        public static final int Base_CommonBase_Style_OverflowMenu = 3988;

        public static final int Base_CommonBase_Theme = 3989;

        public static final int Base_CommonBase_Theme_ActionBar = 3990;

        public static final int Base_CommonBase_Theme_Popup = 3991;

        public static final int Base_CommonBase_Theme_SearchViewAutoComplete = 3992;

        /**
         * Base_DialogWindowTitleBackground_AppCompat (3993) sorts before
         * Base_DialogWindowTitle_AppCompat (3994). After "Title" the uppercase 'B' comes before
         * '_'.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 3993;

        public static final int Base_DialogWindowTitle_AppCompat = 3994;

        /**
         * Base_TextAppearance_AppCompat (3995) heads the Base_TextAppearance_AppCompat_ run, which
         * continues to Widget_TextView_SpinnerItem at 4039.
         */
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

        /**
         * Base_TextAppearance_Widget_ starts at 4040, after every Base_TextAppearance_AppCompat_
         * name, because 'A' sorts before 'W'.
         */
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4040;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4041;

        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4042;

        /**
         * Base_ThemeOverlay_AppCompat (4043) comes before Base_Theme_AppCompat (4052). After
         * "Theme", uppercase 'O' sorts before '_'.
         */
        public static final int Base_ThemeOverlay_AppCompat = 4043;

        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4044;

        public static final int Base_ThemeOverlay_AppCompat_Dark = 4045;

        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4046;

        public static final int Base_ThemeOverlay_AppCompat_Dialog = 4047;

        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4048;

        public static final int Base_ThemeOverlay_AppCompat_Light = 4049;

        /**
         * Base_ThemeOverlay_MaterialComponents_Dialog is 4050 and its Alert form is 4051.
         * "AppCompat" sorts before "MaterialComponents", so these close the ThemeOverlay run.
         */
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4050;

        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4051;

        public static final int Base_Theme_AppCompat = 4052;

        public static final int Base_Theme_AppCompat_CompactMenu = 4053;

        public static final int Base_Theme_AppCompat_Dialog = 4054;

        /**
         * Base_Theme_AppCompat_DialogWhenLarge (4055) sorts before
         * Base_Theme_AppCompat_Dialog_Alert (4056), because 'W' comes before '_'.
         */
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

        /**
         * Base_Theme_Hermes (4066) sits between Base_Theme_AppCompat_Light_Dialog_MinWidth (4065)
         * and Base_Theme_MaterialComponents (4067), as 'A' < 'H' < 'M'.
         */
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
         * The versioned Base_V names start at 4084 and order by the characters after V: V11, V12,
         * V14, V21, V22, V23, V26, V28, then V7. '2' sorts before '7', so Base_V7_ follows
         * Base_V28_.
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
         * 4110 is the last value written in decimal here; the next line writes 4111 in hex.
         */
        public static final int Base_V28_Theme_AppCompat = 4110;
		/**
		 * 0x0000100f is 4096 + 15 = 4111, one past Base_V28_Theme_AppCompat at 4110. From here to
		 * the end of this class every value is a hex literal, and the numbering continues one per
		 * line.
		 */
		public static final int Base_V28_Theme_AppCompat_Light=0x0000100f;
		/**
		 * 0x00001010 is 4112. Base_V7_ entries follow the Base_V28_ entries because '2' sorts
		 * before '7'.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x00001010;
		public static final int Base_V7_Theme_AppCompat=0x00001011;
		public static final int Base_V7_Theme_AppCompat_Dialog=0x00001012;
		public static final int Base_V7_Theme_AppCompat_Light=0x00001013;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x00001014;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x00001015;
		public static final int Base_V7_Widget_AppCompat_EditText=0x00001016;
		public static final int Base_V7_Widget_AppCompat_Toolbar=0x00001017;
		/**
		 * 0x00001018 is 4120, the first Base_Widget_ value. "V7" sorts before "Widget" because 'V'
		 * comes before 'W'.
		 */
		public static final int Base_Widget_AppCompat_ActionBar=0x00001018;
		public static final int Base_Widget_AppCompat_ActionBar_Solid=0x00001019;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x0000101a;
		public static final int Base_Widget_AppCompat_ActionBar_TabText=0x0000101b;
		public static final int Base_Widget_AppCompat_ActionBar_TabView=0x0000101c;
		public static final int Base_Widget_AppCompat_ActionButton=0x0000101d;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x0000101e;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x0000101f;
		public static final int Base_Widget_AppCompat_ActionMode=0x00001020;
		public static final int Base_Widget_AppCompat_ActivityChooserView=0x00001021;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x00001022;
		public static final int Base_Widget_AppCompat_Button=0x00001023;
		public static final int Base_Widget_AppCompat_ButtonBar=0x00001024;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x00001025;
		public static final int Base_Widget_AppCompat_Button_Borderless=0x00001026;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x00001027;
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x00001028;
		public static final int Base_Widget_AppCompat_Button_Colored=0x00001029;
		public static final int Base_Widget_AppCompat_Button_Small=0x0000102a;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x0000102b;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x0000102c;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x0000102d;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x0000102e;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x0000102f;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x00001030;
		public static final int Base_Widget_AppCompat_EditText=0x00001031;
		public static final int Base_Widget_AppCompat_ImageButton=0x00001032;
		/**
		 * Base_Widget_AppCompat_Light_ entries take 0x1033 to 0x103a (4147 to 4154). "ImageButton"
		 * sorts before "Light", which sorts before "ListMenuView", because "Li" then 'g' before
		 * 's'.
		 */
		public static final int Base_Widget_AppCompat_Light_ActionBar=0x00001033;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x00001034;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x00001035;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x00001036;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x00001037;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x00001038;
		public static final int Base_Widget_AppCompat_Light_PopupMenu=0x00001039;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x0000103a;
		public static final int Base_Widget_AppCompat_ListMenuView=0x0000103b;
		public static final int Base_Widget_AppCompat_ListPopupWindow=0x0000103c;
		public static final int Base_Widget_AppCompat_ListView=0x0000103d;
		public static final int Base_Widget_AppCompat_ListView_DropDown=0x0000103e;
		public static final int Base_Widget_AppCompat_ListView_Menu=0x0000103f;
		public static final int Base_Widget_AppCompat_PopupMenu=0x00001040;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x00001041;
		public static final int Base_Widget_AppCompat_PopupWindow=0x00001042;
		public static final int Base_Widget_AppCompat_ProgressBar=0x00001043;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x00001044;
		public static final int Base_Widget_AppCompat_RatingBar=0x00001045;
		public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x00001046;
		public static final int Base_Widget_AppCompat_RatingBar_Small=0x00001047;
		public static final int Base_Widget_AppCompat_SearchView=0x00001048;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x00001049;
		public static final int Base_Widget_AppCompat_SeekBar=0x0000104a;
		public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x0000104b;
		public static final int Base_Widget_AppCompat_Spinner=0x0000104c;
		public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar=0x0000104d;
		public static final int Base_Widget_AppCompat_Spinner_Underlined=0x0000104e;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x0000104f;
		public static final int Base_Widget_AppCompat_Toolbar=0x00001050;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x00001051;
		public static final int Base_Widget_Design_AppBarLayout=0x00001052;
		public static final int Base_Widget_Design_TabLayout=0x00001053;
		public static final int Base_Widget_MaterialComponents_Chip=0x00001054;
		public static final int Base_Widget_MaterialComponents_TextInputEditText=0x00001055;
		public static final int Base_Widget_MaterialComponents_TextInputLayout=0x00001056;
		/**
		 * CalendarDatePickerDialog is 0x1057 (4183), one past
		 * Base_Widget_MaterialComponents_TextInputLayout at 0x1056 (4182).
		 */
		public static final int CalendarDatePickerDialog=0x00001057;
		public static final int CalendarDatePickerStyle=0x00001058;
		/**
		 * CardView is 0x1059 (4185), and CardView_Dark and CardView_Light follow at 4186 and 4187.
		 * The bare name, being a prefix, comes first.
		 */
		public static final int CardView=0x00001059;
		public static final int CardView_Dark=0x0000105a;
		public static final int CardView_Light=0x0000105b;
		/**
		 * CommonBase is 0x105c (4188). The CommonBase_ names continue to CommonBase_Theme_Popup at
		 * 0x108b (4235).
		 */
		public static final int CommonBase=0x0000105c;
		public static final int CommonBase_AlertDialogTheme=0x0000105d;
		public static final int CommonBase_Style=0x0000105e;
		public static final int CommonBase_Style_ActionMenuTextAppearance=0x0000105f;
		public static final int CommonBase_Style_AlertDialogButton=0x00001060;
		/**
		 * CommonBase_Style_Button is 0x1061 (4193). Its colour variants Blue, HollowedBlue,
		 * HollowedGray, Red, WhiteBlack and WhiteBlue take 4194 to 4199 in letter order.
		 */
		public static final int CommonBase_Style_Button=0x00001061;
		public static final int CommonBase_Style_Button_Blue=0x00001062;
		public static final int CommonBase_Style_Button_HollowedBlue=0x00001063;
		public static final int CommonBase_Style_Button_HollowedGray=0x00001064;
		public static final int CommonBase_Style_Button_Red=0x00001065;
		public static final int CommonBase_Style_Button_WhiteBlack=0x00001066;
		public static final int CommonBase_Style_Button_WhiteBlue=0x00001067;
		public static final int CommonBase_Style_CheckBox=0x00001068;
		public static final int CommonBase_Style_DropDownPopupMenu=0x00001069;
		public static final int CommonBase_Style_EmptyDataButton=0x0000106a;
		public static final int CommonBase_Style_EmptyDataSubTitle=0x0000106b;
		public static final int CommonBase_Style_EmptyDataTitle=0x0000106c;
		public static final int CommonBase_Style_Light_Spinner=0x0000106d;
		public static final int CommonBase_Style_ListDivider=0x0000106e;
		public static final int CommonBase_Style_ListDivider_Dark=0x0000106f;
		public static final int CommonBase_Style_ListDivider_Light=0x00001070;
		public static final int CommonBase_Style_OverflowMenu=0x00001071;
		public static final int CommonBase_Style_OverflowMenuButton=0x00001072;
		public static final int CommonBase_Style_PopupMenu=0x00001073;
		public static final int CommonBase_Style_RadioButton=0x00001074;
		public static final int CommonBase_Style_SearchViewStyle=0x00001075;
		public static final int CommonBase_Style_SlidingTabLayout=0x00001076;
		/**
		 * CommonBase_Style_Toolbar (0x1077, 4215) and CommonBase_Style_ToolbarDivider (0x1078,
		 * 4216) come before CommonBase_Style_Toolbar_SubTitleText (0x1079, 4217), since 'D' sorts
		 * before '_'.
		 */
		public static final int CommonBase_Style_Toolbar=0x00001077;
		public static final int CommonBase_Style_ToolbarDivider=0x00001078;
		public static final int CommonBase_Style_Toolbar_SubTitleText=0x00001079;
		public static final int CommonBase_Style_Toolbar_TitleText=0x0000107a;
		public static final int CommonBase_Style_Widget=0x0000107b;
		public static final int CommonBase_Style_Widget_Divider=0x0000107c;
		/**
		 * The three Horizantal entries take 0x107d to 0x107f (4221 to 4223). The name stands as
		 * written, and its spelling is what fixes its place in the order.
		 */
		public static final int CommonBase_Style_Widget_Divider_Horizantal=0x0000107d;
		public static final int CommonBase_Style_Widget_Divider_Horizantal_Light=0x0000107e;
		public static final int CommonBase_Style_Widget_Divider_Horizantal_SettingItem=0x0000107f;
		public static final int CommonBase_Style_Widget_Divider_Vertical=0x00001080;
		public static final int CommonBase_Style_Widget_EditText=0x00001081;
		public static final int CommonBase_Style_Widget_SettingItem=0x00001082;
		public static final int CommonBase_Style_Widget_SettingItem_Text=0x00001083;
		public static final int CommonBase_Style_Widget_TextInSettingItem=0x00001084;
		public static final int CommonBase_Style_Widget_TextInSettingItem_Secondary=0x00001085;
		public static final int CommonBase_Style_Widget_TextView=0x00001086;
		public static final int CommonBase_Style_Widget_TextView_SingleLine=0x00001087;
		/**
		 * CommonBase_Theme is 0x1088 (4232). "Style" sorts before "Theme", so it follows all the
		 * CommonBase_Style_ names.
		 */
		public static final int CommonBase_Theme=0x00001088;
		public static final int CommonBase_Theme_ActionBar=0x00001089;
		public static final int CommonBase_Theme_Button_Red=0x0000108a;
		public static final int CommonBase_Theme_Popup=0x0000108b;
		/**
		 * DialogAnimationFade is 0x108c (4236), and DialogAnimationSlide is 0x108d (4237).
		 */
		public static final int DialogAnimationFade=0x0000108c;
		public static final int DialogAnimationSlide=0x0000108d;
		/**
		 * FontStyle runs from 0x108e (4238) to FontStyle_XXLarge at 0x1093 (4243). XLarge sorts
		 * before XXLarge because 'L' comes before 'X'.
		 */
		public static final int FontStyle=0x0000108e;
		public static final int FontStyle_Large=0x0000108f;
		public static final int FontStyle_Medium=0x00001090;
		public static final int FontStyle_Small=0x00001091;
		public static final int FontStyle_XLarge=0x00001092;
		public static final int FontStyle_XXLarge=0x00001093;
		/**
		 * GalleryFullScreePager is 0x1094 (4244). Its Toolbar, Toolbar_Transparent and Translucent
		 * variants follow at 4245 to 4247; "Toolbar" sorts before "Translucent" because 'o' comes
		 * before 'r'.
		 */
		public static final int GalleryFullScreePager=0x00001094;
		public static final int GalleryFullScreePager_Toolbar=0x00001095;
		public static final int GalleryFullScreePager_Toolbar_Transparent=0x00001096;
		public static final int GalleryFullScreePager_Translucent=0x00001097;
		public static final int HalfTransparent=0x00001098;
		/**
		 * MD_ActionButton is 0x1099 (4249). MD_ActionButtonStacked (4250) comes before
		 * MD_ActionButton_Text (4251) because 'S' sorts before '_'.
		 */
		public static final int MD_ActionButton=0x00001099;
		public static final int MD_ActionButtonStacked=0x0000109a;
		public static final int MD_ActionButton_Text=0x0000109b;
		public static final int MD_Dark=0x0000109c;
		public static final int MD_Light=0x0000109d;
		public static final int MD_WindowAnimation=0x0000109e;
		/**
		 * Platform_AppCompat is 0x109f (4255). The versioned names take 0x10a8 (4264) to 0x10b1
		 * (4273), and Platform_Widget_AppCompat_Spinner ends the run at 0x10b2 (4274).
		 */
		public static final int Platform_AppCompat=0x0000109f;
		public static final int Platform_AppCompat_Light=0x000010a0;
		public static final int Platform_MaterialComponents=0x000010a1;
		public static final int Platform_MaterialComponents_Dialog=0x000010a2;
		public static final int Platform_MaterialComponents_Light=0x000010a3;
		public static final int Platform_MaterialComponents_Light_Dialog=0x000010a4;
		public static final int Platform_ThemeOverlay_AppCompat=0x000010a5;
		public static final int Platform_ThemeOverlay_AppCompat_Dark=0x000010a6;
		public static final int Platform_ThemeOverlay_AppCompat_Light=0x000010a7;
		public static final int Platform_V11_AppCompat=0x000010a8;
		public static final int Platform_V11_AppCompat_Light=0x000010a9;
		public static final int Platform_V12_AppCompat=0x000010aa;
		public static final int Platform_V12_AppCompat_Light=0x000010ab;
		public static final int Platform_V14_AppCompat=0x000010ac;
		public static final int Platform_V14_AppCompat_Light=0x000010ad;
		public static final int Platform_V21_AppCompat=0x000010ae;
		public static final int Platform_V21_AppCompat_Light=0x000010af;
		public static final int Platform_V25_AppCompat=0x000010b0;
		public static final int Platform_V25_AppCompat_Light=0x000010b1;
		public static final int Platform_Widget_AppCompat_Spinner=0x000010b2;
		/**
		 * RtlOverlay_ entries run from 0x10b3 (4275) to 0x10c3 (4291). RtlUnderlay_ takes 0x10c4
		 * and 0x10c5 (4292 and 4293), since 'O' sorts before 'U'.
		 */
		public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x000010b3;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x000010b4;
		public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow=0x000010b5;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x000010b6;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x000010b7;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x000010b8;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x000010b9;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x000010ba;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x000010bb;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x000010bc;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x000010bd;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x000010be;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x000010bf;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x000010c0;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x000010c1;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x000010c2;
		public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation=0x000010c3;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x000010c4;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x000010c5;
		/**
		 * SpinnerDatePickerDialog is 0x10c6 (4294), and SpinnerDatePickerStyle is 0x10c7 (4295).
		 */
		public static final int SpinnerDatePickerDialog=0x000010c6;
		public static final int SpinnerDatePickerStyle=0x000010c7;
		/**
		 * TextAppearance_AppCompat is 0x10c8 (4296). The TextAppearance_ names continue through
		 * TextAppearance_Widget_AppCompat_Toolbar_Title at 0x1121 (4385).
		 */
		public static final int TextAppearance_AppCompat=0x000010c8;
		public static final int TextAppearance_AppCompat_Body1=0x000010c9;
		public static final int TextAppearance_AppCompat_Body2=0x000010ca;
		public static final int TextAppearance_AppCompat_Button=0x000010cb;
		public static final int TextAppearance_AppCompat_Caption=0x000010cc;
		public static final int TextAppearance_AppCompat_Display1=0x000010cd;
		public static final int TextAppearance_AppCompat_Display2=0x000010ce;
		public static final int TextAppearance_AppCompat_Display3=0x000010cf;
		public static final int TextAppearance_AppCompat_Display4=0x000010d0;
		public static final int TextAppearance_AppCompat_Headline=0x000010d1;
		public static final int TextAppearance_AppCompat_Headline_Toolbar=0x000010d2;
		public static final int TextAppearance_AppCompat_Inverse=0x000010d3;
		public static final int TextAppearance_AppCompat_Large=0x000010d4;
		public static final int TextAppearance_AppCompat_Large_Inverse=0x000010d5;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x000010d6;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x000010d7;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x000010d8;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x000010d9;
		public static final int TextAppearance_AppCompat_Medium=0x000010da;
		public static final int TextAppearance_AppCompat_Medium_Inverse=0x000010db;
		public static final int TextAppearance_AppCompat_Menu=0x000010dc;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x000010dd;
		public static final int TextAppearance_AppCompat_SearchResult_Title=0x000010de;
		public static final int TextAppearance_AppCompat_Small=0x000010df;
		public static final int TextAppearance_AppCompat_Small_Inverse=0x000010e0;
		public static final int TextAppearance_AppCompat_Subhead=0x000010e1;
		public static final int TextAppearance_AppCompat_Subhead_Inverse=0x000010e2;
		public static final int TextAppearance_AppCompat_Title=0x000010e3;
		public static final int TextAppearance_AppCompat_Title_Inverse=0x000010e4;
		public static final int TextAppearance_AppCompat_Tooltip=0x000010e5;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x000010e6;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x000010e7;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x000010e8;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x000010e9;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x000010ea;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x000010eb;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x000010ec;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x000010ed;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x000010ee;
		public static final int TextAppearance_AppCompat_Widget_Button=0x000010ef;
		public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x000010f0;
		public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x000010f1;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x000010f2;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x000010f3;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x000010f4;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x000010f5;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x000010f6;
		public static final int TextAppearance_AppCompat_Widget_Switch=0x000010f7;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x000010f8;
		/**
		 * TextAppearance_Compat_Notification is 0x10f9 (4345). "AppCompat" sorts before "Compat"
		 * because 'A' comes before 'C'.
		 */
		public static final int TextAppearance_Compat_Notification=0x000010f9;
		public static final int TextAppearance_Compat_Notification_Info=0x000010fa;
		public static final int TextAppearance_Compat_Notification_Info_Media=0x000010fb;
		public static final int TextAppearance_Compat_Notification_Line2=0x000010fc;
		public static final int TextAppearance_Compat_Notification_Line2_Media=0x000010fd;
		public static final int TextAppearance_Compat_Notification_Media=0x000010fe;
		public static final int TextAppearance_Compat_Notification_Time=0x000010ff;
		public static final int TextAppearance_Compat_Notification_Time_Media=0x00001100;
		public static final int TextAppearance_Compat_Notification_Title=0x00001101;
		public static final int TextAppearance_Compat_Notification_Title_Media=0x00001102;
		/**
		 * TextAppearance_Design_ entries take 0x1103 to 0x110a (4355 to 4362).
		 */
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x00001103;
		public static final int TextAppearance_Design_Counter=0x00001104;
		public static final int TextAppearance_Design_Counter_Overflow=0x00001105;
		public static final int TextAppearance_Design_Error=0x00001106;
		public static final int TextAppearance_Design_HelperText=0x00001107;
		public static final int TextAppearance_Design_Hint=0x00001108;
		public static final int TextAppearance_Design_Snackbar_Message=0x00001109;
		public static final int TextAppearance_Design_Tab=0x0000110a;
		/**
		 * TextAppearance_MaterialComponents_ entries take 0x110b (4363) to 0x1119 (4377). Body,
		 * Button, Caption, Chip, Headline, Overline, Subtitle and Tab follow in letter order.
		 */
		public static final int TextAppearance_MaterialComponents_Body1=0x0000110b;
		public static final int TextAppearance_MaterialComponents_Body2=0x0000110c;
		public static final int TextAppearance_MaterialComponents_Button=0x0000110d;
		public static final int TextAppearance_MaterialComponents_Caption=0x0000110e;
		public static final int TextAppearance_MaterialComponents_Chip=0x0000110f;
		public static final int TextAppearance_MaterialComponents_Headline1=0x00001110;
		public static final int TextAppearance_MaterialComponents_Headline2=0x00001111;
		public static final int TextAppearance_MaterialComponents_Headline3=0x00001112;
		public static final int TextAppearance_MaterialComponents_Headline4=0x00001113;
		public static final int TextAppearance_MaterialComponents_Headline5=0x00001114;
		public static final int TextAppearance_MaterialComponents_Headline6=0x00001115;
		public static final int TextAppearance_MaterialComponents_Overline=0x00001116;
		public static final int TextAppearance_MaterialComponents_Subtitle1=0x00001117;
		public static final int TextAppearance_MaterialComponents_Subtitle2=0x00001118;
		public static final int TextAppearance_MaterialComponents_Tab=0x00001119;
		/**
		 * TextAppearance_StatusBar_ entries take 0x111a to 0x111e (4378 to 4382). The three
		 * TextAppearance_Widget_ entries follow at 4383 to 4385.
		 */
		public static final int TextAppearance_StatusBar_EventContent=0x0000111a;
		public static final int TextAppearance_StatusBar_EventContent_Info=0x0000111b;
		public static final int TextAppearance_StatusBar_EventContent_Line2=0x0000111c;
		public static final int TextAppearance_StatusBar_EventContent_Time=0x0000111d;
		public static final int TextAppearance_StatusBar_EventContent_Title=0x0000111e;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x0000111f;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x00001120;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x00001121;
		/**
		 * Theme is 0x1122 (4386). ThemeOverlay_ entries follow from 0x1123 (4387), and
		 * Theme_AppCompat comes only at 0x1136 (4406), because 'O' sorts before '_'.
		 */
		public static final int Theme=0x00001122;
		public static final int ThemeOverlay_AppCompat=0x00001123;
		public static final int ThemeOverlay_AppCompat_ActionBar=0x00001124;
		public static final int ThemeOverlay_AppCompat_Dark=0x00001125;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x00001126;
		public static final int ThemeOverlay_AppCompat_Dialog=0x00001127;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x00001128;
		public static final int ThemeOverlay_AppCompat_Light=0x00001129;
		public static final int ThemeOverlay_MaterialComponents=0x0000112a;
		public static final int ThemeOverlay_MaterialComponents_ActionBar=0x0000112b;
		public static final int ThemeOverlay_MaterialComponents_Dark=0x0000112c;
		public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x0000112d;
		public static final int ThemeOverlay_MaterialComponents_Dialog=0x0000112e;
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x0000112f;
		public static final int ThemeOverlay_MaterialComponents_Light=0x00001130;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x00001131;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x00001132;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x00001133;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x00001134;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x00001135;
		/**
		 * Theme_AppCompat is 0x1136 (4406), CompactMenu is 0x1137 (4407) and DayNight is 0x1138
		 * (4408), the highest value in this class.
		 */
		public static final int Theme_AppCompat=0x00001136;
		public static final int Theme_AppCompat_CompactMenu=0x00001137;
		public static final int Theme_AppCompat_DayNight=0x00001138;
  }
  /**
   * Values run from 3027 at abc_action_bar_title_item to 3281 at
   * webview_wrapper_activity_for_test. There are 255 entries, one more per line in character order
   * of the names.
   */
  public static final class layout {
		/**
		 * The abc_ names take 3027 to 3056. access_test_activity follows at 3057 because "ab"
		 * sorts before "ac".
		 */
		public static final int abc_action_bar_title_item=3027;
		public static final int abc_action_bar_up_container=3028;
		public static final int abc_action_bar_view_list_nav_layout=3029;
		public static final int abc_action_menu_item_layout=3030;
		public static final int abc_action_menu_layout=3031;
		public static final int abc_action_mode_bar=3032;
		public static final int abc_action_mode_close_item_material=3033;
		public static final int abc_activity_chooser_view=3034;
		public static final int abc_activity_chooser_view_list_item=3035;
		public static final int abc_alert_dialog_button_bar_material=3036;
		public static final int abc_alert_dialog_material=3037;
		public static final int abc_alert_dialog_title_material=3038;
		public static final int abc_cascading_menu_item_layout=3039;
		public static final int abc_dialog_title_material=3040;
		public static final int abc_expanded_menu_layout=3041;
		public static final int abc_list_menu_item_checkbox=3042;
		public static final int abc_list_menu_item_icon=3043;
		public static final int abc_list_menu_item_layout=3044;
		public static final int abc_list_menu_item_radio=3045;
		public static final int abc_popup_menu_header_item_layout=3046;
		public static final int abc_popup_menu_item_layout=3047;
		public static final int abc_screen_content_include=3048;
		public static final int abc_screen_simple=3049;
		public static final int abc_screen_simple_overlay_action_mode=3050;
		public static final int abc_screen_toolbar=3051;
		public static final int abc_search_dropdown_item_icons_2line=3052;
		public static final int abc_search_view=3053;
		public static final int abc_select_dialog_material=3054;
		public static final int abc_simple_dropdown_hint=3055;
		public static final int abc_tooltip=3056;
		public static final int access_test_activity=3057;
		/**
		 * activity_image_viewer, activity_main_test and activity_transparent take 3058 to 3060.
		 * After "activity_", 'i' sorts before 'm', which sorts before 't'.
		 */
		public static final int activity_image_viewer=3058;
		public static final int activity_main_test=3059;
		public static final int activity_transparent=3060;
		public static final int app_factory_common_webview_fragment=3061;
		public static final int app_factory_dynamic_module_fragment=3062;
		/**
		 * The auth2_ names take 3063 to 3067. auth2_gridpasswordview (3063) comes before
		 * auth2_gridpasswordview_textview (3064) by the prefix rule.
		 */
		public static final int auth2_gridpasswordview=3063;
		public static final int auth2_gridpasswordview_textview=3064;
		public static final int auth2_password_panel_num=3065;
		public static final int auth2_passwordview_divider=3066;
		public static final int auth2_set_password=3067;
		/**
		 * autoform_ names fill 3068 through 3110, 43 entries. autoform_activity_ comes first, then
		 * autoform_check_item at 3073.
		 */
		public static final int autoform_activity_city_list=3068;
		public static final int autoform_activity_form=3069;
		public static final int autoform_activity_list_picker=3070;
		public static final int autoform_activity_mul_form=3071;
		public static final int autoform_activity_test=3072;
		public static final int autoform_check_item=3073;
		public static final int autoform_fragment_list_picker=3074;
		public static final int autoform_fragment_search=3075;
		/**
		 * autoform_frgment_form (3076) sorts after autoform_fragment_search (3075). After "fr",
		 * 'a' comes before 'g'.
		 */
		public static final int autoform_frgment_form=3076;
		public static final int autoform_item_city_list=3077;
		public static final int autoform_item_curr_county=3078;
		public static final int autoform_item_picker_list=3079;
		public static final int autoform_newline_check_item=3080;
		public static final int autoform_tag_item=3081;
		public static final int autoform_view_curr_county=3082;
		public static final int autoform_view_fake_search_bar=3083;
		public static final int autoform_widget_attachment=3084;
		public static final int autoform_widget_attachment_item=3085;
		public static final int autoform_widget_bottom_select=3086;
		public static final int autoform_widget_common_dialog=3087;
		public static final int autoform_widget_common_nodata_view=3088;
		public static final int autoform_widget_date_dialog=3089;
		public static final int autoform_widget_dateview=3090;
		public static final int autoform_widget_dhm=3091;
		public static final int autoform_widget_form_interval_date=3092;
		/**
		 * autoform_widget_form_item_ entries take 3093 to 3104, from agree to upload.
		 */
		public static final int autoform_widget_form_item_agree=3093;
		public static final int autoform_widget_form_item_click=3094;
		public static final int autoform_widget_form_item_head=3095;
		public static final int autoform_widget_form_item_idcard=3096;
		public static final int autoform_widget_form_item_input=3097;
		public static final int autoform_widget_form_item_label=3098;
		public static final int autoform_widget_form_item_link=3099;
		public static final int autoform_widget_form_item_new_radio=3100;
		public static final int autoform_widget_form_item_radio=3101;
		public static final int autoform_widget_form_item_tag=3102;
		public static final int autoform_widget_form_item_text=3103;
		public static final int autoform_widget_form_item_upload=3104;
		public static final int autoform_widget_hms=3105;
		public static final int autoform_widget_password_input=3106;
		public static final int autoform_widget_round_progress=3107;
		public static final int autoform_widget_search_bar=3108;
		public static final int autoform_widget_showimage=3109;
		public static final int autoform_widget_simple_header=3110;
		/**
		 * common_ names take 3111 to 3120. The common_ui_gallery_ group follows at 3121 to 3129,
		 * because "common_t" sorts before "common_u".
		 */
		public static final int common_clip_picture=3111;
		public static final int common_list_item_vertical=3112;
		public static final int common_loading_more_horizontal=3113;
		public static final int common_loading_vertical=3114;
		public static final int common_loading_video=3115;
		public static final int common_loading_voice=3116;
		public static final int common_title=3117;
		public static final int common_toast_with_icon=3118;
		public static final int common_toolbar=3119;
		public static final int common_toolbar_with_tab=3120;
		public static final int common_ui_gallery_activity_gallery=3121;
		public static final int common_ui_gallery_container_subsampling=3122;
		public static final int common_ui_gallery_ext_layout=3123;
		public static final int common_ui_gallery_layout_fullscreen_pager=3124;
		public static final int common_ui_gallery_media_progres_bar=3125;
		public static final int common_ui_gallery_page_image=3126;
		public static final int common_ui_gallery_page_image_with_original=3127;
		public static final int common_ui_gallery_page_video=3128;
		public static final int common_ui_gallery_video_view=3129;
		/**
		 * cube_ptr_classic_default_header (3130) and cube_ptr_simple_loading (3131) come before
		 * the design_ names (3132 to 3145), because "cu" sorts before "de".
		 */
		public static final int cube_ptr_classic_default_header=3130;
		public static final int cube_ptr_simple_loading=3131;
		public static final int design_bottom_navigation_item=3132;
		public static final int design_bottom_sheet_dialog=3133;
		public static final int design_layout_snackbar=3134;
		public static final int design_layout_snackbar_include=3135;
		public static final int design_layout_tab_icon=3136;
		public static final int design_layout_tab_text=3137;
		public static final int design_menu_item_action_area=3138;
		public static final int design_navigation_item=3139;
		public static final int design_navigation_item_header=3140;
		public static final int design_navigation_item_separator=3141;
		public static final int design_navigation_item_subheader=3142;
		public static final int design_navigation_menu=3143;
		public static final int design_navigation_menu_item=3144;
		public static final int design_text_input_password_icon=3145;
		public static final int dev_loading_view=3146;
		public static final int fps_view=3147;
		public static final int hms_activity_single_fragment=3148;
		public static final int hms_activity_single_fragment_with_toolbar=3149;
		public static final int hms_include_toolbar=3150;
		/**
		 * hy_cropimage (3151) and hy_cropimage_2 (3152) follow the prefix rule.
		 */
		public static final int hy_cropimage=3151;
		public static final int hy_cropimage_2=3152;
		public static final int layout_apfpermission_check_dialog=3153;
		public static final int layout_apfpermission_setting_dialog=3154;
		public static final int layout_check_dialog_item=3155;
		/**
		 * md_ names take 3156 to 3180, 25 entries. The md_dialog_ names come first, then
		 * md_listitem, md_preference_custom, md_simplelist_item, and md_stub_ last.
		 */
		public static final int md_dialog_basic=3156;
		public static final int md_dialog_basic_check=3157;
		public static final int md_dialog_colorchooser=3158;
		public static final int md_dialog_custom=3159;
		public static final int md_dialog_input=3160;
		public static final int md_dialog_input_check=3161;
		public static final int md_dialog_list=3162;
		public static final int md_dialog_list_check=3163;
		public static final int md_dialog_progress=3164;
		public static final int md_dialog_progress_indeterminate=3165;
		public static final int md_dialog_progress_indeterminate_horizontal=3166;
		public static final int md_listitem=3167;
		public static final int md_listitem_multichoice=3168;
		public static final int md_listitem_singlechoice=3169;
		public static final int md_preference_custom=3170;
		public static final int md_simplelist_item=3171;
		public static final int md_stub_actionbuttons=3172;
		public static final int md_stub_colorchooser_custom=3173;
		public static final int md_stub_colorchooser_grid=3174;
		public static final int md_stub_inputpref=3175;
		public static final int md_stub_progress=3176;
		public static final int md_stub_progress_indeterminate=3177;
		public static final int md_stub_progress_indeterminate_horizontal=3178;
		public static final int md_stub_titleframe=3179;
		public static final int md_stub_titleframe_lesspadding=3180;
		/**
		 * mtrl_layout_snackbar (3181) and its _include form (3182) come before notification_
		 * names, which take 3183 to 3198.
		 */
		public static final int mtrl_layout_snackbar=3181;
		public static final int mtrl_layout_snackbar_include=3182;
		public static final int notification_action=3183;
		public static final int notification_action_tombstone=3184;
		public static final int notification_media_action=3185;
		public static final int notification_media_cancel_action=3186;
		public static final int notification_template_big_media=3187;
		public static final int notification_template_big_media_custom=3188;
		public static final int notification_template_big_media_narrow=3189;
		public static final int notification_template_big_media_narrow_custom=3190;
		public static final int notification_template_custom_big=3191;
		public static final int notification_template_icon_group=3192;
		public static final int notification_template_lines=3193;
		public static final int notification_template_lines_media=3194;
		public static final int notification_template_media=3195;
		public static final int notification_template_media_custom=3196;
		public static final int notification_template_part_chronometer=3197;
		public static final int notification_template_part_time=3198;
		/**
		 * photo_viewpager_ names take 3199 to 3204. The picker_ names follow at 3205 to 3228,
		 * because "ph" sorts before "pi".
		 */
		public static final int photo_viewpager_activity_container=3199;
		public static final int photo_viewpager_fragment=3200;
		public static final int photo_viewpager_fragment_static_photo_page=3201;
		public static final int photo_viewpager_fragment_video_page=3202;
		public static final int photo_viewpager_item_bottom_menu=3203;
		public static final int photo_viewpager_layout_video=3204;
		public static final int picker_activity_drag_image=3205;
		public static final int picker_activity_local_demo=3206;
		public static final int picker_activity_photo_picker=3207;
		public static final int picker_activity_preview=3208;
		public static final int picker_cropimage=3209;
		public static final int picker_fragment_photo_picker=3210;
		/**
		 * picker_fragment_photo_picker is 3210 and its _v2 form is 3211. picker_item_directory
		 * (3214) and picker_item_directory_v2 (3215) pair the same way.
		 */
		public static final int picker_fragment_photo_picker_v2=3211;
		public static final int picker_item_camera=3212;
		public static final int picker_item_choose_photo=3213;
		public static final int picker_item_directory=3214;
		public static final int picker_item_directory_v2=3215;
		public static final int picker_item_drag_image=3216;
		public static final int picker_item_drag_image_v2=3217;
		public static final int picker_item_photo=3218;
		public static final int picker_item_photo_preview=3219;
		public static final int picker_override_bottom_view=3220;
		public static final int picker_override_bottom_view_preview_v2=3221;
		public static final int picker_override_title=3222;
		public static final int picker_override_title_preview_v2=3223;
		public static final int picker_preview_bottom_view=3224;
		public static final int picker_preview_override_title=3225;
		public static final int picker_toast=3226;
		public static final int picker_view_done_button=3227;
		public static final int picker_view_toast=3228;
		/**
		 * redbox_ takes 3229 to 3231, select_dialog_ takes 3232 to 3234, and
		 * support_simple_spinner_dropdown_item takes 3235.
		 */
		public static final int redbox_item_frame=3229;
		public static final int redbox_item_title=3230;
		public static final int redbox_view=3231;
		public static final int select_dialog_item_material=3232;
		public static final int select_dialog_multichoice_material=3233;
		public static final int select_dialog_singlechoice_material=3234;
		public static final int support_simple_spinner_dropdown_item=3235;
		/**
		 * uc_component_ names take 3236 to 3277, 42 entries, beginning with the
		 * uc_component_activity_ names.
		 */
		public static final int uc_component_activity_bind_mobile=3236;
		public static final int uc_component_activity_bind_mobile_dialog=3237;
		public static final int uc_component_activity_choose_identity=3238;
		public static final int uc_component_activity_choose_region_code=3239;
		public static final int uc_component_activity_choose_user=3240;
		public static final int uc_component_activity_complete_user_info=3241;
		public static final int uc_component_activity_email_register=3242;
		public static final int uc_component_activity_email_reset_password=3243;
		public static final int uc_component_activity_email_reset_password_verification=3244;
		/**
		 * uc_component_activity_find_pw2 (3245) sorts before uc_component_activity_main (3246),
		 * since 'f' comes before 'm'.
		 */
		public static final int uc_component_activity_find_pw2=3245;
		public static final int uc_component_activity_main=3246;
		public static final int uc_component_activity_migrate_announcement=3247;
		public static final int uc_component_activity_migrate_avatar=3248;
		public static final int uc_component_activity_migrate_sms_login=3249;
		public static final int uc_component_activity_modify_pw=3250;
		public static final int uc_component_activity_reg=3251;
		public static final int uc_component_activity_set_pw=3252;
		public static final int uc_component_activity_setting=3253;
		public static final int uc_component_activity_setting_account_security=3254;
		public static final int uc_component_activity_setting_update_mobile=3255;
		public static final int uc_component_activity_sms_identifycode=3256;
		public static final int uc_component_activity_sms_login=3257;
		public static final int uc_component_activity_third_user_bind=3258;
		public static final int uc_component_activity_third_users=3259;
		public static final int uc_component_activity_update_email=3260;
		public static final int uc_component_activity_update_mobile=3261;
		public static final int uc_component_country_code_list_item=3262;
		public static final int uc_component_identify_code_layout=3263;
		public static final int uc_component_identity_item=3264;
		public static final int uc_component_jayme_dialog_identify_code=3265;
		public static final int uc_component_list_item=3266;
		public static final int uc_component_password_layout=3267;
		public static final int uc_component_progress_dialog=3268;
		public static final int uc_component_protocol_layout=3269;
		public static final int uc_component_pw_layout=3270;
		public static final int uc_component_reg_ox_layout=3271;
		public static final int uc_component_third_account_list_item=3272;
		public static final int uc_component_toast=3273;
		public static final int uc_component_view_input_mobile=3274;
		public static final int uc_component_view_input_mobile_pro=3275;
		public static final int uc_component_view_input_msg_code=3276;
		public static final int uc_component_view_input_msg_code_pro=3277;
		/**
		 * webcomponent_ names take 3278 to 3280. webview_wrapper_activity_for_test follows at
		 * 3281, the highest value in layout, because "webc" sorts before "webv".
		 */
		public static final int webcomponent_bottom_menu_dialog=3278;
		public static final int webcomponent_menu_item=3279;
		public static final int webcomponent_webview_activity=3280;
		public static final int webview_wrapper_activity_for_test=3281;
  }
  /**
   * menu takes 3282 to 3290, nine entries, starting one past layout's highest value, 3281.
   * action_bar comes first, webcomponent_main last.
   */
  public static final class menu {
		public static final int action_bar=3282;
		public static final int picker_menu_drag_done=3283;
		public static final int picker_menu_picker=3284;
		/**
		 * The five uc_component_activity_ menu names take 3285 to 3289, ordered by the word after
		 * "activity_": bind, choose_identity, choose_region_code, choose_user, update_email.
		 */
		public static final int uc_component_activity_bind_mobile_menu=3285;
		public static final int uc_component_activity_choose_identity_menu=3286;
		public static final int uc_component_activity_choose_region_code_menu=3287;
		public static final int uc_component_activity_choose_user_menu=3288;
		public static final int uc_component_activity_update_email_menu=3289;
		public static final int webcomponent_main=3290;
  }
  /**
   * string takes 3827 to 3969, 143 entries, one more per line. The style class begins at 3970, one
   * past this class's highest value.
   */
  public static final class string {
		/**
		 * uc_component_mod_user_info_ok holds 3827, the lowest value in this class.
		 */
		public static final int uc_component_mod_user_info_ok=3827;
		public static final int uc_component_network_error=3828;
		public static final int uc_component_network_unavailable=3829;
		public static final int uc_component_new_pw_hint=3830;
		public static final int uc_component_next_step=3831;
		public static final int uc_component_nickname=3832;
		public static final int uc_component_no_account=3833;
		public static final int uc_component_no_permission_send_isms=3834;
		public static final int uc_component_old_pw=3835;
		public static final int uc_component_old_pw_not_correct=3836;
		public static final int uc_component_org_not_exist=3837;
		public static final int uc_component_organization_invalid=3838;
		public static final int uc_component_passport_exist_mobile=3839;
		/**
		 * The uc_component_password_ names take 3840 to 3853. accepted_chars comes before
		 * format_is_incorrect, which comes before low, by letter order.
		 */
		public static final int uc_component_password_accepted_chars=3840;
		public static final int uc_component_password_format_is_incorrect=3841;
		public static final int uc_component_password_low=3842;
		public static final int uc_component_password_middle=3843;
		public static final int uc_component_password_not_correct=3844;
		public static final int uc_component_password_strength=3845;
		public static final int uc_component_password_strong=3846;
		public static final int uc_component_password_tip_low=3847;
		public static final int uc_component_password_tip_middle=3848;
		public static final int uc_component_password_too_low=3849;
		/**
		 * too_short_low (3850), too_short_middle (3851) and too_short_strong (3852) follow the
		 * letters l, m, s. The preceding too_low (3849) sorts first because "too_l" comes before
		 * "too_s".
		 */
		public static final int uc_component_password_too_short_low=3850;
		public static final int uc_component_password_too_short_middle=3851;
		public static final int uc_component_password_too_short_strong=3852;
		public static final int uc_component_password_too_simple=3853;
		public static final int uc_component_period=3854;
		public static final int uc_component_phone_has_register=3855;
		public static final int uc_component_phone_number_format_invalid=3856;
		public static final int uc_component_pw_not_match=3857;
		public static final int uc_component_pw_restrict=3858;
		public static final int uc_component_pw_same=3859;
		public static final int uc_component_read_and_accept=3860;
		public static final int uc_component_read_and_accept_user_agreement=3861;
		public static final int uc_component_read_and_agree=3862;
		public static final int uc_component_reg=3863;
		public static final int uc_component_reg_fail=3864;
		public static final int uc_component_reg_ok=3865;
		public static final int uc_component_register=3866;
		public static final int uc_component_register_over_sum=3867;
		public static final int uc_component_registration_agreement=3868;
		public static final int uc_component_registration_fail=3869;
		public static final int uc_component_registration_success=3870;
		public static final int uc_component_resend_email=3871;
		public static final int uc_component_resend_email_success=3872;
		public static final int uc_component_resend_msg_code=3873;
		public static final int uc_component_reset_password_by_email=3874;
		public static final int uc_component_reset_password_by_email_tip=3875;
		public static final int uc_component_reset_password_by_mobile=3876;
		public static final int uc_component_reset_password_tip=3877;
		public static final int uc_component_reset_pw_fail=3878;
		public static final int uc_component_reset_pw_ok=3879;
		public static final int uc_component_save=3880;
		public static final int uc_component_sdp_img_description=3881;
		public static final int uc_component_security_bind_mobile=3882;
		public static final int uc_component_security_bind_mobile_alert_tips=3883;
		public static final int uc_component_security_bind_mobile_back=3884;
		public static final int uc_component_security_bind_mobile_tips=3885;
		public static final int uc_component_security_setup_password_tips=3886;
		public static final int uc_component_send_email_success=3887;
		public static final int uc_component_send_msg_fail=3888;
		public static final int uc_component_set_default_user=3889;
		public static final int uc_component_set_default_user_fail=3890;
		public static final int uc_component_set_default_user_success=3891;
		public static final int uc_component_set_password=3892;
		public static final int uc_component_set_password_success=3893;
		public static final int uc_component_setting_identity=3894;
		public static final int uc_component_show_password=3895;
		public static final int uc_component_skip=3896;
		public static final int uc_component_sms_expired=3897;
		public static final int uc_component_sms_invalid=3898;
		public static final int uc_component_sms_login=3899;
		public static final int uc_component_sms_over_frequent=3900;
		public static final int uc_component_sms_over_sum=3901;
		public static final int uc_component_sms_send_failure=3902;
		public static final int uc_component_sms_tip=3903;
		public static final int uc_component_sms_type_invalid=3904;
		public static final int uc_component_sms_verify=3905;
		public static final int uc_component_smscode_error_over_sum=3906;
		public static final int uc_component_submit=3907;
		public static final int uc_component_sure=3908;
		public static final int uc_component_switch_organization=3909;
		public static final int uc_component_switch_user=3910;
		public static final int uc_component_switch_user_fail=3911;
		public static final int uc_component_take_from_camera=3912;
		public static final int uc_component_third_account_bind_failure=3913;
		public static final int uc_component_third_account_bind_success=3914;
		public static final int uc_component_third_account_title=3915;
		public static final int uc_component_third_account_unbind_failure=3916;
		public static final int uc_component_third_account_unbind_message=3917;
		public static final int uc_component_third_account_unbind_success=3918;
		/**
		 * uc_component_third_login (3919) precedes its five variants: facebook, qq, twitter,
		 * wechat and weibo (3920 to 3924). "wec" sorts before "wei".
		 */
		public static final int uc_component_third_login=3919;
		public static final int uc_component_third_login_facebook=3920;
		public static final int uc_component_third_login_qq=3921;
		public static final int uc_component_third_login_twitter=3922;
		public static final int uc_component_third_login_wechat=3923;
		public static final int uc_component_third_login_weibo=3924;
		public static final int uc_component_third_part_auth_failure=3925;
		public static final int uc_component_third_part_user_has_binded=3926;
		public static final int uc_component_third_part_user_not_allowed_unbind=3927;
		public static final int uc_component_third_part_user_unbind=3928;
		public static final int uc_component_unbind=3929;
		public static final int uc_component_unbind_email=3930;
		public static final int uc_component_unbind_email_affirm=3931;
		public static final int uc_component_unbind_email_fail=3932;
		public static final int uc_component_unbind_email_success=3933;
		public static final int uc_component_unbind_tip=3934;
		public static final int uc_component_unknown_error=3935;
		public static final int uc_component_unverified=3936;
		public static final int uc_component_unverified_tip=3937;
		public static final int uc_component_upload_avatar_fail=3938;
		public static final int uc_component_uploading_avatar=3939;
		public static final int uc_component_user_agreement=3940;
		public static final int uc_component_user_agreement_tip=3941;
		public static final int uc_component_user_not_exist=3942;
		public static final int uc_component_verification_code=3943;
		public static final int uc_component_verification_email=3944;
		public static final int uc_component_verification_email_sent_to_the_mailbox=3945;
		public static final int uc_component_verified=3946;
		public static final int uc_component_verified_tip=3947;
		public static final int uc_component_view_big_avatar=3948;
		public static final int uc_component_yes=3949;
		public static final int uc_component_your_operation_is_too_frequent=3950;
		/**
		 * webcomponent_ strings take 3951 to 3966. font_larger (3954) comes before font_largest
		 * (3955), since 'r' sorts before 's', and the smaller and smallest pair repeats that at
		 * 3957 and 3958.
		 */
		public static final int webcomponent_close=3951;
		public static final int webcomponent_copy_to_clipboard=3952;
		public static final int webcomponent_copy_url=3953;
		public static final int webcomponent_font_larger=3954;
		public static final int webcomponent_font_largest=3955;
		public static final int webcomponent_font_normal=3956;
		public static final int webcomponent_font_smaller=3957;
		public static final int webcomponent_font_smallest=3958;
		public static final int webcomponent_is_not_url=3959;
		public static final int webcomponent_load_page_fail=3960;
		public static final int webcomponent_network_is_useless=3961;
		public static final int webcomponent_open_with_browser=3962;
		public static final int webcomponent_refresh=3963;
		public static final int webcomponent_retry=3964;
		public static final int webcomponent_return=3965;
		public static final int webcomponent_set_font=3966;
		/**
		 * webview_wrapper_save_to_device is 3967, and webview_wrapper_save_to_deviece_toast is
		 * 3968. At the fifth letter of the last word, 'c' sorts before 'e'.
		 */
		public static final int webview_wrapper_save_to_device=3967;
		public static final int webview_wrapper_save_to_deviece_toast=3968;
		public static final int webview_wrapper_webpage_not_available=3969;
  }
  /**
   * Every whole number from 1538 to 1635 appears once in this class. The lines are not in that
   * order, but the values still follow the character order of the names.
   */
  public static final class dimen {
        /**
         * notification_right_icon_size holds 1538, the lowest here. The other notification_
         * dimensions, written further down, continue from 1540 to 1544.
         */
        public static final int notification_right_icon_size=1538;
        public static final int notification_right_side_padding_top=1539;
        /**
         * picker_textsize_14 is 1570, between picker_preview_image_height (1569) and
         * picker_title_button_height (1571). Those two are listed far apart, but they are
         * neighbours by name.
         */
        public static final int picker_textsize_14=1570;
        //拾取控件按钮大小
        public static final int picker_title_button_height=1571;
        public static final int picker_title_button_width=1572;
        public static final int picker_toolbar_size=1573;
        /**
         * The sp sizes are numbered by character order: 10sp 1574, 12sp 1575, 14sp 1576, 16sp
         * 1577, 20sp 1578, and 5sp last at 1579, because '5' sorts after '1' and '2'. The number
         * inside a name does not order the values.
         */
        public static final int skin_maincomponent_5sp=1579;
        public static final int skin_maincomponent_12sp=1575;
        public static final int skin_maincomponent_10sp=1574;
        public static final int skin_maincomponent_14sp=1576;
        public static final int skin_maincomponent_16sp=1577;
        public static final int skin_maincomponent_20sp=1578;
        /**
         * The dp names run dp10 1580, dp12 1581, dp15 1582, dp18 1583, dp2 1584, dp20 1585, dp25
         * 1586, dp3 1587, dp30 1588, dp50 1589, dp6 1590, dp73 1591, dp8 1592. The sp names come
         * first because '5' sorts before 'd'.
         */
        public static final int skin_maincomponent_dp8=1592;
        public static final int skin_maincomponent_dp10=1580;
        public static final int skin_maincomponent_dp20=1585;
        public static final int skin_maincomponent_dp25=1586;
        public static final int skin_maincomponent_dp30=1588;
        public static final int skin_maincomponent_dp50=1589;

        public static final int skin_maincomponent_dp2=1584;
        public static final int skin_maincomponent_dp3=1587;
        public static final int skin_maincomponent_dp6=1590;
        public static final int skin_maincomponent_dp12=1581;
        public static final int skin_maincomponent_dp15=1582;
        public static final int skin_maincomponent_dp18=1583;

        public static final int skin_maincomponent_dp73=1591;

        /**
         * webcomponent_btn_retry_height (1623) and webcomponent_btn_retry_width (1624) come after
         * webcomponent_btn_close_text_size (1622), since "close" sorts before "retry".
         */
        public static final int webcomponent_btn_retry_height=1623;  //刷新按钮高度
        public static final int webcomponent_btn_retry_width=1624; //刷新按钮宽度

        //webcomponent
        public static final int webcomponent_progressbar_height=1630;   //进度条高度
        /**
         * The three progressbar names order as bg_radius 1629, height 1630 and radius 1631 ('b' <
         * 'h' < 'r'). secondaryProgress_radius follows at 1632.
         */
        public static final int webcomponent_progressbar_radius=1631;    //进度条 fillColor 的圆弧
        public static final int webcomponent_progressbar_bg_radius=1629; //进度条 background 中的圆弧
        public static final int webcomponent_secondaryProgress_radius=1632;//进度条 secondaryProgress 中的圆弧

        /**
         * popupmenu_item_text_size (1627) precedes popupmenu_width (1628), since 'i' comes before
         * 'w'.
         */
        public static final int webcomponent_popupmenu_width=1628;//系统 popupmenu 的宽度
        public static final int webcomponent_popupmenu_item_text_size=1627;//系统 popupmenu 的 item 文字大小
        public static final int webcomponent_btn_close_text_size=1622;//关闭按钮的文字大小

        public static final int webcomponent_title_height=1634;//标题栏 高度
        public static final int webcomponent_title_text_size=1635;//标题栏 文字大小
        /**
         * webcomponent_dip_size_10 (1625) and webcomponent_dip_size_20 (1626) sort by their first
         * digit. text_size_14sp (1633) sits with the 't' names, between secondaryProgress_radius
         * (1632) and title_height (1634).
         */
        public static final int webcomponent_text_size_14sp=1633;//字号大小:小(14sp)
        public static final int webcomponent_dip_size_20=1626;//尺寸大小:中(20dp)
        public static final int webcomponent_dip_size_10=1625;//尺寸大小:小(10dp)



        /** The corner radius for subtitle. */
        public static final int subtitle_corner_radius=1601;
        /** The stroke width for subtitle outline. */
        public static final int subtitle_outline_width=1602;
        /** The shadow radius for subtitle shadow. */
        public static final int subtitle_shadow_radius=1604;
        /**
         * subtitle_shadow_offset (1603) comes before subtitle_shadow_radius (1604), even though
         * the radius line appears above it, because 'o' sorts before 'r'.
         */
        public static final int subtitle_shadow_offset=1603;
        /**
         * The eight tooltip_ names take 1605 to 1612. corner_radius, horizontal_padding, margin
         * and the two precise_anchor names precede vertical_padding and the two y_offset names.
         */
        public static final int tooltip_corner_radius=1605;
        public static final int tooltip_horizontal_padding=1606;
        public static final int tooltip_margin=1607;
        public static final int tooltip_precise_anchor_extra_offset=1608;
        public static final int tooltip_precise_anchor_threshold=1609;
        public static final int tooltip_vertical_padding=1610;
        public static final int tooltip_y_offset_non_touch=1611;
        public static final int tooltip_y_offset_touch=1612;
        /**
         * photo_viewpager_preview_margin (1545) and photo_viewpager_preview_size (1546) come
         * before the picker_ names. picker_40dp (1547) heads those, because '4' sorts before any
         * letter.
         */
        public static final int photo_viewpager_preview_margin=1545;
        public static final int photo_viewpager_preview_size=1546;
        public static final int picker_40dp=1547;
        public static final int picker_activity_horizontal_margin=1548;
        public static final int picker_activity_vertical_margin=1549;
        public static final int picker_btn_margin=1550;
        public static final int picker_directory_item_height=1551;
        public static final int picker_directory_item_img=1552;
        public static final int picker_directory_item_padding=1553;
        public static final int picker_dsrv_defaultHotspotHeight=1554;
        /**
         * picker_iwf_actionBarSize is 1562, one past picker_item_photo_size at 1561, though this
         * line comes before the picker_image_ lines. "ite" sorts before "iwf" because 't' comes
         * before 'w'.
         */
        public static final int picker_iwf_actionBarSize=1562;
        public static final int picker_image_item_margin=1555;
        public static final int picker_image_v2_item_margin=1556;
        public static final int picker_item_camera_size=1557;
        public static final int picker_item_check_margin=1558;
        public static final int picker_item_check_margin_5dp=1559;
        public static final int picker_item_photo_check_size=1560;
        public static final int picker_item_photo_size=1561;
        public static final int picker_padding=1563;
        public static final int picker_padding_16=1564;
        public static final int picker_preview_btn_margin=1565;
        public static final int picker_preview_drag_item_height=1566;
        public static final int picker_preview_drag_item_margin=1567;
        public static final int picker_preview_drag_item_width=1568;
        public static final int picker_preview_image_height=1569;
        /**
         * skin_uc_component_dip_size_10 is 1593. The other sizes, listed at the end of this class,
         * continue in character order: 12 at 1594, 15, 22, 25, 44, 50, and 80 at 1600.
         */
        public static final int skin_uc_component_dip_size_10=1593;
        /**
         * uc_component_divider_height holds 1613. uc_margin_ takes 1614 to 1617 as large, middle,
         * small, very_large, and uc_text_size_ takes 1618 to 1621 in the same word order.
         */
        public static final int uc_component_divider_height=1613;
        public static final int uc_margin_large=1614;
        public static final int uc_margin_middle=1615;
        public static final int uc_margin_small=1616;
        public static final int uc_margin_very_large=1617;
        public static final int uc_text_size_large=1618;
        public static final int uc_text_size_middle=1619;
        public static final int uc_text_size_small=1620;
        public static final int uc_text_size_very_large=1621;


        /**
         * Standard height of the notification header.
         */
        public static final int notification_top_pad=1543;
        /**
         * Larger height of the notification header.
         */
        public static final int notification_top_pad_large_text=1544;
        /**
         * 小图标大小
         */
        public static final int notification_small_icon_size_as_large=1541;
        /**
         * 副文本文字大小
         */
        public static final int notification_subtext_size=1542;

        /**
         * 标准的小图标背景内边距
         */
        public static final int notification_small_icon_background_padding=1540;
        /**
         * The value 1595 for size 15 sits one past size 12's 1594, which is declared on a later
         * line. The line order here does not match the numeric order.
         */
        public static final int skin_uc_component_dip_size_15=1595;
        public static final int skin_uc_component_dip_size_22=1596;
        public static final int skin_uc_component_dip_size_25=1597;
        public static final int skin_uc_component_dip_size_44=1598;
        public static final int skin_uc_component_dip_size_50=1599;
        public static final int skin_uc_component_dip_size_12=1594;
        public static final int skin_uc_component_dip_size_80=1600;
  }
  /**
   * color takes 771 to 1219 in character order of the names. The numbers rise from the abc_ names
   * at 771 to webcomponent_tv_title_bg at 1219, though the lines are grouped differently.
   */
  public static final class color {
        /**
         * The common_ colors take 912 to 919, and cpv_default_color follows at 920. "com" sorts
         * before "cpv".
         */
        public static final int common_base_color_accent=912;
        public static final int common_base_color_primary=913;
        public static final int common_list_item_sub_txt=914;
        public static final int common_list_item_txt=915;
        public static final int common_ptr_background=916;
        public static final int common_text_color_primary=917;
        public static final int common_text_color_secondary=918;
        public static final int common_window_background=919;
        public static final int cpv_default_color=920;
        /**
         * The general_ colors take 947 to 995. They come right after gallery_video_white at 946,
         * because "gal" sorts before "gen".
         */
        public static final int general_bg_white_ripple_normal=947;
        public static final int general_bg_white_ripple_pressed=948;
        public static final int general_button_bg_enable=949;
        public static final int general_button_bg_focused=950;
        public static final int general_button_bg_pressed=951;
        public static final int general_button_bg_selected=952;
        public static final int general_button_bg_unenable=953;
        public static final int general_button_text_color=954;
        public static final int general_button_text_color_black=955;
        public static final int general_button_text_color_blue=956;
        public static final int general_button_text_color_gray=957;
        public static final int general_button_text_color_white=958;
        public static final int general_edittext_underlineColor=959;
        public static final int general_empty_data_subtitle=960;
        public static final int general_empty_data_title=961;
        public static final int general_hollowedbluebutton_bg_focused=962;
        public static final int general_hollowedbluebutton_bg_pressed=963;
        public static final int general_hollowedbluebutton_bg_ripple=964;
        public static final int general_hollowedbluebutton_bg_selected=965;
        public static final int general_hollowedbluebutton_stroke=966;
        public static final int general_hollowedgraybutton_bg_focused=967;
        public static final int general_hollowedgraybutton_bg_pressed=968;
        public static final int general_hollowedgraybutton_bg_ripple=969;
        public static final int general_hollowedgraybutton_bg_selected=970;
        public static final int general_hollowedgraybutton_stroke=971;
        public static final int general_list_divider_dark=972;
        public static final int general_list_divider_light=973;
        public static final int general_rb_header_textcolor_selector=974;
        public static final int general_red_button_bg=975;
        public static final int general_redbutton_bg_enable=976;
        public static final int general_redbutton_bg_focused=977;
        public static final int general_redbutton_bg_pressed=978;
        public static final int general_redbutton_bg_selected=979;
        public static final int general_ripple_color=980;
        public static final int general_setting_item_secondary_text_color=981;
        public static final int general_setting_item_text_color=982;
        public static final int general_status_bar_bg_normal=983;
        public static final int general_status_bar_color=984;
        public static final int general_title_tablayout_bg=985;
        public static final int general_title_tablayout_tabIndicatorColor=986;
        public static final int general_title_tablayout_tabSelectedTextColor=987;
        public static final int general_title_tablayout_tabTextColor=988;
        public static final int general_whitebutton_bg_enable=989;
        public static final int general_whitebutton_bg_focused=990;
        public static final int general_whitebutton_bg_pressed=991;
        public static final int general_whitebutton_bg_ripple=992;
        public static final int general_whitebutton_bg_selected=993;
        public static final int general_whitebutton_color_selector=994;
        public static final int general_whitebutton_stroke=995;
        /**
         * The navigation_ colors take 1047 to 1070. navigation_title_line_color (1057) precedes
         * navigation_title_line_color_light (1058) by the prefix rule.
         */
        public static final int navigation_online_color=1047;
        public static final int navigation_search_bg_color=1048;
        public static final int navigation_search_color=1049;
        public static final int navigation_search_cursor_color=1050;
        public static final int navigation_search_txt_color=1051;
        public static final int navigation_status_bar_color=1052;
        public static final int navigation_title_bg_color=1053;
        public static final int navigation_title_first_color=1054;
        public static final int navigation_title_first_pressed_color=1055;
        public static final int navigation_title_frame_color=1056;
        public static final int navigation_title_line_color=1057;
        public static final int navigation_title_line_color_light=1058;
        public static final int navigation_title_main_color=1059;
        public static final int navigation_title_main_pressed_color=1060;
        public static final int navigation_title_rt_color=1061;
        public static final int navigation_title_rt_pressed_color=1062;
        public static final int navigation_title_rt_txt_color=1063;
        public static final int navigation_title_rt_unenable_color=1064;
        public static final int navigation_title_second_bg_color=1065;
        public static final int navigation_title_second_color=1066;
        public static final int navigation_title_second_line_color=1067;
        public static final int navigation_title_second_pressed_color=1068;
        public static final int navigation_title_second_separate_color=1069;
        public static final int navigation_title_second_tab_txt_color=1070;

        /**
         * photo_viewpager_bg is 1074 and photo_viewpager_error_textcolor is 1075. The picker_
         * colors follow at 1076, with the rest of them at 1090 to 1094 further down.
         */
        public static final int photo_viewpager_bg=1074;
        public static final int photo_viewpager_error_textcolor=1075;
        public static final int picker_bg_thumb=1076;
        public static final int picker_black_40=1077;
        public static final int picker_cannot_select_photo_bg=1078;
        public static final int picker_cannot_select_photo_bg_v2=1079;
        public static final int picker_common_primary=1080;
        public static final int picker_drag_image_btn_normal=1081;
        public static final int picker_drag_image_btn_unable=1082;
        public static final int picker_grey_40=1083;
        public static final int picker_override_bg=1084;
        public static final int picker_pager_bg=1085;
        public static final int picker_preview_list_bg=1086;
        public static final int picker_preview_text_color=1087;
        public static final int picker_select_photo_bg_v2=1088;
        public static final int picker_selected_bg=1089;

        /**
         * color1 to color28 are numbered by character order of the name, not by the digits: color1
         * 884, color10 to color19 885 to 894, color2 895, color20 to color28 896 to 904, color3
         * 905, then color4 to color9 906 to 911.
         */
        public static final int color1=884;
        public static final int color2=895;
        public static final int color3=905;
        public static final int color4=906;
        public static final int color5=907;
        public static final int color6=908;
        public static final int color7=909;
        public static final int color8=910;
        public static final int color9=911;
        public static final int color10=885;
        public static final int color11=886;
        public static final int color12=887;
        public static final int color13=888;
        public static final int color14=889;
        public static final int color15=890;
        public static final int color16=891;
        public static final int color17=892;
        public static final int color18=893;
        public static final int color19=894;
        public static final int color20=896;
        public static final int color21=897;
        public static final int color22=898;
        public static final int color23=899;
        public static final int color24=900;
        public static final int color25=901;
        public static final int color26=902;
        public static final int color27=903;
        public static final int color28=904;

        /**
         * The autoform_ colors take 813 to 866, right after auth2_num_background at 812.
         * autoform_btn_text_color_selector comes first because "btn" sorts before "common".
         */
        public static final int autoform_btn_text_color_selector=813;
        public static final int autoform_common_assist_color_v16=814;
        public static final int autoform_common_assist_color_v17=815;
        public static final int autoform_common_assist_color_v18=816;
        public static final int autoform_common_assist_color_v19=817;
        public static final int autoform_common_assist_color_v20=818;
        public static final int autoform_common_assist_color_v21=819;
        public static final int autoform_common_bg_btn_c1=820;
        /**
         * The bg_btn variants run v1 821, v14 822, v16 823, v2 824, v22 825, v26 826, v7 827 and
         * v8 828. The text after 'v' is compared character by character, not as a number.
         */
        public static final int autoform_common_bg_btn_v1=821;
        public static final int autoform_common_bg_btn_v14=822;
        public static final int autoform_common_bg_btn_v16=823;
        public static final int autoform_common_bg_btn_v2=824;
        public static final int autoform_common_bg_btn_v22=825;
        public static final int autoform_common_bg_btn_v26=826;
        public static final int autoform_common_bg_btn_v7=827;
        public static final int autoform_common_bg_btn_v8=828;
        public static final int autoform_common_bg_color_v1=829;
        public static final int autoform_common_bg_color_v10=830;
        public static final int autoform_common_bg_color_v11=831;
        public static final int autoform_common_bg_color_v12=832;
        public static final int autoform_common_bg_color_v13=833;
        public static final int autoform_common_bg_color_v14=834;
        public static final int autoform_common_bg_color_v15=835;
        public static final int autoform_common_bg_color_v16=836;
        public static final int autoform_common_bg_color_v2=837;
        public static final int autoform_common_bg_color_v23=838;
        public static final int autoform_common_bg_color_v24=839;
        public static final int autoform_common_bg_color_v7=840;
        public static final int autoform_common_font_color_v1=841;
        public static final int autoform_common_font_color_v12=842;
        public static final int autoform_common_font_color_v13=843;
        public static final int autoform_common_font_color_v14=844;
        public static final int autoform_common_font_color_v15=845;
        public static final int autoform_common_font_color_v2=846;
        public static final int autoform_common_font_color_v27=847;
        public static final int autoform_common_font_color_v28=848;
        public static final int autoform_common_font_color_v3=849;
        public static final int autoform_common_font_color_v4=850;
        public static final int autoform_common_font_color_v5=851;
        public static final int autoform_common_font_color_v6=852;
        public static final int autoform_common_font_color_v7=853;
        public static final int autoform_common_line_color_v10=854;
        public static final int autoform_common_line_color_v11=855;
        public static final int autoform_common_line_color_v14=856;
        public static final int autoform_common_line_color_v25=857;
        public static final int autoform_common_line_color_v5=858;
        public static final int autoform_common_line_color_v8=859;
        public static final int autoform_common_line_color_v9=860;
        public static final int autoform_common_primary_color_v13=861;
        public static final int autoform_common_primary_color_v14=862;
        public static final int autoform_common_primary_color_v7=863;
        public static final int autoform_widget_wheel_current=864;
        public static final int autoform_widget_wheel_second=865;
        public static final int autoform_widget_wheel_third=866;

        /**
         * The abc_ colors take 771 to 795; 771 is the lowest value in this class.
         * accent_material_dark follows at 796, since "ab" sorts before "ac".
         */
        public static final int abc_background_cache_hint_selector_material_dark=771;
        public static final int abc_background_cache_hint_selector_material_light=772;
        public static final int abc_btn_colored_borderless_text_material=773;
        public static final int abc_btn_colored_text_material=774;
        public static final int abc_color_highlight_material=775;
        public static final int abc_hint_foreground_material_dark=776;
        public static final int abc_hint_foreground_material_light=777;
        public static final int abc_input_method_navigation_guard=778;
        public static final int abc_primary_text_disable_only_material_dark=779;
        public static final int abc_primary_text_disable_only_material_light=780;
        public static final int abc_primary_text_material_dark=781;
        public static final int abc_primary_text_material_light=782;
        public static final int abc_search_url_text=783;
        public static final int abc_search_url_text_normal=784;
        public static final int abc_search_url_text_pressed=785;
        public static final int abc_search_url_text_selected=786;
        public static final int abc_secondary_text_material_dark=787;
        public static final int abc_secondary_text_material_light=788;
        public static final int abc_tint_btn_checkable=789;
        public static final int abc_tint_default=790;
        public static final int abc_tint_edittext=791;
        public static final int abc_tint_seek_thumb=792;
        public static final int abc_tint_spinner=793;
        public static final int abc_tint_switch_thumb=794;
        public static final int abc_tint_switch_track=795;
        public static final int accent_material_dark=796;
        public static final int accent_material_light=797;
        /**
         * The apf_permission_check_dialog_ colors take 798 to 809. comfirm_bg_color (801) and
         * comfirm_text_color (802) sit between cancel_text_color (800) and content_color (803),
         * ordered by their names as written.
         */
        public static final int apf_permission_check_dialog_bg_color=798;
        public static final int apf_permission_check_dialog_cancel_bg_color=799;
        public static final int apf_permission_check_dialog_cancel_text_color=800;
        public static final int apf_permission_check_dialog_comfirm_bg_color=801;
        public static final int apf_permission_check_dialog_comfirm_text_color=802;
        public static final int apf_permission_check_dialog_content_color=803;
        public static final int apf_permission_check_dialog_content_title_color=804;
        public static final int apf_permission_check_dialog_disable_color=805;
        public static final int apf_permission_check_dialog_line_color=806;
        public static final int apf_permission_check_dialog_listview_color=807;
        public static final int apf_permission_check_dialog_tip_color=808;
        public static final int apf_permission_check_dialog_title_color=809;
        public static final int appfactory_translucent=810;
        public static final int auth2_half_transparent=811;
        public static final int auth2_num_background=812;
        public static final int background_floating_material_dark=867;
        public static final int background_floating_material_light=868;
        public static final int background_material_dark=869;
        public static final int background_material_light=870;
        public static final int bright_foreground_disabled_material_dark=871;
        public static final int bright_foreground_disabled_material_light=872;
        public static final int bright_foreground_inverse_material_dark=873;
        public static final int bright_foreground_inverse_material_light=874;
        public static final int bright_foreground_material_dark=875;
        public static final int bright_foreground_material_light=876;
        public static final int button_material_dark=877;
        public static final int button_material_light=878;
        public static final int cardview_dark_background=879;
        public static final int cardview_light_background=880;
        public static final int cardview_shadow_end_color=881;
        public static final int cardview_shadow_start_color=882;
        /**
         * catalyst_redbox_background is 883, and color1 follows at 884. "ca" sorts before "co".
         */
        public static final int catalyst_redbox_background=883;
        public static final int design_bottom_navigation_shadow_color=921;
        public static final int design_default_color_primary=922;
        public static final int design_default_color_primary_dark=923;
        public static final int design_error=924;
        public static final int design_fab_shadow_end_color=925;
        public static final int design_fab_shadow_mid_color=926;
        public static final int design_fab_shadow_start_color=927;
        public static final int design_fab_stroke_end_inner_color=928;
        public static final int design_fab_stroke_end_outer_color=929;
        public static final int design_fab_stroke_top_inner_color=930;
        public static final int design_fab_stroke_top_outer_color=931;
        public static final int design_snackbar_background_color=932;
        public static final int design_textinput_error_color=933;
        public static final int design_textinput_error_color_dark=934;
        public static final int design_textinput_error_color_light=935;
        public static final int design_tint_password_toggle=936;
        public static final int dim_foreground_disabled_material_dark=937;
        public static final int dim_foreground_disabled_material_light=938;
        public static final int dim_foreground_material_dark=939;
        public static final int dim_foreground_material_light=940;
        public static final int error_color_material_dark=941;
        public static final int error_color_material_light=942;
        public static final int foreground_material_dark=943;
        public static final int foreground_material_light=944;
        public static final int gallery_video_light_gray=945;
        public static final int gallery_video_white=946;
        public static final int highlighted_text_material_dark=996;
        public static final int highlighted_text_material_light=997;
        public static final int hint_foreground_material_dark=998;
        public static final int hint_foreground_material_light=999;
        public static final int link_text_material_dark=1000;
        public static final int link_text_material_light=1001;
        /**
         * The material_grey_ shades run 100 at 1007, 300 at 1008, 50 at 1009, 600 at 1010, 800 at
         * 1011, 850 at 1012 and 900 at 1013. 50 lands between 300 and 600 because its first digit
         * is '5'.
         */
        public static final int material_blue_grey_800=1002;
        public static final int material_blue_grey_900=1003;
        public static final int material_blue_grey_950=1004;
        public static final int material_deep_teal_200=1005;
        public static final int material_deep_teal_500=1006;
        public static final int material_grey_100=1007;
        public static final int material_grey_300=1008;
        public static final int material_grey_50=1009;
        public static final int material_grey_600=1010;
        public static final int material_grey_800=1011;
        public static final int material_grey_850=1012;
        public static final int material_grey_900=1013;
        public static final int md_btn_selected=1014;
        public static final int md_btn_selected_dark=1015;
        public static final int md_divider_black=1016;
        public static final int md_divider_white=1017;
        public static final int md_edittext_error=1018;
        public static final int md_material_blue_600=1019;
        public static final int md_material_blue_800=1020;
        /**
         * The mtrl_ colors take 1021 to 1046. They come after md_material_blue_800 at 1020,
         * because "md" sorts before "mt".
         */
        public static final int mtrl_bottom_nav_colored_item_tint=1021;
        public static final int mtrl_bottom_nav_item_tint=1022;
        public static final int mtrl_btn_bg_color_disabled=1023;
        public static final int mtrl_btn_bg_color_selector=1024;
        public static final int mtrl_btn_ripple_color=1025;
        public static final int mtrl_btn_stroke_color_selector=1026;
        public static final int mtrl_btn_text_btn_ripple_color=1027;
        public static final int mtrl_btn_text_color_disabled=1028;
        public static final int mtrl_btn_text_color_selector=1029;
        public static final int mtrl_btn_transparent_bg_color=1030;
        public static final int mtrl_chip_background_color=1031;
        public static final int mtrl_chip_close_icon_tint=1032;
        public static final int mtrl_chip_ripple_color=1033;
        public static final int mtrl_chip_text_color=1034;
        public static final int mtrl_fab_ripple_color=1035;
        public static final int mtrl_scrim_color=1036;
        public static final int mtrl_tabs_colored_ripple_color=1037;
        public static final int mtrl_tabs_icon_color_selector=1038;
        public static final int mtrl_tabs_icon_color_selector_colored=1039;
        public static final int mtrl_tabs_legacy_text_color_selector=1040;
        public static final int mtrl_tabs_ripple_color=1041;
        public static final int mtrl_text_btn_text_color_selector=1042;
        public static final int mtrl_textinput_default_box_stroke_color=1043;
        public static final int mtrl_textinput_disabled_color=1044;
        public static final int mtrl_textinput_filled_box_default_background_color=1045;
        public static final int mtrl_textinput_hovered_box_stroke_color=1046;
        public static final int notification_action_color_filter=1071;
        public static final int notification_icon_bg_color=1072;
        public static final int notification_material_background_media_default_color=1073;
		/**
		 * picker_text_120 is 1090, picker_text_40 is 1091 and picker_text_80 is 1092. The first
		 * digit decides, so 120 comes before 40.
		 */
		public static final int picker_text_120 = 1090;

		public static final int picker_text_40 = 1091;

		public static final int picker_text_80 = 1092;
		public static final int picker_transparent = 1093;
		public static final int picker_white = 1094;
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
		 * skin_maincomponent__foot_text_color, with its double underscore, is 1109, before
		 * skin_maincomponent_black at 1110. '_' sorts before lowercase 'b'.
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
		 * The skin_uc_component_ colors take 1125 to 1196. The switch_thumb_ colors follow at 1197
		 * to 1202, since "sk" sorts before "sw".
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
		 * textColorTitle is 1203, between switch_thumb_normal_material_light (1202) and
		 * tooltip_background_dark (1204). "te" sorts before "to".
		 */
		public static final int textColorTitle = 1203;
		public static final int tooltip_background_dark = 1204;
		public static final int tooltip_background_light = 1205;
		public static final int transparent_background = 1206;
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
		/**
		 * webcomponent_tv_title_bg holds 1219, the highest value in color. The webcomponent_ run
		 * here starts at 1207.
		 */
		public static final int webcomponent_tv_title_bg = 1219;
  }
  /**
   * attr runs from 34 at actionBarDivider to 758 at zoomEnabled, one more per line; bool picks up
   * at 759. Three fields here, color, layout and menu, share their names with sibling nested
   * classes. Inside this class, Java reads those simple names as the int fields, not the classes,
   * because a variable wins over a type, so code added here must write R2.color to reach the
   * class.
   */
  public static final class attr {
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
		 * alpha (77) precedes alphabeticModifiers (78) by the prefix rule. amTextColor (79) comes
		 * next, since "al" sorts before "am".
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
		 * avatar_size 97, avatar_small 98 and avatar_xsmall 99 follow the letters after "avatar_":
		 * si, sm, x.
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
		/**
		 * This int field named color holds 188. Within attr it hides the sibling class R2.color
		 * when written as a bare name.
		 */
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
		 * columnCount (200) and columnOrderPreserved (201) come before common_leftBtnBackground
		 * (203) and commitIcon (202), because "col" sorts before "com" and "comm" + 'i' sorts
		 * before "comm" + 'o'.
		 */
		public static final int columnCount = 200;
		public static final int columnOrderPreserved = 201;
		public static final int commitIcon = 202;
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
		/**
		 * fontStyle 312, fontVariationSettings 313 and fontWeight 314 come before font_large 315.
		 * Uppercase letters sort before '_'.
		 */
		public static final int fontStyle = 312;
		public static final int fontVariationSettings = 313;
		public static final int fontWeight = 314;
		public static final int font_large = 315;
		public static final int font_medium = 316;
		public static final int font_small = 317;
		public static final int font_xlarge = 318;
		public static final int font_xsmall = 319;
		public static final int font_xxsmall = 320;
		/**
		 * The fontsize names take 321 to 334 in character order: fontsize1 321, fontsize10 to
		 * fontsize14 322 to 326, then fontsize2 327 through fontsize9 334.
		 */
		public static final int fontsize1 = 321;
		public static final int fontsize10 = 322;
		public static final int fontsize11 = 323;
		public static final int fontsize12 = 324;
		public static final int fontsize13 = 325;
		public static final int fontsize14 = 326;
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
        /**
         * isLightTheme 367 and isOpaque 368 come before is_line_center 369, again because
         * uppercase letters sort before '_'.
         */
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
         * This int field named layout holds 385. Inside attr it hides the sibling class R2.layout;
         * layoutManager (386) and layout_anchor (387) follow by the same character rule.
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
         * The md_ attributes take 475 to 503. md_btn_ names come before md_btnstacked_gravity
         * (481) because '_' sorts before 's'.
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
        /**
         * This int field named menu holds 505. Inside attr it hides the sibling class R2.menu when
         * the bare name is used.
         */
        public static final int menu = 505;
        public static final int middleBarArrowSize = 506;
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
         * photo_viewpager_assetName through photo_viewpager_zoomEnabled take 539 to 544. The same
         * tails without the prefix appear elsewhere here: assetName 82, panEnabled 530,
         * zoomEnabled 758.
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
        /**
         * roundAsCircle (580) precedes roundBottomLeft (581), and roundWithOverlayColor (585)
         * precedes roundedCornerRadius (586). 'W' sorts before 'e'.
         */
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
         * zoomEnabled holds 758, the highest value in attr; the first bool value is 759.
         */
        public static final int zoomEnabled = 758;
  }
  /**
   * bool takes 759 to 770, twelve entries, starting one past attr's highest value, 758. The abc_
   * names come first and mtrl_btn_textappearance_all_caps is last.
   */
  public static final class bool {
		public static final int abc_action_bar_embed_tabs = 759;
		public static final int abc_action_bar_embed_tabs_pre_jb = 760;
		public static final int abc_action_bar_expanded_action_views_exclusive = 761;
		public static final int abc_allow_stacked_button_bar = 762;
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
   * anim takes 1 to 28, the lowest values in this file, in character order from abc_fade_in to
   * slide_up. The first array value is 29.
   */
  public static final class anim {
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
        public static final int slide_up = 28;
  }
  /**
   * array takes 29 to 33. FontStyleName comes first because uppercase 'F' sorts before every
   * lowercase name.
   */
  public static final class array {
        public static final int FontStyleName = 29;
        public static final int autoform_week = 30;
        public static final int error_code_message = 31;
        public static final int error_code_string = 32;
        public static final int status_code_values = 33;
  }
  /**
   * These 18 ids take 5774 to 5791 consecutively, in character order of the names; 5791 is the
   * highest value anywhere in this file. Because each id is a static final int set from a literal,
   * it can serve as an annotation argument or a switch case label, and Java copies the value into
   * each class that reads it when that class is compiled.
   */
  public static final class id {
    /**
     * The view ids the @BindView fields name; values follow the highest number above (5773).
     */
    public static final int act_form_search_cancel = 5774;
    public static final int act_form_search_et = 5775;
    /**
     * et_data_extra (5776) and et_data_id (5777) come before the et_form_ names (5778 to 5780),
     * because "data" sorts before "form".
     */
    public static final int et_data_extra = 5776;
    public static final int et_data_id = 5777;
    public static final int et_form_alert = 5778;
    public static final int et_form_id = 5779;
    public static final int et_form_title = 5780;
    /**
     * header holds 5781. lv_all_city, rl_item and rv_results follow at 5782 to 5784, as h < l < r.
     */
    public static final int header = 5781;
    public static final int lv_all_city = 5782;
    public static final int rl_item = 5783;
    public static final int rv_results = 5784;
    public static final int search_bar = 5785;
    public static final int side_letter_bar = 5786;
    public static final int swipe_refresh_widget = 5787;
    /**
     * tv_form_enter 5788, tv_hint 5789 and tv_name 5790 follow f < h < n. view_no_data closes the
     * class at 5791.
     */
    public static final int tv_form_enter = 5788;
    public static final int tv_hint = 5789;
    public static final int tv_name = 5790;
    public static final int view_no_data = 5791;
  }
}
