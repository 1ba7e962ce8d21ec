/*
 * Shows one calendar cell: a day number, a lunar or server-supplied caption, a today marker and an
 * optional icon. The table view calls init with the shared CalendarProperties and its own
 * firstDayOfMonth Calendar, then setItemDay. setItemDay copies the time and runs notifyChange,
 * which picks a DateType by comparing the day with firstDayOfMonth and the properties' today,
 * looks up the cached month data, and sets texts, colors and the icon. Icon loading is
 * asynchronous; after a successful load notifyChange runs again so the remaining styling is
 * applied. Clicks pass the year, 1-based month, day, type and cached day data to the listener held
 * by the properties.
 */
package com.nd.pbl.pblcomponent.sign.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.sign.domain.SignMonthInfo;
import com.nd.pbl.pblcomponent.sign.util.LunarCalendar;
import com.nd.sdp.star.starmodule.image.GlideImageLoader;
import com.nd.sdp.star.starmodule.util.DisplayUtil;

import java.util.Calendar;

/**
 * 日历Item
 */
public class CalendarItemView extends RelativeLayout implements View.OnClickListener {

    private ImageView image;
    private ImageView todayIcon;
    private TextView text;
    private TextView lunarText;
    private CalendarProperties properties;

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day, DateType dateType, SignMonthInfo.CalendarDay dayData);
    }

    /**
     * The table view passes in its own firstDayOfMonth instance, and this item reads it on every
     * notifyChange, so a later setMonth on the table takes effect here without calling init again.
     */
    private Calendar firstDayOfMonth;//本月第一天
    /**
     * Starts at epoch 0, and onClick treats a time of 0 or less as no day assigned, so clicks
     * before the first setItemDay are ignored.
     */
    private Calendar itemDay = Calendar.getInstance();
    public enum DateType {
        NOT_SHOW_MONTH,
        OTHER_DAY_BEFORE_TODAY,
        TODAY,
        OTHER_DAY_AFTER_TODAY,
    }
    private DateType dateType = DateType.NOT_SHOW_MONTH;
    /**
     * While an icon load is in flight, notifyChange returns early, before the date and status
     * overrides and before the sign animation.
     */
    private boolean mImageLoading = false;
    /**
     * Set by showSignAnim and cleared only once the animation actually starts; if the icon is not
     * visible, the request stays pending for a later notifyChange.
     */
    private boolean mNeedShowSignAnim;

    public CalendarItemView(Context context) {
        this(context, null);
    }

    public CalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemDay.setTimeInMillis(0);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = DisplayUtil.getLayoutInflater(context);
        layoutInflater.inflate(R.layout.starapp_life_sign_calendar_view_item_view, this, true);
        image = (ImageView) findViewById(R.id.image);
        text = (TextView) findViewById(R.id.text);
        lunarText = (TextView) findViewById(R.id.lunarText);
        todayIcon = (ImageView) findViewById(R.id.todayIcon);
        setOnClickListener(this);
    }

    /**
     * 计算item中的image text 的外边距
     */
    public void setUnShowPadding(int padding) {

        // Margins change only when all three views use MarginLayoutParams. The image gets the
        // padding on its left, top and right, and the other two only on top. CalendarTableView
        // subtracts itemPadding twice from each cell's width and once from its height to match
        // this.
        if (todayIcon.getLayoutParams() instanceof MarginLayoutParams
                && image.getLayoutParams() instanceof MarginLayoutParams
                && text.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) todayIcon.getLayoutParams()).setMargins(0, padding, 0, 0);
            ((MarginLayoutParams) image.getLayoutParams()).setMargins(padding, padding, padding, 0);
            ((MarginLayoutParams) text.getLayoutParams()).setMargins(0, padding, 0, 0);
        }
    }

    public void init(CalendarProperties properties, Calendar firstDayOfMonth) {
        this.properties = properties;
        this.firstDayOfMonth = firstDayOfMonth;
    }



    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // properties is checked here because getDayData dereferences it without a check.
        if (itemDay != null && itemDay.getTimeInMillis() > 0
                && properties != null && properties.getOnDateClickListener() != null) {
            int year = itemDay.get(Calendar.YEAR);
            // Calendar months are 0-based, so January is reported as 1.
            int month = itemDay.get(Calendar.MONTH) + 1;
            int day = itemDay.get(Calendar.DAY_OF_MONTH);
            properties.getOnDateClickListener().onDateClick(year, month, day, dateType, getDayData(year, month, day));
        }
    }

    /**
     * Reads the current dateType, so it must run after notifyChange has classified the day. It
     * returns null for days outside the shown month, for months not in the cache, and when the day
     * is past the end of the array. For example, 2024-03-05 looks up key 2024*12+3-1 = 24290 and
     * returns element 4.
     */
    public SignMonthInfo.CalendarDay getDayData(int year, int month, int day) {
        SignMonthInfo dayData;
        if (dateType != DateType.NOT_SHOW_MONTH && properties.getMonthCache() != null
                && (dayData = properties.getMonthCache().get(CalendarProperties.zipYearMonth(year, month))) != null
                && dayData.getCalendarDays() != null && day <= dayData.getCalendarDays().length) {
            return dayData.getCalendarDays()[day - 1];
        }
        return null;
    }

    /**
     * 小于10就补零
     */
    public static String addZero(String divide, int... m) {
        // Every number is preceded by the divider and single digits get a leading zero; the first
        // divider is then cut off. For example, ("-", 2024, 3, 5) builds "-2024-03-05" and returns
        // "2024-03-05".
        StringBuilder builder = new StringBuilder();
        for (int temp : m) {
            builder.append(divide);
            if (temp < 10) {
                builder.append("0");
                builder.append(temp);
            } else {
                builder.append(temp);
            }
        }
        return builder.substring(divide.length());
    }

    public Calendar getItemDay() {
        // Returns the live instance rather than a copy; CalendarTableView.showSignAnim reads it to
        // find the matching cell.
        return itemDay;
    }

    public void setItemDay(Calendar itemDay) {
        // Copies the time instead of keeping the reference, because afterMonthChange keeps
        // advancing the same Calendar for the next cell.
        this.itemDay.setTimeInMillis(itemDay.getTimeInMillis());
        notifyChange();
    }

    public void notifyChange() {
        // Before init has supplied properties, the cell shows nothing.
        if (itemDay == null || properties == null) {
            return;
        }
        final int year = itemDay.get(Calendar.YEAR);
        final int month = itemDay.get(Calendar.MONTH) + 1;
        //内部的显示日期
        int day = itemDay.get(Calendar.DAY_OF_MONTH);
        if (itemDay.get(Calendar.MONTH) != firstDayOfMonth.get(Calendar.MONTH)) {//区分是否属于本月
            dateType = DateType.NOT_SHOW_MONTH;
        } else if (itemDay.getTimeInMillis() < properties.getToday().getTimeInMillis()) {//区分今天之前
            dateType = DateType.OTHER_DAY_BEFORE_TODAY;
        } else if (itemDay.getTimeInMillis() == properties.getToday().getTimeInMillis()) {//今天
            dateType = DateType.TODAY;
        } else { //区分今天之后
            dateType = DateType.OTHER_DAY_AFTER_TODAY;
        }

        if (dateType == DateType.TODAY) {
            todayIcon.setVisibility(VISIBLE);
        } else {
            todayIcon.setVisibility(INVISIBLE);
        }
        SignMonthInfo.CalendarDay dayData = getDayData(year, month, day);
        // Falls back to the computed lunar day when the server has no entry or no caption for this
        // day.
        if (dayData == null || TextUtils.isEmpty(dayData.getText())) {
            int[] lunarDate = LunarCalendar.solarToLunar(year, month, day);
            String lunar = LunarCalendar.lunarToTextDay(lunarDate);
            lunarText.setText(lunar);
        } else {
            lunarText.setText(dayData.getText());
        }
        //显示农历
        if (dateType == DateType.NOT_SHOW_MONTH) {
            lunarText.setTextColor(properties.getColor(R.color.starapp_life_sign_calendar_day_no_this_month_lunar));
        } else if (itemDay.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                itemDay.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            lunarText.setTextColor(properties.getColor(R.color.starapp_life_sign_calendar_day_this_month_weekend_lunar));
        } else {
            lunarText.setTextColor(properties.getColor(R.color.starapp_life_sign_calendar_day_this_month_weekday_lunar));
        }
        text.setText(String.valueOf(day));
        if (dateType == DateType.NOT_SHOW_MONTH) {
            text.setTextColor(properties.getColor(R.color.starapp_life_sign_calendar_day_no_this_month));
        } else if (itemDay.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ||
                itemDay.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            text.setTextColor(properties.getColor(R.color.starapp_life_sign_calendar_day_this_month_weekend));
        } else {
            text.setTextColor(properties.getColor(R.color.starapp_life_sign_calendar_day_this_month_weekday));
        }
        if (dayData == null || TextUtils.isEmpty(dayData.getIcon())) {
            image.setVisibility(INVISIBLE);
        } else {
            //显示后台数据
            if (mImageLoading) {
                return;
            }
            image.setVisibility(VISIBLE);

            // The tag holds the last requested icon URL, so an unchanged icon skips the reload and
            // falls through to the override steps.
            if (!dayData.getIcon().equals(image.getTag())) {
                mImageLoading = true;
                // The old drawable is cleared and the tag is set before loading, so the previous
                // day's icon is not shown while the new one loads.
                image.setImageDrawable(null);
                image.setTag(dayData.getIcon());
                GlideImageLoader.with(getContext())
                        .listener(new GlideImageLoader.LoadListener() {
                            @Override
                            public void onSuccess() {
                                mImageLoading = false;
                                // On the rerun the tag already equals the icon, so the pass
                                // continues to the date, color and animation steps that this pass
                                // skipped by returning.
                                image.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyChange();
                                    }
                                }, 100);
                            }

                            @Override
                            public void onFail(Exception e) {
                                // No rerun happens after a failure, and because the tag already
                                // matches, later refreshes do not retry the load.
                                mImageLoading = false;
                            }
                        })
                        .loadImage(dayData.getIcon(), image);
                return;
            }
        }
        if (dayData != null && !TextUtils.isEmpty(dayData.getDate())) {//显示第三方的公历数据
            // A server date of "0" blanks the number instead of showing it.
            text.setText("0".equals(dayData.getDate()) ? "" : dayData.getDate());
        }
        // getDayColor returns null for an empty or unknown status, and in that case the weekday or
        // weekend color set above remains.
        if (dayData != null && properties.getDayColor(dayData.getStatus()) != null) {//显示第三方的颜色数据
            text.setTextColor(properties.getDayColor(dayData.getStatus()));
        }
        // The animation plays only on a visible icon, so it waits for a completed icon load.
        if (mNeedShowSignAnim && image.getVisibility() == VISIBLE) {
            mNeedShowSignAnim = false;
            Animation background_animation = AnimationUtils.loadAnimation(getContext(), R.anim.starapp_life_sign_day_background);
            image.startAnimation(background_animation);
        }

    }

    public void showSignAnim() {
        mNeedShowSignAnim = true;
        notifyChange();
    }

}
