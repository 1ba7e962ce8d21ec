/*
 * Shows a date picker that switches, by radio group, between a Gregorian wheel view and a lunar
 * wheel view, with a header line above the wheels that shows the active date and its weekday. Both
 * child views are built once and kept; only one is visible at a time. On each switch, the date of
 * the view being left is converted through ChineseCalendar and pushed into the other view's
 * presenter, so both modes stay on the same day. The child views call back here on every wheel
 * change, and the header is refreshed only for the mode that is checked.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.data.ChineseCalendar;
import com.nd.sdp.android.common.ui.timepicker.data.TimePickerResult;
import com.nd.sdp.android.common.ui.timepicker.presenter.ICorrelateViewPresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 描述：公历-农历选择器
 */
public class DateOfSonarLunarView extends LinearLayout implements RadioGroup.OnCheckedChangeListener, DateOfSonarView.OnSonarDateChangedListener, DateOfLunarView.OnLunarDateChangedListener, IWheelView {
    private Context mContext;
    private PickerConfig mConfig;
    private RadioGroup mSonarLunarGroup;
    private TextView mAboveDateText;

    private DateOfSonarView mSonarPickerView;
    private DateOfLunarView mLunarPickerView;

    private ICorrelateViewPresenter mSonarPresenter;
    private ICorrelateViewPresenter mLunarPresenter;

    /**
     * Used both for the header text and for the result string, so both show the Gregorian date in
     * the same pattern.
     */
    private SimpleDateFormat mSonarDateFormat;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so it needs seven entries, starting with Sunday.
     */
    private String[] mDayOfWeekArray;
    /**
     * A format with two %s slots, filled first with the date text and then with the weekday text.
     */
    private String mAboveDateAndTimeFormat;

    private DateOfSonarLunarView(Context context) {
        super(context);
    }

    public DateOfSonarLunarView(Context context, PickerConfig config) {
        this(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        initParams(config);
        initViews();
        initEvents();
    }

    private void initParams(PickerConfig config) {
        mContext = getContext();
        mConfig = config;

        final Resources resources = mContext.getResources();
        mSonarDateFormat = new SimpleDateFormat(resources.getString(R.string.nd_time_picker_format_two), Locale.US);
        mAboveDateAndTimeFormat = resources.getString(R.string.nd_time_picker_format_date_time);
        mDayOfWeekArray = resources.getStringArray(R.array.nd_time_picker_day_of_week_two);
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.view_date_of_sonar_lunar, this, true);

        mSonarLunarGroup = (RadioGroup) findViewById(R.id.rg_sonar_lunar);
        mAboveDateText = (TextView) findViewById(R.id.tv_date_above);

        // Passing this class as the listener routes every wheel change in either child back to
        // onSonarDateChanged or onLunarDateChanged.
        mSonarPickerView = new DateOfSonarView(mContext, mConfig, this);
        mLunarPickerView = new DateOfLunarView(mContext, mConfig, this);

        mSonarPresenter = mSonarPickerView.getPresenter();
        mLunarPresenter = mLunarPickerView.getPresenter();

        // The Gregorian view is the one shown at first, which matches the header written below
        // from the Gregorian presenter.
        mLunarPickerView.setVisibility(GONE);
        addView(mSonarPickerView);
        addView(mLunarPickerView);

        showAboveSonarText(mSonarPresenter.getDateResult());
    }

    private void initEvents() {
        mSonarLunarGroup.setOnCheckedChangeListener(this);
    }

