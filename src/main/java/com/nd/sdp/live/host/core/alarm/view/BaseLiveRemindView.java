/*
 * Base page for live-stream alarm dialogs. setData parses the alarm's first text entry as
 * LiveAlarmBody JSON, fills the placeholders in its text and hands the result to the subclass's
 * setContentView. It then asks AlarmLanguageTemplateUtils for a template matching the body's
 * template_type. If one arrives, the page is rendered again on the main thread with that
 * template's text. The parsed body stays in bodyData for later reads through getBodyData.
 */
package com.nd.sdp.live.host.core.alarm.view;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.ui.view.widget.alarmDialog.AlarmPagerItemView_Base;
import com.nd.sdp.live.host.core.alarm.AlarmLanguageTemplateUtils;
import com.nd.sdp.live.host.core.alarm.bean.AlarmLanguageTemplate;
import com.nd.sdp.live.host.core.alarm.bean.LiveAlarmBody;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseLiveRemindView extends AlarmPagerItemView_Base {

    private final String TAG = "LiveAlarm_BaseView";
    /**
     * Set by setData and read by the template callback. It is null until an alarm with parseable
     * content arrives.
     */
    private LiveAlarmBody bodyData = null;

    public BaseLiveRemindView(Context context) {
        super(context);
    }

    protected abstract void setContentView(String content, LiveAlarmBody bodyData);

    /**
     * Only the first content text entry is parsed. A null alarm, an empty list or empty text gives
     * null, and malformed JSON throws, which setData catches.
     */
    protected LiveAlarmBody constructLiveAlarmBody(BaseReceiveAlarm mAlarm, int page, int totalPage) throws Exception {
        LiveAlarmBody bodyObject = null;
        if (mAlarm != null && mAlarm.getContentText() != null && mAlarm.getContentText().size() > 0) {
            String bodyText = mAlarm.getContentText().get(0).getContent();
            if (!TextUtils.isEmpty(bodyText)) {
                Gson gson = new Gson();
                bodyObject = gson.fromJson(bodyText, new TypeToken<LiveAlarmBody>() {
                }.getType());
            }
        }
        return bodyObject;
    }

    /**
     * Replaces $begin_time$, $presenter$ and $name$, and any missing value becomes a single space
     * so no placeholder is left. A begin_time_stamp above zero is shown as HH:mm; otherwise the
     * begin_time string is used. For example, "$name$ at $begin_time$" with name Demo and a 19:30
     * stamp gives "Demo at 19:30". bodyData must be non-null whenever content is non-empty.
     */
    protected String format(String content, LiveAlarmBody bodyData) {
        if (!TextUtils.isEmpty(content)) {
            // 直播时间
            String startTime = "";
            long start = bodyData.getBegin_time_stamp();
            if (start > 0) {
                startTime = getDateToString(start, "HH:mm");
            }

            // 主持人
            String host = " ";
            if (TextUtils.isEmpty(startTime)) {
                startTime = bodyData.getBegin_time();
            }

            startTime = TextUtils.isEmpty(startTime) ? " " : startTime;
            host = TextUtils.isEmpty(bodyData.getPresenter()) ? " " : bodyData.getPresenter();

            // 直播间名称
            String name = " ";
            if (!TextUtils.isEmpty(bodyData.getName())) {
                name = bodyData.getName();
            }

            content = content.replace("$begin_time$", startTime);
            content = content.replace("$presenter$", host);
            content = content.replace("$name$", name);
            return content;
        }

        // Null or empty content yields a single dot rather than blank text.
        return ".";
    }

    @Override
    public void setData(BaseReceiveAlarm mAlarm, int page, int totalPage) {
        super.setData(mAlarm, page, totalPage);
        try {
            bodyData = constructLiveAlarmBody(mAlarm, page, totalPage);
            if (bodyData != null) {
                String alertText = format(bodyData.getText(), bodyData);
                setContentView(alertText, bodyData);

                // The template request starts after the first render, so the body's own text shows
                // until a template replaces it.
                replaceLanguageTemplate(bodyData.getTemplate_type());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveAlarmBody getBodyData() {
        return bodyData;
    }

    /**
     * Errors from the template lookup are dropped, and the current text stays on screen.
     */
    protected void replaceLanguageTemplate(String type) {
        AlarmLanguageTemplateUtils.Instance
                .getLanguageTemplate(getContext(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AlarmLanguageTemplate>() {
                    @Override
                    public void call(AlarmLanguageTemplate languageTemplate) {
                        //格式化数据
                        String alertText = format(languageTemplate.getText(), bodyData);
                        setContentView(alertText, bodyData);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Uses the default locale and time zone.
     */
    private String getDateToString(long time, String format) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

}
