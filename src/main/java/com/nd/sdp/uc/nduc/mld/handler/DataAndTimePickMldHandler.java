/*
 * Opens a date or date-and-time picker and hands the picked text back through one callback. The
 * constructor fixes the display type from an int code; execute then builds the picker with a
 * calendar that marks today and shows it. Cancelling reports an empty string through the same
 * callback, so callers can tell a cancel from a pick.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.listener.OnCancelListener;
import com.nd.sdp.android.common.timepicker2.listener.OnResultListener;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

import java.util.Calendar;
import java.util.List;

import rx.functions.Action1;

public class DataAndTimePickMldHandler extends MldHandler {

    public static final int TYPE_DATE = 1;
    public static final int TYPE_DATA_AND_TIME = 2;

    /**
     * May be null; both picker callbacks check before calling it.
     */
    private Action1<String> mOnResultAction1;
    private DisplayType mDisplayType;

    /**
     * @param onResultAction1 选择结果回调
     */
    public DataAndTimePickMldHandler(Action1<String> onResultAction1, int type) {
        mOnResultAction1 = onResultAction1;

        // Only TYPE_DATE (day precision) and TYPE_DATA_AND_TIME (down to seconds) are accepted;
        // any other code fails here at construction rather than when the picker opens.
        switch (type) {
            case TYPE_DATE:
                mDisplayType = DisplayType.YEAR_MONTH_DAY;
                break;

            case TYPE_DATA_AND_TIME:
                mDisplayType = DisplayType.YEAR_MONTH_DAY_HOUR_MIN_SECOND;
                break;

            default:
                throw new IllegalArgumentException("类型错误！");
        }
    }

    @Override
    protected void execute(final NdUcBaseMvvmActivity activity) {
        CalendarModel calendarModel = new CalendarModel(activity)
                .setShowToday(true);

        new TimePickerBuilder(activity)
                .setCalendarModel(calendarModel)
                .setOnResultListener(new OnResultListener() {
                    @Override
                    public void onResultTime(List<Calendar> years, String result) {
                        // Only the formatted result string is forwarded; the list of Calendar
                        // values is not used.
                        if (mOnResultAction1 != null) {
                            mOnResultAction1.call(result);
                        }
                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        if (mOnResultAction1 != null) {
                            mOnResultAction1.call("");
                        }
                    }
                })
                .setDisplayType(mDisplayType)
                .build().show();
    }
}
