/*
 * Shows a month calendar with a sign-in button and pages through months using a three-page
 * ViewPager that rests on its middle page (index 1). To move to another month, the view loads it
 * into page 2 (later) or page 0 (earlier) and scrolls there. Once scrolling goes idle, the page
 * listener copies that month into page 1, jumps back without animation and refills both
 * neighbours. The year and month fields change only in that listener's onPageSelected. Month data
 * supplied through setMonthData is cached in the shared CalendarProperties, which also holds the
 * today marker used by the pages and the sign button.
 */
package com.nd.pbl.pblcomponent.sign.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.sign.domain.SignMonthInfo;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

import java.util.Calendar;

/**
 * 日历控件
 */
public class CalendarView extends RelativeLayout implements View.OnClickListener {
	
	private OnMonthChangeListener onMonthChangeListener;
	private OnSignClickListener onSignClickListener;
	
	private final CalendarProperties properties = new CalendarProperties();
	
	private LinearLayout headLine;
	
	private TextView yearText;
	private TextView monthText;
	private ImageView signButton;
	/**
	 * Sign data of the displayed month, set by updateButton and passed to the sign listener on
	 * click; null when no data for that month is cached.
	 */
	private SignMonthInfo.Signs signs;// 签到相关
	private LinearLayout table;
	private LinearLayout weekdaysLayout;
	private ViewPager tablePager;
	private CalendarPagerAdapter tableAdapter;
	private OnPageViewChangeListener tableChangeListener;
	
	/**
	 * Displayed year and 1-based month; both stay 0 until the first page selection, and
	 * changeMonth treats that zero state as the first call.
	 */
	private int year;
	private int month;
	
	private ImageView signSuccessAnim;
	/**
	 * Value given to startSignAnim; setMonthData divides it by 100 and compares the result with
	 * year*100+month to tell whether the success animation belongs to a month, so a value built as
	 * year*10000+month*100+day matches.
	 */
	private int signSuccessAnimDate;
	
	private Dialog mSelectDateDialog;
	private DatePicker mSelectDatePicker;
	
