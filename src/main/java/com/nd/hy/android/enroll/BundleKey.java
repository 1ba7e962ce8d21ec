/*
 * String constants shared by the enroll module: keys for bundle arguments, event names, a filter
 * string and several error-code strings. Nothing here has behaviour. Each value must match exactly
 * on the side that writes it and the side that reads it. Renaming a constant is harmless, but
 * changing its value breaks any peer that uses the literal text instead of the constant.
 */
package com.nd.hy.android.enroll;

public class BundleKey {
    public static final String UNIT_ID = "unit_id";

    public static final String USER_ID = "user_id";

    public static final String CONTEXT = "context";

    public static final String RESULT = "result";

    public static final String MESSAGE = "message";

    public static final String TYPE = "type";

    public static final String IS_JUST_SHOW = "is_just_show";

    public static final String KEY_FORM_ITEM = "key_form_Item";

    public static final String EVENT_FORM_ITEM_CHANGE = "event_form_item_change";

    public static final String IS_CADET = "is_cadet";

    public static final String INVALID_USER_ENROLL_VOUCHER_FULL = "INVALID_USER_ENROLL_VOUCHER_FULL";

    public static final String INVALID_ENROLL_VOUCHER = "INVALID_ENROLL_VOUCHER";

    public static final String EVENT_NOTIFY_ENROLL_PAY_RESULT = "EVENT_NOTIFY_ENROLL_PAY_RESULT";

    public static final String EVENT_CHECK_ENROLL_STATUS_BEFORE_PAY = "EVENT_CHECK_ENROLL_STATUS_BEFORE_PAY";

    public static final String EVENT_NOTIFY_PAY_CHECK_ENROLL_STATUS_RESULT = "EVENT_NOTIFY_PAY_CHECK_ENROLL_STATUS_RESULT";

    public static final String EVENT_NOTIFY_PAY_REFRESH_PAY_VIEW = "EVENT_NOTIFY_PAY_REFRESH_PAY_VIEW";

    public static final String KEY_USER_ENROLL = "key_user_enroll";

    public static final String ENROLL_GET_PAY_INFO = "ENROLL_GET_PAY_INFO";

    public static final String ENROLL_GET_PRIORITY = "ENROLL_GET_PRIORITY";

    public static final String ENROLL_GET_PRICE_INFO = "ENROLL_GET_PRICE_INFO";

    public static final String ENROLL_AREA = "enroll_area";

    public static final String ENROLL_PAY_FILTER = "com.nd.sdp.android.enroll.pay.filter";

    public static final String EVENT_REFRESH_UNVERIFIED_NUM = "e_enroll_event_refresh_unverified_num";

    public static final String EVENT_REFRESH_VERIFIED_NUM = "e_enroll_event_refresh_verified_num";

    public static final String VERIFY_ALREADY = "ENROLL/VERIFY_ALREADY"; //已经签到过了

    public static final String VERIFY_NO_AUTHORITY = "ENROLL/VERIFY_NO_AUTHORITY";//没有权限签到活动
}
