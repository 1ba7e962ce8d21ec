/*
 * Starts the enrollment form, result, radio-choice and checkbox-choice activities. The arguments
 * are packed into intent extras under fixed key strings that the receiving activities read back,
 * including "key_form_Item" with its capital I. Each call uses the given context's startActivity
 * directly and adds no intent flags.
 */
package com.nd.hy.android.enroll.utils;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.enroll.activity.EnrollCheckBoxChangeActivity;
import com.nd.hy.android.enroll.activity.EnrollFormsActivity;
import com.nd.hy.android.enroll.activity.EnrollRadioChangeActivity;
import com.nd.hy.android.enroll.activity.EnrollResultActivity;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.model.UserEnroll;

public class StartActivityUtil {

    /**
     * Short form with no existing enrollment and justShow false.
     */
    public static void gotoEnrollForms(Context context, String unitId, int type) {
        gotoEnrollForms(context, unitId, null, false, type);
    }

    public static void gotoEnrollForms(Context context, String unitId, UserEnroll userEnroll, boolean justShow, int type) {
        Intent intent = new Intent(context, EnrollFormsActivity.class);
        intent.putExtra("unit_id", unitId);
        // The user enroll extra is left out when null, so the form activity finds it absent. Unit
        // id, justShow and type are always put.
        if (userEnroll != null) {
            intent.putExtra("key_user_enroll", userEnroll);
        }
        intent.putExtra("is_just_show", justShow);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    public static void gotoEnrollResult(Context context, UserEnroll userEnroll, int type) {
        Intent intent = new Intent(context, EnrollResultActivity.class);
        // Here the user enroll extra is put even when it is null.
        intent.putExtra("key_user_enroll", userEnroll);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    /**
     * Both choice screens take the same form item key and is_just_show flag, and differ only in
     * the target activity.
     */
    public static void gotoEnrollRadioChange(Context context, EnrollFormItem enrollFormItem, boolean justShow) {
        Intent intent = new Intent(context, EnrollRadioChangeActivity.class);
        intent.putExtra("key_form_Item", enrollFormItem);
        intent.putExtra("is_just_show", justShow);

        context.startActivity(intent);
    }

    public static void gotoEnrollCheckBoxChange(Context context, EnrollFormItem enrollFormItem, boolean justShow) {
        Intent intent = new Intent(context, EnrollCheckBoxChangeActivity.class);
        intent.putExtra("key_form_Item", enrollFormItem);
        intent.putExtra("is_just_show", justShow);

        context.startActivity(intent);
    }
}