	public CalendarView(Context context) {
		this(context, null);
	}
	
	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		init(context);
		// Starts on the current month; Calendar.MONTH is 0-based, so 1 is added because this
		// view's methods take 1-based months.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		setToday(year, month, calendar.get(Calendar.DAY_OF_MONTH));
		setMonth(year, month);
	}
	
	private void initView(Context context) {
		DisplayUtil.getLayoutInflater(context).inflate(R.layout.starapp_life_sign_calendar_view, this, true);
		headLine = ((LinearLayout) findViewById(R.id.headLine));
		yearText = ((TextView) findViewById(R.id.yearText));
		monthText = ((TextView) findViewById(R.id.monthText));
		signButton = ((ImageView) findViewById(R.id.signButton));
		table = ((LinearLayout) findViewById(R.id.table));
		weekdaysLayout = ((LinearLayout) findViewById(R.id.weekdaysLayout));
		tablePager = ((ViewPager) findViewById(R.id.tablePager));
		signSuccessAnim = ((ImageView) findViewById(R.id.signSuccessAnim));
	}
	
	private void init(Context context) {
		final String[] array = getResources().getStringArray(R.array.starapp_life_sign_calendar_week_days);
		final int weeksStart = getResources().getInteger(R.integer.starapp_life_sign_calendar_week_days_start);
		for (int i = 0; i < array.length; i++) {
			// Maps header slot i to a name in the array: with a start value of 1, slot 0 takes
			// (6+1+0)%7 = 0; with 0 it takes index 6. Names at index 0 to 4 get the weekday
			// colour, 5 and 6 the weekend colour.
			final int anInt = (6 + weeksStart + i) % 7;
			final TextView childAt = (TextView) weekdaysLayout.getChildAt(i);
			childAt.setText(array[anInt]);
			if (anInt < 5)
				childAt.setTextColor(properties.getColor(R.color.starapp_life_sign_calendar_week_days_week_color));
			else
				childAt.setTextColor(properties.getColor(R.color.starapp_life_sign_calendar_week_days_weekend_color));
		}
		tableAdapter = new CalendarPagerAdapter(properties);
		tablePager.setAdapter(tableAdapter);
		tableChangeListener = new OnPageViewChangeListener();
		tablePager.setOnPageChangeListener(tableChangeListener);
		
		signButton.setOnClickListener(this);
		
		final int childCount = headLine.getChildCount();
		final View childAt = headLine.getChildAt(childCount - 1);
		childAt.setVisibility(GONE);
	}
	
	@Override
	public void onClick(View v) {
		// Passes the current month's signs, which are null if no data for that month is cached.
		if (v == signButton) {
			if (onSignClickListener != null) {
				onSignClickListener.onSignClick(signs);
			}
		}
	}
	
	public void setToday(int year, int month, int day) {
		// Calendar.set keeps the time of day, so the millisecond value differs only when the date
		// itself changed; only then is the page now showing redrawn.
		final long todayMonth1 = properties.getToday().getTimeInMillis();
		properties.getToday().set(year, month - 1, day);
		final long todayMonth2 = properties.getToday().getTimeInMillis();
		if (todayMonth2 != todayMonth1) {
			final int to = tablePager.getCurrentItem();
			tableAdapter.update(to);
		}
	}
	
	public void setMonth(int year, int month) {
		changeMonth(getYear(), getMonth(), year, month);
	}
	
	public int getYear() {
		return this.year;
	}
	
	public int getMonth() {
		return this.month;
	}
	
	/**
	 * Moves by addMonth months, negative going back: the packed year-month value is offset and
	 * unpacked again, so carrying across a year boundary depends on CalendarProperties' packing.
	 */
	public void setMonth(int addMonth) {
		final int currentY = getYear();
		final int currentM = getMonth();
		final int int1 = CalendarProperties.zipYearMonth(currentY, currentM) + addMonth;
		final int targetY = CalendarProperties.unZipYear(int1);
		final int targetM = CalendarProperties.unZipMonth(int1);
		changeMonth(currentY, currentM, targetY, targetM);
	}
	
	private void changeMonth(int currentY, int currentM, int targetY, int targetM) {
		// Does nothing when the target equals the current month. A later target is loaded into
		// page 2 and an earlier one into page 0, then the pager scrolls there and the idle handler
		// recenters it.
		if (currentY != targetY || currentM != targetM) {
			if (targetY > currentY || targetY == currentY && targetM > currentM) {
				tableAdapter.updateMonth(2, targetY, targetM);
				tablePager.setCurrentItem(2, true);
			} else {
				tableAdapter.updateMonth(0, targetY, targetM);
				tablePager.setCurrentItem(0, true);
			}
			// On the first call the fields are still 0, so the later-month branch ran; the
			// recentring is run directly here rather than waiting for a scroll to go idle.
			if (currentY == 0 && currentM == 0) {
				tableChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
			}
		}
	}
	
	public OnMonthChangeListener getOnMonthChangeListener() {
		return onMonthChangeListener;
	}
	
	public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
		this.onMonthChangeListener = onMonthChangeListener;
	}
	
	public void setOnDateClickListener(CalendarItemView.OnDateClickListener listener) {
		properties.setOnDateClickListener(listener);
	}
	
	public OnSignClickListener getOnSignClickListener() {
		return onSignClickListener;
	}
	
	public void setOnSignClickListener(OnSignClickListener onSignClickListener) {
		this.onSignClickListener = onSignClickListener;
	}
	
	/**
	 * Caches data for the month, and data must not be null because parseToday is called on it; a
	 * replaced entry is kept in the old cache.
	 */
	public void setMonthData(int year, int month, SignMonthInfo data) {
		final int i = CalendarProperties.zipYearMonth(year, month);
		final SignMonthInfo put = properties.getMonthCache().put(i, data);
		if (put != null)
			properties.getMonthOldCache().put(i, put);// 该月的旧数据
		// parseToday gives year, 1-based month and day in that order, as setToday expects.
		final int[] today = data.parseToday();
		if (today != null) {
			setToday(today[0], today[1], today[2]);
		}
		final int to = tablePager.getCurrentItem();
		// 当前页为中间页且正是传入的月份
		if (to == 1 && year == tableAdapter.getYear(to) && month == tableAdapter.getMonth(to)) {
			// 该月的签到动画在显示时，暂不刷新界面
			if (signSuccessAnim.getVisibility() != VISIBLE || year * 100 + month != signSuccessAnimDate / 100) {
				tableAdapter.update(to);// 刷新数据
			}
		}
		// The sign button reflects only the displayed month, so it is refreshed only when data for
		// that month arrives.
		if (year == getYear() && month == getMonth()) {
			updateButton();
		}
	}
	
	private void updateButton() {
		// A status of "0" shows getIcon and any other status the process icon; an empty icon hides
		// the button but keeps its space. With nothing cached, signs becomes null and the button
		// keeps its current state.
		final SignMonthInfo info = properties.getMonthCache().get(CalendarProperties.zipYearMonth(getYear(), getMonth()));
		if (info != null) {
			signs = info.getSigns();
			if (signs != null) {
				final String icon;
				if ("0".equals(signs.getStatus()))
					icon = signs.getIcon();
				else
					icon = signs.getProcessIcon();
				if (!TextUtils.isEmpty(icon)) {
					signButton.setVisibility(VISIBLE);
					GlideImageLoader.with(getContext())
						.loadImage(icon, signButton);
				} else
					signButton.setVisibility(INVISIBLE);
			} else
				signButton.setVisibility(INVISIBLE);
		} else
			signs = null;
	}
	
	/**
	 * Stores a non-empty process icon as a tag under R.id.signButton and swaps the button image
	 * for the animated drawable; a later updateButton call loads the icon from cached data again.
	 */
	public void startSignButtonAnim(SignMonthInfo.Signs signs) {
		if (signs != null) {
			if (!TextUtils.isEmpty(signs.getProcessIcon()))
				signButton.setTag(R.id.signButton, signs.getProcessIcon());
			
		}
		final Drawable signGif = getResources().getDrawable(R.drawable.starapp_life_sign_button_gif);
		signButton.setImageDrawable(signGif);
	}
	
	/**
	 * Records which date the success animation is for, so setMonthData holds back redrawing that
	 * month while the animation view is visible.
	 */
	public void startSignAnim(int date) {
		signSuccessAnimDate = date;
		final Drawable signGif = getResources().getDrawable(R.drawable.starapp_life_sign_success_gif);
		signSuccessAnim.setVisibility(VISIBLE);
		signSuccessAnim.setImageDrawable(signGif);
	}
	
	/**
	 * Keeps the header text and the year and month fields in step with the selected page, and
	 * recenters the pager on the middle page once a scroll settles.
	 */
	private class OnPageViewChangeListener extends ViewPager.SimpleOnPageChangeListener {
		
		private String[] monthArray;
		
		@Override
		public void onPageSelected(int position) {
			final int year = tableAdapter.getYear(position);
			final int month = tableAdapter.getMonth(position);
			if (CalendarView.this.year != year || CalendarView.this.month != month) {
				CalendarView.this.year = year;
				CalendarView.this.month = month;
				yearText.setText(String.valueOf(CalendarView.this.year));
				// Month names are loaded once, on first need; the index is month-1 because months
				// are 1-based.
				if (monthArray == null) {
					monthArray = getResources().getStringArray(R.array.starapp_life_sign_calendar_month_solar);
				}
				monthText.setText(monthArray[CalendarView.this.month - 1]);
				updateButton();
				if (onMonthChangeListener != null) {
					onMonthChangeListener.onMonthChange(CalendarView.this.year, CalendarView.this.month);
				}
			}
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				final int foot = tablePager.getCurrentItem();
				//如果当前页不是中间，则需要刷新数据
				if (foot != 1) {
					final int y = tableAdapter.getYear(foot);
					final int m = tableAdapter.getMonth(foot);
					tableAdapter.updateMonth(1, y, m);
					tableAdapter.update(1);
					tablePager.setCurrentItem(1, false);
					if (m == 1)
						tableAdapter.updateMonth(0, y - 1, 12);
					else
						tableAdapter.updateMonth(0, y, m - 1);
					if (m == 12)
						tableAdapter.updateMonth(2, y + 1, 1);
					else
						tableAdapter.updateMonth(2, y, m + 1);
				}
			}
		}
	}
	
	public interface OnSignClickListener {
		void onSignClick(SignMonthInfo.Signs signs);
	}
	
	public interface OnMonthChangeListener {
		void onMonthChange(int year, int month);
	}
}
