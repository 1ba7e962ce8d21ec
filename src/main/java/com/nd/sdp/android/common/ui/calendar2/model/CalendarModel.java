/*
 * Holds every setting and piece of state a calendar view reads: colors, today, week and month
 * start days, per-day dots, texts and pictures, disable rules and the current selection. Days are
 * keyed by CalendarUtil.getFormatString, so the dot, text, picture and disable-point stores match
 * by formatted day string rather than by Calendar instance. A tap goes through addSelect, which
 * rejects disabled days, can toggle a picked multi-mode day off, applies the cross-disable rule,
 * and then adds the day to two lists kept in step: one sorted ascending and one in pick order.
 * Views then ask calculateDisableDateInMonth and calculateSelectDateInMonth about each visible
 * span of days. Call setMonthDayStart before addDisableMonth, because a month's end day is fixed
 * when the month is added. Changing the select model clears the selection.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.sdp.android.common.ui.calendar2.R;
import com.nd.sdp.android.common.ui.calendar2.model.festival.ChineseFestivalModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;
import com.nd.sdp.android.common.ui.util.DrawUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 要想使用Calendar控件，必须先至少提供一个model。
 * 对Calendar的控制，都必须通过model，包括上下高亮色，上下选中色，禁选色，
 * 小圆点，构建禁选日期，构建选中日期，月份首天，周首天，角标等。
 * 农历/节日由节日model提供，未设置时默认使用中国节日model。
 */
public class CalendarModel implements ICalendarModel{
	/**
	 * Used for resource lookups: creating the default festival model, and turning drawable ids
	 * into bitmaps in add40DpPic and add24DpPic.
	 */
	private Context mContext;
	//---------------- 全局颜色 ----------------------
	private int mHighlightColor;//星期高亮的颜色
	private int mDisableColor;//禁用日期灰色
	private int mSelectBgColor;//选中背景色
	private int mDisableBgColor;//禁选背景色
	private int mSelectEndColor;//选中头尾文字的颜色
	private int mLunarGrayColor;//农历/节日基色
	private int mNormalNumColor;//日期文字颜色
	private int mWeekBarColor; // 星期文本的颜色
	private int mBackgroundColor;
	// 选中时的文字颜色
	private int mSelectNumColor;

	//---------------------- model ----------------------
	/**
	 * 农历 / 节日 model
	 */
	private IFestivalModel mFestivalModel;

	//---------------------- today ----------------------
	/** 使用系统时间作为今天 */
	private Calendar mToday = Calendar.getInstance();
	/** 今天是否是曾改变过的用户自定义时间 */
	private boolean mIsChangeToday = false;
	/** 是否展示今天的红点标记，默认是展示的 */
	private boolean mShowToday = true;

	//---------------------- week day ----------------------
	/** 从哪一天算作一周的第一天，默认是周日 */
	private int mWeekDayStart = Calendar.SUNDAY;//==1
	/** 星期缓存 string array 长度为7 */
	private final List<String> WEEK_STRING_ARRAY = new ArrayList<String>(7);
	/** 星期文案，会根据weekday的开始来对WEEK_STRING_ARRAY做处理 */
	private final List<String> mWeekDayTexts = new ArrayList<String>(7);

	//---------------------- arg -----------------------
	/** 角标数组 Map<日期, 角标颜色> */
	private final ArrayMap<String, Integer> mDotArray = new ArrayMap<String, Integer>();
	/** 默认从每月1号开始算，正值表示向后偏移，负值表示向前偏移 */
	private int mMonthDayStart = 1;//范围 -28 ~ 28，不能为0
	/**
	 * Bound on the absolute value that setMonthDayStart accepts; anything beyond ±28, and zero, is
	 * ignored there.
	 */
	private final int MONTH_DAY_START_MAX = 28;

	//---------------------- condition -----------------------
	/** 默认是单选模式 */
	private SelectModel mSelectModel = SelectModel.SINGLE_MODEL;

	/** true表示区间选择模式，false表示非区间模式 */
	private boolean mRangeMode;

	/** 日期选择，默认都不禁选，也就是清空禁选数据 */
	private boolean mDisableIsCleared = true;

	/** 主要对于RangeMode模式下有效，判断当前日期禁选规则下是否可以和已选日期构成区间，默认是可以 */
	private boolean mAllowCrossDisable = true;
	/** 禁选的月份 */
	private final List<Integer> mDisableMonths = new ArrayList<>();

	/** 禁选范围的日期缓存 */
	private final List<String> mDisablePoints = new ArrayList<>();


	/** 禁选范围，严格按照时间禁选 */
	private Calendar mDisableBefore;
	/**
	 * Null means no upper bound. Setting it does not update mLastDisableDay, unlike
	 * addDisableRangeBefore.
	 */
	private Calendar mDisableAfter;

	/** 任何添加在mDisablePoints中的单点日期，都不会晚于mLastDisableDay */
	private Calendar mLastDisableDay;

	/** 已经选中的日期缓存，按时间升序 */
	private final List<Calendar> mSortingSelectResult = new ArrayList<>();
	/** 保存加入顺序的选中日期 */
	private final List<Calendar> mPlainResult = new ArrayList<>();



	//------------------------ draw ------------------------
	/** 设置文字的缓存 */
	private final ArrayMap<String, TextDraw> mTextDrawArray = new ArrayMap<String, TextDraw>();

	/** 图片资源缓存 */
	private final ArrayMap<String, PicDraw> mPicDrawArray = new ArrayMap<String, PicDraw>();