    @Override public TimePickerResult getDateResult() {
        Calendar sonarCalendar;
        ChineseCalendar lunarCalendar;

        TimePickerResult result = new TimePickerResult();

        // Any checked id other than the Gregorian button, including no selection, takes the lunar
        // branch.
        if (mSonarLunarGroup.getCheckedRadioButtonId() == R.id.rb_sonar) {
            sonarCalendar = mSonarPickerView.getDateResult().getSonarCalendar();
            // The lunar side is derived from the Gregorian date, so the result holds both forms of
            // one day.
            lunarCalendar = new ChineseCalendar(sonarCalendar);
        } else {
            lunarCalendar = mLunarPickerView.getDateResult().getLunarCalendar();

            // getInstance starts from the current moment, so only year, month and day come from
            // the lunar pick, and the time of day stays at now.
            sonarCalendar = Calendar.getInstance();
            sonarCalendar.set(lunarCalendar.get(Calendar.YEAR),
                    lunarCalendar.get(Calendar.MONTH), lunarCalendar.get(Calendar.DATE));
        }

        final String dateStr = mSonarDateFormat.format(sonarCalendar.getTime());
        // The lunar part is appended after a slash, for example "<Gregorian date>/<three lunar
        // parts>".
        final String lunarStr = "/" + lunarCalendar.getChinese(801) + lunarCalendar.getChinese(802) +lunarCalendar.getChinese(803);

        result.setSonarCalendar(sonarCalendar);
        result.setLunarCalendar(lunarCalendar);
        result.setResultString(dateStr + lunarStr);
        return result;
    }

    @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ChineseCalendar lunarCalendar;
        if (checkedId == R.id.rb_sonar) {
            mSonarPickerView.setVisibility(VISIBLE);
            mLunarPickerView.setVisibility(GONE);

            // The lunar presenter's result is cast, so it must be a ChineseCalendar at run time.
            lunarCalendar = (ChineseCalendar) mLunarPresenter.getDateResult();

            // Each field is copied one at a time onto a calendar set to now, so the Gregorian
            // wheels jump to the same day the lunar wheels showed.
            final Calendar sonarCalendar = Calendar.getInstance();
            sonarCalendar.set(Calendar.YEAR, lunarCalendar.get(Calendar.YEAR));
            sonarCalendar.set(Calendar.MONTH, lunarCalendar.get(Calendar.MONTH));
            sonarCalendar.set(Calendar.DATE, lunarCalendar.get(Calendar.DATE));

            mSonarPresenter.update(sonarCalendar);
            showAboveSonarText(sonarCalendar);
        } else {
            // This goes the other way: the Gregorian pick is converted before the lunar wheels are
            // updated and shown.
            lunarCalendar = new ChineseCalendar(mSonarPresenter.getDateResult());

            mLunarPresenter.update(lunarCalendar);
            mSonarPickerView.setVisibility(GONE);
            mLunarPickerView.setVisibility(VISIBLE);
            showAboveLunarText(lunarCalendar);
        }
    }

    @Override public void onSonarDateChanged(Calendar sonarCalendar) {
        // Changes from the hidden view, such as those caused by a presenter update, do not
        // overwrite the header of the active mode.
        if (mSonarLunarGroup.getCheckedRadioButtonId() == R.id.rb_sonar) {
            showAboveSonarText(sonarCalendar);
        }
    }

    @Override public void onLunarDateChanged(ChineseCalendar lunarCalendar) {
        if (mSonarLunarGroup.getCheckedRadioButtonId() == R.id.rb_lunar) {
            showAboveLunarText(lunarCalendar);
        }
    }

    private void showAboveSonarText(Calendar calendar) {
        final String dateText = mSonarDateFormat.format(calendar.getTime());
        // DAY_OF_WEEK runs from 1 for Sunday to 7. For example, Wednesday is 4, which maps to
        // index 3.
        final String dayOfWeekText = mDayOfWeekArray[calendar.get(Calendar.DAY_OF_WEEK) -1];
        mAboveDateText.setText(String.format(mAboveDateAndTimeFormat, dateText, dayOfWeekText));
    }

    private void showAboveLunarText(ChineseCalendar calendar) {
        // The date part is built from the same three lunar parts used in the result string, not
        // from the Gregorian format.
        final String dateText = calendar.getChinese(801) + calendar.getChinese(802) + calendar.getChinese(803);
        final String dayOfWeekText = mDayOfWeekArray[calendar.get(Calendar.DAY_OF_WEEK) -1];
        mAboveDateText.setText(String.format(mAboveDateAndTimeFormat, dateText, dayOfWeekText));
    }
}
