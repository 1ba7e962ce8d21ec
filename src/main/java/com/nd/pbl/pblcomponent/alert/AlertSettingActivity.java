/*
 * Lets the user edit one recurring reminder's time, weekdays and on/off flag, stored as a cron
 * expression. After the views are bound and click and accessibility handlers are wired, loadData
 * fetches the first created reminder (server first, then the local database) and setData fills the
 * screen from its first time strategy, or from defaults. The only state is the views' selected
 * flags and the time text; getCronString reads them back into a cron string. A click on any view
 * not matched by onClick saves: the reminder is modified or created, and the activity finishes on
 * success.
 */
package com.nd.pbl.pblcomponent.alert;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.remind.ICreatedRemind;
import com.nd.android.im.remind.sdk.domainModel.remindList.CreateRemindParam;
import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.widget.TitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlertSettingActivity extends BaseActivity implements View.OnClickListener, TimePickerDialog.OnTimeSetListener{
    private TitleView titleView;
    /**
     * weekday_1 to weekday_7 stand for Monday to Sunday, as both setData and getCronString map
     * them. The selected state of setting is written as the cron's seventh field.
     */
    private ViewGroup setting, time_wrapper, weekday_1, weekday_2, weekday_3, weekday_4, weekday_5, weekday_6, weekday_7;
    /**
     * Holds "HH:mm" text, which getCronString and the picker branch of onClick parse back into
     * numbers.
     */
    private TextView time;

    /**
     * Only looks up views here; listeners and delegates are attached in afterCreate.
     */
    @Override
    protected void onBasicCreate(Bundle savedInstanceState) {
        setContentView(R.layout.starapp_life_alert_setting_activity);
        titleView = ((TitleView) findView(R.id.title));
        setting = (ViewGroup) findView(R.id.setting);
        time_wrapper = (ViewGroup) findView(R.id.time_wrapper);
        time = (TextView) findView(R.id.time);
        weekday_1 = (ViewGroup) findView(R.id.weekday_1);
        weekday_2 = (ViewGroup) findView(R.id.weekday_2);
        weekday_3 = (ViewGroup) findView(R.id.weekday_3);
        weekday_4 = (ViewGroup) findView(R.id.weekday_4);
        weekday_5 = (ViewGroup) findView(R.id.weekday_5);
        weekday_6 = (ViewGroup) findView(R.id.weekday_6);
        weekday_7 = (ViewGroup) findView(R.id.weekday_7);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleView.setRightClickListener(AlertSettingActivity.this);
        setting.setOnClickListener(this);
        time_wrapper.setOnClickListener(this);
        weekday_1.setOnClickListener(this);
        weekday_2.setOnClickListener(this);
        weekday_3.setOnClickListener(this);
        weekday_4.setOnClickListener(this);
        weekday_5.setOnClickListener(this);
        weekday_6.setOnClickListener(this);
        weekday_7.setOnClickListener(this);
        // The delegate goes on the toggle views only, not on time_wrapper, because only those use
        // the selected flag as an on/off value.
        setting.setAccessibilityDelegate(mDelegate);
        weekday_1.setAccessibilityDelegate(mDelegate);
        weekday_2.setAccessibilityDelegate(mDelegate);
        weekday_3.setAccessibilityDelegate(mDelegate);
        weekday_4.setAccessibilityDelegate(mDelegate);
        weekday_5.setAccessibilityDelegate(mDelegate);
        weekday_6.setAccessibilityDelegate(mDelegate);
        weekday_7.setAccessibilityDelegate(mDelegate);

        loadData();
    }

    /**
     * Reports each toggle as a checkable node whose checked state mirrors isSelected, and clears
     * selected, so accessibility services announce checked or unchecked instead of selected.
     */
    private View.AccessibilityDelegate mDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setCheckable(true);
            info.setChecked(host.isSelected());
            info.setSelected(false);
        }
    };

    @Override
    public void loadData() {
        // execute tries the first 20 reminders from the server and falls back to the database only
        // when that list is null or empty. A null result reaches setData, which then shows the
        // defaults.
        StarCommandHelper.doCommand(new StarRequest<ICreatedRemind>() {
            @Override
            public ICreatedRemind execute() throws Exception {
                List created = DailyBusiness.getInstance().getCreatedRemindList().getFromServerSync(0, 20);
                if (created != null && created.size() > 0) {
                    return (ICreatedRemind) created.get(0);
                }
                created = DailyBusiness.getInstance().getCreatedRemindList().getFromDbSync(0, 20);
                if (created != null && created.size() > 0) {
                    return (ICreatedRemind) created.get(0);
                }
                return null;
            }
        }, weakWrap(new StarCallBack<ICreatedRemind>() {
            @Override
            public void onSuccess(ICreatedRemind result) {
                setData(result);
            }

            @Override
            public void onFail(Exception e) {
                // A failed load still fills the screen, with the same defaults used when no
                // reminder exists.
                super.onFail(e);
                setData(null);
            }
        }));
    }

    private void setData(ICreatedRemind remind) {
        if (remind != null && remind.getData() != null) {
            List strategies = remind.getData().getStrategies();
            if (strategies==null || strategies.isEmpty()) {
                return;
            }
            Object strategy = strategies.get(0);
            if (!(strategy instanceof RemindStrategyTime)) {
                return;
            }
            // Example: "0 20 7 ? * MON,TUE *" splits on whitespace into seven fields. Anything
            // shorter returns early and leaves the views as they are.
            String cron = ((RemindStrategyTime) strategy).getCronExpression();
            String[] fragments = cron.split("\\s");
            if (fragments.length < 7) {
                return;
            }

            // 0 20 7 ? * MON,TUE,WED,THU,FRI,SAT,SUN *
            // 状态和时间
            setting.setSelected("*".equals(fragments[6]));
            // Cron fields run seconds, minutes, hours, so index 1 is the minute and index 2 the
            // hour. The example shows as 07:20.
            int minute = Integer.parseInt(fragments[1]);
            int hour = Integer.parseInt(fragments[2]);
            setTimeDisplay(hour, minute);

            // 每周
            String[] days = fragments[5].toUpperCase().split(",");
            List<String> daysList = Arrays.asList(days);
            weekday_1.setSelected(daysList.contains("MON") || daysList.contains("2"));
            updateWeekSelect(weekday_1);
            weekday_2.setSelected(daysList.contains("TUE") || daysList.contains("3"));
            updateWeekSelect(weekday_2);
            weekday_3.setSelected(daysList.contains("WED") || daysList.contains("4"));
            updateWeekSelect(weekday_3);
            weekday_4.setSelected(daysList.contains("THU") || daysList.contains("5"));
            updateWeekSelect(weekday_4);
            weekday_5.setSelected(daysList.contains("FRI") || daysList.contains("6"));
            updateWeekSelect(weekday_5);
            weekday_6.setSelected(daysList.contains("SAT") || daysList.contains("7"));
            updateWeekSelect(weekday_6);
            weekday_7.setSelected(daysList.contains("SUN") || daysList.contains("1"));
            updateWeekSelect(weekday_7);
        } else {
            // Defaults when there is no reminder: off, 18:30, and every day selected.
            setting.setSelected(false);
            setTimeDisplay(18, 30);

            weekday_1.setSelected(true);
            updateWeekSelect(weekday_1);
            weekday_2.setSelected(true);
            updateWeekSelect(weekday_2);
            weekday_3.setSelected(true);
            updateWeekSelect(weekday_3);
            weekday_4.setSelected(true);
            updateWeekSelect(weekday_4);
            weekday_5.setSelected(true);
            updateWeekSelect(weekday_5);
            weekday_6.setSelected(true);
            updateWeekSelect(weekday_6);
            weekday_7.setSelected(true);
            updateWeekSelect(weekday_7);
        }
    }

    /**
     * Example: time "07:20", Monday and Friday selected, setting on, builds "0 20 7 ? * MON,FRI,"
     * then swaps the trailing comma for a space and appends "*", giving "0 20 7 ? * MON,FRI *".
     * Time text that is not two digit groups falls back to 18:30.
     */
    private String getCronString() {
        StringBuilder builder = new StringBuilder("0 ");
        String text = time.getText().toString();
        String[] fragments = text.split(":");
        int hour = 18;
        int minute = 30;
        if (fragments.length == 2 && fragments[0].matches("\\d+") && fragments[1].matches("\\d+")) {
            hour = Integer.parseInt(fragments[0]);
            minute = Integer.parseInt(fragments[1]);
        }

        builder.append(minute);
        builder.append(" ");
        builder.append(hour);
        builder.append(" ").append("? * ");
        if (weekday_1.isSelected()) {
            builder.append("MON,");
        }
        if (weekday_2.isSelected()) {
            builder.append("TUE,");
        }
        if (weekday_3.isSelected()) {
            builder.append("WED,");
        }
        if (weekday_4.isSelected()) {
            builder.append("THU,");
        }
        if (weekday_5.isSelected()) {
            builder.append("FRI,");
        }
        if (weekday_6.isSelected()) {
            builder.append("SAT,");
        }
        if (weekday_7.isSelected()) {
            builder.append("SUN,");
        }
        // With no day selected the last character is the space after "? * ", so "MON " is added to
        // keep the day field from being empty.
        if(builder.charAt(builder.length() - 1) == ',') {
            builder.setCharAt(builder.length()-1, ' ');
        } else {
            builder.append("MON ");
        }
        // setData reads "*" back as enabled, and any other value as disabled.
        if (setting.isSelected()) {
            builder.append("*");
        } else {
            builder.append("0");
        }

        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting) {
            v.setSelected(!v.isSelected());
        } else if (id == R.id.time_wrapper) {
            String text = time.getText().toString();
            String[] fragments = text.split(":");
            int hour = 18;
            int minute = 30;
            if (fragments.length == 2 && fragments[0].matches("\\d+") && fragments[1].matches("\\d+")) {
                hour = Integer.parseInt(fragments[0]);
                minute = Integer.parseInt(fragments[1]);
            }
            // Opens a 24-hour picker preset to the shown time. The chosen value returns through
            // onTimeSet.
            new TimePickerDialog(this, this, hour, minute, true).show();
        } else if (id == R.id.weekday_1 || id == R.id.weekday_2 || id == R.id.weekday_3 || id == R.id.weekday_4
                || id == R.id.weekday_5 || id == R.id.weekday_6 || id == R.id.weekday_7) {
            // The toggle is applied first and then undone if it cleared the last selected day, so
            // at least one weekday stays on. The check mark is refreshed only when the change
            // stands.
            v.setSelected(!v.isSelected());
            // at least one weekday must stay selected
            if (!weekday_1.isSelected() && !weekday_2.isSelected() && !weekday_3.isSelected() && !weekday_4.isSelected()
                    && !weekday_5.isSelected() && !weekday_6.isSelected() && !weekday_7.isSelected()) {
                v.setSelected(!v.isSelected());
            } else {
                updateWeekSelect(v);
            }
        } else {
            // Any other id, such as the title's right button registered in afterCreate, saves the
            // setting.
            saveSetting();
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        setTimeDisplay(hourOfDay, minute);
    }

    /**
     * Calendar is used only to format: for example (7, 5) becomes "07:05". Its date part is
     * ignored.
     */
    private void setTimeDisplay(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        // ASCII digits in any locale, so getCronString and the picker can parse the text back.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm",Locale.US);
        time.setText(format.format(cal.getTime()));
    }

    /**
     * Shows the direct ImageView children of a weekday row only while the row is selected. Deeper
     * descendants and other child types are left alone.
     */
    private void updateWeekSelect(View view) {
        if(view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View container = ((ViewGroup) view).getChildAt(i);
                if (container instanceof ImageView) {
                    if (view.isSelected()) {
                        container.setVisibility(View.VISIBLE);
                    } else {
                        container.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The cron string is built before the request, from the current view state.
     */
    private void saveSetting() {
        final String cron = getCronString();
        StarCommandHelper.doCommand(new StarRequest<Object>() {
            @Override
            public Object execute() throws Exception {
                // An existing reminder gets its strategy list replaced by this single time
                // strategy. Otherwise a default creation param receives it.
                ICreatedRemind remind = DailyComponent.getRemind();
                List strategies = new ArrayList<>();
                RemindStrategyTime time = new RemindStrategyTime();
                time.setCronExpression(cron);
                // The strategy starts now and is marked cyclic with 1.
                time.setStartTime(System.currentTimeMillis());
                time.setIsCyclic(1);
                strategies.add(time);
                if (remind != null) {
                    remind.modifySync(null, null, strategies);
                } else {
                    CreateRemindParam param = DailyComponent.createDefaultRemind();
                    param.setStrategies(strategies);
                    // Creation is waited for here, so a failure reaches onFail and the activity
                    // only finishes once creation completes.
                    DailyBusiness.getInstance().getCreatedRemindList().createRemind(param).subscribeOn(Schedulers.io())
                            .toBlocking().lastOrDefault(null);
                }
                // The returned value is unused; success is signalled only by reaching the
                // callback.
                return null;
            }
        }, weakWrap(new StarCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The screen closes only after a successful save or create.
                finish();
            }
        }));
    }
}
