/*
 * Opens a TimeDialog for a date or time field and turns the three numbers it returns into text
 * shaped by the field's dateType. The five constants select both the format pattern from
 * getTimeFormat and the dialog title; open formats the selection by hand with two-digit padding,
 * or passes through the present text if the user picks that option. The resulting string is stored
 * as both the field value and its shown text through pick.
 */
package nd.sdp.elearning.autoform.widget.form;

import android.content.Context;

import java.util.Calendar;

import nd.sdp.elearning.autoform.R;
import nd.sdp.elearning.autoform.widget.datatime.TimeDialog;

public class FormFieldPickerDate extends FormFieldPicker {
    public static final int YEAR = 1;
    public static final int YEAR_MONTH = 2;
    public static final int YEAR_MONTH_DAY = 3;
    public static final int DAY_HOUR_MINUTE = 4;
    public static final int HOUR_MINUTE_SECOND = 5;

    FormFieldPickerDate(Context context, FormField field) {
        super(context, field);
    }

    /**
     * Any type outside the five constants returns an empty string; HOUR_MINUTE_SECOND yields hours
     * and minutes only, matching the text open builds for it.
     */
    public static String getTimeFormat(int type) {
        String format = "";
        switch (type) {
            case YEAR:
                format = "yyyy";
                break;
            case YEAR_MONTH:
                format = "yyyy-MM";
                break;
            case YEAR_MONTH_DAY:
                format = "yyyy-MM-dd";
                break;
            case HOUR_MINUTE_SECOND:
                format = "HH:mm";
                break;
            case DAY_HOUR_MINUTE:
                format = "MM-dd HH:mm";
                break;
            default:
                break;
        }
        return format;
    }

    @Override
    public void open() {
        TimeDialog.OnTimeSelectListener l = new TimeDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(int a, int b, int c) {
                StringBuilder sb = new StringBuilder();

                // Each branch reads a, b and c differently; a dateType outside the five constants
                // leaves the builder empty and an empty string is picked.
                if (field.dateType == FormFieldPickerDate.YEAR) {
                    sb.append(a);

                } else if (field.dateType == FormFieldPickerDate.YEAR_MONTH) {

                    // b is a zero-based month, so b = 2 becomes 3 and is padded to "03".
                    int m = b + 1;
                    sb.append(a).append("-").append(m < 10 ? ("0" + m) : m);

                } else if (field.dateType == FormFieldPickerDate.YEAR_MONTH_DAY) {

                    int m = b + 1;
                    // c is used as the day of the month without adjustment, unlike the month.
                    int d = c;
                    sb.append(a).append("-").append(m < 10 ? ("0" + m) : m).append("-").append(d < 10 ? ("0" + d) : d);

                } else if (field.dateType == FormFieldPickerDate.HOUR_MINUTE_SECOND) {
                    // Only a and b are used here, e.g. a = 9 and b = 5 give "09:05"; c is ignored.
                    int h = a;
                    int m = b;
                    sb.append(h < 10 ? ("0" + h) : h).append(":").append(m < 10 ? ("0" + m) : m);

                } else if (field.dateType == FormFieldPickerDate.DAY_HOUR_MINUTE) {
                    // In this mode a is the day index and b, c are hour and minute, the order
                    // TimeOfYearView reports.
                    int h = b;
                    int m = c;

                    // a is the zero-based day of the current year
                    Calendar cal = Calendar.getInstance();
                    // Uses a calendar for the current year, so a = 31 becomes day 32 of the year
                    // and gives "02-01".
                    cal.set(Calendar.DAY_OF_YEAR, a + 1);
                    int mo = cal.get(Calendar.MONTH) + 1;
                    int d = cal.get(Calendar.DAY_OF_MONTH);
                    sb.append(mo < 10 ? ("0" + mo) : mo).append("-").append(d < 10 ? ("0" + d) : d).append(" ").append(h < 10 ? ("0" + h) : h).append(":").append(m < 10 ? ("0" + m) : m);
                }

                String time = sb.toString();

                pick(time, time);
            }

            @Override
            public void onPresentSelected(String text) {
                // The present text becomes both the value and the shown text.
                pick(text, text);
            }
        };

        // field.value is cast to String, so a date field's value must be a String or null when the
        // dialog opens.
        TimeDialog.of(context, getTitle(), (String) field.value, l, field.dateType, field.isPresentShow(), field.getPresentString());
    }

    /**
     * Any other dateType leaves res at 0, which names no string resource, so dateType must be one
     * of the five constants.
     */
    private String getTitle() {
        int res = 0;
        switch (field.dateType) {
            case YEAR:
                res = R.string.autoform_y_select;
                break;
            case YEAR_MONTH:
                res = R.string.autoform_ym_select;
                break;
            case YEAR_MONTH_DAY:
                res = R.string.autoform_ymd_year_select;
                break;
            case HOUR_MINUTE_SECOND:
                res = R.string.autoform_hms_year_select;
                break;
            case DAY_HOUR_MINUTE:
                res = R.string.autoform_dhm_year_select;
                break;
            default:
                break;
        }
        return context.getResources().getString(res);
    }
}
