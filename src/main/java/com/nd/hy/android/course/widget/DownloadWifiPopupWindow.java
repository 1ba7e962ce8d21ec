/*
 * Shows a drop-down panel of download settings: a wifi-only switch, an optional scheduled-download
 * section with one or two daily time ranges, and an optional auto-download delay section. The
 * constructor inflates the layout and wires each section only when its feature flag is on.
 * showPopupWindow reloads the switch states each time the panel opens, or closes the panel if it
 * is already open. Choices go to a per-user SharedPreferences file, some at once on click and the
 * rest in dismiss, which also re-arms the scheduled-download alarm and the auto-download timer.
 * The four Calendar fields are the state shared by the time pickers, dismiss and the range checks.
 */
package com.nd.hy.android.course.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.android.course.utils.CourseLaunchUtil;
import com.nd.hy.android.course.widget.dialog.CourseCommonDialog;
import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.cache.AutoDownloadConfig;
import com.nd.hy.android.platform.course.core.download.DownloadAlarmHelper;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.download.DownloadTimerHelper;
import com.nd.hy.android.platform.course.core.model.TimeUnit;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.LayoutDirectionUtil;
import com.nd.hy.android.platform.course.core.utils.TimeUtil;
import com.nd.hy.android.platform.course.core.utils.ViewUtil;
import com.nd.hy.android.platform.course.core.views.widget.TimeSelectView;
import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.listener.OnResultListener;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.util.Calendar;
import java.util.List;

