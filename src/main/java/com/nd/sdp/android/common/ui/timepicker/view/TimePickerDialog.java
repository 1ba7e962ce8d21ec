/*
 * Builds a MaterialDialog around one picker view, chosen by the runtime type of the config. The
 * font style is applied to the theme before anything is built. The builder is then made, and after
 * the dialog exists its action buttons are restyled. Confirm reads the picker's result and passes
 * it to the listener. When the config allows an unlimited value, a third button calls the listener
 * with no arguments. The listener is read from the dialog at click time, so it can be set after
 * creation.
 */
package com.nd.sdp.android.common.ui.timepicker.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.internal.MDButton;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.ui.timepicker.OnResultListener;
import com.nd.sdp.android.common.ui.timepicker.R;
import com.nd.sdp.android.common.ui.timepicker.config.DateAndTimeConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfHourMinuteConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfSonarConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfSonarLunarConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfYearMonthConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfYearRangeConfig;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;

public class TimePickerDialog extends MaterialDialog {
    private OnResultListener mListener;

    private TimePickerDialog(MaterialDialog.Builder builder) {
        super(builder);
    }

    public static TimePickerDialog newInstance(Context context, PickerConfig config) {
        // Runs first so that views built after it inflate with the user's font style.
        applyStyle(context);
        final MaterialDialog.Builder builder = initDialogBuilder(context, config);
        TimePickerDialog md = new TimePickerDialog(builder);
        // Buttons can only be fetched and sized after the dialog is built from the builder.
        initDialogBtn(context, md, DialogAction.POSITIVE);
        initDialogBtn(context, md, DialogAction.NEGATIVE);
        // Must match the isUnlimited check in initDialogBuilder, which is the only place a neutral
        // button is set up.
        if (config.isUnlimited) {
            initDialogBtn(context, md, DialogAction.NEUTRAL);
        }
        return md;
    }

    private static void applyStyle(Context context) {
        int fontIndex = FontPref.getFontStyle();
        context.getTheme().applyStyle(fontIndex, true);
    }

    private static MaterialDialog.Builder initDialogBuilder(Context context, PickerConfig config) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .theme(Theme.LIGHT);

        final View resultView;
        // The instanceof checks are tried in order, and the first match wins. A config that
        // matches none of them gets the Gregorian date view.
        if (config instanceof DateOfSonarConfig) {
            resultView = new DateOfSonarView(context, config);
        } else if (config instanceof DateAndTimeConfig) {
            resultView = new DateAndTimeView(context, config);
        } else if (config instanceof DateOfYearRangeConfig) {
            resultView = new DateAndTimeByYearView(context, config);
        } else if (config instanceof DateOfSonarLunarConfig) {
            resultView = new DateOfSonarLunarView(context, config);
        } else if (config instanceof DateOfYearMonthConfig) {
            resultView = new DateOfYearMonthView(context, config);
        } else if (config instanceof DateOfHourMinuteConfig) {
            resultView = new DateOfHourMinuteView(context, config);
        } else {
            resultView = new DateOfSonarView(context, config);
        }
        // The second argument is true, so the picker sits inside a scroll container.
        builder.customView(resultView, true);

        builder.positiveText(context.getResources().getString(R.string.nd_time_picker_confirm));
        builder.positiveColor(ContextCompat.getColor(context, R.color.nd_time_picker_color_three));
        builder.negativeText(context.getResources().getString(R.string.nd_time_picker_cancel));
        builder.negativeColor(ContextCompat.getColor(context, R.color.nd_time_picker_color_three));
        builder.onPositive(new SingleButtonCallback() {
            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The listener is fetched from the dialog at click time, not captured at build
                // time, so a listener set later is still used.
                OnResultListener listener = ((TimePickerDialog) dialog).mListener;
                // No result is sent if the view does not implement IWheelView.
                if (listener != null && resultView instanceof IWheelView) {
                    listener.onResult(((IWheelView) resultView).getDateResult());
                }
            }
        });

        if (config.isUnlimited) {
            builder.neutralText(context.getResources().getString(R.string.nd_time_picker_automate));
            builder.neutralColor(ContextCompat.getColor(context, R.color.nd_time_picker_color_three));
            builder.onNeutral(new SingleButtonCallback() {
                @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    OnResultListener listener = ((TimePickerDialog) dialog).mListener;
                    if (listener != null) {
                        // The no-argument onResult reports a choice with no date.
                        listener.onResult();
                    }
                }
            });
        }

        return builder;
    }

    private static void initDialogBtn(Context context, MaterialDialog dialog, DialogAction action) {
        MDButton dialogBtn = dialog.getActionButton(action);
        // The text size is in pixels, taken from the user's font style at the fontsize4 level.
        dialogBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                FontPref.getSizeByLevel(context, FontPref.getFontStyle(), R.styleable.FontSize_fontsize4));
        // API 23 added the context-free setTextAppearance, and older levels need the context
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialogBtn.setTextAppearance(0);
        } else {
            dialogBtn.setTextAppearance(context, 0);
        }
    }

    /**
     * Replaces this dialog's listener that both the confirm and neutral buttons report to.
     */
    public void setOnResultListener(OnResultListener listener) {
        mListener = listener;
    }
}