	/**
	 * Private, so instances are only built with a Context, which the resource reads in the other
	 * constructor need.
	 */
	private CalendarModel() {
	}

	/** 构造 */
	public CalendarModel(Context context) {
		this.mContext = context;
		// Each default color is read from the library's color resources once here; the setters
		// below overwrite them one by one.
		this.mHighlightColor = context.getResources().getColor(R.color.com_nd_calendar2_highlight);
		this.mSelectBgColor = context.getResources().getColor(R.color.com_nd_calendar2_bg_select);
		this.mDisableBgColor = context.getResources().getColor(R.color.com_nd_calendar2_bg_disable);
		this.mDisableColor = context.getResources().getColor(R.color.com_nd_calendar2_disable);//字体禁选色
		this.mSelectEndColor = context.getResources().getColor(R.color.com_nd_calendar2_select2);//选中文案的颜色
		this.mLunarGrayColor = context.getResources().getColor(R.color.com_nd_calendar2_lunar_gray);//农历
		// The week bar reuses the lunar gray resource, so both start out the same color.
		this.mWeekBarColor = context.getResources().getColor(R.color.com_nd_calendar2_lunar_gray);//周
		this.mBackgroundColor = context.getResources().getColor(R.color.com_nd_calendar2_bg_white);
		this.mNormalNumColor = context.getResources().getColor(R.color.com_nd_calendar2_date_num);
		// Selected-day digits default to the same white resource as mBackgroundColor.
		this.mSelectNumColor = context.getResources().getColor(R.color.com_nd_calendar2_bg_white);
		// 从资源文件获取星期所需的内容
		String[] array = context.getResources().getStringArray(R.array.com_nd_calendar2_week_string_array);
		// 存入缓存内
		if (array != null && array.length == 7) {
			// Only an array of exactly seven names is cached; otherwise WEEK_STRING_ARRAY stays
			// empty and getWeekDayTexts returns an empty list until setWeekDayTexts supplies
			// names.
			for (int i = 0; i < array.length; i++) {
				WEEK_STRING_ARRAY.add(array[i]);
			}
		}
	}

	//-------------- 农历 / 节日 ----------------
	@Override
	public IFestivalModel getFestival() {
		// Built lazily: when no festival model was set, or null was passed to setFestival, a
		// Chinese festival model is created, given this model through setBaseModel, and then
		// reused.
		if (mFestivalModel == null) {
			mFestivalModel = new ChineseFestivalModel(mContext);
			((ChineseFestivalModel) mFestivalModel).setBaseModel(this);
		}
		return mFestivalModel;
	}

	@Override
	public CalendarModel setFestival(IFestivalModel festivalModel) {
		this.mFestivalModel = festivalModel;
		return this;
	}

	//-------------- today ---------------------
	@Override
	public CalendarModel setToday(Calendar today) {
		// A null argument is ignored and today keeps its previous value; the given Calendar is
		// stored by reference, so later changes the caller makes to it show up here.
		if (today != null) {
			this.mToday = today;
		}
		return this;
	}

	@Override
	public Calendar getToday() {
		return this.mToday;
	}

	@Override
	public boolean isChangeToday() {
		return mIsChangeToday;
	}

	@Override
	public ICalendarModel setTodayChange(boolean changeToday) {
		// Only records the flag; setToday leaves it unchanged, so the two are set separately.
		this.mIsChangeToday = changeToday;
		return this;
	}

	@Override
	public CalendarModel setShowToday(boolean show) {
		this.mShowToday = show;
		return this;
	}

	@Override
	public boolean isShowToday() {
		return mShowToday;
	}

	//---------------- week day ----------------------
	@Override
	public CalendarModel setWeekDayStart(int day) {
		// Accepts 1 to 7, the same numbering as Calendar.SUNDAY through Calendar.SATURDAY; other
		// values are ignored.
		if (day >= 1 && day <= 7) {//取值1~7
			if (this.mWeekDayStart != day) {
				// Dropping the cached texts makes the next getWeekDayTexts rebuild them, rotated
				// for the new start; this also discards any texts given through setWeekDayTexts.
				mWeekDayTexts.clear();
			}
			this.mWeekDayStart = day;
		}
		return this;
	}

	@Override
	public int getWeekDayStart() {
		return mWeekDayStart;
	}

	@Override
	public List<String> getWeekDayTexts() {
		//按照周首天偏移 ，重新设置星期字符串数组顺序
		if (mWeekDayTexts.size() != 7 && WEEK_STRING_ARRAY.size() == 7) {
			//进行WEEK_STRING_ARRAY的拷贝，得到weekDayText
			mWeekDayTexts.clear();
			mWeekDayTexts.addAll(WEEK_STRING_ARRAY);

			int weekdayStart = getWeekDayStart();//1~7 依次对应 周日，周一，周二，周三，周四，周五，周六
			int offset = weekdayStart - 1;
			// Rotates left by start minus one places. With the cached names in Sunday-first order
			// and a start of 2, Sunday moves from the front to the end, giving Monday through
			// Sunday; a start of 1 leaves the order alone.
			while (offset != 0) {
				String titleName = mWeekDayTexts.remove(0);//从第一个删除
				mWeekDayTexts.add(titleName);//到最后一个
				offset--;
			}
		}
		// Seven texts given through setWeekDayTexts are returned as given, since the rotation runs
		// only while the cache does not hold seven entries.
		return mWeekDayTexts;
	}

