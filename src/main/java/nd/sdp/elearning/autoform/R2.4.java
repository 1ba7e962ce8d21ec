package nd.sdp.elearning.autoform;

/** 
  * General class for generated constant resources.
*/

public final class R2 {
	/**
	 * Every field here is a compile-time constant int, so the Java compiler copies its value into
	 * each class that reads it. A changed value reaches those classes only after they are
	 * recompiled. Being constants, the fields can also serve as switch case labels, where two
	 * fields with the same value would fail to compile.
	 */
	public static final class style {
		/**
		 * The values run without gaps from 0x0000100f here to 0x00001138 on the last field, rising
		 * by one per field. That gives 0x1138 - 0x100f + 1 = 298 constants. Keeping the run
		 * unbroken while adding or removing a field means renumbering every field that follows it.
		 */
		public static final int Base_V28_Theme_AppCompat_Light=0x0000100f;
		/**
		 * Base_V28 sorts ahead of Base_V7 because the names are compared one character at a time
		 * and '2' is below '7'. The digits in these names are therefore not ordered as numbers.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x00001010;
		public static final int Base_V7_Theme_AppCompat=0x00001011;
		public static final int Base_V7_Theme_AppCompat_Dialog=0x00001012;
		public static final int Base_V7_Theme_AppCompat_Light=0x00001013;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x00001014;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x00001015;
		public static final int Base_V7_Widget_AppCompat_EditText=0x00001016;
		public static final int Base_V7_Widget_AppCompat_Toolbar=0x00001017;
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
		 * This is the first name outside the Base_ prefix. The Base_ fields span 0x100f through
		 * 0x1056, which is 0x1056 - 0x100f + 1 = 72 fields.
		 */
		public static final int CalendarDatePickerDialog=0x00001057;
		public static final int CalendarDatePickerStyle=0x00001058;
		public static final int CardView=0x00001059;
		public static final int CardView_Dark=0x0000105a;
		public static final int CardView_Light=0x0000105b;
		public static final int CommonBase=0x0000105c;
		public static final int CommonBase_AlertDialogTheme=0x0000105d;
		public static final int CommonBase_Style=0x0000105e;
		public static final int CommonBase_Style_ActionMenuTextAppearance=0x0000105f;
		public static final int CommonBase_Style_AlertDialogButton=0x00001060;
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
		public static final int CommonBase_Style_Toolbar=0x00001077;
		public static final int CommonBase_Style_ToolbarDivider=0x00001078;
		public static final int CommonBase_Style_Toolbar_SubTitleText=0x00001079;
		public static final int CommonBase_Style_Toolbar_TitleText=0x0000107a;
		public static final int CommonBase_Style_Widget=0x0000107b;
		public static final int CommonBase_Style_Widget_Divider=0x0000107c;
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
		public static final int CommonBase_Theme=0x00001088;
		public static final int CommonBase_Theme_ActionBar=0x00001089;
		public static final int CommonBase_Theme_Button_Red=0x0000108a;
		public static final int CommonBase_Theme_Popup=0x0000108b;
		public static final int DialogAnimationFade=0x0000108c;
		public static final int DialogAnimationSlide=0x0000108d;
		public static final int FontStyle=0x0000108e;
		public static final int FontStyle_Large=0x0000108f;
		public static final int FontStyle_Medium=0x00001090;
		public static final int FontStyle_Small=0x00001091;
		public static final int FontStyle_XLarge=0x00001092;
		public static final int FontStyle_XXLarge=0x00001093;
		public static final int GalleryFullScreePager=0x00001094;
		public static final int GalleryFullScreePager_Toolbar=0x00001095;
		public static final int GalleryFullScreePager_Toolbar_Transparent=0x00001096;
		public static final int GalleryFullScreePager_Translucent=0x00001097;
		public static final int HalfTransparent=0x00001098;
		public static final int MD_ActionButton=0x00001099;
		public static final int MD_ActionButtonStacked=0x0000109a;
		public static final int MD_ActionButton_Text=0x0000109b;
		public static final int MD_Dark=0x0000109c;
		public static final int MD_Light=0x0000109d;
		public static final int MD_WindowAnimation=0x0000109e;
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
		public static final int SpinnerDatePickerDialog=0x000010c6;
		public static final int SpinnerDatePickerStyle=0x000010c7;
		/**
		 * The TextAppearance_ names start here at 0x10c8 and end at 0x1121 just before Theme. That
		 * is 0x1121 - 0x10c8 + 1 = 90 fields, the longest block sharing one prefix in this class.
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
		public static final int TextAppearance_Compat_Notification=0x000010f9;
		public static final int TextAppearance_Compat_Notification_Info=0x000010fa;
		public static final int TextAppearance_Compat_Notification_Info_Media=0x000010fb;
		public static final int TextAppearance_Compat_Notification_Line2=0x000010fc;
		public static final int TextAppearance_Compat_Notification_Line2_Media=0x000010fd;
		public static final int TextAppearance_Compat_Notification_Media=0x000010fe;
		public static final int TextAppearance_Compat_Notification_Time=0x000010ff;
		/**
		 * The step from 0x000010ff above to 0x00001100 is still one. The run simply carries into
		 * the next hex digit, with no gap or jump at that boundary.
		 */
		public static final int TextAppearance_Compat_Notification_Time_Media=0x00001100;
		public static final int TextAppearance_Compat_Notification_Title=0x00001101;
		public static final int TextAppearance_Compat_Notification_Title_Media=0x00001102;
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x00001103;
		public static final int TextAppearance_Design_Counter=0x00001104;
		public static final int TextAppearance_Design_Counter_Overflow=0x00001105;
		public static final int TextAppearance_Design_Error=0x00001106;
		public static final int TextAppearance_Design_HelperText=0x00001107;
		public static final int TextAppearance_Design_Hint=0x00001108;
		public static final int TextAppearance_Design_Snackbar_Message=0x00001109;
		public static final int TextAppearance_Design_Tab=0x0000110a;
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
		public static final int TextAppearance_StatusBar_EventContent=0x0000111a;
		public static final int TextAppearance_StatusBar_EventContent_Info=0x0000111b;
		public static final int TextAppearance_StatusBar_EventContent_Line2=0x0000111c;
		public static final int TextAppearance_StatusBar_EventContent_Time=0x0000111d;
		public static final int TextAppearance_StatusBar_EventContent_Title=0x0000111e;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x0000111f;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x00001120;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x00001121;
		/**
		 * The names are sorted by character code, not dictionary order, and the values follow that
		 * sort. Theme (0x1122) comes before ThemeOverlay_AppCompat (0x1123), which comes before
		 * Theme_AppCompat (0x1136), because 'O' sorts below '_'. A new name must be placed by the
		 * same comparison to keep the values ascending.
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
		 * Theme_AppCompat lands after every ThemeOverlay_ field for the same character-code reason
		 * given at Theme. This is why the Theme_ fields come last even though Theme itself sits
		 * earlier.
		 */
		public static final int Theme_AppCompat=0x00001136;
		public static final int Theme_AppCompat_CompactMenu=0x00001137;
		/**
		 * This is the last field and holds the top value of the run, 0x00001138, which is the
		 * upper end of the 298-field count above.
		 */
		public static final int Theme_AppCompat_DayNight=0x00001138;
	}
}