public class DownloadWifiPopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private ImageButton ibSwitch;
    private TextView tvConnect;
    private LinearLayout llClockSetting;
    private LinearLayout llAutoDlSetting;
    private ImageButton ibTimeSwitch;
    private ImageButton ibAutoDlSwitch;
    private LinearLayout llTimeRange1;
    private LinearLayout llTimeBottom;
    private LinearLayout llTimeRange2;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvStartTime2;
    private TextView tvEndTime2;
    private ImageView ivTimeAdd;
    private ImageView ivTimeRemove;
    private LinearLayout llTimeUp;

    /**
     * Start and end of the first and second daily ranges. The pickers fill them, and dismiss moves
     * their date to today before they are compared with the clock. The second pair is null while
     * no second range exists.
     */
    Calendar startCld1;
    Calendar endCld1;
    Calendar startCld2;
    Calendar endCld2;

    /**
     * Preferences file keyed by user id, so each signed-in user keeps separate settings.
     */
    SharedPreferencesUtil sharedUtil;
    private TimeSelectView timeSelectView;
    /**
     * Auto-download delay and unit code as last loaded by refreshAutoDownloadView. dismiss
     * compares the view's current values against these to decide whether the timer must be reset.
     */
    int time;
    int timeUnit;

    public DownloadWifiPopupWindow(Context context) {
        super(context);
        this.context = context;
        initPop();
    }

    /**
     * Runs once from the constructor. The section init methods look their views up in contentView,
     * so inflating and setContentView must come first. Each section is bound only when its feature
     * flag is on, and is hidden otherwise.
     */
    public void initPop() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.e_course_wifi_menu_popwindow, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0));

        ibSwitch = (ImageButton) contentView.findViewById(R.id.ib_switch);
        llClockSetting = (LinearLayout) contentView.findViewById(R.id.ll_clock_download_setting);
        llAutoDlSetting = (LinearLayout) contentView.findViewById(R.id.ll_auto_download_setting);
        // Must exist before the section init calls below, which read their saved state from it.
        sharedUtil = new SharedPreferencesUtil(context, "sp_course_regular_download_setting_" + CourseUCManager.getUserId());
        if (CourseLaunchUtil.isOpenPreDownload()) {
            initRegularDownloadSetting();
            llClockSetting.setVisibility(View.VISIBLE);
        } else {
            llClockSetting.setVisibility(View.GONE);
        }

        if (AutoDownloadConfig.isOpenAutoDownload()) {
            initAutoDownloadSetting();
            llAutoDlSetting.setVisibility(View.VISIBLE);
        } else {
            llAutoDlSetting.setVisibility(View.GONE);
        }

        // The button state comes from WifiSetCache, the same value switchSet toggles.
        updateBtn(WifiSetCache.get());
        ibSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first runs the save logic in dismiss before any dialog opens. Turning
                // wifi-only off asks for confirmation, while turning it on switches at once.
                DownloadWifiPopupWindow.this.dismiss();
                if (DownloadManager.getInstance().isDownloadOnlyWifi()) {
                    CourseCommonDialog.getBuilder(context)
                            .title(R.string.e_course_download_resource)
                            .content(R.string.e_course_close_wifi_download_confirm)
                            .positiveText(R.string.course_confirm_sure)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    switchSet();
                                }
                            })
                            .negativeText(R.string.course_confirm_cancel)
                            .show();
                } else {
                    switchSet();
                }
            }
        });
    }

    /**
     * Binds the auto-download switch and delay picker, then loads the saved state. This runs only
     * when auto download is enabled, so ibAutoDlSwitch and timeSelectView stay null otherwise and
     * refreshAutoDownloadView returns early.
     */
    private void initAutoDownloadSetting() {
        ibAutoDlSwitch = (ImageButton) contentView.findViewById(R.id.ib_auto_download_switch);
        timeSelectView = (TimeSelectView) contentView.findViewById(R.id.tsv_select);
        ibAutoDlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the saved flag (default true) and writes its inverse at once. Image level
                // 1 shows off and 0 shows on, the same mapping refreshAutoDownloadView uses.
                boolean enabled = sharedUtil.getBoolean("course_enable_auto_download", true);
                ViewUtil.setWholeViewEnable(timeSelectView, !enabled);
                ibAutoDlSwitch.setImageLevel(enabled ? 1 : 0);
                sharedUtil.putBoolean("course_enable_auto_download", !enabled);
            }
        });
        refreshAutoDownloadView();
    }

    /**
     * Reloads the saved auto-download state into the views and into time and timeUnit. With
     * nothing saved the defaults are enabled, delay 1 and unit code 0. Any stored unit code other
     * than DAY's is shown as hours.
     */
    private void refreshAutoDownloadView() {
        if (ibAutoDlSwitch == null) {
            return;
        }
        boolean enabled = sharedUtil.getBoolean("course_enable_auto_download", true);
        time = sharedUtil.getInt("course_auto_download_start_time", 1);
        timeUnit = sharedUtil.getInt("course_auto_download_start_time_unit", 0);
        ibAutoDlSwitch.setImageLevel(enabled ? 0 : 1);
        timeSelectView.setTime(time, timeUnit == TimeUnit.DAY.getCode() ? TimeUnit.DAY : TimeUnit.HOUR);
        ViewUtil.setWholeViewEnable(timeSelectView, enabled);
    }

    /**
     * Binds the scheduled-download section and restores its two ranges. The first range falls back
     * to 19:00–23:00 unless both of its saved strings are non-empty, and the second range exists
     * only when both of its strings are non-empty. When the feature is on, the add icon shows only
     * if there is no second range. When it is off, both ranges are disabled, add and remove are
     * hidden, and a saved second range stays visible but inactive.
     */
    private void initRegularDownloadSetting() {
        ibTimeSwitch = (ImageButton) contentView.findViewById(R.id.ib_time_switch);
        llTimeRange1 = (LinearLayout) contentView.findViewById(R.id.ll_time_range1);
        llTimeRange2 = (LinearLayout) contentView.findViewById(R.id.ll_time_range2);
        tvStartTime = (TextView) contentView.findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) contentView.findViewById(R.id.tv_end_time);
        tvStartTime2 = (TextView) contentView.findViewById(R.id.tv_start_time2);
        tvEndTime2 = (TextView) contentView.findViewById(R.id.tv_end_time2);
        ivTimeAdd = (ImageView) contentView.findViewById(R.id.iv_time_add);
        ivTimeRemove = (ImageView) contentView.findViewById(R.id.iv_time_remove);
        llTimeUp = (LinearLayout) contentView.findViewById(R.id.ll_time_range_up);
        llTimeBottom = (LinearLayout) contentView.findViewById(R.id.ll_time_range_bottom);
        tvConnect = (TextView) contentView.findViewById(R.id.tv_bottom_connect);

        boolean enable = sharedUtil.getBoolean("course_enable_regular_download", false);
        ibTimeSwitch.setImageLevel(enable ? 0 : 1);

        llTimeBottom.setVisibility(View.GONE);//隐藏第2组

        startCld1 = TimeUtil.getHmCalender("19:00");
        endCld1 = TimeUtil.getHmCalender("23:00");
        String startTime1 = sharedUtil.getString("download_start_time1", "");
        String endTime1 = sharedUtil.getString("download_end_time1", "");
        String startTime2 = sharedUtil.getString("download_start_time2", "");
        String endTime2 = sharedUtil.getString("download_end_time2", "");

        if (!TextUtils.isEmpty(startTime1) && !TextUtils.isEmpty(endTime1)) {
            tvStartTime.setText(startTime1);
            tvEndTime.setText(endTime1);
            startCld1 = TimeUtil.getHmCalender(startTime1);
            endCld1 = TimeUtil.getHmCalender(endTime1);
        }
        boolean hasRange2 = !TextUtils.isEmpty(startTime2) && !TextUtils.isEmpty(endTime2);
        if (hasRange2) {
            tvStartTime2.setText(startTime2);
            tvEndTime2.setText(endTime2);
            // The connector between the second range's times is set only once that range has
            // values.
            tvConnect.setText("~");
            startCld2 = TimeUtil.getHmCalender(startTime2);
            endCld2 = TimeUtil.getHmCalender(endTime2);
        }
        if (enable) {  //开启定时下载
            ViewUtil.setWholeViewEnable(llTimeRange1, true);

            if (hasRange2) {
                llTimeBottom.setVisibility(View.VISIBLE);
                ivTimeAdd.setVisibility(View.GONE);
            } else {
                llTimeBottom.setVisibility(View.GONE);
                ivTimeAdd.setVisibility(View.VISIBLE);
            }
        } else {
            ViewUtil.setWholeViewEnable(llTimeRange1, false);
            ViewUtil.setWholeViewEnable(llTimeRange2, false);
            ivTimeAdd.setVisibility(View.GONE);
            ivTimeRemove.setVisibility(View.GONE);
            llTimeBottom.setVisibility(hasRange2 ? View.VISIBLE : View.GONE);
        }

        llTimeRange1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is seeded with the current first range and moves in 15-minute steps.
                // The result list holds the start at index 0 and the end at index 1, and a null
                // result leaves the range as it was. Nothing is saved here; dismiss stores the
                // range.
                TimePickerBuilder builder = new TimePickerBuilder(context);
                builder.setDisplayType(DisplayType.HOURS_MINS, true)
                        .setHourStep(1)
                        .setMintueStep(15)
                        .setStartTime(startCld1)
                        .setEndTime(endCld1)
                        .setDialog(true)
                        .setTitle(AppContextUtil.getString(R.string.course_download_regular_time))
                        .setOnResultListener(new OnResultListener() {
                            @Override
                            public void onResultTime(List<Calendar> calendars, String dateText) {
                                Log.i("DownloadWifiPop", dateText);
                                if (calendars != null) {
                                    startCld1 = calendars.get(0);
                                    endCld1 = calendars.get(1);
                                    tvStartTime.setText(TimeUtil.getHmStr(startCld1));
                                    tvEndTime.setText(TimeUtil.getHmStr(endCld1));
                                }
                            }
                        })
                        .build().show();
            }
        });

        llTimeRange2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar startCld;
                Calendar endCld;
                // With no second range yet, the picker opens on 19:00–23:00. startCld2 and endCld2
                // are set only when a result arrives.
                if (startCld2 == null || endCld2 == null) {
                    startCld = TimeUtil.getHmCalender("19:00");
                    endCld = TimeUtil.getHmCalender("23:00");
                } else {
                    startCld = startCld2;
                    endCld = endCld2;
                }
                new TimePickerBuilder(context)
                        .setDisplayType(DisplayType.HOURS_MINS, true)
                        .setHourStep(1)
                        .setMintueStep(15)
                        .setStartTime(startCld)
                        .setEndTime(endCld)
                        .setDialog(true)
                        .setTitle(AppContextUtil.getString(R.string.course_download_regular_time))
                        .setOnResultListener(new OnResultListener() {
                            @Override
                            public void onResultTime(List<Calendar> calendars, String dateText) {
                                Log.i("DownloadWifiPop", dateText);
                                if (calendars != null) {
                                    startCld2 = calendars.get(0);
                                    endCld2 = calendars.get(1);
                                    tvStartTime2.setText(TimeUtil.getHmStr(startCld2));
                                    tvEndTime2.setText(TimeUtil.getHmStr(endCld2));
                                    tvConnect.setText("~");
                                }
                            }
                        })
                        .build().show();
            }
        });

        // Only reveals the second row. The range itself exists once a time is picked in it.
        ivTimeAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llTimeBottom.setVisibility(View.VISIBLE);
                ivTimeAdd.setVisibility(View.GONE);
            }
        });

        // Clearing both calendars makes refreshDownloadState and adjustCalenderForCompare skip the
        // second range.
        ivTimeRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llTimeBottom.setVisibility(View.GONE);
                ivTimeAdd.setVisibility(View.VISIBLE);
                startCld2 = null;
                endCld2 = null;
            }
        });

        ibTimeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the saved flag (default false) at once and mirrors it in the views.
                // Turning on enables both ranges and shows the remove icon, and shows the add icon
                // only when the second row is hidden. Turning off disables the ranges and hides
                // both icons.
                boolean enabled = sharedUtil.getBoolean("course_enable_regular_download", false);
                ViewUtil.setWholeViewEnable(llTimeRange1, !enabled);
                ViewUtil.setWholeViewEnable(llTimeRange2, !enabled);
                ivTimeRemove.setVisibility(enabled ? View.GONE : View.VISIBLE);
                ivTimeAdd.setVisibility((llTimeBottom.getVisibility() == View.GONE)
                        && !enabled ? View.VISIBLE : View.GONE);
                ibTimeSwitch.setImageLevel(enabled ? 1 : 0);
                sharedUtil.putBoolean("course_enable_regular_download", !enabled);
            }
        });
    }

    private void updateBtn(boolean isOpen) {
        ibSwitch.setImageLevel(isOpen ? 0 : 1);
    }

    /**
     * Toggles from the cached value and writes the result to both DownloadManager and
     * WifiSetCache. This keeps the click handler's check and the button image in step. Example:
     * with the cache true, the call gives setDownloadOnlyWifi(false), a cache of false and image
     * level 1.
     */
    private void switchSet() {
        boolean isOpen = WifiSetCache.get();
        DownloadManager.getInstance().setDownloadOnlyWifi(!isOpen);
        WifiSetCache.set(!isOpen);
        updateBtn(!isOpen);
    }

    /**
     * Acts as a toggle: it opens when hidden and dismisses (and so saves) when shown. The content
     * is measured unconstrained first so its width is known before showing. In left-to-right
     * layouts the x offset is the anchor width minus that width, which lines up the right edges;
     * for example, a 48 px anchor and a 300 px panel give -252. Right-to-left layouts shift by a
     * fixed negative dimension.
     */
    public void showPopupWindow(View anchorView) {
        if (timeSelectView != null) {
            // Hands the current anchor to the delay picker on every call, before the panel opens.
            timeSelectView.setParent(anchorView);
        }

        if (!isShowing()) {
            refreshView();
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            showAsDropDown(
                    anchorView,
                    LayoutDirectionUtil.isLayoutDirectionRtl(context) ? -context.getResources().getDimensionPixelSize(R.dimen.e_course_pad_84px) : anchorView.getWidth() - contentView.getMeasuredWidth(),
                    0);
        } else {
            dismiss();
        }

    }

    private void refreshView() {
        updateBtn(WifiSetCache.get());
        refreshAutoDownloadView();
    }

    /**
     * Stores and applies the settings before closing. When scheduled download is available, the
     * old alarm is cleared first and re-armed only if the feature is enabled, so turning it off
     * leaves no alarm. The ranges are saved as strings before adjustCalenderForCompare moves the
     * calendars to today. refreshDownloadState then starts or pauses the waiting list for the
     * current time.
     */
    @Override
    public void dismiss() {

        if (CourseLaunchUtil.isOpenPreDownload()) {
            DownloadAlarmHelper.clearAlarm(context);
            if (sharedUtil.getBoolean("course_enable_regular_download", false)) {
                sharedUtil.putString("download_start_time1", TimeUtil.getHmStr(startCld1));
                sharedUtil.putString("download_end_time1", TimeUtil.getHmStr(endCld1));
                sharedUtil.putString("download_start_time2", TimeUtil.getHmStr(startCld2));
                sharedUtil.putString("download_end_time2", TimeUtil.getHmStr(endCld2));
                adjustCalenderForCompare();
                DownloadAlarmHelper.startAlarm(context, startCld1, endCld1, startCld2, endCld2);
                //判断是否执行定时后直接执行下载
                refreshDownloadState();
            }
        }

        if (AutoDownloadConfig.isOpenAutoDownload() && sharedUtil.getBoolean("course_enable_auto_download", true)) {
            // initPop binds timeSelectView under the same AutoDownloadConfig check used here. Unit
            // code 0 converts as hours and any other code as days, so 2 hours is 7,200,000 ms and
            // 3 days is 259,200,000 ms. The timer is reset only when the delay or unit differs
            // from what was loaded on opening.
            int time1 = timeSelectView.getTime();
            int unit = timeSelectView.getTimeUnit().getCode();
            sharedUtil.putInt("course_auto_download_start_time", time1);
            sharedUtil.putInt("course_auto_download_start_time_unit", unit);
            if (time1 != time || unit != timeUnit) {
                DownloadTimerHelper.resetAlarm(context, time1 * (unit == 0 ? 60 * 60 * 1000 : 24 * 60 * 60 * 1000));
            }
        }

        super.dismiss();
    }

    /**
     * Starts the waiting list when now falls strictly inside either range and stops it otherwise.
     * It relies on the calendars already being moved to today. Example: with 19:00–23:00, a time
     * of 20:30 starts the list, exactly 19:00 or 23:00 does not, and a range whose end is earlier
     * than its start never matches.
     */
    private void refreshDownloadState() {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        if (startCld1 != null && endCld1 != null && nowCalendar.after(startCld1) && nowCalendar.before(endCld1)) {
            DownloadHelper.toggerDownloadWaitingList(true);
            return;
        }
        if (startCld2 != null && endCld2 != null && nowCalendar.after(startCld2) && nowCalendar.before(endCld2)) {
            DownloadHelper.toggerDownloadWaitingList(true);
            return;
        }

        DownloadHelper.toggerDownloadWaitingList(false);
    }

    /**
     * 当前的日期考虑对比的话没有意义，这里手动矫正
     */
    private void adjustCalenderForCompare() {
        // Copies today's year, month and day into each non-null range calendar and sets seconds to
        // zero, keeping the hour and minute. The fields are changed in place, so the objects held
        // in startCld1 and the others now carry today's date.
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        if (startCld1 != null) {
            startCld1.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
            startCld1.set(Calendar.SECOND, 0);
        }

        if (startCld2 != null) {
            startCld2.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
            startCld2.set(Calendar.SECOND, 0);
        }

        if (endCld1 != null) {
            endCld1.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
            endCld1.set(Calendar.SECOND, 0);
        }

        if (endCld2 != null) {
            endCld2.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
            endCld2.set(Calendar.SECOND, 0);
        }
    }

    /**
     * Returns the context as an Activity, or its parent when that parent's local class name
     * contains MainContainerActivity. Returns null when the context is not an Activity.
     */
    private Activity getAvailableActivity() {
        Activity resultAct = null;
        if (context instanceof Activity) {
            Logger.d("download context instanceof Activity");
            resultAct = (Activity) context;
            Activity parent = resultAct.getParent();
            Logger.d("me parent:" + parent);
            if (parent != null && parent.getLocalClassName().contains("MainContainerActivity")) {
                resultAct = parent;
            }
        }
        return resultAct;
    }

}