	@Override
	public CalendarModel setWeekDayTexts(List<String> weekTexts) {
		// Replaces the cache outright. A list whose length is not seven is overwritten by the
		// rotated resource names on the next getWeekDayTexts, if seven names were loaded.
		if (weekTexts != null) {
			mWeekDayTexts.clear();
			mWeekDayTexts.addAll(weekTexts);
		}
		return this;
	}

	//----------------- dot -----------------
	@Override
	public CalendarModel removeDot(Calendar day) {
		mDotArray.remove(CalendarUtil.getFormatString(day));
		return this;
	}

	@Override
	public CalendarModel addDot(Calendar day) {
		// A dot added without a color gets 0, which getDotColor returns as is; only -1 from
		// getDotColor means the day has no dot.
		addDot(day, 0);
		return this;
	}

	@Override
	public CalendarModel addDot(Calendar day, int color) {
		if(day != null){
			// Keyed by the formatted day string, so adding a dot for a day that already has one
			// replaces its color.
			mDotArray.put(CalendarUtil.getFormatString(day),color);
		}
		return this;
	}

	@Override
	public int getDotColor(Calendar day) {
		if (mDotArray.size() == 0) {
			return -1;
		}
		String daystr = CalendarUtil.getFormatString(day);
		if (mDotArray.containsKey(daystr)) {
			return mDotArray.get(daystr);
		}
		return -1;
	}

	//---------------- select mode start ------------
	@Override
	@Deprecated
	public boolean isRangeMode() {
		return mRangeMode;
	}

	@Override
	@Deprecated
	public CalendarModel setRangeMode(boolean rangeMode) {
		// Switching mode drops both selection lists, while setting the same mode keeps them;
		// setSelectModel then does the rest.
		if (mRangeMode != rangeMode) {
			clearSelect();//清空数据，重新开始计数
		}
		this.mRangeMode = rangeMode;
		setSelectModel(rangeMode ? SelectModel.RANGE_MODEL : SelectModel.SINGLE_MODEL);
		return this;
	}


	@Override
	public SelectModel selectModel() {
		return mSelectModel;
	}

	@Override
	public ICalendarModel setSelectModel(SelectModel model) {
		// A different model clears both selection lists; passing the current model again keeps
		// them.
		if (model != mSelectModel) {
			clearSelect();//清空数据，重新开始计数
		}
		this.mSelectModel = model;
		// mRangeMode is kept in step so the deprecated isRangeMode reports true only for
		// RANGE_MODEL.
		this.mRangeMode = false;//默认是false
		if(model == SelectModel.RANGE_MODEL){
			this.mRangeMode = true;
		}
		return this;
	}

	//---------------- select mode end ----------------


	// ----------------- disable start ----------
	@Override
	public CalendarModel addDisablePoint(Calendar day) {
		// Runs before the null check, because updateLastDisableDay ignores null by itself.
		updateLastDisableDay(day);
		if (day == null) {
			return this;
		}
		mDisableIsCleared = false;
		String dayStr = CalendarUtil.getFormatString(day);//转换成指定格式
		// A day already present is not added twice; the check is a linear scan over the stored
		// strings.
		if (!mDisablePoints.contains(dayStr)) {
			mDisablePoints.add(dayStr);
		}
		return this;
	}

	@Override
	public CalendarModel addDisableRange(Calendar from, Calendar to) {
		if (from == null || to == null) {
			return this;
		}
		mDisableIsCleared = false;
		List<Calendar> twoCalendar = new ArrayList<>();
		twoCalendar.add(from);
		twoCalendar.add(to);
		Collections.sort(twoCalendar);//排序，然后从早到晚逐天加入
		Calendar realFrom = twoCalendar.get(0);
		Calendar realTo = twoCalendar.get(1);
		// Only the later end can move mLastDisableDay, and what gets stored is the caller's
		// Calendar, not a copy.
		updateLastDisableDay(realTo);

		Calendar realFromClone = (Calendar) realFrom.clone();
		String realFromStr = CalendarUtil.getFormatString(realFromClone);
		String realToStr = "";
		Calendar realToCloneNext = (Calendar) realTo.clone();
		realToCloneNext.add(Calendar.DATE, 1);
		realToStr = CalendarUtil.getFormatString(realToCloneNext);

		// Walks from the earlier day up to, but not including, the day after the later one, so
		// both ends are included. From the 30th of a 30-day month to the 2nd of the next month it
		// adds the 30th, the 1st and the 2nd, and stops when the string reaches the 3rd. Working
		// on clones leaves the caller's Calendars unchanged.
		while (!realToStr.equals(realFromStr)) {
			if (!mDisablePoints.contains(realFromStr)) {
				mDisablePoints.add(realFromStr);
			}
			realFromClone.add(Calendar.DATE, 1);
			realFromStr = CalendarUtil.getFormatString(realFromClone);
		}
		return this;
	}

	@Override
	public CalendarModel addDisableRangeBefore(Calendar beforeDay) {
		// Replaces any earlier lower bound rather than combining with it, and moves
		// mLastDisableDay forward if beforeDay is later.
		this.mDisableBefore = beforeDay;
		mDisableIsCleared = false;
		updateLastDisableDay(beforeDay);
		return this;
	}

	@Override
	public CalendarModel addDisableRangeAfter(Calendar afterDay) {
		// Replaces any earlier upper bound; mLastDisableDay is left as it was.
		this.mDisableAfter = afterDay;
		mDisableIsCleared = false;
		return this;
	}

