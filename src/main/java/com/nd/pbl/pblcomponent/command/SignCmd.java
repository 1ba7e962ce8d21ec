/*
 * Wraps the sign-in calendar and reward HTTP calls as static helpers that each build a BaseRequest
 * and hand it to doHttpCommand together with the caller's StarCallBack. The "use_sign2" property
 * switches the month, calendar and status lookups from the v0.8 endpoints to the v2.0 signs
 * endpoint. The v2.0 response holds per-day bitmasks (bit 0 = day 1), which are unpacked here into
 * the same SignMonth99uInfo and SignCheckInfo shapes the v0.8 endpoints return. getServiceTime
 * supplies the "today" used for those bitmasks and for the nonce in the signed POST.
 */
package com.nd.pbl.pblcomponent.command;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.sign.domain.SignCheckInfo;
import com.nd.pbl.pblcomponent.sign.domain.SignFJTInfo;
import com.nd.pbl.pblcomponent.sign.domain.SignModule;
import com.nd.pbl.pblcomponent.sign.domain.SignMonth99uInfo;
import com.nd.pbl.pblcomponent.sign.domain.SignMonth99uInfoV2;
import com.nd.pbl.pblcomponent.sign.domain.SignMonthInfo;
import com.nd.pbl.pblcomponent.sign.domain.SignStarInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class SignCmd extends BaseCmd {
    /**
     * With use_sign2 on, this delegates to getSignDataV2 for the year and month of the service
     * clock, so the caller gets that month's calendar without passing a date.
     */
    public static void getSignData(StarCallBack<SignMonth99uInfo> callBack) {
        boolean useSign2 = LifeComponent.instance().getPropertyBool("use_sign2", false);
        if (useSign2) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(getServiceTime());
            getSignDataV2(callBack, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
            return;
        }
        doHttpCommand(new BaseRequest<SignMonth99uInfo>() {
            @Override
            public SignMonth99uInfo execute() throws Exception {
                Map<String, Object> params = URLParam.getGlobalParam();
                // The ${...} placeholders name keys in params, as the month key added in the other
                // requests shows.
                return getDao().doGet("${_url}/v0.8/0/sign?uid=${_userId}&responseCode=signCalendarInfo", params, SignMonth99uInfo.class);
            }
        }, callBack);
    }

    /**
     * Estimates server time by adding the elapsedRealtime minus the user's recorded login time to
     * the time carried by the MAC token; any exception on the way (no user, no token) falls back
     * to the device clock.
     */
    private static long getServiceTime() {
        long t1, t2;
        try {
            CurrentUser user = UCManager.getInstance().getCurrentUser();
            t1 = SystemClock.elapsedRealtime() - user.getLoginTime();
            t2 = user.getMacToken().getCurrentTime().getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
        return t1 + t2;
    }

    public static void getSignDataV2(StarCallBack<SignMonth99uInfo> callBack, final int year, final int month) {
        doHttpCommand(new BaseRequest<SignMonth99uInfo>() {
            @Override
            public SignMonth99uInfo execute() throws Exception {
                SignMonth99uInfo signMonth99uInfo = new SignMonth99uInfo();

                Map<String, Object> params = URLParam.getGlobalParam();
                // Builds the "yyyy-MM" form the v2.0 endpoint takes; month 3 becomes "-03", month
                // 11 stays "-11".
                if (month < 10) {
                    params.put("month", year + "-0" + month);
                } else {
                    params.put("month", year + "-" + month);
                }
                Context context = AppContextUtils.getContext();
                String urlTag = "${_signUrl}/v2.0/api/signs?month=${month}";
                SignMonth99uInfoV2 info2 = getDao().doGet(urlTag, params, SignMonth99uInfoV2.class);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getServiceTime());
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Fill-sign bits are merged in, so a back-filled day counts as signed for the
                // status, the progress icon and the calendar.
                int detail = info2.getSign_detail() | info2.getFill_sign_detail();

                Calendar target = Calendar.getInstance();
                // Calendar months are zero-based, and pinning day 1 lets getActualMaximum return
                // that month's length, e.g. 28 or 29 for February depending on the year.
                target.set(year, month - 1, 1);
                int days = target.getActualMaximum(Calendar.DAY_OF_MONTH);

                SignModule.BackgroundImpl background = new SignModule.BackgroundImpl();
                background.setUrl(info2.getBackground_url());
                signMonth99uInfo.setBackground(background);
                // The fill-sign cost from the response is formatted into the localized resign
                // message.
                signMonth99uInfo.setResignMsg(context.getString(R.string.starapp_life_resign_message, info2.getFill_sign_pay()));
                if (info2.getTips() != null) {
                    List<SignModule.InfoListImpl> infoListList = new ArrayList<>();
                    for (SignMonth99uInfoV2.Tip tip : info2.getTips()) {
                        SignModule.InfoListImpl infoList = new SignModule.InfoListImpl();
                        infoList.setIcon(tip.getIcon());
                        infoList.setText(tip.getText());
                        infoListList.add(infoList);
                    }
                    signMonth99uInfo.setInfoList(infoListList.toArray(new SignModule.InfoListImpl[infoListList.size()]));
                }

                String packageName = context.getPackageName();
                // Built-in icons are android.resource URIs pointing into this app's drawable
                // resources.
                String resourcePrefix = "android.resource://" + packageName + "/drawable";

                // Only the month that contains today gets the Signs header with today's status and
                // progress icon.
                if (currentYear == year && currentMonth == month) {
                    SignMonthInfo.Signs signs = new SignMonthInfo.Signs();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    signs.setDate(dateFormat.format(calendar.getTime()));

                    // Day d is bit d-1, so on day 5 this reads bit 4 and yields 0 or 1.
                    int currentDetail = (detail >> (currentDay - 1)) & 1;
                    signs.setStatus(String.valueOf(currentDetail));

                    signs.setIcon(resourcePrefix + "/sign_top_icon_sign_normal");//签到文字
                    // every day of the month signed
                    if ((detail | 0xFFFFFFFF << days) == 0xFFFFFFFF) {
                        signs.setProcessIcon(resourcePrefix + "/sign_top_icon_attendance_full");//进度条
                    } else {
                        signs.setProcessIcon(resourcePrefix + "/sign_top_icon_sign_complete");//进度未满
                    }
                    signMonth99uInfo.setSigns(signs);
                }

                SignMonthInfo.CalendarDay[] calendarDays = new SignMonthInfo.CalendarDay[days];
                SparseArray<SignMonth99uInfoV2.SpecialDate> specialDateSparseArray = new SparseArray<>();
                if (info2.getSpecial_dates() != null) {
                    for (SignMonth99uInfoV2.SpecialDate specialDate : info2.getSpecial_dates()) {
                        if (specialDate.getDate() != null && specialDate.getDate().length() > 0) {
                            // The second dash-separated part of the date is parsed as the day of
                            // month, the key that the loop looks up with day + 1; empty or null
                            // dates are skipped.
                            specialDateSparseArray.put(Integer.parseInt(specialDate.getDate().split("-")[1]), specialDate);
                        }
                    }
                }
                for (int day = 0; day < days; day++) {
                    SignMonthInfo.CalendarDay cDay = new SignMonthInfo.CalendarDay();

                    SignMonth99uInfoV2.SpecialDate specialDate = specialDateSparseArray.get(day + 1);

                    // Each day takes exactly one status in priority order: signed bit first, then
                    // the fill_policy bit (day may be back-filled), otherwise unsigned.
                    if (((detail >> day) & 1) != 0) {
                        cDay.setStatus("signed");
                        if (specialDate != null) {
                            cDay.setIcon(specialDate.getSigned_icon());
                            if (!TextUtils.isEmpty(cDay.getIcon())) {
                                cDay.setDate("0");// 当Icon存在时，强制为显示
                            }
                            cDay.setText(specialDate.getRemark());
                        } else {
                            cDay.setIcon(resourcePrefix + "/sign_calendar_icon_complete");
                        }
                    } else if (((info2.getFill_policy() >> day) & 1) != 0) {
                        cDay.setStatus("resign");
                        if (specialDate != null) {
                            cDay.setIcon(specialDate.getIcon());
                            if (!TextUtils.isEmpty(cDay.getIcon())) {
                                cDay.setDate("0");// 当Icon存在时，强制为显示
                            }
                            cDay.setText(specialDate.getRemark());
                        } else {
                            cDay.setIcon(resourcePrefix + "/sign_calendar_icon_fill");//签到可以补签
                            cDay.setDate("0");
                        }
                    } else {
                        cDay.setStatus("unsigned");
                        if (specialDate != null) {
                            cDay.setIcon(specialDate.getIcon());
                            if (!TextUtils.isEmpty(cDay.getIcon())) {
                                cDay.setDate("0");// 当Icon存在时，强制为显示
                            }
                            cDay.setText(specialDate.getRemark());
                        } else if (year < currentYear || (year == currentYear && month < currentMonth) || (year == currentYear && month == currentMonth && (day + 1) < currentDay)) {
                            cDay.setIcon(resourcePrefix + "/sign_calendar_icon_unfinished");
                        }
                    }
                    // The array index is day - 1, so calendarDays has exactly one entry per day of
                    // the target month.
                    calendarDays[day] = cDay;
                }
                signMonth99uInfo.setCalendarDays(calendarDays);
                return signMonth99uInfo;
            }
        }, callBack);
    }

    /**
     * The v0.8 branch formats the month as "yyyyMM" without a dash, unlike the v2.0 "yyyy-MM".
     */
    public static void getSignMonthData(StarCallBack<SignMonth99uInfo> callBack, final int year, final int month) {
        boolean useSign2 = LifeComponent.instance().getPropertyBool("use_sign2", false);
        if (useSign2) {
            getSignDataV2(callBack, year, month);
            return;
        }
        doHttpCommand(new BaseRequest<SignMonth99uInfo>() {
            @Override
            public SignMonth99uInfo execute() throws Exception {
                Map<String, Object> params = URLParam.getGlobalParam();
                if (month < 10) {
                    params.put("month", year + "0" + month);
                } else {
                    params.put("month", year + "" + month);
                }
                return getDao().doGet("${_url}/v0.8/0/sign?uid=${_userId}&responseCode=signCalendar&date=${month}", params, SignMonth99uInfo.class);
            }
        }, callBack);
    }

    public static void getSignFjtData(StarCallBack<SignFJTInfo> callBack) {
        doHttpCommand(new BaseRequest<SignFJTInfo>() {
            @Override
            public SignFJTInfo execute() throws Exception {
                Map<String, Object> params = URLParam.getGlobalParam();
                String urlTag = "${_signUrl}/v2/api/signs/clisign?uid=${_userId}&responseCode=signCliffordInfo";
                return getDao().doGet(urlTag, params, SignFJTInfo.class);
            }
        }, callBack);
    }

    public static void checkSignStatus(StarCallBack<SignCheckInfo> callBack) {
        boolean useSign2 = LifeComponent.instance().getPropertyBool("use_sign2", false);
        if (useSign2) {
            checkSignStatusV2(callBack);
            return;
        }
        doHttpCommand(new BaseRequest<SignCheckInfo>() {
            @Override
            public SignCheckInfo execute() throws Exception {
                Map<String, Object> params = URLParam.getGlobalParam();
                String urlTag = "${_url}/v0.8/0/data?uid=${_userId}&field=sign";
                return getDao().doGet(urlTag, params, SignCheckInfo.class);
            }
        }, callBack);
    }

    /**
     * Fetches the current service month from v2.0 and reduces it to the single sign flag that v0.8
     * returns in SignCheckInfo.Result.
     */
    public static void checkSignStatusV2(StarCallBack<SignCheckInfo> callBack) {
        doHttpCommand(new BaseRequest<SignCheckInfo>() {
            @Override
            public SignCheckInfo execute() throws Exception {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(getServiceTime());
                int currentYear = calendar.get(Calendar.YEAR);
                int currentMonth = calendar.get(Calendar.MONTH) + 1;
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                Map<String, Object> params = URLParam.getGlobalParam();
                if (currentMonth < 10) {
                    params.put("month", currentYear + "-0" + currentMonth);
                } else {
                    params.put("month", currentYear + "-" + currentMonth);
                }
                SignMonth99uInfoV2 info2 = getDao().doGet("${_signUrl}/v2.0/api/signs?month=${month}", params, SignMonth99uInfoV2.class);
                SignCheckInfo signCheckInfo = new SignCheckInfo();
                SignCheckInfo.Result result = new SignCheckInfo.Result();
                signCheckInfo.setResult(result);

                int detail = info2.getSign_detail() | info2.getFill_sign_detail();
                // Shift binds tighter than &, so this reads bit currentDay-1: on day 1 it is bit
                // 0, and the result is "0" or "1".
                int sign = detail >> (currentDay - 1) & 1;

                result.setSign(String.valueOf(sign));
                return signCheckInfo;
            }
        }, callBack);
    }

    public static void getSignStarData(StarCallBack<SignStarInfo> callBack) {
        doHttpCommand(new BaseRequest<SignStarInfo>() {
            @Override
            public SignStarInfo execute() throws Exception {
                Map<String, Object> params = URLParam.getGlobalParam();
                String urlTag = "${_url}/v0.8/0/sign/signGiftPack?uid=${_userId}";
                return getDao().doGet(urlTag, params, SignStarInfo.class);
            }
        }, callBack);
    }

    /**
     * Posts a claim for a sign gift-pack reward identified by name and date and returns the
     * server's reply as a raw HashMap.
     */
    public static void receiveSignStarReward(StarCallBack<HashMap> callBack, final String name, final String date) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> params = URLParam.getGlobalParam();
                Map<String, Object> body = new HashMap<>();
                // The user id comes from the global params; if _userId is absent, String.valueOf
                // yields the text "null".
                body.put("user_id", String.valueOf(params.get("_userId")));
                body.put("name", name);
                body.put("date", date);

                String urlTag = "${_url}/v0.8/0/sign/signGiftPack/drawReward";
                return getDao().doPost(urlTag, body, params, HashMap.class);
            }
        }, callBack);
    }

    /**
     * Submits a sign (or a back-fill sign for a given date) to the v2.0 endpoint with a signed
     * request header.
     */
    public static void doSignV2(StarCallBack<HashMap> callBack, final int year, final int month, final int day) {
        doHttpCommand(new BaseRequest<HashMap>() {
            @Override
            public HashMap execute() throws Exception {
                Map<String, Object> params = URLParam.getGlobalParam();
                // The Sign header is added to the headers map carried in the global params, so it
                // travels with this POST.
                Map<String, String> headers = (Map<String, String>) params.get("$headers");
                String body = "{}";
                if (year > 0) {
                    // A positive year selects an explicit date, zero-padded: month 3, day 7 gives
                    // "-03-07"; otherwise the body stays "{}".
                    body = String.format(Locale.getDefault(), "{\"date\":\"%04d-%02d-%02d\"}", year, month, day);
                }
                // The nonce is the service time in milliseconds, a colon and the first 8
                // characters of a random UUID.
                String nonce = getServiceTime() + ":" + UUID.randomUUID().toString().substring(0, 8);

                String uid = String.valueOf(params.get("_userId"));

                // salt is inserted after the first three characters of the uid
                String sign = MD5.getMD5(uid.substring(0, Math.min(3, uid.length())) + "SIGN_SALT_PLACEHOLDER" + body + nonce + uid.substring(Math.min(3, uid.length())));

                // The MD5 covers uid prefix, fixed salt, the exact body text, nonce and uid
                // remainder, so body and nonce must be the strings actually sent; a uid shorter
                // than three characters goes wholly before the salt with an empty tail.
                headers.put("Sign", Base64.encode("nonce=" + nonce + ",sign=" + sign));
                String urlTag = "${_signUrl}/v2.0/api/signs";

                // The server reply is discarded; on success the callback always receives
                // {"result": {}}, and a failed POST surfaces as the exception thrown from execute.
                getDao().doPost(urlTag, body, params, HashMap.class);

                HashMap result = new HashMap();
                result.put("result", new HashMap());
                return result;
            }
        }, callBack);
    }

    /**
     * Returns the request without running it, so the caller must execute it; the result is true
     * only when the "check" field equals "1", and a missing field becomes "null" and gives false.
     */
    public static BaseRequest<Boolean> isSignOutDone() {
        return new BaseRequest<Boolean>() {

            public Boolean execute() throws Exception {
                Map<String, Object> param = URLParam.getGlobalParam();
                Map map = (Map) this.getDao().doGet("${_signOutUrl}/v2/remind/0?uid=${_userId}", param, HashMap.class);
                return map != null && String.valueOf(map.get("check")).equals("1");
            }
        };
    }
}
