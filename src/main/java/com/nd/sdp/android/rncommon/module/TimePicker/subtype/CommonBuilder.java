/*
 * Applies the dialog options from the JSON to a TimePickerBuilder: button texts and colors,
 * whether the picker shows as a pop-up dialog, and whether touching outside cancels it. Each
 * option is applied only when its key is present.
 */
package com.nd.sdp.android.rncommon.module.TimePicker.subtype;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;

import org.json.JSONObject;

public class CommonBuilder extends AbstractBuilder {

    private static final String SUBMIT_TEXT_COLOR = "submit_text_color";
    private static final String CANCEL_TEXT_COLOR = "cancel_text_color";
    private static final String SUBMIT_TEXT = "submit_text";
    private static final String CANCEL_TEXT = "cancel_text";
    private static final String IS_MODAL_DIALOG = "is_modal_dialog";
    private static final String IS_SHOW_IN_POP_UP_DIALOG = "is_show_in_pop_up_dialog";

    public CommonBuilder(Context context) {
        super(context);
    }

    @Override
    public TimePickerBuilder decorateBuilder(TimePickerBuilder target, JSONObject jsonObject) {
        super.decorateBuilder(target, jsonObject);

        // optString returns an empty string for a missing key. An absent or empty text therefore
        // keeps the builder's default.
        String submitText = jsonObject.optString(SUBMIT_TEXT);
        if (!TextUtils.isEmpty(submitText)) {
            target.setSubmitText(submitText);
        }

        String cancelText = jsonObject.optString(CANCEL_TEXT);
        if (!TextUtils.isEmpty(cancelText)) {
            target.setCancelText(cancelText);
        }

        // Colors are read as ints, and a value that is present but non-numeric is applied as 0.
        if (jsonObject.has(SUBMIT_TEXT_COLOR)) {
            target.setComfirmColor(jsonObject.optInt(SUBMIT_TEXT_COLOR));
        }

        if (jsonObject.has(CANCEL_TEXT_COLOR)) {
            target.setCancelColor(jsonObject.optInt(CANCEL_TEXT_COLOR));
        }

        if (jsonObject.has(IS_SHOW_IN_POP_UP_DIALOG)) {
            target.setDialog(jsonObject.optBoolean(IS_SHOW_IN_POP_UP_DIALOG));
        }

        if (jsonObject.has(IS_MODAL_DIALOG)) {
            // The flag is inverted: a modal dialog is one that an outside touch does not cancel,
            // so true turns outside-cancel off.
            target.setOutSideCancelable(!jsonObject.optBoolean(IS_MODAL_DIALOG));
        }

        return target;
    }
}