	@Override
	public CalendarModel clearDisable() {
		mDisableMonths.clear();
		mDisablePoints.clear();
		this.mDisableBefore = null;
		this.mDisableAfter = null;
		mLastDisableDay = null;
		// With this flag set, isInDisableRange and calculateDisableDateInMonth return at once
		// without looking at the cleared stores.
		mDisableIsCleared = true;
		return this;
	}

	@Override
	public CalendarModel addDisableMonth(int year, int month) {
		//这里涉及到月份的偏移，额外处理
		int dayStart = getMonthDayStart();
		// Records where the disabled period ends, for getDayAfterDisableRange. With a negative
		// start this is the day before day |start| of this month. Otherwise it is the day before
		// the start day one month later.
		Calendar calendar = null;
		// For a start of -5 in month m this gives the 4th of m; for a start of 10 it gives the 9th
		// of m+1.
		if (dayStart < 0) {//向前偏移，禁选月的结束日在本月
			calendar = CalendarUtil.makeCalendar(year, month,
					Math.abs(dayStart));//以每个月某一天为初始值
		} else {
			//以每月第dayStart天为起点
			calendar = CalendarUtil.makeCalendar(year, month, getMonthDayStart());
			calendar.add(Calendar.MONTH, 1);//加一个月
		}
		calendar.add(Calendar.DATE, -1);
		updateLastDisableDay(calendar);
		// Stored as year*100+month with the month value as passed in, so month 2 of year Y becomes
		// Y*100+2; isInDisableRange builds the same key from Calendar.MONTH. Adding the same month
		// twice stores it twice, which isMonthDisable handles, since any match returns true.
		mDisableMonths.add(year * 100 + month);
		mDisableIsCleared = false;
		return this;
	}

	@Override
	public boolean isMonthDisable(int year, int month) {
		for (int i = 0; i < mDisableMonths.size(); i++) {
			// The Integer from the list is unboxed for ==, so this compares values, not objects.
			if (mDisableMonths.get(i) == (year * 100 + month)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<Integer> getDisableMonthList() {
		// Returns the live list, so changes made through it affect isMonthDisable.
		return mDisableMonths;
	}

	@Override
	public Calendar getDayAfterDisableRange() {
		//1、优先获取增序选中结果中靠后的一个
		Calendar adjustCalendar = null;

		List<Calendar> selectResult = getSortingSelectResult();
		if (selectResult != null && selectResult.size() > 0) {
			// The latest picked day is taken, since the copy is sorted ascending.
			adjustCalendar = selectResult.get(selectResult.size() - 1);//总是找最后一个元素
		}

		if (adjustCalendar == null) {
			// With nothing picked, the current system time is used, not mToday.
			adjustCalendar = Calendar.getInstance();
		}
		// Only when that day falls under a rule does the result jump to the day after
		// mLastDisableDay, worked out on a clone. For example, a month added with a start of 10
		// puts the last disabled day on the 9th of the following month, so the result is the 10th.
		// Otherwise the day itself is returned: the same Calendar object held in the selection
		// lists.
		if (isInDisableRange(adjustCalendar)) {
			if (mLastDisableDay != null) {
				adjustCalendar = (Calendar) mLastDisableDay.clone();
				adjustCalendar.add(Calendar.DATE, 1);
			}
		}
		return adjustCalendar;
	}

	/**
	 * 记录最晚的禁选日期
	 */
	private void updateLastDisableDay(Calendar day) {
		if (day == null) {
			return;
		}
		if (mLastDisableDay == null) {
			mLastDisableDay = day;
		} else {//day > mLastDisableDay 交换
			// Keeps the latest day passed in, storing the caller's object rather than a copy.
			if (CalendarUtil.isAfter(day, mLastDisableDay)) {
				mLastDisableDay = day;
			}
		}
	}

	@Override
	public boolean isInDisableRange(Calendar day) {
		// Rules are checked in this order: lower bound, upper bound, disabled month, then single
		// points; the first hit returns true.
		if (mDisableIsCleared || day == null) {
			return false;
		}
		//检查是否在禁选范围内
		if (mDisableBefore != null) {//检查点击的日期是否小于mDisableBefore
			if (CalendarUtil.isBefore(day, mDisableBefore)) {
				return true;
			}
		}

		if (mDisableAfter != null) {//检查点击的日期是否大于mDisableAfter
			if (CalendarUtil.isAfter(day, mDisableAfter)) {
				return true;
			}
		}

		//检查月份日期是否在规则内
		int month = day.get(Calendar.MONTH);
		int year = day.get(Calendar.YEAR);
		// Maps the day to the period month it belongs to under mMonthDayStart. With -5, days from
		// the 5th on count toward the next month, so the 7th of March is checked as April. With
		// 10, days before the 10th count toward the previous month, so the 7th of March is checked
		// as February. Both match the spans that addDisableMonth computes.
		if (getMonthDayStart() < 0) {
			if (day.get(Calendar.DAY_OF_MONTH) >= Math.abs(getMonthDayStart())) {
				month++;
			}
		} else {
			if (day.get(Calendar.DAY_OF_MONTH) < Math.abs(getMonthDayStart())) {
				month--;
			}
		}
		// Shifting can step past December or before January, so the year is carried: December 20
		// with a start of -5 is checked as January of the next year.
		if (month > Calendar.DECEMBER) {
			month = Calendar.JANUARY;
			year++;
		} else if (month < Calendar.JANUARY) {
			month = Calendar.DECEMBER;
			year--;
		}
		if (isMonthDisable(year, month)) {//第day天所在的月份被禁选
			return true;
		}


		//检查是否在禁选日期内，用格式化后的日期字符串判断
		String formatDay = CalendarUtil.getFormatString(day);
		// Points are compared as formatted strings, in a linear scan of mDisablePoints.
		if (mDisablePoints.contains(formatDay)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isInSelectRange(Calendar day) {
		if (day == null) {
			return false;
		}
		//在选中范围内
		if (selectModel() == SelectModel.RANGE_MODEL && getResultSize() == 2) {
			// Range mode marks nothing until both ends are picked; after that, any day in the
			// sorted pair's span counts.
			return CalendarUtil.isInRange(day, mSortingSelectResult.get(0), mSortingSelectResult.get(1));
		} else if (selectModel() == SelectModel.SINGLE_MODEL && getResultSize() == 1) {
			return CalendarUtil.equals(mSortingSelectResult.get(0), day);
		} else if (selectModel() == SelectModel.MULTI_MODEL && getResultSize() > 0) {
			// Multi mode matches each picked day by CalendarUtil.equals.
			return containResult(day);
		}
		return false;
	}


	@Override
	public boolean isInSortingSelectHead(Calendar day) {
		if (getResultSize() <= 0) {
			return false;
		}
		// The earliest picked day, in any mode.
		return CalendarUtil.equals(day, mSortingSelectResult.get(0));
	}

	@Override
	public boolean isInSortingSelectTail(Calendar day) {
		if (selectModel() != SelectModel.RANGE_MODEL || getResultSize() <= 1) {
			return false;
		}
		// The later end of a complete range; outside range mode there is no tail.
		return CalendarUtil.equals(day, mSortingSelectResult.get(1));
	}

	@Override
	public boolean isInUnsortingSelectHead(Calendar day) {
		if (getResultSize() <= 0) {
			return false;
		}
		// The first day picked, in pick order rather than by date.
		return CalendarUtil.equals(day, mPlainResult.get(0));
	}

	@Override
	public boolean isInUnsortingSelectTail(Calendar day) {
		if (selectModel() != SelectModel.RANGE_MODEL || getResultSize() <= 1) {
			return false;
		}
		// The second day picked, which is the earlier date when the later end was picked first.
		return CalendarUtil.equals(day, mPlainResult.get(1));
	}


	@Override
	public boolean isSelectFinished() {
		if (selectModel() == SelectModel.RANGE_MODEL) {
			return getResultSize() == 2;
		} else if (selectModel() == SelectModel.SINGLE_MODEL) {
			return getResultSize() == 1;
		} else {
			// Multi mode counts as finished as soon as one day is picked.
			return getResultSize() > 0;
		}
	}

	@Override
	public synchronized CalendarModel addSelect(Calendar day) {
		// Without toggling, tapping an already picked multi-mode day again leaves it selected.
		addSelect(day, false);//默认不需要再次点击删除
		return this;
	}

	@Override
	public ICalendarModel addSelect(Calendar day, boolean detectMultiClear) {
		//点击日期落在禁选范围内直接返回
		if (day == null || isInDisableRange(day)) {
			// Disabled days are rejected before anything else, so they never enter either list.
			return this;
		}
		//是否需要再次点击删除，并且是多选模式的条件下加上该判断
		//目前规则：优先判断是否落在disable区域内，接着判断是否需要反选，最后判断跨区是否允许
		if (detectMultiClear
				&& selectModel() == SelectModel.MULTI_MODEL
				&& containResult(day)) {
			// With toggling asked for, a second tap on a picked multi-mode day unselects it.
			removeSelect(day);
			return this;
		}

		//不能跨范围选择
		if (!isAllowCrossDisable() && isCalendarCrossDisable(day)) {
			// isCalendarCrossDisable reports true only while exactly one range end is picked,
			// since single and multi modes count as finished once non-empty. The tapped day itself
			// already passed the disable check above, so true means disabled days lie between the
			// two ends, and the range restarts from the tapped day.
			clearResult();
			addResult(day);
		} else if (selectModel() == SelectModel.RANGE_MODEL) {//区间选择，选满两个清空重新开始
			// A third tap clears the finished pair and starts a new range from this day. There is
			// no duplicate check, so tapping the same day twice gives a one-day range.
			if (getResultSize() == 2) {
				clearResult();
			}
			addResult(day);
		} else if (selectModel() == SelectModel.SINGLE_MODEL) {//先清空再添加，实现单选功能
			clearResult();
			addResult(day);
		} else {
			// Multi mode appends the day unless an equal day is already picked.
			addMultiResult(day);
		}
		return this;
	}

	@Override
	public ICalendarModel addSelectList(List<Calendar> days) {
		if(days == null || days.size() == 0){
			return this;
		}
		// Ignored outside multi mode. Each day goes through addSelect, so disabled days are
		// skipped and repeats are dropped.
		if(selectModel() != SelectModel.MULTI_MODEL){
			return this;
		}
		for (Calendar calendar : days){
			addSelect(calendar);
		}
		return this;
	}

	@Override
	public ICalendarModel removeSelect(Calendar day) {
		// Only multi mode supports removing one day; other modes use clearSelect.
		if(selectModel() != SelectModel.MULTI_MODEL){
			return this;
		}
		if(day == null){
			return this;
		}
		removeResult(day);
		return this;
	}

	@Override
	public synchronized CalendarModel clearSelect() {
		clearResult();
		return this;
	}

	// ----------------- disable end -------------

	/**
	 * 计算from到to之间的禁选日期，用于显示日历控件月视图上的日期状态
	 */
	@Override
	public DisableResult calculateDisableDateInMonth(Calendar from, Calendar to) {
		// An empty result means no day in the span is disabled.
		DisableResult result = new DisableResult();
		if (mDisableIsCleared || from == null || to == null) {
			return result;
		}
		//检查是否在禁选范围内
		if (mDisableBefore != null) {//检查点击的日期是否小于mDisableBefore
			// The whole span is disabled when its last day lies before the lower bound or its
			// first day lies after the upper bound.
			if (CalendarUtil.isBefore(to, mDisableBefore)) {
				result.allDisable = true;
				return result;
			}
		}

		if (mDisableAfter != null) {//检查点击的日期是否大于mDisableAfter
			if (CalendarUtil.isAfter(from, mDisableAfter)) {
				result.allDisable = true;
				return result;
			}
		}

		//检查月份日期是否在规则内
		int month = from.get(Calendar.MONTH);
		int year = from.get(Calendar.YEAR);

		// Same period-month mapping as isInDisableRange, applied to from only, so a span reaching
		// into another period month is judged by from's month.
		if (getMonthDayStart() < 0) {
			if (from.get(Calendar.DAY_OF_MONTH) >= Math.abs(getMonthDayStart())) {
				month++;
			}
		} else {
			if (from.get(Calendar.DAY_OF_MONTH) < Math.abs(getMonthDayStart())) {
				month--;
			}
		}

		if (month > Calendar.DECEMBER) {
			month = Calendar.JANUARY;
			year++;
		} else if (month < Calendar.JANUARY) {
			month = Calendar.DECEMBER;
			year--;
		}
		if (isMonthDisable(year, month)) {//第day天所在的月份被禁选
			result.allDisable = true;
			return result;
		}

		// Used below to decide whether every day of the span is a disabled point.
		int dateCount = CalendarUtil.getAbsoluteDayCount(from, to);//得到实际的时差对应的数
		//检查是否在禁选日期内
		Calendar realFromClone = (Calendar) from.clone();
		String realFromStr = CalendarUtil.getFormatString(realFromClone);
		String realToStr = "";
		Calendar realToCloneNext = (Calendar) to.clone();
		realToCloneNext.add(Calendar.DATE, 1);
		realToStr = CalendarUtil.getFormatString(realToCloneNext);

		// Walks from through to inclusive, as addDisableRange does. Only entries of mDisablePoints
		// are listed here; the bounds and the month rule act only as the whole-span checks above.
		while (!realFromStr.equals(realToStr)) {//遍历到to的后一天为止
			//判断这一天是否被禁选
			if (mDisablePoints.contains(realFromStr)) {
				result.diableDates.add(realFromStr);
			}
			realFromClone.add(Calendar.DATE, 1);//逐天遍历
			realFromStr = CalendarUtil.getFormatString(realFromClone);
		}

		// When the count of matched points equals dateCount, the whole span is reported as
		// disabled and the list is emptied, so callers read allDisable instead of each date.
		if (result.diableDates.size() == dateCount) {//全部禁选
			result.allDisable = true;
			result.diableDates.clear();
		}
		return result;
	}

	/**
	 * 对应上边的disable，计算from到to之间的选中日期
	 */
	@Override
	public SelectResult calculateSelectDateInMonth(Calendar from, Calendar to) {
		// Null, rather than an empty result, means no picked day needs drawing in this span.
		if (from == null || to == null || getResultSize() == 0) {
			return null;
		}
		SelectResult result = new SelectResult();
		if (selectModel() == SelectModel.MULTI_MODEL && getResultSize() > 0) {
			// Multi mode lists each picked day inside the span, in ascending order because the
			// sorted list is walked; the result may be empty but is not null.
			for(Calendar calendar : mSortingSelectResult){
				if(CalendarUtil.isInRange(calendar,from,to)){
					result.selectDates.add(CalendarUtil.getFormatString(calendar));
				}
			}
			return result;
		}else {

			// One picked day, in single mode or in a range with only its first end, is listed if
			// it lies in the span; otherwise the result is null.
			if(getResultSize() == 1){
				if(CalendarUtil.isInRange(mSortingSelectResult.get(0),from,to)){
					result.selectDates.add(CalendarUtil.getFormatString(mSortingSelectResult.get(0)));
					return result;
				}
				return null;
			}

			if (selectModel() == SelectModel.RANGE_MODEL && getResultSize() == 2) {//在周或者月选择范围内
				Calendar selectStart = mSortingSelectResult.get(0);
				Calendar selectEnd = mSortingSelectResult.get(1);
				// No overlap: the selection ends before the span starts, or begins after it ends.
				if (CalendarUtil.isBeforeNotContain(selectEnd, from) || CalendarUtil.isAfterNotContain(selectStart, to)) {
					return null;
				}

				// The span lies wholly inside the selection, so allSelect is set and no dates are
				// listed.
				if (CalendarUtil.isBefore(selectStart, from) && CalendarUtil.isAfter(selectEnd, to)) {
					result.allSelect = true;
					return result;
				}

				//--------------- 初始化 ----------------------
				Calendar itorClone = null;
				// The walk starts from the later of from and the first picked day. Example: a
				// selection from the 5th to the 20th and a span from the 1st to the 30th of the
				// same month; the walk starts on the 5th and adds the 5th through the 20th, and
				// the later days fail the isInRange test.
				if (from.compareTo(selectStart) < 0) {//从from和选中第一天中较晚的一天开始遍历
					itorClone = (Calendar) selectStart.clone();
				} else {
					itorClone = (Calendar) from.clone();
				}
				String itorCloneStr = CalendarUtil.getFormatString(itorClone);
				// Despite its name, fromClone is to plus one day, the stop marker of the walk.
				Calendar fromClone = (Calendar) to.clone();
				fromClone.add(Calendar.DATE, 1);// to+1，作为遍历的结束标记
				String fromCloneStr = CalendarUtil.getFormatString(fromClone);

				//--------------- 循环 ----------------------
				while (!itorCloneStr.equals(fromCloneStr)) {
					if (CalendarUtil.isInRange(itorClone, selectStart, selectEnd)) {
						result.selectDates.add(itorCloneStr);
					}

					//--------------加一天-------------------
					itorClone.add(Calendar.DATE, 1);//加一天
					itorCloneStr = CalendarUtil.getFormatString(itorClone);
				}
				return result;
			}
		}
		return null;
	}


	//-------------- result start --------------

	private void addResult(Calendar day) {
		if (day == null) {
			return;
		}
		// Both lists get the same Calendar object, which removeResult relies on. Only the first
		// list is re-sorted, so mPlainResult keeps pick order.
		mSortingSelectResult.add(day);
		mPlainResult.add(day);
		Collections.sort(mSortingSelectResult); // 升序排列
	}

	private void addMultiResult(Calendar day) {
		if (day == null) {
			return;
		}
		// CalendarUtil.equals decides duplicates, so a different Calendar instance for an already
		// picked day is not added again.
		if (!containResult(day)) {//不是重复添加
			mSortingSelectResult.add(day);
			mPlainResult.add(day);
		}
		Collections.sort(mSortingSelectResult); // 升序排列
	}

	/**
	 * 根据day删除一个选中日历元素，注意，如果执行了clearResult，那么getResultSize == 0
	 *
	 * @param day
	 */
	private void removeResult(Calendar day) {
		if (day == null || mSortingSelectResult.size() == 0) {
			return;
		}
		Calendar calendarClone = null;
		// The match is found in the sorted list and that same object is then removed from both
		// lists; this works because each add puts one instance into both lists.
		for (Calendar calendar1 : mSortingSelectResult) {
			if (CalendarUtil.equals(calendar1, day)) {
				calendarClone = calendar1;
				break;
			}
		}
		if (calendarClone != null) {
			mSortingSelectResult.remove(calendarClone);
			mPlainResult.remove(calendarClone);
		}
	}

	/**
	 * 判断day是否已在选中结果中
	 *
	 * @param day
	 */
	private boolean containResult(Calendar day) {
		if (day == null || mSortingSelectResult.size() == 0) {
			return false;
		}
		// Matching goes by CalendarUtil.equals rather than List.contains, which would use
		// Calendar.equals.
		for (Calendar calendar1 : mSortingSelectResult) {
			if (CalendarUtil.equals(calendar1, day)) {
				return true;
			}
		}
		return false;
	}

	private int getResultSize() {
		return mSortingSelectResult.size();
	}

	private void clearResult() {
		mSortingSelectResult.clear();
		mPlainResult.clear();
	}

	/**
	 * 获取按时间升序排列的选中结果的拷贝
	 * return Calendar元素
	 */
	@Override
	public List<Calendar> getSortingSelectResult() {
		List<Calendar> resultList = new ArrayList<>();
		// The list is new but holds the same Calendar objects, so changing one of them changes the
		// stored selection.
		resultList.addAll(mSortingSelectResult);
		return resultList;
	}

	// -------------- result end ---------------

	// -------------- draw start ---------------
	@Override
	public CalendarModel addText(Calendar day, String text) {
		addText(day, text, 0);
		return this;
	}

	@Override
	public CalendarModel addText(Calendar day, String text, int color) {
		// Empty text or a null day is ignored; a new text for a day replaces the earlier one.
		if (TextUtils.isEmpty(text) || day == null) {
			return this;
		}
		String dayStr = CalendarUtil.getFormatString(day);//20160630
		mTextDrawArray.put(dayStr, new TextDraw(text, color));
		return this;
	}

	@Override
	public ICalendarModel removeText(Calendar day) {
		mTextDrawArray.remove(CalendarUtil.getFormatString(day));
		return this;
	}

	@Override
	public CalendarModel add40DpPic(Calendar day, int drawableId) {
		// The drawable resource is converted to a bitmap once, at call time.
		Bitmap bitmap = DrawUtil.drawableToBitmap(mContext.getResources().getDrawable(drawableId));
		return add40DpPic(day, bitmap);
	}

	@Override
	public CalendarModel add40DpPic(Calendar day, Bitmap bitmap40Dp) {
		if (day == null) {
			return this;
		}
		String dayStr = CalendarUtil.getFormatString(day);//20160630
		PicDraw draw = mPicDrawArray.get(dayStr);
		// Reuses the day's existing PicDraw, so a 40dp and a 24dp picture for the same day can
		// both be kept.
		if (draw == null) {
			draw = new PicDraw();
			mPicDrawArray.put(CalendarUtil.getFormatString(day), draw);
		}
		draw.bitmap40Dp = bitmap40Dp;
		return this;
	}

	@Override
	public CalendarModel add24DpPic(Calendar day, int drawableId) {
		Bitmap bitmap = DrawUtil.drawableToBitmap(mContext.getResources().getDrawable(drawableId));
		return add24DpPic(day, bitmap);
	}

	@Override
	public CalendarModel add24DpPic(Calendar day, Bitmap bitmap24Dp) {
		if (day == null) {
			return this;
		}
		PicDraw draw = mPicDrawArray.get(CalendarUtil.getFormatString(day));
		if (draw == null) {
			draw = new PicDraw();
			mPicDrawArray.put(CalendarUtil.getFormatString(day), draw);
		}
		draw.bitmap24Dp = bitmap24Dp;
		return this;
	}

	@Override
	public PicDraw getPic(Calendar day) {
		// Null when nothing was set for the day.
		return mPicDrawArray.get(CalendarUtil.getFormatString(day));
	}

	@Override
	public TextDraw getText(Calendar day) {
		return mTextDrawArray.get(CalendarUtil.getFormatString(day));
	}
	//----------------draw end ---------------

	@Override
	public int getMonthDayStart() {
		return mMonthDayStart;
	}

	@Override
	public CalendarModel setMonthDayStart(int day) {
		// Accepts -28 to 28 except 0; for example, -29 or 0 leaves the current value. Changing it
		// later does not recompute end days that addDisableMonth has already recorded.
		if (Math.abs(day) <= MONTH_DAY_START_MAX && day != 0) {
			mMonthDayStart = day;
		}
		return this;
	}

	@Override
	public boolean isAllowCrossDisable() {
		return mAllowCrossDisable;
	}

	@Override
	public CalendarModel setAllowCrossDisable(boolean allowCrossDisable) {
		mAllowCrossDisable = allowCrossDisable;
		return this;
	}

	@Override
	public boolean isCalendarCrossDisable(Calendar day) {
		// False while nothing is picked or the selection is finished, so in practice only the
		// second pick of a range is checked.
		if (day == null || isSelectFinished() || getResultSize() == 0) {
			return false;
		}

		//点击日期不能在禁选范围内
		if (isInDisableRange(day)) {
			return true;
		}


		if (selectModel() != SelectModel.RANGE_MODEL) {
			return false;
		}

		//判断现在点击的日期和之前的日期范围内是否有禁选日期
		List<Calendar> twoCalendar = new ArrayList<>();
		twoCalendar.add(mSortingSelectResult.get(0));
		twoCalendar.add(day);
		Collections.sort(twoCalendar);//排序，然后从早到晚逐天检查
		//实际跨度
		Calendar realFrom = (Calendar) twoCalendar.get(0).clone();
		Calendar realTo = (Calendar) twoCalendar.get(1).clone();
		// Walks day by day from the earlier of the first pick and the tapped day while it lies
		// before the later one. Example: first pick the 3rd, tap the 8th, with the 5th a disabled
		// point; the walk reaches the 5th and returns true.
		while (CalendarUtil.isBefore(realFrom, realTo)) {
			if (isInDisableRange(realFrom)) {
				return true;
			}
			realFrom.add(Calendar.DATE, 1);
		}
		return false;
	}

	@Override
	public int getHighlightColor() {
		return mHighlightColor;
	}

	@Override
	public CalendarModel setHighlightColor(int color) {
		this.mHighlightColor = color;
		return this;
	}

	@Override
	public CalendarModel setSelectBgColor(int color) {
		this.mSelectBgColor = color;
		return this;
	}

	@Override
	public CalendarModel setDisableBgColor(int color) {
		this.mDisableBgColor = color;
		return this;
	}

	@Override
	public int getSelectBgColor() {
		return mSelectBgColor;
	}

	@Override
	public int getDisableBgColor() {
		return mDisableBgColor;
	}

	@Override
	public CalendarModel setDisableColor(int color) {
		this.mDisableColor = color;
		return this;
	}

	@Override
	public int getDisableColor() {
		return this.mDisableColor;
	}

	@Override
	public CalendarModel setSelectEndColor(int resId) {
		this.mSelectEndColor = resId;
		return this;
	}

	@Override
	public int getSelectEndColor() {
		return this.mSelectEndColor;
	}

	@Override
	public int getLunarGrayColor() {
		return this.mLunarGrayColor;
	}

	@Override
	public CalendarModel setLunarGrayColor(int color) {
		this.mLunarGrayColor = color;
		// Also passes the color to the festival model, which getFestival creates first if none was
		// set.
		getFestival().setFestivalColor(color);
		return this;
	}

	@Override
	public int getNumberColor() {
		return mNormalNumColor;
	}

	@Override
	public ICalendarModel setNumberColor(int color) {
		mNormalNumColor = color;
		return this;
	}

	@Override
	public int getSelectNumColor() {
		return mSelectNumColor;
	}

	@Override
	public ICalendarModel setSelectNumColor(int selectNumColor) {
		this.mSelectNumColor = selectNumColor;
		return this;
	}

	@Override
	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	@Override
	public ICalendarModel setBackgroundColor(int color) {
		mBackgroundColor = color;
		return this;
	}

	@Override
	public int getWeekBarColor() {
		return mWeekBarColor;
	}

	@Override
	public ICalendarModel setWeekBarColor(int mWeekBarColor) {
		this.mWeekBarColor = mWeekBarColor;
		return this;
	}
}
